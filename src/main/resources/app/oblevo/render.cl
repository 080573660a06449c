// Render benchmark, part 5: the kernels. dest[i] = luminance * sum of the texture ramps at the
// transformed pixel centre (0 for black pixels); render_image_tex stages each sample in tmp.
__kernel void render_image(__global float *dest, __global const uchar4 *img, __global const int *textures,
		__global Sample *tmp, __global const float *matrix, int w, int h) {
	int i = get_global_id(0);
	if (i >= w * h) {
		return;
	}
	float4 p = transformPoint(matrix, (float4)(((i % w) + 0.5f) / w, ((i / w) + 0.5f) / h, 0.0f, 1.0f));
	float ramp = 0.0f;
	for (int t = 0; t < textureCount(textures); t++) {
		ramp += textureRamp(textures, t, p);
	}
	dest[i] = luminance(img[i]) * ramp;
}

__kernel void render_image_tex(__global float *dest, __global const uchar4 *img, __global const int *textures,
		__global Sample *tmp, __global const float *matrix, int w, int h) {
	int i = get_global_id(0);
	if (i >= w * h) {
		return;
	}
	Sample s;
	s.x = i % w;
	s.y = i / w;
	float4 p = transformPoint(matrix, (float4)((s.x + 0.5f) / w, (s.y + 0.5f) / h, 0.0f, 1.0f));
	s.u = p.x;
	s.v = p.y;
	s.lum = luminance(img[i]);
	s.ramp = 0.0f;
	s.tex = textureCount(textures);
	for (int t = 0; t < s.tex; t++) {
		s.ramp += textureRamp(textures, t, p);
	}
	tmp[i] = s;
	dest[i] = tmp[i].lum * tmp[i].ramp;
}
