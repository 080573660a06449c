package unnamed;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * The Swing session: messages and questions in dialogs, the project chooser ({@link ProjectDialog}) and the
 * program's main window, opened by {@link #begin}.
 */
public class DialogRegistry extends Session {

	private JFrame mainFrame;

	private Application application;

	public DialogRegistry() {
	}

	/** The Swing session of this process, null if the session is of another kind. */
	/** Lays out the session's windows again when a view changed its size. */
	private final ViewManager viewManager = new ViewManager();

	public ViewManager getViewManager() {
		return viewManager;
	}

	/** The page view the user works in: the first open one; null if none is open. */
	public DocumentPanel getActiveDocument() {
		EditorList editors = getEditors();
		return editors == null || editors.isEmpty() ? null : editors.get(0);
	}

	/** The open project's node tree (empty until a project session is set). */
	private ProjectSession session = new ProjectSession(null, null);

	/** The handler that also follows the searches of the node tables; null: none does. */
	private ActionHandler actionHandler;

	public ProjectSession getProjectSession() {
		return session;
	}

	public void setProjectSession(ProjectSession session) {
		this.session = session;
	}

	public ActionHandler getActionHandler() {
		return actionHandler;
	}

	/** A path as the user sees it: a relative path is taken in the open project's folder. */
	public String resolvePath(java.nio.file.Path path) {
		Callback callback = AppContext.getInstance().getCallback();
		java.nio.file.Path base = java.nio.file.Paths.get(callback == null ? "" : callback.getDirectory());
		return base.resolve(path).toAbsolutePath().normalize().toString();
	}

	public static DialogRegistry getInstance() {
		Session session = Session.current();
		return session instanceof DialogRegistry ? (DialogRegistry) session : null;
	}

	/** Shows the result of a job of the dialog {@code parent}: the message, then the details. */
	public void showMessage(java.awt.Component parent, Messages title, Messages message, String details) {
		reportStatus(title, new Messages(null, message + (details == null || details.isEmpty() ? "" : "\n" + details)),
				LogLevel.INFO, null);
	}

