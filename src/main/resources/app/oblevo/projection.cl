// Point projection (ExportTask.runItem): each point, in the camera frame (y up, z forward), goes to the pixel of its
// direction in the equirectangular image of width x height (the convention of ray_trace.cl: yaw across, pitch
// down). Where the source mask is open (its value neither 0 nor infinite) the nearest point of a pixel wins:
// depth[] keeps its distance as float bits (for positive floats atomic_min orders them as the floats).
__kernel void project_points(__global const float *points, int count, __global const float *mask,
		__global int *depth, int width, int height) {
	int i = get_global_id(0);
	if (i >= count) {
		return;
	}
	float3 p = vload3(i, points);
	float r = length(p);
	if (r <= 0.0f) {
		return;
	}
	float yaw = atan2(p.x, p.z);
	float pitch = asin(clamp(p.y / r, -1.0f, 1.0f));
	int u = clamp((int) ((yaw / (2.0f * M_PI_F) + 0.5f) * width), 0, width - 1);
	int v = clamp((int) ((0.5f - pitch / M_PI_F) * height), 0, height - 1);
	int pixel = u + v * width;
	float open = mask[pixel];
	if (open == 0.0f || isinf(open)) {
		return;
	}
	atomic_min(&depth[pixel], as_int(r));
}
