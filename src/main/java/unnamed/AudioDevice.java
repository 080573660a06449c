package unnamed;

import java.awt.Component;

import javax.swing.JInternalFrame;

import org.jogamp.java3d.Transform3D;

/**
 * Base of the document views (the 3D scene view and its siblings): an internal frame that tracks hovering,
 * keyboard focus, its export level and dirty/active/paused state, the station display of a walk-through, and
 * holds the obfuscator guard holders read by some list and table classes.
 */
public abstract class AudioDevice extends JInternalFrame {

	/** The kind of view. */
	protected ViewMode2 viewMode = ViewMode2.VIEW3D;

	/** The projector of the view, with its current pick. */
	protected final Constraint3 constraint = new Constraint3();

	public ViewMode2 getViewMode() {
		return viewMode;
	}

	public Constraint3 getConstraint() {
		return constraint;
	}


	private static final long serialVersionUID = 1L;

	/** Whether views draw with the enhanced graphics (read by GraphicsSettings). */
	public static boolean enabled = true;

	/** Whether the mouse is over the view's link area. */
	public boolean hovered;

	/** The component whose cursor follows the hover state. */
	public Component hoverComponent = this;

	/** The cursors of the view, by name (the hover listener restores the normal one). */
	public CursorLibrary cursorProvider = new CursorLibrary(Session.current());

	private boolean active;
	private boolean dirty;
	private boolean paused;
	private boolean autoFit;
	private int level;
	private String description;
	private FrameLoader frameLoader;
	private boolean stationsShown;
	private boolean walking;
	private int station;

	protected AudioDevice() {
		super("", true, true, true, true);
	}

	/**
	 * The popup menu of the entries of {@code group} (one Swing component each), shown at {@code x}, {@code y} of
	 * {@code invoker} when it is on screen. An empty group gives an empty menu that is not shown.
	 */
	public static javax.swing.JPopupMenu createPopupMenu(ActionGroup group, Component invoker, int x, int y) {
		javax.swing.JPopupMenu popup = new javax.swing.JPopupMenu();
		for (MenuEntry entry : group.getItems()) {
			popup.add(entry.createComponent());
		}
		if (invoker != null && invoker.isShowing() && group.hasItems()) {
			popup.show(invoker, x, y);
		}
		return popup;
	}

	/** Guard holder: non-null keeps FileDropTarget on its checked loop. */
	public static int[] getFlags() {
		return new int[0];
	}

	/** Guard holder: non-null lets UrlImagePanel keep its loaded image. */
	public static int[] indices() {
		return new int[0];
	}

	/** Guard holder: non-null lets SelectableTable hide only the columns it is given. */
	public static int[] getDefaultColumns() {
		return new int[0];
	}

	/** The area display mode stored under its name; unknown or empty names give the default. */
	public static AreaDisplayMode parseAreaMode(String name) {
		for (AreaDisplayMode mode : AreaDisplayMode.values()) {
			if (mode.name().equalsIgnoreCase(name) || mode.toString().equalsIgnoreCase(name))
				return mode;
		}
		return AreaDisplayMode.DEFAULT;
	}

