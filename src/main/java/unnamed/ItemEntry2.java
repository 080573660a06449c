package unnamed;

import com.jogamp.opencl.CLCommandQueue;

/**
 * One run of a render kernel: its rays, the queue it runs on, and the number of work items of a group (-1: the
 * OpenCL implementation chooses).
 */
public class ItemEntry2 {
	private final RayGenerator rays;
	private final CLCommandQueue queue;
	private final int groupSize;

	public ItemEntry2(RayGenerator rays, CLCommandQueue queue, int groupSize) {
		this.rays = rays;
		this.queue = queue;
		this.groupSize = groupSize;
	}

	public RayGenerator getRays() {
		return rays;
	}

	public CLCommandQueue getQueue() {
		return queue;
	}

	public int getGroupSize() {
		return groupSize;
	}
}
