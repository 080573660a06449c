package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

/**
 * The view of one panorama (a frame, {@link FrameLoader}) in a POV window: the frame shown, its image kind
 * ({@link ViewMode3}), the frames visited before and after it (back/forward), and its states (open, locked,
 * hidden, editing, hovered). A linked view applies a geometry picked in it to the other view ({@link LinkMouseListener}).
 */
public class PovPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final CursorLibrary cursors;
	private FrameLoader frameLoader;
	private ViewMode3 viewMode = ViewMode3.DEFAULT;
	private final Deque<FrameLoader> back = new ArrayDeque<>();
	private final Deque<FrameLoader> forward = new ArrayDeque<>();
	private Geometry geometry;
	private boolean hovered;
	private boolean open;
	private boolean locked;
	private boolean hidden;
	private boolean editing;
	private boolean shared;
	private final List<Viewable> stateListeners = new CopyOnWriteArrayList<>();

	private DisplayMode colorMode = DisplayMode.COLOR;
	private static PovPanel instance;

	public PovPanel(Session session) {
		super(new BorderLayout());
		this.cursors = new CursorLibrary(session);
		instance = this;
	}

	/** The POV view opened last, or null before one is opened. */
	public static PovPanel getInstance() {
		return instance;
	}

	/** The view's display options (the view itself holds them). */
	public PovPanel getViewOptions() {
		return this;
	}

	/** Whether the view shows its frames in color or in gray. */
	public DisplayMode getColorMode() {
		return colorMode;
	}

	/** The cursors of the view, by name. */
	public static CursorLibrary getInnerState(PovPanel panel) {
		return panel.cursors;
	}

	public void setHovered(boolean hovered) {
		this.hovered = hovered;
	}

	public boolean isHovered() {
		return hovered;
	}

	/** The component whose cursor shows the hover state: the view itself. */
	public Component getHoverComponent() {
		return this;
	}

	/** Whether a geometry can be applied to the view: it shows a frame and is not locked. */
	public boolean canApply() {
		return frameLoader != null && !locked;
	}

	/** Shows the geometry (e.g. picked in the linked view) over the frame; null clears it. */
	public void apply(Geometry geometry) {
		this.geometry = geometry;
		repaint();
	}

	public Geometry getGeometry() {
		return geometry;
	}

	public FrameLoader getFrameLoader() {
		return frameLoader;
	}

	/** Shows another frame; the one shown so far goes into the back history. */
	public void setFrameLoader(FrameLoader frameLoader) {
		if (this.frameLoader != null && frameLoader != null && frameLoader != this.frameLoader) {
			back.push(this.frameLoader);
			forward.clear();
		}
		this.frameLoader = frameLoader;
		repaint();
		fireStateChanged(StateEvent.Type.EVT_TYPE_HISTORY_CHANGE);
		fireStateChanged(StateEvent.Type.EVT_TYPE_IMAGE_OK);
	}

	/** The name of the frame shown, "" without one. */
	public String getDisplayName() {
		return frameLoader == null ? "" : frameLoader.getName();
	}

	public void goBack() {
		if (!back.isEmpty()) {
			if (frameLoader != null)
				forward.push(frameLoader);
			frameLoader = back.pop();
			repaint();
			fireStateChanged(StateEvent.Type.EVT_TYPE_HISTORY_CHANGE);
			fireStateChanged(StateEvent.Type.EVT_TYPE_IMAGE_OK);
		}
	}

	public void goForward() {
		if (!forward.isEmpty()) {
			if (frameLoader != null)
				back.push(frameLoader);
			frameLoader = forward.pop();
			repaint();
			fireStateChanged(StateEvent.Type.EVT_TYPE_HISTORY_CHANGE);
			fireStateChanged(StateEvent.Type.EVT_TYPE_IMAGE_OK);
		}
	}

	/** The names of the frames before the one shown, the last visited first. */
	public String[] getBackHistory() {
		return back.stream().map(FrameLoader::getName).toArray(String[]::new);
	}

	/** The names of the frames after the one shown, the next first. */
	public String[] getForwardHistory() {
		return forward.stream().map(FrameLoader::getName).toArray(String[]::new);
	}

	/** Paints the frame's image of the view mode (Windows > Import image's picture), scaled to fit and centred. */
	@Override
	protected void paintComponent(java.awt.Graphics g) {
		super.paintComponent(g);
		Panorama panorama = frameLoader == null ? null : frameLoader.getPanorama();
		java.awt.image.BufferedImage image = panorama == null ? null : panorama.channel(viewMode, app.cache.LoadMode.PRELOAD).asImage();
		if (image != null) {
			double scale = Math.min(getWidth() / (double) image.getWidth(), getHeight() / (double) image.getHeight());
			int width = (int) (image.getWidth() * scale), height = (int) (image.getHeight() * scale);
			g.drawImage(image, (getWidth() - width) / 2, (getHeight() - height) / 2, width, height, null);
		}
	}

	/** Reads the frame shown again. */
	public void reload() {
		if (frameLoader != null)
			frameLoader.load(null, null, null);
		repaint();
	}

	public ViewMode3 getViewMode() {
		return viewMode;
	}

	public void setViewMode(ViewMode3 viewMode) {
		this.viewMode = viewMode;
		repaint();
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	/** Lets go of the frame shown (its images) when the window closes. */
	public void releaseView() {
		frameLoader = null;
		geometry = null;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
		setVisible(!hidden);
	}

	public boolean isEditing() {
		return editing;
	}

	/** Whether the view is shared with another window (it follows the other's frame). */
	public boolean isShared() {
		return shared;
	}

	public void addStateListener(Viewable listener) {
		stateListeners.add(listener);
	}

	public void removeStateListener(Viewable listener) {
		stateListeners.remove(listener);
	}

	/** Tells the state listeners what changed. */
	protected void fireStateChanged(StateEvent.Type type) {
		StateEvent event = new StateEvent(this, type);
		for (Viewable listener : stateListeners)
			listener.onStateChanged(event);
	}

	/** Restores the open, locked and hidden states saved in {@code element}. */
	public void loadState(org.w3c.dom.Element element, Task task) {
		setOpen(Boolean.parseBoolean(element.getAttribute("open")));
		setLocked(Boolean.parseBoolean(element.getAttribute("locked")));
		setHidden(Boolean.parseBoolean(element.getAttribute("hidden")));
	}
}
