// Panorama renderer (ClRenderer): one ray per pixel of the output image. The ray leaves the camera in the
// direction of the pixel (yaw across the image, pitch down it, within the field of view params[0]), is turned by
// the camera's rotation (camera: 16 floats, row by row) and meets the panorama sphere; the pixel gets the index of
// the panorama pixel it meets (x + y * panoW), which the host turns into a colour.
__kernel void ray_trace(__global int *screen, int count, __global const float *params, __global const float *camera,
		int outW, int outH, int panoW, int panoH) {
	int i = get_global_id(0);
	if (i >= count) {
		return;
	}
	float fov = params[0];
	float yaw = (((i % outW) + 0.5f) / outW - 0.5f) * fov;
	float pitch = (0.5f - ((i / outW) + 0.5f) / outH) * fov * 0.5f;
	float3 d = (float3)(cos(pitch) * sin(yaw), sin(pitch), cos(pitch) * cos(yaw));
	float3 w = (float3)(camera[0] * d.x + camera[1] * d.y + camera[2] * d.z,
			camera[4] * d.x + camera[5] * d.y + camera[6] * d.z,
			camera[8] * d.x + camera[9] * d.y + camera[10] * d.z);
	float worldYaw = atan2(w.x, w.z);
	float worldPitch = asin(clamp(w.y / length(w), -1.0f, 1.0f));
	int u = clamp((int) ((worldYaw / (2.0f * M_PI_F) + 0.5f) * panoW), 0, panoW - 1);
	int v = clamp((int) ((0.5f - worldPitch / M_PI_F) * panoH), 0, panoH - 1);
	screen[i] = u + v * panoW;
}
