package unnamed;

import java.awt.BorderLayout;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import gfx.Point32;
import gfx.Point33;
import overlay.OverlayPanel;

/**
 * The 3D view of a scene: the panel the scene actions of the popup menus work on ({@link Session#getActionSource()}).
 * As the editor preview of a window (the results window's {@code EditorPanel}) it shows the items handed to
 * {@link #showItems}, headed by its left and right labels, in the render modes switched on. As the dockable 3D view
 * of the main window ({@link ViewPanel}) it is built for a context name and follows the scene
 * ({@link SceneListener}). A document view ({@link AudioDevice}) shown without a desktop.
 */
public class Action3 extends AudioDevice implements ItemChangeListener, SceneListener {

	/** Whether the 3D views draw the edges of the shapes. */
	private static boolean edgeVisible = true;

	public static boolean isEdgeVisible() {
		return edgeVisible;
	}

	public static void setEdgeVisible(boolean visible) {
		edgeVisible = visible;
	}

	private Window owner;
	private Session session;
	private ViewMode viewMode;
	private String viewKey;
	private boolean toolbarVisible = true;
	private boolean legendVisible = true;
	private boolean statusVisible = true;
	private boolean zoomEnabled;
	private boolean editable = true;
	private boolean syncEnabled;
	private boolean active;
	private Project project;
	private Context context;
	private final Set<RenderMode> renderModes = EnumSet.noneOf(RenderMode.class);
	private final List<Constraint2> shownItems = new java.util.concurrent.CopyOnWriteArrayList<Constraint2>();
	private final JLabel leftLabel = new JLabel();
	private final JLabel rightLabel = new JLabel();
	private final DefaultListModel<String> rows = new DefaultListModel<String>();
	/** The rows of the shown items (beside the main window's canvas). */
	private final JList<String> list = new JList<String>(rows);
	private final Magnifier magnifier = new Magnifier(this);

	public Action3() {
	}

	/** An editor view of {@code session} placed in {@code owner}. */
	public Action3(Window owner, Session session, ViewMode viewMode, boolean attached, Object source) {
		this(viewMode);
		this.owner = owner;
		this.session = session;
	}

	/** The 3D view of the application's main window. */
	public Action3(Application application, ViewMode viewMode, boolean attached, Object source) {
		this(viewMode);
		this.application = application;
		this.session = application != null ? application.getSession() : null;
		list.addMouseListener(this);
		// the scene drawn on the canvas, the rows of its items beside it
		java.awt.Component scroller = ((BorderLayout) getContentPane().getLayout()).getLayoutComponent(BorderLayout.CENTER);
		add(scroller, BorderLayout.WEST);
		scroller.setPreferredSize(new java.awt.Dimension(160, 0));
		if (!Boolean.getBoolean("java.awt.headless")) { // a headless session (the console's) draws no canvas
			add(canvas.createCanvas3D(), BorderLayout.CENTER);
			canvas.getCanvas3D().addMouseListener(this);
		}
	}

	private Action3(ViewMode viewMode) {
		setLayout(new BorderLayout());
		setClosable(false);
		setIconifiable(false);
		setVisible(true);
		this.viewMode = viewMode;
		JPanel header = new JPanel(new GridLayout(1, 2));
		header.add(leftLabel);
		header.add(rightLabel);
		add(header, BorderLayout.NORTH);
		add(new JScrollPane(list), BorderLayout.CENTER);
	}

	public void setViewKey(String viewKey) {
		this.viewKey = viewKey;
	}

	public void setToolbarVisible(boolean visible) {
		toolbarVisible = visible;
	}

	/** Switches the drawing of the items in {@code mode} on or off; unless {@code quiet} the view is redrawn. */
	public void setRenderMode(RenderMode mode, boolean on, boolean quiet) {
		if (on)
			renderModes.add(mode);
		else
			renderModes.remove(mode);
		if (!quiet)
			refresh();
	}

	public boolean isRenderMode(RenderMode mode) {
		return renderModes.contains(mode);
	}

	public void setLegendVisible(boolean visible) {
		legendVisible = visible;
	}

	public void setStatusVisible(boolean visible) {
		statusVisible = visible;
	}

