// Render benchmark, part 4: the luminance (0..1) of an ARGB pixel (bytes b, g, r, a).
float luminance(uchar4 pixel) {
	return (0.299f * pixel.z + 0.587f * pixel.y + 0.114f * pixel.x) / 255.0f;
}