	@Override
	public void reportStatus(Messages title, Messages message, LogLevel level, Icon icon) {
		String text = message == null ? "" : message.toString();
		String caption = title == null ? "" : title.toString();
		Log.logger.info(caption + ": " + text);
		if (isSilent() || GraphicsEnvironment.isHeadless()) {
			return;
		}
		int type = level == LogLevel.ERROR ? JOptionPane.ERROR_MESSAGE
				: level == LogLevel.WARNING ? JOptionPane.WARNING_MESSAGE
				: level == LogLevel.QUESTION ? JOptionPane.QUESTION_MESSAGE : JOptionPane.INFORMATION_MESSAGE;
		// not blocked by a modal window shown before it (an import's progress, waiting for the job that tells this)
		javax.swing.JDialog dialog = new JOptionPane(text, type, JOptionPane.DEFAULT_OPTION, icon).createDialog(mainFrame, caption);
		dialog.setModalExclusionType(java.awt.Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
		dialog.setVisible(true);
		dialog.dispose();
	}

	@Override
	public boolean askYesNo(Messages title, Messages message, LogLevel level) {
		if (isSilent() || GraphicsEnvironment.isHeadless()) {
			return false;
		}
		return JOptionPane.showConfirmDialog(mainFrame, message == null ? "" : message.toString(),
				title == null ? "" : title.toString(), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}

	/**
	 * The project chooser: the project the user picks or creates in {@link ProjectDialog}; its project file is
	 * written if it is new. Null if the dialog was cancelled.
	 */
	@Override
	protected FileRef chooseFile(Settings settings, ItemStore itemRepository, FileRef selectedRef) {
		ProjectDialog dialog = new ProjectDialog(settings, (ItemRepository) itemRepository, selectedRef);
		if (!dialog.accepted || dialog.getProject() == null) {
			return null;
		}
		Builder entry = itemRepository.getOrCreateItem(settings, dialog.getProject());
		java.nio.file.Path folder = entry.getTarget() != null ? entry.getTarget() : dialog.getProject().getFolder();
		FileRef project = FileRef.of(folder, true);
		if (!project.exists()) {
			project.setProperty("name", settings.getName().isEmpty() ? project.getName() : settings.getName());
			project.setProperty("owner", settings.getUserName());
			project.save();
		}
		return project;
	}

	/** The start-up window ({@link AboutWindow}) while the project opens; the run dismisses it. */
	@Override
	protected Prompter createPrompter(Settings settings, String reason, FileRef path) {
		if (isSilent() || GraphicsEnvironment.isHeadless()) {
			return super.createPrompter(settings, reason, path);
		}
		AboutWindow[] window = new AboutWindow[1];
		Runnable build = () -> { // built and shown on the event thread: its layout must not race the thread's revalidation
			window[0] = new AboutWindow(settings, reason, path);
			window[0].setVisible(true);
		};
		onEventThread(build);
		return window[0];
	}

	/** The project licence check ({@link LicenseChecker}): its messages and password prompt are dialogs. */
	@Override
	protected boolean checkProjectLicence(Settings settings, FileRef fileRef) {
		return new LicenseChecker(null, settings, fileRef).isValidated();
	}

	/**
	 * Begins the work on the project (its node tree: a node per page of the project) and opens the main window (when
	 * there is a display).
	 */
	@Override
	public void begin(Task task) {
		super.begin(task);
		if (Project.getInstance() != null) { // the watch of the subscription folder: its files' cards and states
			handler = getRegistry();
			handler.prepare(Project.getInstance().getSubscriptionsPath().toFile());
		}
		ProjectNode2 tree = new ProjectNode2(null); // the tree's hidden root: its row is the project's root page
		tree.addChild(nodeOf(task.getContext().getFileRef().getModel().getRoot()));
		setProjectSession(new ProjectSession(tree, null));
		if (!GraphicsEnvironment.isHeadless()) {
			showMainWindow(task);
		}
	}

	/** The project node of a page, with a node for each page below it. */
	private static ProjectNode2 nodeOf(PageNode page) {
		ProjectNode2 node = new ProjectNode2(null);
		node.setName(page.getName());
		node.setFileName(page.getFileName() != null ? page.getFileName() : page.getName(), false); // its row's text
		page.addObserver(PageAttribute.IMAGE_PATH, (changed, key) -> { // its image: the page's thumbnail, once it has one
			if (page.hasImage()) {
				ThumbnailLoader loader = new ThumbnailLoader(page, page.calibration);
				loader.loadAsync(image -> true).thenRun(() -> node.setSource(
						loader.getSecondaryImage().isPresent() ? loader.getSecondaryImage() : loader.getPrimaryImage(), false));
			}
		});
		for (Object child : page.getChildren())
			if (child instanceof PageNode childPage)
				node.addChild(nodeOf(childPage));
		return node;
	}

	private void showMainWindow(Task task) {
		Runnable open = () -> {
			FileRef project = task.getContext().getFileRef();
			application = new Application(this);
			// the command window of the application: closing it closes the program's windows (Application.close)
			mainFrame = new CommandFrame(application, "MySurvey - " + project.getName());
			mainFrame.getContentPane().setLayout(new BorderLayout());
			mainFrame.getContentPane().add(new JLabel(project.getLocation(), SwingConstants.CENTER), BorderLayout.SOUTH);
			mainFrame.setJMenuBar(new javax.swing.JMenuBar());
			mainFrame.getJMenuBar().add(new ProjectMenu());
			mainFrame.getJMenuBar().add(new ControlMenu());
			mainFrame.getJMenuBar().add(new WindowsMenu());
			mainFrame.getJMenuBar().add(new ToolsMenu());
			mainFrame.getJMenuBar().add(new SettingsMenu());
			mainFrame.getJMenuBar().add(new HelpMenu());
			mainFrame.setSize(1000, 700);
			mainFrame.setLocationRelativeTo(null);
			mainFrame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosed(WindowEvent e) {
					shutdown();
					Launcher.shutdown();
				}
			});
			application.dock = new MainDock(application, mainFrame);
			mainFrame.setVisible(true);
		};
		onEventThread(open);
	}

	/** Runs {@code task} on the event dispatch thread and waits for it. */
	private static void onEventThread(Runnable task) {
		if (SwingUtilities.isEventDispatchThread()) {
			task.run();
		} else {
			try {
				SwingUtilities.invokeAndWait(task);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			} catch (java.lang.reflect.InvocationTargetException e) {
				Log.logger.error(Log.stackTrace(e.getCause()));
			}
		}
	}