	public void setZoomEnabled(boolean enabled) {
		zoomEnabled = enabled;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public void setLeftLabel(String text) {
		leftLabel.setText(text);
	}

	public void setRightLabel(String text) {
		rightLabel.setText(text);
	}

	public void setSyncEnabled(boolean enabled) {
		syncEnabled = enabled;
	}

	public Magnifier getMagnifier() {
		return magnifier;
	}

	public void setProject(Project project) {
		this.project = project;
	}

	public void setActive(boolean active) {
		super.setActive(active);
		this.active = active;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/** Shows {@code items} of {@code context}; with {@code fit} the view is fitted to them. */
	public void showItems(Set<Constraint2> items, Context context, boolean fit) {
		this.context = context;
		shownItems.clear();
		shownItems.addAll(items);
		refresh();
	}

	/** The items shown. */
	public List<Constraint2> getShownItems() {
		return shownItems;
	}

	private void refresh() {
		rows.clear();
		List<org.jogamp.java3d.BranchGroup> nodes = new ArrayList<>();
		for (Constraint2 item : shownItems) {
			for (RenderMode mode : renderModes) {
				rows.addElement((item.getTitle() != null ? item.getTitle() : item.getTypeName()) + " [" + mode + "]");
			}
			org.jogamp.java3d.BranchGroup node = new org.jogamp.java3d.BranchGroup();
			SceneNode drawn = item.render(constraint, item);
			if (drawn.node != null)
				node.addChild(drawn.node);
			nodes.add(node);
		}
		if (canvas.getCanvas3D() != null) {
			if (isPointCloudShown())
				nodes.add(getPointCloud());
			canvas.setItems(nodes);
		}
		repaint();
	}

	/** The node of the project's point cloud (made once for the cloud, pickable) and the cloud it shows. */
	private PointCloud pointCloud;
	private Project cloud;

	private PointCloud getPointCloud() {
		Project project = Workspace.getInstance().getProject();
		if (pointCloud == null || cloud != project) {
			cloud = project;
			List<Hit> points = new ArrayList<>();
			if (project != null)
				CloudIndex.readPoints(project, points::add);
			pointCloud = new PointCloud(points, AppContext.getInstance().getCallback());
			pointCloud.setSize(Session.current().getPointSize());
			pointCloud.setEnabled(true);
			pointCloud.setPickable(true);
			if (project != null && project != fitted && isAutoFit()) {
				// once a cloud: after the view is set up (a rebuild puts back the camera the user left)
				fitted = project;
				SwingUtilities.invokeLater(() -> fit(project.getStorage(false)));
			}
		}
		return pointCloud;
	}

	/** The cloud the 3D views were last fitted to. */
	private static Project fitted;

	/** Puts the eye back along the camera's direction from the middle of the box, far enough to see all of it. */
	private void fit(BlockStore box) {
		Point32 middle = new Point32(box.getMin());
		middle.interpolate(box.getMax(), 0.5);
		Point32 eye = new Point32();
		eye.scaleAdd(-3 * Math.max(box.getMin().distance(box.getMax()) / 2, 1), getCamera().getNormal(), middle);
		getCamera().setOrigin(eye);
		repaint();
	}

	private Application application;
	private String contextName;
	private int mode = -1;
	private boolean interactive;
	private boolean showSelection;
	private boolean showAxes = true;
	private boolean showGrid = true;
	private boolean initialized;
	private boolean suspended;
	private boolean maximized;
	private CommandStack commandStack;

	/** Switches whether the items can be drawn in {@code mode} (same as {@link #setRenderMode}). */
	public void setRenderModeEnabled(RenderMode mode, boolean enabled, boolean quiet) {
		setRenderMode(mode, enabled, quiet);
	}

	public void setInteractive(boolean interactive) {
		this.interactive = interactive;
	}

	public void setShowSelection(boolean showSelection) {
		this.showSelection = showSelection;
	}

	public void setShowAxes(boolean showAxes) {
		this.showAxes = showAxes;
	}

	public void setShowGrid(boolean showGrid) {
		this.showGrid = showGrid;
	}

	/** Whether the view labels its items. */
	private boolean labelsShown;

	public void setLabelsShown(boolean shown) {
		labelsShown = shown;
		repaint();
	}

	public boolean isLabelsShown() {
		return labelsShown;
	}

	/** The name of the context the view shows. */
	public void setContext(String contextName) {
		this.contextName = contextName;
	}

	public String getContext() {
		return contextName;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getMode() {
		return mode;
	}

	/** Builds the view once its options are set: it is ready to be shown. */
	public void build() {
		initialized = true;
		refresh();
	}

	public boolean isInitialized() {
		return initialized;
	}

	/** Lets the view release its scene: it is no longer ready. */
	public void release() {
		initialized = false;
		shownItems.clear();
		refresh();
	}

	/** A suspended view does not follow the scene. */
	public void setSuspended(boolean suspended) {
		this.suspended = suspended;
		setPaused(suspended);
	}

	public boolean isSuspended() {
		return suspended;
	}

	/** Switches between the maximized and the normal size. */
	public void toggleMaximized() {
		maximized = !maximized;
		try {
			setMaximum(maximized);
		} catch (java.beans.PropertyVetoException e) {
			maximized = !maximized;
		}
	}

	/** The undo history the view's edits go to. */
	public void setCommandStack(CommandStack commandStack) {
		this.commandStack = commandStack;
	}

	public CommandStack getCommandStack() {
		return commandStack;
	}

	/** The drawing surface of the view, with its camera, zoom and scene placement. */
	public ViewCanvas getSceneCanvas() {
		return canvas;
	}

	/**
	 * The parts of the view's title after its name: the render modes shown, then the project and the context
	 * (the last two).
	 */
	public List<String> getTitleParts() {
		List<String> parts = new ArrayList<String>();
		for (RenderMode renderMode : renderModes) {
			parts.add(renderMode.name());
		}
		Callback project = AppContext.getInstance().getCallback();
		parts.add(project != null ? project.getName() : "");
		parts.add(contextName != null ? contextName : "");
		return parts;
	}

	/**
	 * The scene changed: the view redraws it; the main window's view shows the items of the active document drawn
	 * in 3D (also while suspended, in its own window).
	 */
	@Override
	public void sceneChanged() {
		Document2 document = application != null ? Workspace.getActiveDocument() : null;
		if (document != null) {
			shownItems.clear();
			document.forEachConstraint(item -> {
				if (item.isDrawnIn3D() && document.isDrawnIn(this))
					shownItems.add(item);
			});
		}
		refresh();
	}

	/** The camera toolbar drawn over the view ({@link NavigationOverlay}), which takes the presses on it. */
	private OverlayPanel navigation;
	private boolean navigationPressed;
	/** The sphere tool of the view's tool area: while it runs, the clicks are its picks. */
	private OffsetRouteTool sphereTool;
	/** The item the create mode makes with the clicks (null between items), and the point last clicked. */
	private GeometryBase creating;
	private Point32 lastPoint;
	/** The create mode of the volume items (box, prism, cylinder); its cylinder variant fits a cylinder. */
	private static final int VOLUME_MODE = 3430;

	public OverlayPanel getNavigation() {
		return navigation;
	}

	public void setNavigation(OverlayPanel navigation) {
		this.navigation = navigation;
		repaint();
	}

	public void setSphereTool(OffsetRouteTool sphereTool) {
		this.sphereTool = sphereTool;
	}

	private static InputEvent toInput(int x, int y) {
		InputEvent event = new InputEvent();
		event.x = event.startX = x;
		event.y = event.startY = y;
		return event;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		navigationPressed = navigation != null && e.getSource() != list
				&& navigation.handleEvent(EventType.EVT_TYPE_MOUSE_PRESSED, toInput(e.getX(), e.getY()));
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (navigationPressed)
			navigation.handleEvent(EventType.EVT_TYPE_MOUSE_RELEASED, toInput(e.getX(), e.getY()));
	}

	/**
	 * A click in the view: the right button on an item (its row, or where it is drawn) opens the item's popup; the
	 * left one on the canvas {@link #click}s, on an item's row it selects the item as a click on it does.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		boolean onRows = e.getSource() == list;
		Constraint2 item = onRows ? itemAt(e.getX(), e.getY()) : itemOf(canvas.pick(e.getX(), e.getY()));
		if (navigationPressed || !SwingUtilities.isRightMouseButton(e)) {
			if (onRows && item != null && application.getCreateMode() == 0)
				step(item);
			else if (!navigationPressed && !onRows)
				click(e.getX(), e.getY());
		} else if (item != null) {
			new PopupMenuController(new DockableDrag(e.getComponent(), item, e.getPoint())).show()
					.addPopupMenuListener(new PopupMenuListener() {
						public void popupMenuWillBecomeInvisible(PopupMenuEvent event) { // after the chosen entry's action
							SwingUtilities.invokeLater(() -> application.fireAction(ApplyAction.UPDATE_3DVIEW, item));
						}

						public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
						}

						public void popupMenuCanceled(PopupMenuEvent event) {
						}
					});
		}
	}

	/** The item of the row at a point of the view, null if there is none. */
	private Constraint2 itemAt(int x, int y) {
		int row = list.locationToIndex(new Point(x, y));
		if (row < 0 || !list.getCellBounds(row, row).contains(x, y))
			return null;
		return shownItems.get(row / Math.max(1, renderModes.size()));
	}

	/** The item a node drawn in the view belongs to (its user data), null for none. */
	private static Constraint2 itemOf(org.jogamp.java3d.PickInfo drawn) {
		return drawn != null && drawn.getNode().getUserData() instanceof Constraint2 item ? item : null;
	}

	/**
	 * A click at a screen point of the view. The point of the scene drawn there (else on the camera's ray), snapped to the point
	 * last clicked by the snap bar's snaps) goes to the tool that takes the view's input (the direction input), else
	 * to the running sphere tool as a pick, else to the create mode: a sphere by its centre and a point of its surface
	 * (into the active document), a cylinder fitted to the points at the click. Without a create mode, a click on an
	 * item's row selects it for the step tools and switches it to its next step mode (move, turn).
	 */
	public void click(int x, int y) {
		canvas.place();
		org.jogamp.java3d.PickInfo drawn = canvas.pick(x, y);
		Point32 point = new Point32(drawn != null ? drawn.getClosestIntersectionPoint() : constraint.pick(x, y));
		GeometryOverlay overlay = GeometryOverlay.getInstance();
		if (lastPoint != null)
			point = overlay.computeIntersection(new Point33(point), new Point33(lastPoint), null);
		lastPoint = point;
		constraint.pickResult = new PickResult(null, new Hit(point.x, point.y, point.z, 0));
		Workspace workspace = Workspace.getInstance();
		InputHandler handler = workspace.getHandler();
		PlacedItem pick = new PlacedItem(point, HitSource.MOUSE_CLICK);
		int mode = application.getCreateMode();
		Constraint2 item = itemOf(drawn);
		if (handler != null) {
			handler.process(pick);
			if (handler.isComplete())
				workspace.stopListening(false);
		} else if (sphereTool != null && sphereTool.isActive()) {
			if (sphereTool.acceptsCandidate(pick))
				sphereTool.addItem(pick);
		} else if (mode == VOLUME_MODE && "cylinder".equals(application.getCreateVariant())) {
			FitJob job = new FitJob();
			job.items = AppContext.blockingPrimitives();
			job.start = point;
			job.context = Workspace.getContext();
			job.colors = Workspace.getActiveScene();
			job.name = Messages.format("view3d.cylinder.name");
			ShapeFitter.runJob(job, 1, new HashMap<>(), 1);
		} else if (mode == Sphere2.TYPE_ID) {
			if (creating == null)
				creating = new Sphere2(session, Workspace.getContext());
			creating.onClick(overlay, constraint, toInput(x, y), x, y, point, false, null);
			if (creating.getStage() < 2)
				return;
			Document2 document = Workspace.getActiveDocument();
			if (document != null)
				document.add(creating);
			creating.onCreated();
			workspace.track(creating);
			creating = null;
		} else if (mode == 0 && item != null) {
			step(item);
		}
		application.fireAction(ApplyAction.UPDATE_3DVIEW, point);
	}

	/** Selects {@code item} for the step tools and switches it to its next step mode (move, turn). */
	private void step(Constraint2 item) {
		GeometryOverlay overlay = GeometryOverlay.getInstance();
		List<StepMode> modes = Arrays.asList(item.getAvailableModes());
		overlay.mode = Workspace.getSelectedEntity() != item ? StepMode.TRANSLATE
				: modes.get((modes.indexOf(overlay.mode) + 1) % modes.size());
		Workspace.getInstance().track(item);
		item.onModeChanged(overlay.mode, overlay.getStore());
	}

	/**
	 * Over each frame of the canvas: the overlays of the document and of the items (by their draw order, the solids'
	 * markers and captions), the labels when shown, the sphere tool's picks, the measured move, and the camera toolbar.
	 */
	@Override
	protected void drawOverlays(Graphics2D g) {
		org.jogamp.java3d.Canvas3D surface = canvas.getCanvas3D();
		Document2 document = Workspace.getActiveDocument();
		if (document != null)
			document.drawLayer(document.getDrawOrder(surface), surface);
		List<Constraint2> items = new ArrayList<>(shownItems);
		items.sort(java.util.Comparator.comparingInt(item -> item.getDrawOrder(surface)));
		for (Constraint2 item : items) {
			item.drawLayer(item.getDrawOrder(surface), surface);
			if (item instanceof GeometryBase solid)
				solid.paintOverlay(constraint, g);
			if (labelsShown)
				IconScaler.drawTextLabel(item.getPointAt(0, constraint), item.getLabel(), true, true, null, null, 0, 0, 5, null, constraint, g, true);
		}
		for (int i = 0; sphereTool != null && i < sphereTool.size(); i++) // the sphere tool's picks
			IconScaler.drawMarker(new Point32(sphereTool.getItem(i).center()), 6, constraint, g, java.awt.Color.WHITE, java.awt.Color.DARK_GRAY, true, true, null);
		MeasureTool.getInstance().draw(constraint, g);
		if (navigation != null)
			navigation.paintOverlay(g, surface.getSize());
	}
}
