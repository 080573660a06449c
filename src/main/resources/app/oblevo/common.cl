// Render benchmark of OpenClBenchmark ("render" mode), part 1: common types.
#ifndef RENDER_BENCHMARK
#error "built without RENDER_BENCHMARK"
#endif

// One staged sample per pixel (28 bytes, the struct buffer of the host).
typedef struct {
	float u;
	float v;
	float lum;
	float ramp;
	int tex;
	int x;
	int y;
} Sample;
