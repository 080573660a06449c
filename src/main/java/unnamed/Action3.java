package unnamed;

import java.awt.BorderLayout;
import java.awt.Graphics;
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
	private final List<Constraint2> shownItems = new ArrayList<Constraint2>();
	private final JLabel leftLabel = new JLabel();
	private final JLabel rightLabel = new JLabel();
	private final DefaultListModel<String> rows = new DefaultListModel<String>();
	/** The rows of the shown items; the camera toolbar is drawn over them. */
	private final JList<String> list = new JList<String>(rows) {
		private static final long serialVersionUID = 1L;

		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			if (navigation != null)
				navigation.paintOverlay((Graphics2D) g, getSize());
		}
	};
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
		for (Constraint2 item : shownItems) {
			for (RenderMode mode : renderModes) {
				rows.addElement((item.getTitle() != null ? item.getTitle() : item.getTypeName()) + " [" + mode + "]");
			}
		}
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
				if (item.isDrawnIn3D())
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
		navigationPressed = navigation != null
				&& navigation.handleEvent(EventType.EVT_TYPE_MOUSE_PRESSED, toInput(e.getX(), e.getY()));
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (navigationPressed)
			navigation.handleEvent(EventType.EVT_TYPE_MOUSE_RELEASED, toInput(e.getX(), e.getY()));
	}

	/** A click in the view: the right button on an item's row opens the item's popup, the left one {@link #click}s. */
	@Override
	public void mouseClicked(MouseEvent e) {
		Constraint2 item = itemAt(e.getX(), e.getY());
		if (navigationPressed || !SwingUtilities.isRightMouseButton(e)) {
			if (!navigationPressed)
				click(e.getX(), e.getY());
		} else if (item != null) {
			new PopupMenuController(new DockableDrag(list, item, e.getPoint())).show()
					.addPopupMenuListener(new PopupMenuListener() {
						public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
							application.fireAction(ApplyAction.UPDATE_3DVIEW, item);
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

	/**
	 * A click at a screen point of the view. The point of the scene there (on the camera's ray, snapped to the point
	 * last clicked by the snap bar's snaps) goes to the tool that takes the view's input (the direction input), else
	 * to the running sphere tool as a pick, else to the create mode: a sphere by its centre and a point of its surface
	 * (into the active document), a cylinder fitted to the points at the click. Without a create mode, a click on an
	 * item's row selects it for the step tools and switches it to its next step mode (move, turn).
	 */
	public void click(int x, int y) {
		constraint.setCamera(getCamera().getOrigin(), getCamera().getNormal(), getCamera().getAxisB());
		constraint.setScreen(Math.max(1, list.getWidth()), Math.max(1, list.getHeight()), 500.0);
		Point32 point = new Point32(constraint.pick(x, y));
		GeometryOverlay overlay = GeometryOverlay.getInstance();
		if (lastPoint != null)
			point = overlay.computeIntersection(new Point33(point), new Point33(lastPoint), null);
		lastPoint = point;
		constraint.pickResult = new PickResult(null, new Hit(point.x, point.y, point.z, 0));
		Workspace workspace = Workspace.getInstance();
		InputHandler handler = workspace.getHandler();
		PlacedItem pick = new PlacedItem(point, HitSource.MOUSE_CLICK);
		int mode = application.getCreateMode();
		Constraint2 item = itemAt(x, y);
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
			List<StepMode> modes = Arrays.asList(item.getAvailableModes());
			overlay.mode = Workspace.getSelectedEntity() != item ? StepMode.TRANSLATE
					: modes.get((modes.indexOf(overlay.mode) + 1) % modes.size());
			workspace.track(item);
			item.onModeChanged(overlay.mode, overlay.getStore());
		}
		application.fireAction(ApplyAction.UPDATE_3DVIEW, point);
	}
}
