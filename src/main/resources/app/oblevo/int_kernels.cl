// Integer kernels of OpenClBenchmark ("int" mode): b = 2 * a over mult * repeat values,
// one, two or four values per work item.
#ifndef INT_BENCHMARK
#error "built without INT_BENCHMARK"
#endif

__kernel void add_int(int mult, int repeat, __global const int *a, __global int *b) {
	int i = get_global_id(0);
	if (i >= mult * repeat) {
		return;
	}
	b[i] = a[i] + a[i];
}

__kernel void add_int2(int mult, int repeat, __global const int *a, __global int *b) {
	int i = get_global_id(0);
	if (2 * i >= mult * repeat) {
		return;
	}
	int2 v = vload2(i, a);
	vstore2(v + v, i, b);
}

__kernel void add_int4(int mult, int repeat, __global const int *a, __global int *b) {
	int i = get_global_id(0);
	if (4 * i >= mult * repeat) {
		return;
	}
	int4 v = vload4(i, a);
	vstore4(v + v, i, b);
}
