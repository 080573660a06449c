package unnamed;

/**
 * The frame (scan station) of a page, shown as a layer of that page.
 */
public class FrameLayer {
	private final FrameLoader frame;
	private final PageNode page;

	public FrameLayer(FrameLoader frame, PageNode page) {
		this.frame = frame;
		this.page = page;
	}
}