	/** Brings the main window to the front again. */
	@Override
	public void resume() {
		if (mainFrame != null) {
			SwingUtilities.invokeLater(mainFrame::toFront);
		}
	}

	/** The program's main window, null before {@link #begin}. */
	@Override
	public JFrame getFrame() {
		return mainFrame;
	}

	/** The service that later launches with {@code -connect} hand their options to. */
	public RemoteService getRemoteService() {
		return options -> {
			Log.logger.info("Options handed over: " + options);
			if (mainFrame != null) {
				SwingUtilities.invokeLater(mainFrame::toFront);
			}
			return true;
		};
	}

	/** The 3D view of the main window (its dockable 3D view's), on which the scene actions work; null before it opens. */
	@Override
	public Action3 getActionSource() {
		return application != null ? application.getCurrentView().getView() : null;
	}

	/** The application of the main window; null before it is opened. */
	public Application getApplication() {
		return application;
	}

	/** The window side of the session: its application (null before the main window is opened). */
	public Application getWindow() {
		return application;
	}

	/**
	 * The commands of the main window's toolbar and divider: {@code tool} shows or hides the tool area; the divider's
	 * arrow ({@code left_divider}) has moved the divider itself. Other commands wait for their handler.
	 */
	@Override
	public synchronized void submit(ConfigStore2 command) {
		Object name = command.get("command");
		if ("tool".equals(name) && application != null)
			SwingUtilities.invokeLater(application.getDock()::toggleToolArea);
		else if (!"left_divider".equals(name))
			super.submit(command);
	}

	/** The scene changed (e.g. a point cloud loaded): the main window's 3D views follow it, on the event thread. */
	@Override
	public void dispatch(ActionType type, Object argument) {
		super.dispatch(type, argument);
		if (type == ActionType.UPDATE_3DVIEW && application != null)
			SwingUtilities.invokeLater(() -> application.fireAction(ApplyAction.UPDATE_3DVIEW, argument));
	}

	/** A page's POV link ({@link ApplyAction#CREATE_POV_WINDOW}): a POV view of the frame, docked in the main window. */
	@Override
	public Object runAction(ApplyAction action, Object argument) {
		if (action == ApplyAction.CREATE_POV_WINDOW && argument instanceof FrameLoader frame && application != null)
			return application.getDock().openPov(null, frame);
		return super.runAction(action, argument);
	}

	/** Shows a scene item in a scan frame: a POV view of the frame docked in the main window, the item marked in it. */
	@Override
	public void open(Constraint2 item, FrameLoader frame, Object view) {
		if (application == null || frame == null)
			super.open(item, frame, view);
		else
			SwingUtilities.invokeLater(() -> application.getDock().openPov(item, frame));
	}

	@Override
	public void shutdown() {
		super.shutdown();
		if (handler != null)
			handler.close();
		Application closed = application;
		application = null;
		if (mainFrame != null) {
			JFrame frame = mainFrame;
			mainFrame = null;
			SwingUtilities.invokeLater(() -> {
				closed.getDock().close();
				frame.dispose();
			});
		}
	}

	/** The view of a Swing session: the component that holds its windows' contents. */
	public interface View {
		java.awt.Component getComponent();

		/** Repaints the view's window (if it has one). */
		default void refresh() {
			java.awt.Component component = getComponent();
			if (component != null) {
				component.repaint();
			}
		}
	}

	/** Runs the action on the Swing session of this process, if there is one. */
	public static void forEachInstance(java.util.function.Consumer<DialogRegistry> action) {
		DialogRegistry session = getInstance();
		if (session != null) {
			action.accept(session);
		}
	}

	/** INITIALIZED once the main window is open, CREATED before. */
	public LifecycleState getState() {
		return mainFrame != null ? LifecycleState.INITIALIZED : LifecycleState.CREATED;
	}

	/** The main window's view. */
	public View getView() {
		JFrame frame = mainFrame;
		return () -> frame;
	}

