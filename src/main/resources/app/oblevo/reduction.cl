// Reduction benchmark of OpenClBenchmark ("reduction" mode).
#ifndef REDUCTION_BENCHMARK
#error "built without REDUCTION_BENCHMARK"
#endif

// buf[i] = val
__kernel void reduce_set(int val, __global int *buf) {
	buf[get_global_id(0)] = val;
}

// buf[i] += val
__kernel void reduce_inc(int val, __global int *buf) {
	buf[get_global_id(0)] += val;
}

// out[group] = sum of the group's values of in
__kernel void reduce_sum(__global const int *in, __global int *out, __local int *scratch) {
	int lid = get_local_id(0);
	scratch[lid] = in[get_global_id(0)];
	barrier(CLK_LOCAL_MEM_FENCE);
	for (int s = get_local_size(0) / 2; s > 0; s >>= 1) {
		if (lid < s) {
			scratch[lid] += scratch[lid + s];
		}
		barrier(CLK_LOCAL_MEM_FENCE);
	}
	if (lid == 0) {
		out[get_group_id(0)] = scratch[0];
	}
}