	/** Drops the keyboard actions bound while the view had the focus. */
	public void resetKeyboardActions() {
		getInputMap(WHEN_FOCUSED).clear();
		getActionMap().clear();
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	/** Sets the export (zoom) level of the view. */
	public void setLevel(int level) {
		this.level = level;
	}

	public void setAutoFit(boolean autoFit) {
		this.autoFit = autoFit;
	}

	/** Whether the view fits itself to its content. */
	public boolean isAutoFit() {
		return autoFit;
	}

	public String getDescription() {
		return description;
	}

	public FrameLoader getFrameLoader() {
		return frameLoader;
	}

	public boolean isStationsShown() {
		return stationsShown;
	}

	public void setStationsShown(boolean shown, boolean repaint) {
		this.stationsShown = shown;
		if (repaint)
			repaint();
	}

	public void nextStation() {
		station++;
		repaint();
	}

	public void previousStation() {
		if (station > 0)
			station--;
		repaint();
	}

	public void toggleWalking() {
		walking = !walking;
	}

	/** Puts the eye at human height; the scene views place their camera. */
	public void applyHumanHeight() {
		repaint();
	}

	/** The drawing surface of the view as its tools see it: the cursor and the current pick. */
	public class ViewCanvas {
		public void setCursor(java.awt.Cursor cursor) {
			hoverComponent.setCursor(cursor);
		}

		/** What the last pick in the view found, null if nothing. */
		public PickResult getPickResult() {
			return constraint.getPickResult();
		}

		/** The placement of the scene in the view (rotation, scale, shift). */
		private final Transform3D modelTransform = new Transform3D();
		private double zoom = 1;
		private boolean attached;
		private final java.util.List<Runnable> whenReady = new java.util.ArrayList<Runnable>();

		public Transform3D getModelTransform() {
			return new Transform3D(modelTransform);
		}

		/** Places the scene by {@code matrix}; with {@code notify} the view is redrawn. */
		public void setModelTransform(gfx.Matrix3 matrix, Object source, boolean notify) {
			modelTransform.set(matrix);
			if (notify)
				repaint();
		}

		/** Where the eye of the view is (in the coordinates of {@code project}; null: the view's own). */
		public gfx.Point32 getCameraState(Callback project) {
			return new gfx.Point32(camera.getOrigin());
		}

		public void setCameraState(gfx.Point32 eye, Object source) {
			camera.setOrigin(eye);
			repaint();
		}

		public double getZoom() {
			return zoom;
		}

		public void setZoom(float zoom) {
			this.zoom = zoom;
			repaint();
		}

		/** Connects the canvas to the scene: the tasks waiting for it run now. */
		public void attach() {
			attached = true;
			java.util.List<Runnable> tasks = new java.util.ArrayList<Runnable>(whenReady);
			whenReady.clear();
			tasks.forEach(Runnable::run);
		}

		/** Disconnects the canvas from the scene. */
		public void detach() {
			attached = false;
		}

		public boolean isAttached() {
			return attached;
		}

		/**
		 * Runs {@code task} once the canvas is attached to the scene (at once if it is), on the event thread when
		 * {@code onEventThread}.
		 */
		public void runWhenReady(boolean onEventThread, Runnable task) {
			Runnable run = onEventThread ? () -> javax.swing.SwingUtilities.invokeLater(task) : task;
			if (attached)
				run.run();
			else
				whenReady.add(run);
		}
	}

	/** The drawing surface of the view. */
	protected final ViewCanvas canvas = new ViewCanvas();
	private final ActionRegistry actionRegistry = new ActionRegistry();

	public ViewCanvas getCanvas() {
		return canvas;
	}

	/** Shows the cursor over the view. */
	public void applyCursor(java.awt.Cursor cursor) {
		canvas.setCursor(cursor);
	}

	/** The actions the view's panels hand on (e.g. show a page in a component view). */
	public ActionRegistry getActionRegistry() {
		return actionRegistry;
	}

	/** The camera of the view: where the eye is and where it looks (z forward, x right, y up). */
	private final Axes camera = new Axes();
	private ProjectionType projection = ProjectionType.PERSPECTIVE;
	private boolean pointCloudShown = true;

	/** Turns the camera to look along a standard direction. */
	public void lookAt(ViewDirection direction) {
		camera.setOrientation(direction.getYaw(), direction.getPitch(), true, false);
		repaint();
	}

	/** Moves the eye along the camera's forward, right and up directions. */
	public void moveCamera(double forward, double right, double up) {
		gfx.Point32 eye = new gfx.Point32(camera.getOrigin());
		eye.scaleAdd(forward, camera.getNormal(), eye);
		eye.scaleAdd(right, camera.getAxisA(), eye);
		eye.scaleAdd(up, camera.getAxisB(), eye);
		camera.setOrigin(eye);
		repaint();
	}

	/** The eye position and orientation of the view's camera. */
	public Axes getCamera() {
		return camera;
	}

	/** Back to the starting view: the eye at the origin looking along the front direction. */
	public void resetView() {
		camera.setOrigin(new gfx.Point32());
		lookAt(ViewDirection.FRONT);
	}

	public ProjectionType getProjection() {
		return projection;
	}

	public void setProjection(ProjectionType projection) {
		this.projection = projection;
		repaint();
	}

	public boolean isPointCloudShown() {
		return pointCloudShown;
	}

	public void setPointCloudShown(boolean shown) {
		this.pointCloudShown = shown;
		repaint();
	}

	public boolean isWalking() {
		return walking;
	}

	/** A picture of the view as it is shown now (its content painted into an image). */
	public java.awt.image.BufferedImage captureImage() {
		java.awt.Component content = getContentPane();
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(Math.max(1, content.getWidth()),
				Math.max(1, content.getHeight()), java.awt.image.BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D g = image.createGraphics();
		content.paint(g);
		g.dispose();
		return image;
	}

	/** The component view shown beside the view, null without one. */
	private ControlPanel controlPanel;

	public ControlPanel getControlPanel() {
		return controlPanel;
	}

	public void setControlPanel(ControlPanel controlPanel) {
		this.controlPanel = controlPanel;
	}
}