	/** Closes the open menus and tool tips before a modal dialog (a file chooser) opens over them. */
	public void prepareForDialog() {
		javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath();
		javax.swing.ToolTipManager.sharedInstance().setEnabled(false);
		javax.swing.ToolTipManager.sharedInstance().setEnabled(true);
	}

	/** The document views (3D and other views) open in the program's windows. */
	public Iterable<AudioDevice> getDevices() {
		java.util.List<AudioDevice> devices = new java.util.ArrayList<>();
		for (java.awt.Window window : java.awt.Window.getWindows()) {
			collectDevices(window, devices);
		}
		return devices;
	}

	/** The document views of one kind. */
	public Iterable<AudioDevice> getDevicesByMode(ViewMode2 mode) {
		java.util.List<AudioDevice> devices = new java.util.ArrayList<>();
		for (AudioDevice device : getDevices()) {
			if (device.getViewMode() == mode) {
				devices.add(device);
			}
		}
		return devices;
	}

	private static void collectDevices(java.awt.Container container, java.util.List<AudioDevice> devices) {
		for (java.awt.Component child : container.getComponents()) {
			if (child instanceof AudioDevice) {
				devices.add((AudioDevice) child);
			} else if (child instanceof java.awt.Container) {
				collectDevices((java.awt.Container) child, devices);
			}
		}
	}

	private final java.util.List<Object> registered = new java.util.concurrent.CopyOnWriteArrayList<>();

	/** Registers an open dialog (a value listener or key filter) for the program's updates. */
	public void register(Object dialog) {
		if (!registered.contains(dialog))
			registered.add(dialog);
		if (dialog instanceof KeyFilter)
			addKeyFilter((KeyFilter) dialog);
	}

	public void unregister(Object dialog) {
		registered.remove(dialog);
		if (dialog instanceof KeyFilter)
			removeKeyFilter((KeyFilter) dialog);
	}

	/** A dialog over the main window got the focus: the main window is redrawn. */
	public void onFocusGained() {
		refresh();
	}

	/** A dialog over the main window lost the focus: the main window is redrawn. */
	public void onFocusLost() {
		refresh();
	}

	/** The program's windows as the settings dialogs reach them: {@code context().windows().main()}. */
	public static DialogRegistry context() {
		return getInstance();
	}

	public DialogRegistry windows() {
		return this;
	}

	/** The session of the main window. */
	public Session main() {
		return this;
	}

	// the view settings of the session (SettingsDialog2): scales, zoom distances, the JavaFX view's opacity

	/** The keys of the view configuration. */
	public static final String VIEW_SCALE = "viewScale";
	public static final String FX_SCALING = "fxScaling";
	public static final String FX_OPACITY = "fxOpacity";
	public static final String MIN_ZOOM = "minZoomDistance";
	public static final String MAX_ZOOM = "maxZoomDistance";
	public static final String AREA_MODE = "areaDisplayMode";

	private final ConfigStore2<String, Object> config = new ConfigStore2<>();
	{
		config.put(VIEW_SCALE, 1.0);
		config.put(FX_SCALING, 1.0);
		config.put(FX_OPACITY, 1.0);
		config.put(MIN_ZOOM, 12.0);
		config.put(MAX_ZOOM, 50.0);
		config.put(AREA_MODE, AreaDisplayMode.DEFAULT.toString());
	}

	/** The view configuration of the session, by key. */
	public ConfigStore2 getConfig() {
		return config;
	}

	private void setConfigValue(String key, double value, boolean displayChange) {
		config.put(key, value);
		if (displayChange) {
			update();
		}
	}

	/** The scaling of the JavaFX 3D view. */
	public void setPrimaryScale(double value, boolean displayChange) {
		setConfigValue(FX_SCALING, value, displayChange);
	}

	/** The opacity of the JavaFX 3D view (0..1). */
	public void setSecondaryScale(double value, boolean displayChange) {
		setConfigValue(FX_OPACITY, value, displayChange);
	}

	/** The least zoom distance. */
	public void setTertiaryScale(double value, boolean displayChange) {
		setConfigValue(MIN_ZOOM, value, displayChange);
	}

	/** The greatest zoom distance. */
	public void setScale(double value, boolean displayChange) {
		setConfigValue(MAX_ZOOM, value, displayChange);
	}

