package unnamed;

/**
 * A node that can be attached under another handler (see {@link FrameNode#attach(Handler)}).
 */
public class Handler {

	/** The handling mode kept in the settings (GameSettings). */
	public static int mode;

	protected Handler parent;

	public void setParent(Handler parent) {
		this.parent = parent;
	}

	public Handler getParent() {
		return parent;
	}
}
