// Render benchmark, part 3: the texture table (ints): the count, then per texture
// width, channels and the floats a, b, c, d of its ramp a * u + b * v + c - d.
int textureCount(__global const int *table) {
	return table[0];
}

float textureRamp(__global const int *table, int t, float4 p) {
	__global const int *tex = table + 1 + 6 * t;
	return as_float(tex[2]) * p.x + as_float(tex[3]) * p.y + as_float(tex[4]) - as_float(tex[5]);
}