	public void setViewScale(double value, boolean displayChange) {
		setConfigValue(VIEW_SCALE, value, displayChange);
	}

	/** The detail level the views draw with (the graphics settings' quality). */
	public SizeLevel getDetailLevel() {
		return GraphicsSettings.snapshot().getQuality();
	}

	// the colour settings of the 3D view (ColorSettingsPanel)

	/** The key of the colour strength in the preferences. */
	public static final String STRENGTH = "strength";

	private int colorLevel = 10;
	private double brightness;
	private java.awt.Color color = java.awt.Color.WHITE;
	private boolean colorEnabled = true;
	private final ConfigStore2<String, Object> preferences = new ConfigStore2<>();
	{
		preferences.put(STRENGTH, 1.0);
	}

	/** The stored colour preferences (the strength). */
	public ConfigStore2 getPreferences() {
		return preferences;
	}

	/** The number of gradient levels. */
	public int getLevel() {
		return colorLevel;
	}

	private FileEventHandler handler;

	/** The watcher of the log folder, null if none. */
	public FileEventHandler getHandler() {
		return handler;
	}

	/** The session's file service: its watcher of the log folder, null if none. */
	public FileEventHandler getService() {
		return handler;
	}

	/** Gives the focus back to the windows of the program (before a file dialog opens). */
	public void releaseFocus() {
		java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner();
	}

	private int rate;
	private boolean autoFit;
	private int loopCount;
	private boolean loopEnabled;

	/** The rate the views play at. */
	public void setRate(int rate) {
		this.rate = rate;
	}

	/** Whether the views fit their content automatically. */
	public void setAutoFit(boolean autoFit) {
		this.autoFit = autoFit;
	}

	/** The number of loops the views play. */
	public void setLevel(int loopCount) {
		this.loopCount = loopCount;
	}

	/** Whether the views play in a loop. */
	public void setLoopEnabled(boolean loopEnabled) {
		this.loopEnabled = loopEnabled;
	}

	public void setLevel(double level, boolean save) {
		colorLevel = (int) Math.round(level);
		changed(save);
	}

	/** The brightness of the colours, -1..1. */
	public double getBrightness() {
		return brightness;
	}

	public void setBrightness(float brightness, boolean save) {
		this.brightness = brightness;
		changed(save);
	}

	public void setStrength(double strength, boolean save) {
		if (save) {
			preferences.put(STRENGTH, strength);
		}
		changed(false);
	}

	public java.awt.Color getColor() {
		return color;
	}

	public void setColor(java.awt.Color color, boolean save) {
		this.color = color;
		changed(save);
	}

	public boolean isColorEnabled() {
		return colorEnabled;
	}

	/** Switches the colours on (1) or off (0). */
	public void setColorEnabled(int enabled, boolean save) {
		colorEnabled = enabled != 0;
		changed(save);
	}

	private void changed(boolean save) {
		if (save) {
			Log.logger.debug("colour settings: level " + colorLevel + ", brightness " + brightness + ", " + color
					+ (colorEnabled ? "" : " (off)"));
		}
		update();
	}

	private ImportController controller;

	/** The actions of the import dialogs, with the settings they use. */
	public ImportController getController() {
		if (controller == null)
			controller = new ImportController(this);
		return controller;
	}

	private AppController appController;

	/** The controller of the timeline window (MainWindow2). */
	public void setController(AppController controller) {
		this.appController = controller;
	}

	public AppController getAppController() {
		return appController;
	}

	private final ConfigStore2<String, String> resourceSettings = new ConfigStore2<>();
	{
		resourceSettings.put("main.tree.expanded.icon", "expand.png");
		resourceSettings.put("main.tree.collapsed.icon", "collapse.png");
		resourceSettings.put("tree.expanded.icon", "expand.png");
		resourceSettings.put("tree.collapsed.icon", "collapse.png");
	}

	/** The resources of the windows' tables: the icons (below /images/) of opened and closed tree rows. */
	public ConfigStore2 getResourceSettings() {
		return resourceSettings;
	}

	/** Shows a scene item in a scan frame; {@code select} and {@code settings} are the view's own when not given. */
	public void open(Constraint2 item, FrameLoader frame, boolean select, GameSettings settings) {
		open(item, frame, settings);
	}

}
