// Partial sum benchmark of OpenClBenchmark ("partial" mode).
#ifndef PARTIAL_SUM_BENCHMARK
#error "built without PARTIAL_SUM_BENCHMARK"
#endif

// buf[i] = val
__kernel void fill(int val, __global int *buf) {
	buf[get_global_id(0)] = val;
}

// acc[group] = sum of the group's values of buf (the work-group size is a power of two)
__kernel void partial_sum(__global const int *buf, __global int *acc, __local int *scratch) {
	int lid = get_local_id(0);
	scratch[lid] = buf[get_global_id(0)];
	barrier(CLK_LOCAL_MEM_FENCE);
	for (int s = get_local_size(0) / 2; s > 0; s >>= 1) {
		if (lid < s) {
			scratch[lid] += scratch[lid + s];
		}
		barrier(CLK_LOCAL_MEM_FENCE);
	}
	if (lid == 0) {
		acc[get_group_id(0)] = scratch[0];
	}
}
