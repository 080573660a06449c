package unnamed;

import com.jogamp.opencl.CLCommandQueue;

/**
 * One run of a render kernel: its rays, the queue it runs on, and the number of work items of a group (-1: the
 * OpenCL implementation chooses); or, for a projection export ({@link ExportTask#runItem}), the item projected,
 * the corrections (transforms) its points go through and its drawing order.
 */
public class ItemEntry2 {
	private final RayGenerator rays;
	private final CLCommandQueue queue;
	private final int groupSize;
	private final ItemSource item;
	private final java.util.List<gfx.Matrix3> corrections;
	private final int order;

	/**
	 * @param item        the item to project
	 * @param corrections the transforms applied to its points in turn (see {@link ExportTask#collectFor(boolean)})
	 * @param order       its drawing order (-2: the ground group)
	 */
	@SuppressWarnings("unchecked")
	public ItemEntry2(ItemSource item, java.util.List corrections, int order) {
		this.rays = null;
		this.queue = null;
		this.groupSize = -1;
		this.item = item;
		this.corrections = corrections;
		this.order = order;
	}

	public ItemEntry2(RayGenerator rays, CLCommandQueue queue, int groupSize) {
		this.rays = rays;
		this.queue = queue;
		this.groupSize = groupSize;
		this.item = null;
		this.corrections = java.util.Collections.emptyList();
		this.order = 0;
	}

	/** The item a projection export projects (null for a render run). */
	public ItemSource getItem() {
		return item;
	}

	/** The transforms the item's points go through before they are projected. */
	public java.util.List<gfx.Matrix3> getCorrections() {
		return corrections;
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
