package unnamed;

import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * The application object of the running program: made by the Swing session ({@link DialogRegistry}) when its main
 * window opens, it gives the views and dialogs the session, the main window and the current project, and ends the
 * program ({@link #shutdown()}).
 */
public class Application {

	private static Application instance;

	/** Guard holder read by {@link CommandFrame#keepOnTop}: non-null, the window is kept in front quietly. */
	private static final Counter2[] COUNTERS = new Counter2[0];

	private final DialogRegistry registry;

	public Application(DialogRegistry registry) {
		this.registry = registry;
		instance = this;
	}

	/** The application of this process, null before the main window is opened. */
	public static Application getInstance() {
		return instance;
	}

	public static Counter2[] getCounters() {
		return COUNTERS;
	}

	/** The Swing session this application belongs to. */
	public DialogRegistry getRegistry() {
		return registry;
	}

	/** The session of the application (its Swing session). */
	public DialogRegistry getSession() {
		return registry;
	}

	/** The program's main window, null once it is closed. */
	public JFrame getMainFrame() {
		return registry.getFrame();
	}

	/** The main window as the program's command window; null when it is not one (or closed). */
	public CommandFrame getFrame() {
		return registry.getFrame() instanceof CommandFrame frame ? frame : null;
	}

	/** The current project, null before one is opened. */
	public Callback getCallback() {
		return AppContext.getInstance().getCallback();
	}

	/** Whether the session has begun its work. */
	public boolean isReady() {
		return registry.isReady();
	}

	/** Brings the main window up to date after an action on its views. */
	public void reset() {
		registry.refresh();
	}

	public boolean isDebugMode() {
		return Session.debugEnabled;
	}

	/**
	 * Runs a command of a command window (its action command): handed to the session's command handler as
	 * {@code command=<command>}.
	 */
	public void execute(String command) {
		ConfigStore2<String, Object> arguments = new ConfigStore2<>();
		arguments.put("command", command);
		registry.submit(arguments);
	}

	/** The model view of the workspace panel. */
	private final Model model = new Model();

	public Model getModel() {
		return model;
	}

	/** The quick-search definitions of the workspace panel: the pages by name. */
	public String[] getSearchContext() {
		return new String[] { "field=name;text=contains;pattern=string;label=Name" };
	}

	/** A command window was closed: the program ends. */
	public void close() {
		shutdown();
	}

	/** Ends the program: closes all its windows and ends the session. */
	public void shutdown() {
		Runnable close = () -> {
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
		};
		if (SwingUtilities.isEventDispatchThread()) {
			close.run();
		} else {
			SwingUtilities.invokeLater(close);
		}
		registry.shutdown();
		if (instance == this) {
			instance = null;
		}
	}

	/** The type number of the items the user creates by clicking in the views (0: none) and its variant. */
	private int createMode;
	private String createVariant;
	/** The item being created or edited, null if none. */
	private Constraint2 currentEntity;

	/**
	 * Switches the create-item mode: the type number of the items a click creates (0: none) and its variant.
	 * @return true if the mode changed
	 */
	public boolean apply(int typeId, String variant) {
		boolean changed = typeId != createMode || !java.util.Objects.equals(variant, createVariant);
		createMode = typeId;
		createVariant = variant;
		return changed;
	}

	public int getCreateMode() {
		return createMode;
	}

	public String getCreateVariant() {
		return createVariant;
	}

	public Constraint2 getCurrentEntity() {
		return currentEntity;
	}

	public void setCurrentEntity(Constraint2 entity) {
		currentEntity = entity;
	}

	/** Whether the open project cannot be changed (opened read-only or locked by another user). */
	public boolean isLocked() {
		Callback project = getCallback();
		return project != null && project.isLocked();
	}

	/** The colour settings of the 3D view: those of the session. */
	public DialogRegistry getSettings() {
		return registry;
	}

	/** The main window, the owner of the settings dialogs. */
	public JFrame getMainWindow() {
		return getMainFrame();
	}

	/** Whether lengths are shown in imperial units. */
	private boolean imperialUnits;

	/** Shows lengths in imperial (true) or metric units from now on. */
	public void applyUnits(boolean imperial) {
		imperialUnits = imperial;
	}

	/** Redraws the views with the units in force. */
	public void refreshUnits(boolean imperial) {
		registry.update();
	}

	/**
	 * Hands an action to the session that carries it out; switching the create-item class also clears the
	 * create-item mode.
	 * @return the action's result, null if there is none
	 */
	public Object fireAction(ApplyAction action, Object argument) {
		return apply(action, argument);
	}

	public Object apply(ApplyAction action, Object argument) {
		if (action == ApplyAction.UPDATE_3DVIEW) {
			for (SceneListener listener : sceneListeners)
				listener.sceneChanged();
		}
		if (action == ApplyAction.SET_ITEM_CREATE_MODE_CLASS) {
			createMode = 0;
			createVariant = null;
		}
		Session session = Session.current();
		return session != null ? session.runAction(action, argument) : null;
	}

	/** The project session of the document being edited (the first open document panel), or null. */
	public ProjectSession getCurrentSession() {
		Session session = Session.current();
		if (session == null || session.getEditors().isEmpty())
			return null;
		return new ProjectSession(null, session.getEditors().get(0));
	}

	/** Shows a frame (panorama) in the views of the session; {@code show}/{@code focus}: bring its view up. */
	public void openFrame(FrameLoader frame, boolean show, boolean focus) {
		Session session = Session.current();
		if (session != null)
			session.open(null, frame, null);
	}

	/** The active workspace. */
	public Workspace getWorkspace() {
		return Workspace.getInstance();
	}

	/** The view settings of the settings panel: fit automatically, rate, loop, loop count, scroll step and scale. */
	public boolean autoFit;
	public int savedRate;
	public boolean loopEnabled;
	public int savedLevel;
	public double savedScroll;
	public float savedScale;
	/** The 3D views of the main window and the listeners of the scene. */
	private final java.util.List<Action3> views3d = new java.util.concurrent.CopyOnWriteArrayList<Action3>();
	private final java.util.List<SceneListener> sceneListeners = new java.util.concurrent.CopyOnWriteArrayList<SceneListener>();

	public void registerView(Action3 view) {
		views3d.add(view);
	}

	public void unregisterView(Action3 view) {
		views3d.remove(view);
	}

	public void addSceneListener(SceneListener listener) {
		sceneListeners.add(listener);
	}

	public void removeSceneListener(SceneListener listener) {
		sceneListeners.remove(listener);
	}

	/** Puts every 3D view back to its starting camera. */
	public void resetView() {
		for (Action3 view : views3d) {
			view.resetView();
		}
	}

	/** Whether the program runs under a valid licence. */
	public boolean isLicensed() {
		return registry.isLicensed();
	}

	/** The detail level the computer allows for the 3D rendering. */
	public SizeLevel getPerformanceLevel() {
		return registry.getSizeLevel();
	}

	private SettingsDialog2 settingsDialog;

	/** The settings dialog of the main window, made when first asked for. */
	public SettingsDialog2 getSettingsDialog() {
		if (settingsDialog == null)
			settingsDialog = new SettingsDialog2(getMainFrame(), this);
		return settingsDialog;
	}

	/** The panels shown in a window of their own rather than in the main window's dock, with their windows. */
	private final java.util.Map<BasePanel2, JFrame> detachedPanels = new java.util.concurrent.ConcurrentHashMap<BasePanel2, JFrame>();

	/** Shows {@code panel} in a window of its own ({@code detached}), or closes that window (back in the dock). */
	public void setDetached(BasePanel2 panel, boolean detached) {
		JFrame window = detachedPanels.remove(panel);
		if (window != null)
			window.dispose();
		if (!detached && dock != null) {
			panel.initialize(); // back into its dockable
			dock.dock(panel);
		}
		if (detached) {
			if (panel.getDockParent() != null)
				panel.getDockParent().drag(panel.getDockable());
			window = new JFrame(panel.getTitleText());
			window.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			window.getContentPane().add(panel);
			panel.setVisible(true);
			window.setSize(1000, 700);
			window.setLocationRelativeTo(getMainFrame());
			window.setVisible(true);
			detachedPanels.put(panel, window);
		}
	}

	public boolean isDetached(BasePanel2 panel) {
		return detachedPanels.containsKey(panel);
	}

	/** The main window's dock and tool area, made with the main window; null before. */
	MainDock dock;

	public MainDock getDock() {
		return dock;
	}

	/** The dockable 3D views of the main window, the first made when first asked for. */
	private final java.util.List<ViewPanel> viewPanels = new java.util.concurrent.CopyOnWriteArrayList<ViewPanel>();

	public java.util.List<ViewPanel> getViews() {
		if (viewPanels.isEmpty())
			viewPanels.add(new ViewPanel(this, null, null, 0, "view3d"));
		return viewPanels;
	}

	public ViewPanel getView(int index) {
		return getViews().get(index);
	}

	/** The dockable 3D view in use: the first one. */
	public ViewPanel getCurrentView() {
		return getView(0);
	}

	/** Shows the new state of a dockable 3D view in its dock title. */
	public void updateView(ViewPanel view) {
		if (view != null)
			view.updatePanel();
	}

	/** The session that carries out the commands of the main window's buttons. */
	public Session getActionContext() {
		return registry;
	}

	/** Whether the views show the optional items, and whether the main window is in its layout mode. */
	private boolean optionalDisplay;
	private boolean layoutMode;

	/** Shows or hides the optional display (the main window's value panel) and redraws the views. */
	public void toggleOptionalDisplay() {
		optionalDisplay = !optionalDisplay;
		if (dock != null)
			dock.showOptionalDisplay(optionalDisplay);
		fireAction(ApplyAction.UPDATE_3DVIEW, null);
	}

	public boolean isOptionalDisplay() {
		return optionalDisplay;
	}

	public void setLayoutMode(boolean layoutMode) {
		this.layoutMode = layoutMode;
	}

	public boolean isLayoutMode() {
		return layoutMode;
	}

	/** The settings of the program. */
	public Settings getConfig() {
		return Settings.getInstance();
	}

	/** The icon size of the main window: 16, 32 or 48. */
	private int mode = 32;

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/** The colours of the program follow the look and feel again. */
	public void updateStyles() {
		UiHelper.resetDefaultForeground();
	}

	/** Lays out and repaints the program's windows. */
	public void updatePanels() {
		for (Window window : Window.getWindows()) {
			window.revalidate();
			window.repaint();
		}
	}

	/** The program's windows take the current look and feel. */
	public void updateComponents() {
		for (Window window : Window.getWindows())
			SwingUtilities.updateComponentTreeUI(window);
	}

	/** Reads the stored settings again (the changes not applied are dropped). */
	public void restoreState() {
		getConfig().load();
	}

	/** The view limits, extent, speed and level handed to the environment when the settings are applied. */
	public int lowerLimit;
	public int upperLimit;
	public double extent;
	public double speed;
	public int level;
}
