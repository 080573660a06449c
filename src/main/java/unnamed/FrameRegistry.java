package unnamed;

/**
 * The frames (scan stations) of the open project: the frame files of its pages.
 */
public class FrameRegistry {

	/**
	 * The frame of the first page of the open project that has one (with {@code displayable}: whose texture image is
	 * there), null if none has.
	 */
	public FrameLoader findFirst(boolean displayable) {
		Callback callback = AppContext.getInstance().getCallback();
		if (callback == null || callback.getModel() == null) {
			return null;
		}
		return find(callback.getModel().getRoot(), displayable);
	}

	private static FrameLoader find(PageNode page, boolean displayable) {
		if (page == null) {
			return null;
		}
		FrameLoader frame = page.getHandle();
		if (frame != null && (!displayable || frame.canDisplay(ViewMode3.TEXTURE))) {
			return frame;
		}
		for (Object child : page.getChildren()) {
			FrameLoader found = child instanceof PageNode ? find((PageNode) child, displayable) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
