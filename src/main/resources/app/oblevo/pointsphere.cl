// Point-in-sphere test of PointSphereBenchmark: flags[i] = 1 if point i (x, y, z, unused)
// lies in the sphere of centre (x, y, z) and radius r, else 0.
#pragma OPENCL FP_CONTRACT OFF

__kernel void pointInSphere(__global const float4 *points, __global int *flags,
		float x, float y, float z, float r, int n) {
	int i = get_global_id(0);
	if (i >= n) {
		return;
	}
	float4 p = points[i];
	float dx = p.x - x;
	float dy = p.y - y;
	float dz = p.z - z;
	flags[i] = dx * dx + dy * dy + dz * dz <= r * r ? 1 : 0;
}
