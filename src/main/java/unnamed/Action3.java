package unnamed;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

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
		add(new JScrollPane(new JList<String>(rows)), BorderLayout.CENTER);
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
				rows.addElement(item.getLabel() + " [" + mode + "]");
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

	/** The scene changed: a shown view redraws it, a suspended one waits. */
	@Override
	public void sceneChanged() {
		if (suspended)
			return;
		refresh();
	}
}
