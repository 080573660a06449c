package unnamed;

import java.awt.Component;

import javax.swing.JInternalFrame;

import org.jogamp.java3d.Transform3D;

/**
 * Base of the document views (the 3D scene view and its siblings): an internal frame that tracks hovering,
 * keyboard focus, its export level and dirty/active/paused state, the station display of a walk-through, and
 * holds the obfuscator guard holders read by some list and table classes.
 */
public abstract class AudioDevice extends JInternalFrame implements java.awt.event.MouseListener,
		java.awt.event.MouseMotionListener, java.awt.event.MouseWheelListener, SceneObject {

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

	/** The session the view belongs to, null for a view made without one. */
	private Session session;

	/**
	 * A view of {@code session} of the kind {@code viewMode}, {@code floatable} (may leave its window) and
	 * {@code statusShown} (shows its status line).
	 */
	protected AudioDevice(Session session, boolean floatable, boolean statusShown, ViewMode2 viewMode) {
		this();
		this.session = session;
		this.floatable = floatable;
		this.statusVisible = statusShown;
		this.viewMode = viewMode;
		setVisible(true);
	}

	/** The session of the view: its settings and its event source. */
	public Session getApplication() {
		return session;
	}

	/** Whether the view may leave its window, be hidden, and shows its status line. */
	private boolean floatable;
	private boolean hideable = true;
	protected boolean statusVisible = true;
	/** How the view places its content. */
	protected ViewMode layoutMode = ViewMode.AUTOMATIC;
	/** The action of a double click in the view, null: none. */
	protected javax.swing.Action defaultAction;
	private String viewTitle;
	private String viewName;

	public void setFloatable(boolean floatable) {
		this.floatable = floatable;
	}

	public void setHideable(boolean hideable) {
		this.hideable = hideable;
	}

	/** The title of the view (shown in its frame). */
	public void setViewTitle(String viewTitle) {
		this.viewTitle = viewTitle;
		setTitle(viewTitle);
	}

	/** The name under which the view keeps its settings. */
	public void setViewName(String viewName) {
		this.viewName = viewName;
		setName(viewName);
	}

	/** What the mouse may do in the view: pan, rotate, zoom, select. */
	private boolean panEnabled = true;
	private boolean rotateEnabled = true;
	private boolean zoomEnabled = true;
	private boolean selectEnabled = true;
	private final java.util.Set<ViewCapability> capabilities = java.util.EnumSet.noneOf(ViewCapability.class);
	private ViewOrientation orientation;

	public void setPanEnabled(boolean enabled) {
		panEnabled = enabled;
	}

	public void setRotateEnabled(boolean enabled) {
		rotateEnabled = enabled;
	}

	public void setZoomEnabled(boolean enabled) {
		zoomEnabled = enabled;
	}

	public void setSelectEnabled(boolean enabled) {
		selectEnabled = enabled;
	}

	public void enableCapability(ViewCapability capability) {
		capabilities.add(capability);
	}

	/** Places the camera for the orientation (from above for the bird's eye). */
	public void setOrientation(ViewOrientation orientation) {
		this.orientation = orientation;
		lookAt(ViewDirection.DOWN);
	}

	/** The status line of the view, null when it has none. */
	public StatusBar getStatusBar() {
		return null;
	}

	/** The view was shown: it lays out its content. */
	protected void onShown() {
		revalidate();
	}

	/** What a drag does in the view when no tool says otherwise. */
	public InteractionMode getDefaultInteraction() {
		return InteractionMode.TRANSLATE;
	}

	/** What the input does in the view (null: nothing). */
	protected InteractionMode getInteraction(InputEvent event) {
		return event == null ? null : getDefaultInteraction();
	}

	/** The scene model changed. */
	public void modelChanged(ModelEvent event) {
		repaint();
	}

	/**
	 * What is under the screen point ({@code x}, {@code y}) of the view, null for nothing.
	 */
	public PlacedItem pick(int x, int y, RenderContext context, boolean addIfNothing, boolean keepIfNothing,
			int radius, boolean collapseExisting) {
		return null;
	}

	/** The panel that shows the drawing surface of the view. */
	public class CanvasPanel extends javax.swing.JPanel {

		private static final long serialVersionUID = 1L;

		private Scale renderOption;
		private boolean highlightEnabled = true;
		private boolean gridVisible;

		CanvasPanel() {
			super(new java.awt.BorderLayout());
		}

		public void setRenderOption(Scale renderOption) {
			this.renderOption = renderOption;
			repaint();
		}

		public void setHighlightEnabled(boolean enabled) {
			highlightEnabled = enabled;
		}

		public void setGridVisible(boolean visible) {
			gridVisible = visible;
			repaint();
		}

		/** Back to the view's starting camera. */
		public void reset() {
			resetView();
		}
	}

	private CanvasPanel canvasPanel;

	public CanvasPanel getCanvasPanel() {
		if (canvasPanel == null)
			canvasPanel = new CanvasPanel();
		return canvasPanel;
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

	/** Guard holder: non-null keeps a view control bar collapsed once collapsed and its toggles as they are set. */
	public static int[] getTable() {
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

	/** The height of a standing person's eyes above the ground (z = 0), in metres. */
	public static final double HUMAN_HEIGHT = 1.7;

	/** Puts the eye at human height above the ground. */
	public void applyHumanHeight() {
		gfx.Point32 eye = new gfx.Point32(camera.getOrigin());
		eye.z = HUMAN_HEIGHT;
		camera.setOrigin(eye);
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

		/** The Java3D view and the group the scene hangs from. */
		private final org.jogamp.java3d.View view = new org.jogamp.java3d.View();
		private final org.jogamp.java3d.TransformGroup viewRoot = new org.jogamp.java3d.TransformGroup();
		private final Layers layers = new Layers();
		private final Transform3D viewTransform = new Transform3D();
		private java.awt.Color backgroundColor;
		private gfx.Point32 lookAtPoint = new gfx.Point32();
		private gfx.Vector3 upDirection = new gfx.Vector3(0, 1, 0);

		{
			viewRoot.setCapability(org.jogamp.java3d.Group.ALLOW_CHILDREN_EXTEND);
			viewRoot.setCapability(org.jogamp.java3d.Group.ALLOW_CHILDREN_WRITE);
			viewRoot.setCapability(org.jogamp.java3d.TransformGroup.ALLOW_TRANSFORM_WRITE);
			viewRoot.addChild(layers.root);
		}

		public org.jogamp.java3d.TransformGroup getViewRoot() {
			return viewRoot;
		}

		public org.jogamp.java3d.View getView() {
			return view;
		}

		public void setNearClip(double distance) {
			view.setFrontClipDistance(distance);
		}

		public void setFarClip(double distance) {
			view.setBackClipDistance(distance);
		}

		public void setBackgroundColor(java.awt.Color color) {
			backgroundColor = color;
			getCanvasPanel().setBackground(color);
		}

		public void setProjection(ProjectionType projection) {
			view.setProjectionPolicy(projection == ProjectionType.ORTHOGRAPHIC ? org.jogamp.java3d.View.PARALLEL_PROJECTION
					: org.jogamp.java3d.View.PERSPECTIVE_PROJECTION);
			AudioDevice.this.setProjection(projection);
		}

		/** The layers of shapes drawn over the scene, one per context. */
		public Layers getLayers() {
			return layers;
		}

		/** Places the eye by {@code matrix} (view to world); with {@code notify} the view is redrawn. */
		public void setViewTransform(gfx.Matrix3 matrix, Object source, boolean notify) {
			viewTransform.set(matrix);
			viewRoot.setTransform(viewTransform);
			if (notify)
				repaint();
		}

		/** Fills in the camera: its viewing direction, its eye position and its up direction. */
		public void getCamera(gfx.Vector3 direction, gfx.Point32 eye, gfx.Vector3 up, Object source) {
			eye.set(camera.getOrigin());
			gfx.Vector3 towards = new gfx.Vector3(lookAtPoint);
			towards.sub(eye);
			direction.set(towards.lengthSquared() > 0 ? towards : camera.getNormal());
			up.set(upDirection);
		}

		/** Puts the eye at {@code eye} looking at {@code at} with {@code up} upwards. */
		public void setCamera(gfx.Point32 eye, Object eyeSource, gfx.Point32 at, Object atSource, gfx.Vector3 up,
				Object upSource, boolean notify, boolean fit) {
			camera.setOrigin(eye);
			lookAtPoint = new gfx.Point32(at);
			upDirection = new gfx.Vector3(up);
			setViewTransform(computeViewTransform(at, null, eye, null, up, null), null, notify);
		}

		/**
		 * The view-to-world transform of an eye at {@code eye} looking at {@code at} with {@code up} upwards; null if
		 * the eye is on the target.
		 */
		public gfx.Matrix3 computeViewTransform(gfx.Point32 at, Object atSource, gfx.Point32 eye, Object eyeSource,
				gfx.Vector3 up, Context context) {
			if (at.equals(eye))
				return null;
			Transform3D lookAt = new Transform3D();
			lookAt.lookAt(eye, at, up);
			lookAt.invert();
			gfx.Matrix3 matrix = new gfx.Matrix3();
			lookAt.get(matrix);
			return matrix;
		}

		/**
		 * Turns the camera towards an item (its frame's origin); LOOKAT keeps the eye where it is. Nothing happens
		 * without an item or a frame, or when the eye is on the item.
		 */
		public void lookAt(InspectedItem item, Object source, boolean notify, CameraMode mode) {
			Axes frame = Resources2.findAxes(item, null, false);
			if (frame == null || frame.getOrigin() == null)
				return;
			gfx.Point32 eye = new gfx.Point32(camera.getOrigin());
			gfx.Point32 at = new gfx.Point32(frame.getOrigin());
			if (eye.equals(at))
				return;
			setCamera(eye, source, at, null, upDirection, null, notify, false);
		}

		public void addMouseListener(java.awt.event.MouseListener listener) {
			getCanvasPanel().addMouseListener(listener);
		}

		/** Redraws the view when the mouse moves over the session's views (handed to the session). */
		private final java.awt.event.MouseMotionListener listener = new java.awt.event.MouseMotionAdapter() {
			@Override
			public void mouseMoved(java.awt.event.MouseEvent e) {
				if (repaintNeeded) {
					repaintNeeded = false;
					repaint();
				}
			}
		};
		private boolean repaintNeeded;

		public java.awt.event.MouseMotionListener getListener() {
			return listener;
		}

		/** Marks the view to be redrawn: now, and on the next mouse move over the session's views. */
		public void setRepaintNeeded(boolean needed) {
			repaintNeeded = needed;
			if (needed)
				repaint();
		}

		public void addMouseMotionListener(java.awt.event.MouseMotionListener listener) {
			getCanvasPanel().addMouseMotionListener(listener);
		}

		public void addMouseWheelListener(java.awt.event.MouseWheelListener listener) {
			getCanvasPanel().addMouseWheelListener(listener);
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

		/**
		 * Disconnects the canvas from the scene: the Java3D view no longer draws on it and lets go of the items' nodes
		 * (its branch stays in the universe: Java3D may still be placing its groups).
		 */
		public void detach() {
			attached = false;
			view.removeAllCanvas3Ds();
			items.removeAllChildren();
			layers.forEachLayer(Layer::clearShapes); // and of its tiles: the view made next draws its own
		}

		/** The branch of the view in the universe: its eye, its scene, its background and lights. */
		private final org.jogamp.java3d.BranchGroup top = new org.jogamp.java3d.BranchGroup();

		/** The Java3D canvas the view draws on (null until {@link #createCanvas3D} made it). */
		private ConfiguredCanvas canvas3D;
		/** The groups of the eye (its view platform) and of the scene placed by the model transform. */
		private final org.jogamp.java3d.TransformGroup platform = new org.jogamp.java3d.TransformGroup();
		private final org.jogamp.java3d.TransformGroup modelGroup = new org.jogamp.java3d.TransformGroup();
		/** The nodes of the scene's items, one branch an item ({@link #setItems}). */
		private final org.jogamp.java3d.BranchGroup items = new org.jogamp.java3d.BranchGroup();
		/** The units of the tiles shown in the view: their fades are stepped as the view draws. */
		private final Units units = new Units();

		public Units getUnits() {
			return units;
		}

		public ConfiguredCanvas getCanvas3D() {
			return canvas3D;
		}

		/** The frame asked for by {@link #readFrame}, read back after the next one is drawn. */
		private volatile java.util.concurrent.CompletableFuture<java.awt.image.BufferedImage> frameRead;

		/** The next frame drawn on the canvas, with its overlays (a picture of the canvas: Swing paints none of it). */
		public java.awt.image.BufferedImage readFrame() {
			java.util.concurrent.CompletableFuture<java.awt.image.BufferedImage> read = frameRead = new java.util.concurrent.CompletableFuture<>();
			view.repaint();
			return read.completeOnTimeout(null, 2, java.util.concurrent.TimeUnit.SECONDS).join(); // null: the canvas draws no frame
		}

		/**
		 * Makes the canvas of the view and its branch in the views' Java3D universe: the eye placed by the camera and the zoom, the scene
		 * (the layers and the items) by the model transform; after each frame the tiles' fades step and the view's
		 * overlays ({@link AudioDevice#drawOverlays}) are drawn over the frame.
		 */
		public ConfiguredCanvas createCanvas3D() {
			canvas3D = new ConfiguredCanvas(org.jogamp.java3d.utils.universe.SimpleUniverse.getPreferredConfiguration()) {
				private static final long serialVersionUID = 1L;

				@Override
				public void postRender() {
					if (units.updateFades(System.currentTimeMillis()))
						view.repaint();
					// the overlays are drawn into an image laid over the frame (Java3D's 2D graphics make no sub-graphics)
					java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(Math.max(1, getWidth()),
							Math.max(1, getHeight()), java.awt.image.BufferedImage.TYPE_INT_ARGB);
					java.awt.Graphics2D g = image.createGraphics();
					drawOverlays(g);
					g.dispose();
					// the image is drawn by the fixed pipeline, not by the shader the scene's point cloud left bound, and
					// with the tiles' second texture unit off (else the image takes that unit's texture)
					com.jogamp.opengl.GL2 gl = com.jogamp.opengl.GLContext.getCurrentGL().getGL2();
					gl.glUseProgram(0);
					gl.glActiveTexture(com.jogamp.opengl.GL.GL_TEXTURE1);
					gl.glDisable(com.jogamp.opengl.GL.GL_TEXTURE_2D);
					gl.glActiveTexture(com.jogamp.opengl.GL.GL_TEXTURE0);
					getGraphics2D().drawAndFlushImage(image, 0, 0, this);
					java.util.concurrent.CompletableFuture<java.awt.image.BufferedImage> read = frameRead;
					if (read != null) { // the frame as drawn, before it is shown (after, its buffer is undefined)
						frameRead = null;
						org.jogamp.java3d.ImageComponent2D frame = new org.jogamp.java3d.ImageComponent2D(org.jogamp.java3d.ImageComponent.FORMAT_RGB,
								new java.awt.image.BufferedImage(getWidth(), getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB));
						getGraphicsContext3D().readRaster(new org.jogamp.java3d.Raster(new org.jogamp.vecmath.Point3f(),
								org.jogamp.java3d.Raster.RASTER_COLOR, 0, 0, getWidth(), getHeight(), frame, null));
						read.complete(frame.getImage());
					}
				}
			};
			units.appearanceBase = canvas3D;
			canvas3D.addComponentListener(new java.awt.event.ComponentAdapter() {
				@Override
				public void componentResized(java.awt.event.ComponentEvent e) {
					place();
				}
			});
			org.jogamp.java3d.ViewPlatform eye = new org.jogamp.java3d.ViewPlatform();
			platform.setCapability(org.jogamp.java3d.TransformGroup.ALLOW_TRANSFORM_WRITE);
			platform.addChild(eye);
			modelGroup.setCapability(org.jogamp.java3d.TransformGroup.ALLOW_TRANSFORM_WRITE);
			modelGroup.addChild(viewRoot);
			items.setCapability(org.jogamp.java3d.Group.ALLOW_CHILDREN_EXTEND);
			items.setCapability(org.jogamp.java3d.Group.ALLOW_CHILDREN_WRITE);
			viewRoot.addChild(items);
			org.jogamp.java3d.BoundingSphere everywhere = new org.jogamp.java3d.BoundingSphere(new org.jogamp.vecmath.Point3d(), Double.MAX_VALUE);
			java.awt.Color color = backgroundColor != null ? backgroundColor : new java.awt.Color(40, 44, 52);
			org.jogamp.java3d.Background background = new org.jogamp.java3d.Background(new org.jogamp.vecmath.Color3f(color.getRGBColorComponents(null)));
			background.setApplicationBounds(everywhere);
			org.jogamp.java3d.AmbientLight ambient = new org.jogamp.java3d.AmbientLight(new org.jogamp.vecmath.Color3f(0.5f, 0.5f, 0.5f));
			ambient.setInfluencingBounds(everywhere);
			org.jogamp.java3d.DirectionalLight light = new org.jogamp.java3d.DirectionalLight(
					new org.jogamp.vecmath.Color3f(0.7f, 0.7f, 0.7f), new org.jogamp.vecmath.Vector3f(-1, -1, -1));
			light.setInfluencingBounds(everywhere);
			top.addChild(platform);
			top.addChild(modelGroup);
			top.addChild(background);
			top.addChild(ambient);
			top.addChild(light);
			view.setPhysicalBody(new org.jogamp.java3d.PhysicalBody());
			view.setPhysicalEnvironment(new org.jogamp.java3d.PhysicalEnvironment());
			view.setMinimumFrameCycleTime(40);
			view.attachViewPlatform(eye);
			view.addCanvas3D(canvas3D);
			place(); // before the branch is live: Java3D does not place groups whose children are still being added
			new org.jogamp.java3d.Locale(Universe.UNIVERSE).addBranchGraph(top);
			return canvas3D;
		}

		/** The eye and the scene as they were placed last (the scene's group starts unmoved). */
		private Transform3D placedEye, placedModel = new Transform3D();
		private double placedField;

		/**
		 * Places the eye by the camera and the zoom (the projector's focal length, 500 pixels at zoom 1, is the Java3D
		 * view's field of view) and the scene by the model transform; the view draws again.
		 */
		public void place() {
			int width = Math.max(1, canvas3D.getWidth());
			constraint.setCamera(camera.getOrigin(), camera.getNormal(), camera.getAxisB());
			constraint.setScreen(width, Math.max(1, canvas3D.getHeight()), 500.0 * zoom);
			Transform3D eye = new Transform3D(constraint.getView().getTransform());
			if (!eye.equals(placedEye))
				platform.setTransform(placedEye = eye);
			if (!modelTransform.equals(placedModel))
				modelGroup.setTransform(placedModel = new Transform3D(modelTransform));
			double field = 2 * Math.atan(width / (1000.0 * zoom));
			if (field != placedField)
				view.setFieldOfView(placedField = field);
			view.repaint();
		}

		/** Shows {@code nodes} as the scene's items (one branch each, built by the items for the view). */
		public void setItems(java.util.List<org.jogamp.java3d.BranchGroup> nodes) {
			items.removeAllChildren();
			for (org.jogamp.java3d.BranchGroup node : nodes) {
				node.setCapability(org.jogamp.java3d.BranchGroup.ALLOW_DETACH);
				items.addChild(node);
			}
		}

		/**
		 * The point of the scene drawn under the screen point ({@code x}, {@code y}) of the canvas, with the node it
		 * belongs to; null where nothing is drawn.
		 */
		public org.jogamp.java3d.PickInfo pick(int x, int y) {
			org.jogamp.java3d.utils.pickfast.PickCanvas picker = new org.jogamp.java3d.utils.pickfast.PickCanvas(canvas3D, modelGroup.getLocale());
			picker.setMode(org.jogamp.java3d.PickInfo.PICK_GEOMETRY);
			picker.setFlags(org.jogamp.java3d.PickInfo.NODE | org.jogamp.java3d.PickInfo.CLOSEST_INTERSECTION_POINT
					| org.jogamp.java3d.PickInfo.LOCAL_TO_VWORLD);
			picker.setTolerance(3);
			picker.setShapeLocation(x, y);
			org.jogamp.java3d.PickInfo found = picker.pickClosest();
			if (found != null)
				found.getLocalToVWorld().transform(found.getClosestIntersectionPoint());
			return found;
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

	/**
	 * The Java3D universe of the views (one, as the shapes and the point cloud's shader are shared by them), made with
	 * the first canvas (it needs a display, which a console session reading {@link #enabled} has not).
	 */
	private static final class Universe {
		static final org.jogamp.java3d.VirtualUniverse UNIVERSE = new org.jogamp.java3d.VirtualUniverse();
	}

	/** Draws over a frame of the view's canvas (the items' overlays, the tools' marks); nothing in the base. */
	protected void drawOverlays(java.awt.Graphics2D g) {
	}

	/** The view is drawn again: its canvas (once made) with the camera, zoom and model transform as they are now. */
	@Override
	public void repaint(long time, int x, int y, int width, int height) {
		super.repaint(time, x, y, width, height);
		if (canvas != null && canvas.canvas3D != null)
			canvas.place();
	}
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

	/** Moves the eye along the camera's forward, right and up directions; walking, it keeps its height. */
	public void moveCamera(double forward, double right, double up) {
		gfx.Point32 eye = new gfx.Point32(camera.getOrigin());
		gfx.Vector3 ahead = new gfx.Vector3(camera.getNormal());
		if (walking) {
			ahead.z = 0;
			if (ahead.lengthSquared() > 0)
				ahead.normalize();
		}
		eye.scaleAdd(forward, ahead, eye);
		eye.scaleAdd(right, camera.getAxisA(), eye);
		if (!walking)
			eye.scaleAdd(up, camera.getAxisB(), eye);
		camera.setOrigin(eye);
		repaint();
	}

	/** The eye position and orientation of the view's camera. */
	public Axes getCamera() {
		return camera;
	}

	// the view as a scene object (SceneObject): its camera is a device placed in the scene (an origin of the point
	// groups)

	public String getId() {
		return getName();
	}

	/** The camera's state: its frame (under "transform", as FormHelper.findTransform reads it). */
	public ConfigStore2 getState() {
		ConfigStore2<String, Object> state = new ConfigStore2<>();
		state.put("transform", new gfx.Matrix4(getPosition()));
		return state;
	}

	/** Places the camera: {@code transform} after the frame kept in {@code state} ({@code local}) or instead of it. */
	public void applyState(gfx.Matrix3 transform, ConfigStore2 state, boolean local, boolean keepScale, boolean notify,
			boolean apply) {
		Object kept = state == null ? null : state.get("transform");
		gfx.Matrix3 base = kept instanceof org.jogamp.vecmath.Matrix4f m ? new gfx.Matrix3(m) : camera.getTransform();
		Axes placed = new Axes(new gfx.Transform(local ? MatrixMath.compose(new gfx.Matrix3[] { base, transform }) : transform));
		camera.setOrigin(placed.getOrigin());
		camera.setAxes(placed.getAxisA(), placed.getAxisB(), false, false);
		if (notify)
			repaint();
	}

	public gfx.Transform getPosition() {
		return new gfx.Transform(camera.getTransform());
	}

	public gfx.Transform getWorldTransform() {
		return getPosition();
	}

	public void getOrigin(gfx.Point32 origin) {
		origin.set(camera.getOrigin());
	}

	public SceneObject.Model getModel() {
		return () -> new gfx.Point32(camera.getOrigin());
	}

	/** Back to the starting view: the eye at the origin looking along the front direction. */
	/** The items selected in the view and the context they are edited in. */
	private java.util.Set<?> selection = java.util.Set.of();
	private ContextSource selectionContext;

	/** Selects {@code items} (edited in {@code context}); with {@code notify} the view is redrawn. */
	public void setSelection(java.util.Set<?> items, ContextSource context, boolean notify) {
		selection = items != null ? items : java.util.Set.of();
		selectionContext = context;
		if (notify)
			repaint();
	}

	public java.util.Set<?> getSelection() {
		return selection;
	}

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

	/** Whether the view's projection is marked to follow the camera's target (step mode). */
	private boolean marked;

	public boolean isMarked() {
		return marked;
	}

	public void setMarked(boolean marked) {
		this.marked = marked;
		repaint();
	}

	/** The colour of the frame drawn around the view's controls. */
	public java.awt.Color getBorderColor() {
		return java.awt.Color.GRAY;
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
		ConfiguredCanvas frame = canvas.getCanvas3D();
		if (frame != null && frame.isShowing()) { // the Java3D canvas paints nothing: its next frame is read back
			java.awt.Point at = javax.swing.SwingUtilities.convertPoint(frame, 0, 0, content);
			g.drawImage(canvas.readFrame(), at.x, at.y, null);
		}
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

	/** The layers of shapes a view draws over its scene, one per context. */
	public static class Layers {

		private final org.jogamp.java3d.BranchGroup root = new org.jogamp.java3d.BranchGroup();
		private final java.util.Map<Context, Layer> layers = new java.util.LinkedHashMap<Context, Layer>();

		Layers() {
			root.setCapability(org.jogamp.java3d.Group.ALLOW_CHILDREN_EXTEND);
			root.setCapability(org.jogamp.java3d.Group.ALLOW_CHILDREN_WRITE);
		}

		public void forEachLayer(java.util.function.Consumer<Layer> action) {
			layers.values().forEach(action);
		}

		/** The layer of {@code context}, made when first asked for. */
		public Layer getLayer(Context context) {
			return layers.computeIfAbsent(context, c -> {
				Layer layer = new Layer();
				root.addChild(layer.group);
				return layer;
			});
		}
	}

	/** A layer of shapes drawn over the scene. */
	public static class Layer {

		private final org.jogamp.java3d.BranchGroup group = new org.jogamp.java3d.BranchGroup();

		Layer() {
			group.setCapability(org.jogamp.java3d.Group.ALLOW_CHILDREN_EXTEND);
			group.setCapability(org.jogamp.java3d.Group.ALLOW_CHILDREN_WRITE);
			group.setCapability(org.jogamp.java3d.BranchGroup.ALLOW_DETACH);
		}

		/** Adds a shape; a {@code pickable} one can be picked in the view. */
		public void addShape(org.jogamp.java3d.Node shape, boolean pickable) {
			shape.setPickable(pickable);
			org.jogamp.java3d.BranchGroup holder = new org.jogamp.java3d.BranchGroup();
			holder.setCapability(org.jogamp.java3d.BranchGroup.ALLOW_DETACH);
			holder.addChild(shape);
			group.addChild(holder);
		}

		public void clearShapes() {
			group.removeAllChildren();
		}

		/** How many shapes the layer holds. */
		public int getShapeCount() {
			return group.numChildren();
		}
	}

	/** The mouse over the drawing surface: the views that move their camera by the mouse override these. */
	@Override
	public void mouseClicked(java.awt.event.MouseEvent e) {
	}

	@Override
	public void mousePressed(java.awt.event.MouseEvent e) {
	}

	@Override
	public void mouseReleased(java.awt.event.MouseEvent e) {
	}

	@Override
	public void mouseEntered(java.awt.event.MouseEvent e) {
	}

	@Override
	public void mouseExited(java.awt.event.MouseEvent e) {
	}

	@Override
	public void mouseDragged(java.awt.event.MouseEvent e) {
	}

	@Override
	public void mouseMoved(java.awt.event.MouseEvent e) {
	}

	@Override
	public void mouseWheelMoved(java.awt.event.MouseWheelEvent e) {
	}
}
