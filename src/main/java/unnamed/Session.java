package unnamed;

import java.awt.Frame;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.Icon;
import javax.swing.JFrame;

import org.apache.logging.log4j.Level;

/**
 * A run of the program with its user interface (Swing, console or none): the messages and questions to the
 * user, the choice of the project and the main loop. The launcher calls {@link #initialize}, {@link #openProject}
 * and {@link #run}; the kinds of session supply {@link #reportStatus}, {@link #askYesNo}, {@link #chooseFile} and
 * {@link #begin}.
 */
public abstract class Session {

	/** The session of this process (the last one created). */
	private static Session current;

	static {
		// the file choosers are JavaFX's, whose glass loads GTK 3: AWT (Desktop, the GTK look) must load it too, not GTK 2
		if (System.getProperty("jdk.gtk.version") == null)
			System.setProperty("jdk.gtk.version", "3");
	}

	/** The item types a document load takes (null: every type). */
	public static java.util.Set<Integer> allowedTypes;

	/** Set when the log level is DEBUG. */
	public static boolean debugEnabled;

	/** The option key of a project given on the command line (Launcher's optionInput). */
	public static final String OPTION_PROJECT = "project";

	/** The option key of a single path given as the only argument. */
	public static final String OPTION_FILE = "file";

	/** The option key that skips the archive export (a project given on the command line). */
	public static final String OPTION_SKIP_CHECKS = "skipchecks";

	/** The work of the run: the project and the options it was opened with. */
	private Task task;

	/** The host of the session's progress dialogs (made when first asked for). */
	private Sizes host;

	/** The page the session's tables take their rows from for drag and drop; null: none. */
	private PageSource source;

	/** The open windows that claim the key events while they are shown (dialogs, the focused view). */
	private final java.util.List<KeyFilter> keyFilters = new java.util.concurrent.CopyOnWriteArrayList<>();

	/** The tree model of the session's project nodes, shown by the tree tables of its pages. */
	private DataTreeModel treeModel;

	/** The session's notification cards. */
	private final Messager messages = new Messager();
	private ThreadCheck subscriptions;
	private Registry2 registry;

	/** The notification center of the session. */
	public Messager getActions() {
		return messages;
	}

	/** The notification center of the session (the controller of its cards). */
	public Messager Position2() {
		return messages;
	}

	/** The table of the subscription and auto-loaded files, made for the current project when first asked for. */
	public synchronized ThreadCheck getSubscriptions() {
		if (subscriptions == null && Project.getInstance() != null) {
			subscriptions = new ThreadCheck(this, Project.getInstance());
		}
		return subscriptions;
	}

	public ThreadCheck getSubscriptionTable() {
		return getSubscriptions();
	}

	/** The watcher of the import and subscription folders (the validation workflow), made when first asked for. */
	public synchronized Registry2 getRegistry() {
		if (registry == null) {
			try {
				registry = new Registry2(this);
			} catch (java.io.IOException e) {
				Log.logger.error(Log.describe(e));
			}
		}
		return registry;
	}

	public Registry2 getFileWatcher() {
		return getRegistry();
	}

	/** The validation service of the workflow; null when documents are not validated. */
	public FileValidator getFileValidator() {
		Registry2 r = getRegistry();
		return r == null ? null : r.getValidator();
	}

	/**
	 * Shows the subscription entries that cannot be processed: in the subscription import dialog when the session
	 * shows dialogs, else as one card listing them.
	 */
	public void reviewInvalid() {
		ThreadCheck table = getSubscriptions();
		if (table == null) {
			return;
		}
		if (this instanceof DialogRegistry dialogs && !isSilent() && !java.awt.GraphicsEnvironment.isHeadless()) {
			ImportDialog.open(dialogs);
			return;
		}
		StringBuilder text = new StringBuilder();
		table.forEach(item -> {
			if (!item.isProcessed(false) && item.getPendingState() == null) {
				text.append(item.getPathString()).append('\n');
			}
		});
		messages.showMessage(new Object[] { text.toString().trim() });
	}

	/** The host of the session's progress dialogs: they are placed against the session's frame. */
	public synchronized Sizes getHost() {
		if (host == null)
			host = new Sizes(getFrame());
		return host;
	}

	/** The page the session's tables take their rows from; null: none. */
	public PageSource getSource() {
		return source;
	}

	public DataTreeModel getTreeModel() {
		return treeModel;
	}

	protected Session() {
		current = this;
	}

	/**
	 * Asks the key filters about each key press, the last registered first, until one claims it (the annotation
	 * window's tools act on it there); the key then goes on to the focused component as usual. Installed by
	 * {@link #run}.
	 */
	private final java.awt.KeyEventDispatcher keyDispatcher = e -> {
		KeyFilter[] filters = keyFilters.toArray(new KeyFilter[0]);
		if (e.getID() == java.awt.event.KeyEvent.KEY_PRESSED)
			for (int i = filters.length - 1; i >= 0; i--)
				if (filters[i].isEnabled() && filters[i].matches(e))
					break;
		return false;
	};

	/** Registers a window or view that claims the key events it matches. */
	public void addKeyFilter(KeyFilter filter) {
		if (filter != null && !keyFilters.contains(filter))
			keyFilters.add(filter);
	}

	/** Unregisters a key filter added with {@link #addKeyFilter}. */
	public void removeKeyFilter(KeyFilter filter) {
		keyFilters.remove(filter);
	}

	/** Registers a view that claims the key events while it is searching (the same as {@link #addKeyFilter}). */
	public void register(KeyFilter filter) {
		addKeyFilter(filter);
	}

	/**
	 * Registers an item the user made (with its children): the session is told that it changed; a key filter or a
	 * model listener (a property sheet) is registered as such.
	 */
	public void register(Object item) {
		if (item instanceof KeyFilter filter)
			register(filter);
		else if (item instanceof ModelListener2 listener)
			addModelListener(listener);
		else
			notifyChanged(item);
	}

	/** Opens the screenshot annotation dialog on a picture of the view. */
	public void takeScreenshot(AudioDevice view) {
		new AnnotationDialog(getMainFrame(), view, DialogRegistry.getInstance()).setVisible(true);
	}

	/** Shows the station of the frame loader on the 2-D map ({@code center}: centred, {@code select}: selected). */
	public void localize(FrameLoader loader, boolean center, boolean select) {
		dispatch(ActionType.LOCATE, loader);
	}

	/** Whether the views show the scan stations of the other sites. */
	private boolean foreignStationsShown;

	public boolean isForeignStationsShown() {
		return foreignStationsShown;
	}

	/** Shows or hides the stations of the other sites; {@code repaint}: the open views are drawn again. */
	public void setForeignStationsShown(boolean shown, boolean repaint) {
		foreignStationsShown = shown;
		DialogRegistry registry = DialogRegistry.getInstance();
		if (repaint && registry != null)
			registry.getDevices().forEach(AudioDevice::repaint);
	}

	/** The document views (3D views and their siblings) open in the program's windows. */
	public java.util.List<AudioDevice> getViewModes() {
		java.util.List<AudioDevice> devices = new java.util.ArrayList<>();
		for (java.awt.Component view : findByKind(null))
			if (view instanceof AudioDevice device)
				devices.add(device);
		return devices;
	}

	/**
	 * The views of a kind open in the program's windows (all views for null): the document views of that kind and,
	 * for {@link ViewMode2#POV}, the panorama views ({@link PovPanel}).
	 */
	public java.util.List<java.awt.Component> findByKind(ViewMode2 mode) {
		java.util.List<java.awt.Component> views = new java.util.ArrayList<>();
		for (java.awt.Window window : java.awt.Window.getWindows())
			collectViews(window, mode, views);
		return views;
	}

	private static void collectViews(java.awt.Container container, ViewMode2 mode, java.util.List<java.awt.Component> views) {
		for (java.awt.Component child : container.getComponents()) {
			if (child instanceof AudioDevice device && (mode == null || device.getViewMode() == mode))
				views.add(child);
			else if (child instanceof PovPanel && (mode == null || mode == ViewMode2.POV))
				views.add(child);
			else if (child instanceof java.awt.Container inner)
				collectViews(inner, mode, views);
		}
	}

	/** Shows or hides the point cloud in the open views of a kind. */
	public void setPointCloudShown(boolean shown, ViewMode2 mode) {
		DialogRegistry registry = DialogRegistry.getInstance();
		if (registry != null)
			registry.getDevicesByMode(mode).forEach(device -> device.setPointCloudShown(shown));
	}

	/** Unregisters a view registered with {@link #register}. */
	public void unregister(KeyFilter filter) {
		removeKeyFilter(filter);
	}

	/** Shows a scene item in one of the scan frames (a panorama) of the project. */
	public void open(Constraint2 item, FrameLoader frame, Object view) {
		dispatch(ActionType.UPDATE_3DVIEW, frame);
	}

	public static Session current() {
		return current;
	}

	/** The current session (same as {@link #current()}). */
	public static Session getCurrent() {
		return current;
	}

	/** The session whose window is active: the current one, if there is one. */
	public static java.util.Optional<Session> getActiveWindow() {
		return java.util.Optional.ofNullable(current);
	}

	/** The window the session's messages are shown over: the focused window. */
	public java.awt.Window getDialog() {
		return java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
	}

	/** The data files the session has loaded (the file dockable shows them). */
	private final FileModel fileModel = new FileModel();

	/** Whether the session edits its data (the dockables show their edit mode); the viewer only views. */
	private boolean editing;

	public FileModel getFileModel() {
		return fileModel;
	}

	public boolean isEditing() {
		return editing;
	}

	/** Whether the edition may import ultra-high-definition images (the licence's UHD feature). */
	public boolean supportsUhd() {
		return Feature.UHDMode.isEnabled();
	}

	/** Opens a document that waited for its image (a point of interest). */
	public void open(DocumentStatus document) {
		Log.logger.info("Document " + document.getId() + " opened");
	}

	/** Loads data files into the viewer: they join the session's files. */
	@SuppressWarnings("unchecked")
	public void open(java.util.Collection<?> files) {
		fileModel.addAll((java.util.Collection<java.io.File>) files);
	}

	/** Saves the session's files to {@code file}: their list, one path a line. */
	public void save(java.io.File file) {
		try {
			fileModel.save(file);
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
	}

	public static Session getInstance() {
		return current;
	}

	public static Session getDefault() {
		return current;
	}

	/** {@code getter} applied to the current session, or {@code defaultValue} when there is none. */
	public static <T> T getOrDefault(Function<Session, T> getter, T defaultValue) {
		return current == null ? defaultValue : getter.apply(current);
	}

	/** Whether the program runs in developer (debug) mode. */
	public boolean readDevMode() {
		return DebugFlags.isDebug();
	}

	/** The system properties, sorted by name (for the start-up log). */
	public static Map<String, String> systemInfo() {
		Map<String, String> info = new TreeMap<>();
		Properties properties = System.getProperties();
		for (String name : properties.stringPropertyNames()) {
			info.put(name, properties.getProperty(name));
		}
		return info;
	}

	/** Sets the level of the program's log file (read by the file route of log4j2.xml). */
	public static void setLogLevel(Level level) {
		debugEnabled = level == Level.DEBUG;
		System.setProperty("scanviewer.log.level", level.name());
	}

	/** Runs {@code handler} when the process ends, in a thread named by {@code name}. */
	public static void registerExitHandler(Consumer<Object> handler, FileEntry name) {
		Runtime.getRuntime().addShutdownHook(new Thread(() -> handler.accept(name), name.getName()));
	}

	/** Prepares the session; called first by the launcher: the user interface, then the plugins of its folders. */
	public void initialize() {
		setUp();
		pluginLoader = PluginLoader.create(this);
	}

	/** The loader of the session's plugins, null before {@link #initialize}. */
	private PluginLoader pluginLoader;

	/** The loader of the session's plugins (installed from {@link #getPluginFolders}; also PluginLoader.instance), null before {@link #initialize}. */
	public PluginLoader getPluginLoader() {
		return pluginLoader;
	}

	/**
	 * The folders the session's plugin jars are installed from: {@code plugins} in the program's working folder and in
	 * the user's folder of the program ({@code ~/.mysurvey/plugins}).
	 */
	public java.io.File[] getPluginFolders() {
		return new java.io.File[] { Paths.get(Environment.getInstance().getWorkingDirectory(), "plugins").toFile(),
				Settings.getInstance().getHome().resolve("plugins").toFile() };
	}

	/** Prepares the user interface. */
	public boolean setUp() {
		return true;
	}

	/** Shows a message to the user: the message (with its arguments) first, then its title (the Launcher's form). */
	public void showMessage(Messages message, Messages title, LogLevel level, Icon icon) {
		reportStatus(title, message, level, icon);
	}

	/** Shows a plain text to the user under a title: the title first (as {@link #showLabelDialog}). */
	public void showMessage(Messages title, Label message, LogLevel level, Icon icon) {
		reportStatus(title, message, level, icon);
	}

	/** Shows a message to the user and waits until it is closed: the message first, then its title. */
	public void showDialog(Messages message, Messages title, LogLevel level, Icon icon) {
		reportStatus(title, message, level, icon);
	}

	/** Tells the user that a work finished: its title, its message and the details (the work's report). */
	public void publish(Messages title, Messages message, String details) {
		reportStatus(title, details == null || details.isEmpty() ? message : new Messages(null, message, "\n", details),
				LogLevel.INFO, null);
	}

	/** Shows a message of plain texts to the user. */
	public void showLabelDialog(Label title, Label message, LogLevel level, Icon icon) {
		reportStatus(title, message, level, icon);
	}

	/** Asks the user a yes/no question: the question first, then its title. */
	public boolean askQuestion(Messages message, Messages title, LogLevel level) {
		return askYesNo(title, message, level);
	}

	/** Reports a message; without a user interface: to the log. */
	public void reportStatus(Messages title, Messages message, LogLevel level, Icon icon) {
		Log.logger.info(title + ": " + message);
	}

	/** Asks a yes/no question; without a user interface nobody answers: no. */
	public boolean askYesNo(Messages title, Messages message, LogLevel level) {
		return false;
	}

	/**
	 * The project to open: the one given by the options ({@link #OPTION_PROJECT} or a single file
	 * argument) or else the one the user chooses ({@link #chooseFile}). Null if none was chosen.
	 */
	public Context openProject(Map<String, String> options, Settings settings, ItemStore itemRepository) {
		FileRef given = null;
		String path = options.containsKey(OPTION_PROJECT) ? options.get(OPTION_PROJECT) : options.get(OPTION_FILE);
		if (path != null) {
			given = FileRef.of(Paths.get(path).toAbsolutePath(), true);
		}
		FileRef fileRef = given != null && given.exists() ? given : chooseFile(settings, itemRepository, given);
		if (fileRef == null || !checkProjectLicence(settings, fileRef)) {
			return null;
		}
		if (fileRef == given) {
			// a project given on the command line: no archive export
			options.put(OPTION_SKIP_CHECKS, "true");
		}
		itemRepository.getOrCreateItem(settings, fileRef).setTarget(fileRef.getFolder());
		prompter = createPrompter(settings, getTitle(), fileRef);
		return new Context(fileRef, options);
	}

	/** The progress display of the project being opened (from {@link #openProject} to {@link #run}); null: none. */
	private Prompter prompter;

	/** Whether the project may be opened: its project licence, if it needs one, is valid (no check here). */
	protected boolean checkProjectLicence(Settings settings, FileRef fileRef) {
		return true;
	}

	/** Lets the user choose a project; null if none was chosen. */
	protected FileRef chooseFile(Settings settings, ItemStore itemRepository, FileRef selectedRef) {
		return null;
	}

	/** A progress display for long work; without a user interface: the log. */
	protected Prompter createPrompter(Settings settings, String reason, FileRef path) {
		return new Prompter() {
			@Override
			public void setStatus(String text) {
				Log.logger.info(reason + ": " + text);
			}

			@Override
			public void setProgress(double percent) {
				Log.logger.debug(reason + ": " + percent);
			}

			@Override
			public void dismiss() {
			}
		};
	}

	/** Whether the user needs the creator licence (Feature.MSCREATOR) for this session. */
	public boolean requiresCreator() {
		return false;
	}

	/** Runs the session on the opened project ({@link #begin}). */
	public ExitCode run(Settings settings, Context context, Map<String, String> options) {
		begin(new Task(settings, context, options));
		java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(keyDispatcher);
		if (prompter != null) {
			prompter.dismiss();
			prompter = null;
		}
		return ExitCode.SUCCESS;
	}

	/**
	 * Starts the work on the project: makes it the current one with its root page, opens its point cloud, and makes
	 * it the active workspace (its context, with the document of its registry and that document's scene map).
	 */
	public void begin(Task task) {
		this.task = task;
		Context context = task.getContext();
		FileRef project = context.getFileRef();
		AppContext.getInstance().setCallback(project);
		Settings.getInstance().setProjectName(project.getName());
		if (project.getModel().getRoot() == null) { // the project's root page, in the project folder
			project.getModel().addNode(new PageNode(project.getModel(), project.getName(), new ScanPage()));
			project.getModel().getRoot().setBaseDir(project.getFolder());
			// its HTML page (index.html, when the folder has one) and its frames: those Windows > Import image wrote
			if (project.getFolder().resolve("index.html").toFile().isFile())
				project.getModel().getRoot().setFileName("index.html");
			java.io.File[] frames = project.getFolder().resolve("images").resolve(project.getName()).toFile()
					.listFiles((folder, name) -> name.endsWith(ImageController.FRAME_EXTENSION));
			for (java.io.File frame : frames != null ? frames : new java.io.File[0]) {
				FrameLoader loader = new FrameLoader(frame.toPath());
				project.getModel().getRoot().getChildren().add(loader);
				project.getModel().addFrame(loader); // the frames of the project's model: those its items are seen in
			}
		}
		openWorkspace(context);
		// the project's controller (its point groups, its timeline) and what Project > Publish... publishes
		new AppController(this).setActiveModel(new ProjectModel(project.getName()));
		ServiceLocator.getInstance().setActiveContext(context);
		loadSettings();
	}

	/**
	 * Makes the project the active workspace with its point cloud (read from the project folder, where an import may
	 * have written it since) and the document of its registry with that document's scene map.
	 */
	void openWorkspace(Context context) {
		FileRef project = context.getFileRef();
		Document2 document = context.getRegistry().getDocument();
		Project cloud = openPointCloud(context);
		Workspace.activate(new Workspace(cloud, this, false, project.getName()), project, context,
				document.getColorMap(), document);
		if (cloud != null) // the point cloud's subscription files
			getSubscriptions().updateActions();
	}

	/**
	 * The point cloud of the project: the octree that the converter wrote into the project folder
	 * ({@link Dataset#HEADER_FILE}), read as the model of the project ({@link ProjectConfig}) with the model's settings
	 * file beside it, if there is one; null if there is none.
	 */
	private Project openPointCloud(Context context) {
		FileRef project = context.getFileRef();
		if (!Project.isSupported(project.getPath()))
			return null;
		java.nio.file.Path settings = ProjectConfig.settingsFile(project.getPath());
		ProjectConfig config = new ProjectConfig(context, java.nio.file.Files.isRegularFile(settings) ? settings : null,
				project.getPath());
		if (!acceptConfig(config))
			return null;
		project.setProjectConfig(config);
		return config.applyWhenLoaded(ProjectConfig::getMesh).join();
	}

	/** The file of the project folder that keeps the display settings of the project's pages ({@link DisplaySettings}). */
	static final String PAGE_DISPLAY_FILE = "pages.xml";

	/** The game settings of the open project (read when it opens, written when it closes). */
	private GameSettings gameSettings;

	/**
	 * Loads the settings stores the views read: the tree tables' settings (GameConfig), the game settings (the
	 * install's, the project's and the user's settings files), the graphics settings of the data folder, the render
	 * presets and tolerance rules of the session's display settings, the display settings of the project's pages
	 * ({@link #PAGE_DISPLAY_FILE}), and the units and precision ({@code format.*} entries of the program's settings).
	 */
	private void loadSettings() {
		GameConfig.load(ConfigStore2.fromResource("/app/tables.properties"));
		gameSettings = new GameSettings(this);
		gameSettings.loadSettings(this);
		GraphicsSettings.initialize(getDataDir());
		RenderStyles.loadSettings(this);
		ItemRules.loadSettings(getSettings());
		java.io.File pages = task.getContext().getFileRef().getFolder().resolve(PAGE_DISPLAY_FILE).toFile();
		if (pages.isFile())
			try {
				org.w3c.dom.Element root = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
						.parse(pages).getDocumentElement();
				for (org.w3c.dom.Node node : XmlHelper.toList(root.getElementsByTagName("page"))) {
					PageNode page = AppContext.getInstance().readNode((org.w3c.dom.Element) node);
					if (page != null) { // its calibration (the image path) and its display settings
						page.calibration.loadFromXml((org.w3c.dom.Element) node);
						page.getDisplaySettings().load((org.w3c.dom.Element) node, "pageDisplay");
					}
				}
			} catch (Exception e) {
				Log.logger.warn(Log.describe(e));
			}
		Settings settings = Settings.getInstance();
		for (String key : settings.getPropertyNames())
			if (key.startsWith("format."))
				PlotRegistry.applySetting(java.util.List.of(key, settings.getProperty(key, "")));
	}

	/**
	 * Writes the settings stores that keep a file: the game settings, the display settings of the project's pages, the
	 * units and precision (the graphics settings are written when the user changes them, on the view settings' Model
	 * tab).
	 */
	private void saveSettings() {
		gameSettings.saveSettings(this);
		FileRef project = task.getContext().getFileRef();
		try {
			org.w3c.dom.Document pages = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.newDocument();
			pages.appendChild(pages.createElement("pages"));
			for (PageNode page : project.getModel().getNodes()) {
				org.w3c.dom.Element element = pages.createElement("page");
				AppContext.getInstance().writeNode(element, page);
				page.calibration.saveToXml(pages, element, pages.getDocumentElement().getChildNodes().getLength());
				page.getDisplaySettings().save(element, "pageDisplay");
				pages.getDocumentElement().appendChild(element);
			}
			javax.xml.transform.TransformerFactory.newInstance().newTransformer().transform(
					new javax.xml.transform.dom.DOMSource(pages),
					new javax.xml.transform.stream.StreamResult(project.getFolder().resolve(PAGE_DISPLAY_FILE).toFile()));
		} catch (Exception e) {
			Log.logger.warn(Log.describe(e));
		}
		if (project.getProjectConfig() != null) { // the settings file and the layout index of the project's model
			Path file = ProjectConfig.settingsFile(project.getPath());
			project.getProjectConfig().writeSettings(file.toString());
			try {
				if (project.getProjectConfig().getModel() != null)
					project.getProjectConfig().getModel().save(file.getParent());
			} catch (java.io.IOException e) {
				Log.logger.error("Cannot write the layout index: " + e.getMessage());
			}
		}
		java.io.StringWriter units = new java.io.StringWriter();
		PlotRegistry.writeSettings(PropertyWriter.INSTANCE, new java.io.PrintWriter(units));
		Settings settings = Settings.getInstance();
		boolean changed = false;
		for (String line : units.toString().split("\\R")) {
			int at = line.indexOf('=');
			if (at > 0 && !line.substring(at + 1).equals(settings.getProperty(line.substring(0, at), null))) {
				settings.setProperty(line.substring(0, at), line.substring(at + 1));
				changed = true;
			}
		}
		if (changed)
			settings.save();
	}

	/** The work of the run, null before {@link #begin}. */
	public Task getTask() {
		return task;
	}

	/** Whether the session has begun its work. */
	public boolean isReady() {
		return task != null;
	}

	/** Whether the session shows nothing to the user. */
	public boolean isSilent() {
		return false;
	}

	/** Whether the program runs with a secured (protected) project. */
	public boolean isSecured() {
		return task != null && task.getContext().getFileRef().isProtected();
	}

	/** Ends the session: the settings stores of its project are written and the project is no longer the current one. */
	public void shutdown() {
		java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(keyDispatcher);
		if (task != null) {
			saveSettings();
			AppContext.getInstance().setCallback(null);
			Workspace.activate(new Workspace(null, this, false, null), null, null, null, null);
			AppController.getInstance().setActiveModel(null);
			ServiceLocator.getInstance().setActiveContext(null);
		}
		task = null;
	}

	/** Takes the session up again after a modal dialog (e.g. the licence dialog) has closed. */
	public void resume() {
	}

	/** Brings the views up to date (after the licence or the settings changed). */
	public void update() {
		dispatch(ActionType.UPDATE_3DVIEW, null);
	}

	/** The manager of the session's windows: the session itself. */
	public Session getManager() {
		return this;
	}

	/** Repaints the session's main window (e.g. when a dialog over it got the focus). */
	public void refresh() {
		JFrame frame = getFrame();
		if (frame != null) {
			frame.repaint();
		}
	}

	/** Hands an action to the session (e.g. redraw the 3D view). */
	public void dispatch(ActionType type, Object argument) {
		Log.logger.trace(type + " " + argument);
	}

	/**
	 * Carries out an action for the window that owns it: a task argument (e.g. {@link ApplyNodeTask}) is run on
	 * the event dispatch thread, before this returns when it asks for it ({@link SyncTask}); other actions are left to the sessions with windows.
	 *
	 * @return the action's result, null if there is none
	 */
	public Object runAction(ApplyAction action, Object argument) {
		if (argument instanceof Runnable task) {
			if (javax.swing.SwingUtilities.isEventDispatchThread()) {
				task.run();
			} else if (argument instanceof SyncTask sync && sync.isSync()) {
				try {
					javax.swing.SwingUtilities.invokeAndWait(task);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				} catch (java.lang.reflect.InvocationTargetException e) {
					Log.logger.error(Log.stackTrace(e.getCause()));
				}
			} else {
				javax.swing.SwingUtilities.invokeLater(task);
			}
			return Boolean.TRUE;
		}
		Log.logger.trace(action + " " + argument);
		return null;
	}

	/**
	 * Carries out an action on scene items: {@link ApplyAction#DELETE_ITEMS} removes each item from its registry
	 * (its context's) and its document; other actions go to {@link #runAction(ApplyAction, Object)}.
	 */
	public void apply(ApplyAction action, java.util.List<?> items) {
		if (action != ApplyAction.DELETE_ITEMS) {
			runAction(action, items);
			return;
		}
		for (Object entry : items) {
			if (entry instanceof Constraint2 item) {
				if (item.getContext() != null && item.getContext().getRegistry() != null) {
					item.getContext().getRegistry().remove(item);
				} else if (item.getDocument() != null) {
					item.getDocument().remove(item);
				}
			}
		}
	}

	/** Same as {@link #runAction(ApplyAction, Object)}. */
	public void dispatch(ApplyAction action, Object argument) {
		runAction(action, argument);
	}

	/** The open page views. */
	private final EditorList editors = new EditorList();

	/** The open page views ({@link DocumentPanel}s); a page view adds itself when it is made. */
	public EditorList getEditors() {
		return editors;
	}

	/** The views and panels that follow the scene model. */
	private final java.util.List<ModelListener2> modelListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

	/** The views that follow the nodes (pages) of the project. */
	private final java.util.List<NodeListener> nodeListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

	public void addModelListener(ModelListener2 listener) {
		if (listener != null && !modelListeners.contains(listener))
			modelListeners.add(listener);
	}

	/** Tells the views and panels that follow the scene model of a change (an item added, ...). */
	public void fireModelEvent(ModelEvent event) {
		for (ModelListener2 listener : modelListeners)
			listener.onEvent(event);
	}

	public void addNodeListener(NodeListener listener) {
		if (listener != null && !nodeListeners.contains(listener))
			nodeListeners.add(listener);
	}

	/** The cookie of the page views' web session (kept in the saved view), null without one. */
	private String cookie;

	public String getCookie() {
		return cookie;
	}

	/**
	 * @param replace whether to replace a cookie the session has already (false: only set when there is none)
	 */
	public void setCookie(String cookie, boolean replace) {
		if (replace || this.cookie == null)
			this.cookie = cookie;
	}

	/** The status line of the main window, null without one. */
	public StatusBar getStatusBar() {
		return null;
	}

	/** The views that render the project (the plate-detection window's scene and overview). */
	private final java.util.List<Object> renderViews = new java.util.ArrayList<>();
	/** The selection shared by the tables of the project's objects. */
	private final javax.swing.ListSelectionModel selectionModel = new javax.swing.DefaultListSelectionModel();

	/** Registers a view that renders the project. */
	public void addRenderView(Object view) {
		renderViews.add(view);
	}

	public javax.swing.ListSelectionModel getSelectionModel() {
		return selectionModel;
	}

	/** Shows a message on the status line of the main window (none without one); {@code seconds}: 0 until replaced. */
	public void showStatus(Messages message, int seconds, Messages level) {
		StatusBar bar = getStatusBar();
		if (bar != null)
			bar.showMessage(message.toString(), seconds, null, null, null, null);
	}

	/**
	 * Hands a command of a background work to the session (e.g. the smoothing worker's merged faces under
	 * "items"); the views are brought up to date.
	 */
	public void dispatch(ConfigStore2 command) {
		Log.logger.trace("command " + command);
		dispatch(ActionType.UPDATE_3DVIEW, command);
	}

	/** The main window, null without one. */
	public JFrame getFrame() {
		return null;
	}

	public JFrame getMainFrame() {
		return getFrame();
	}

	public Frame getOwnerFrame() {
		return getFrame();
	}

	/** Whether a project is open. */
	public boolean isOpen() {
		return task != null;
	}

	/** A view's search or filter changed (the views redraw their marks). */
	public void notifyChanged(Object what) {
		Log.logger.trace("search changed: " + what);
	}

	/** A view's search or filter was cleared. */
	public void notifyReset() {
		Log.logger.trace("search cleared");
	}

	/** The root pane of the main window (for the wait cursor), null without one. */
	public javax.swing.JComponent getRootComponent() {
		return getFrame() == null ? null : getFrame().getRootPane();
	}

	/** The image of that name among the program's cursor images (resources /images/cursors/), null if there is none. */
	public java.awt.Image loadImage(String name) {
		java.net.URL url = Session.class.getResource("/images/cursors/" + name);
		if (url == null) {
			Log.logger.warn("No image " + name);
			return null;
		}
		try {
			return javax.imageio.ImageIO.read(url);
		} catch (java.io.IOException e) {
			Log.logger.warn("Cannot read image " + name + ": " + e.getMessage());
			return null;
		}
	}

	/** Listeners of the settings, by setting key. */
	private static final java.util.Map<SettingKey, java.util.List<java.util.function.Consumer<Session>>> settingListeners =
			new java.util.HashMap<>();

	/** Size of the drawn points (the setting "view.pointSize"). */
	private float pointSize = 1.0F;

	/**
	 * Calls {@code listener} with the session whenever setting {@code key} changes ({@link #setPointSize}), and
	 * now when there is a session.
	 */
	public static synchronized void addListener(java.util.function.Consumer<Session> listener, SettingKey key) {
		settingListeners.computeIfAbsent(key, k -> new java.util.ArrayList<>()).add(listener);
		if (current != null) {
			listener.accept(current);
		}
	}

	public float getPointSize() {
		return pointSize;
	}

	/** Sets the point size and tells the listeners of the point-size setting. */
	public void setPointSize(float pointSize) {
		this.pointSize = pointSize;
		java.util.List<java.util.function.Consumer<Session>> listeners;
		synchronized (Session.class) {
			listeners = new java.util.ArrayList<>(settingListeners.getOrDefault(SettingKey.POINT_SIZE, java.util.List.of()));
		}
		for (java.util.function.Consumer<Session> l : listeners) {
			l.accept(this);
		}
	}

	/** Commands submitted to the session (a map of arguments each), in order. */
	private final java.util.Deque<ConfigStore2> submitted = new java.util.ArrayDeque<>();

	/** Submits a command (its arguments) for the session's command handler. */
	public synchronized void submit(ConfigStore2 command) {
		submitted.add(command);
	}

	/** The oldest submitted command not yet handled, or null. */
	public synchronized ConfigStore2 pollSubmitted() {
		return submitted.poll();
	}

	/**
	 * Releases a database connection without committing: the work since the last commit is rolled back.
	 */
	public static void release(java.sql.Connection connection) {
		try {
			if (connection != null && !connection.isClosed() && !connection.getAutoCommit())
				connection.rollback();
		} catch (java.sql.SQLException e) {
			Log.logger.error(e.getMessage());
		}
	}

	/**
	 * Checks that the database is not used from the event dispatch thread (it would freeze the windows); logs it
	 * when it is.
	 */
	public static void checkConnection() {
		if (javax.swing.SwingUtilities.isEventDispatchThread())
			Log.logger.warn("database access on the event dispatch thread");
	}

	/** The display settings of the session (render presets, edit modes), by key. */
	private final ConfigStore2<String, Object> displaySettings = new ConfigStore2<>();

	/** The display settings of the session (read by the render presets). */
	public ConfigStore2 getSettings() {
		return displaySettings;
	}

	/** Whether the views draw the scene objects as wireframes (display setting {@code render.wireframe}). */
	public boolean isWireframe() {
		return displaySettings.getBoolean("render.wireframe", false);
	}

	/** Whether the scene objects offer all edit modes (display setting {@code edit.multiMode}). */
	public boolean isMultiMode() {
		return displaySettings.getBoolean("edit.multiMode", false);
	}

	/** Whether the open project can be changed: the work has begun and the project is not protected. */
	public boolean isWritable() {
		return isReady() && !isSecured();
	}

	/** The shapes drawn over the views, the last added last. */
	private final java.util.List<OverlayShape> overlays = new java.util.concurrent.CopyOnWriteArrayList<>();

	/** Draws the shape over the views. */
	public void addOverlay(OverlayShape shape) {
		if (shape != null)
			overlays.add(shape);
		update();
	}

	/** Stops drawing the shape over the views. */
	public void removeOverlay(OverlayShape shape) {
		overlays.remove(shape);
		update();
	}

	/** The shape added last (null: none). */
	public OverlayShape getOverlay() {
		return overlays.isEmpty() ? null : overlays.get(overlays.size() - 1);
	}

	/** The render switches of the 3D views (kept in the game settings, {@link GameSettings}). */
	public static boolean showGrid = true;
	public static boolean smoothing = true;
	public static boolean vsync = true;
	public static boolean antialias = true;
	public static boolean shadows;
	public static boolean reflections;
	public static boolean particles;
	public static boolean bloom = true;
	public static boolean fog;
	public static boolean motionBlur;
	public static boolean lightShafts;
	public static boolean ambientOcclusion;
	public static boolean anisotropic = true;
	public static boolean textureSmoothing = true;
	public static boolean wireframe;
	public static boolean cullBackfaces = true;
	public static boolean depthTest = true;
	public static boolean stencilTest;
	public static boolean lowDetail;
	public static boolean hideHud;

	/** The option keys of the step sizes of the views' arrow keys (coarse and fine, first and second axis). */
	public static final String OPTION_COARSE_FIRST = "coarseStepFirst";
	public static final String OPTION_COARSE_SECOND = "coarseStepSecond";
	public static final String OPTION_FINE_FIRST = "fineStepFirst";
	public static final String OPTION_FINE_SECOND = "fineStepSecond";

	/** The user's options of the session (step sizes, the title bar), by key. */
	private final ConfigStore2<String, Object> options = new ConfigStore2<>();

	public ConfigStore2 getOptions() {
		return options;
	}

	private void setOption(String key, Object value, boolean notify) {
		options.put(key, value);
		if (notify) {
			update();
		}
	}

	public void setCoarseFirst(double step, boolean notify) {
		setOption(OPTION_COARSE_FIRST, step, notify);
	}

	public void setCoarseSecond(double step, boolean notify) {
		setOption(OPTION_COARSE_SECOND, step, notify);
	}

	public void setFineFirst(double step, boolean notify) {
		setOption(OPTION_FINE_FIRST, step, notify);
	}

	public void setFineSecond(double step, boolean notify) {
		setOption(OPTION_FINE_SECOND, step, notify);
	}

	/** The step transform of the selected object (StepSpinnerPanel): moves along the axes of the world frame. */
	private Transformer2 transformer = new TranslateTransformer(new Axes(), 1.0F);

	public Transformer2 getTransformer() {
		if (GeometryOverlay.getInstance().mode == StepMode.ROTATE)
			return MeasureTool.secondaryStyle;
		return MeasureTool.primaryStyle;
	}

	/** The names the session gives things (e.g. the icon of a kind of scene item), by the name they are asked under. */
	private final ConfigStore2<String, String> store = new ConfigStore2<>();

	/** The session's names: {@code lookup(name)} gives the name stored for it, or the name itself. */
	public ConfigStore2<String, String> getStore() {
		return store;
	}

	/** The progress panel of the main window, null without one (the long actions then show no progress). */
	public ProgressPanel progressPanel() {
		return null;
	}

	/** The 3D view of the main window, on which the scene actions work; null without one. */
	public Action3 getActionSource() {
		return null;
	}

	/** Applies the 3D view's current action to the document and redraws the views. */
	public void applyAction(Document2 document, Action3 view) {
		if (view != null)
			dispatch(ActionType.UPDATE_3DVIEW, document);
	}

	/**
	 * Applies the scene settings (those given, or the session's display settings when null) to a scene item and
	 * redraws the views.
	 *
	 * @param entity   the scene item
	 * @param settings the settings to apply, null for the session's
	 * @param children whether its children get them too
	 * @param cached   whether the views may redraw from their cache
	 */
	public void applySceneSettings(Ancestor entity, ConfigStore2 settings, boolean children, boolean cached) {
		ConfigStore2 applied = settings != null ? settings : getSettings();
		Log.logger.trace("scene settings " + applied + " applied to " + entity + (children ? " and its children" : "")
				+ (cached ? " (cached)" : ""));
		dispatch(ActionType.UPDATE_3DVIEW, entity);
	}
	/**
	 * Locates a scene item in a 3D view: the view turns to it, to the given point of it when one is given.
	 *
	 * @param entity the scene item
	 * @param view   the 3D view
	 * @param point  the point of the item to turn to, null for the whole item
	 */
	public void execute(Ancestor entity, Action3 view, geometry.Geometry2 point) {
		if (view != null)
			dispatch(ActionType.LOCATE, point != null ? point : entity);
	}

	/**
	 * Locates a scene item in the point-of-view window: it shows the station nearest to the item (to the given point
	 * of it when one is given).
	 *
	 * @param entity the scene item
	 * @param point  the point of the item to look at, null for the whole item
	 * @param select whether the item gets selected too
	 * @param cached whether the window may show its cached images
	 */
	public void execute(Ancestor entity, geometry.Geometry2 point, boolean select, boolean cached) {
		Log.logger.trace("locate " + entity + (select ? " (selected)" : "") + (cached ? " (cached)" : ""));
		dispatch(ActionType.LOCATE, point != null ? point : entity);
	}

	/** The group browser of the main window (its tree of groups), null without one. */
	public Node getNode() {
		return null;
	}

	/** The group browser of a session's main window. */
	public interface Node {
		/** Shows the current selection. */
		void update();
	}

	/** The component the menus of the session are opened from by default: the main window. */
	public java.awt.Component getDefaultComponent() {
		return getFrame();
	}
	/** Whether the main window shows its menu bar. */
	private boolean menuVisible = true;

	/** Whether the main window shows its menu bar. */
	public boolean isMenuVisible() {
		return menuVisible;
	}

	/** Shows or hides the main window's menu bar. */
	public void toggleMenu() {
		menuVisible = !menuVisible;
		JFrame frame = getFrame();
		if (frame != null && frame.getJMenuBar() != null) {
			frame.getJMenuBar().setVisible(menuVisible);
			frame.revalidate();
		}
	}

	/** The changes of the views (the selection), passed to the views that follow them. */
	private static final ViewEventSource eventSource = new ViewEventSource();

	public static ViewEventSource getEventSource() {
		return eventSource;
	}

	/** The detail level of the 3D rendering. */
	public SizeLevel getSizeLevel() {
		return SizeLevel.MEDIUM;
	}

	/** The view that has the focus (null: none). */
	public ViewMode2 getViewMode() {
		return null;
	}

	/** Whether the program runs under a valid licence. */
	public boolean isLicensed() {
		return LicenseEventBus.isActive();
	}

	private Controller controller;
	private final java.util.List<ItemChangeListener> itemChangeListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
	private final java.util.List<java.awt.event.MouseMotionListener> magnifierListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
	private final java.util.List<Action3> editorViews = new java.util.concurrent.CopyOnWriteArrayList<>();
	private final ConfigStore2 tableState = new ConfigStore2();
	private String[] filters = { "field=name;text=starts_with;pattern=string;label=Name" };

	/** The registry of the open windows that claim the arrow keys: the current session. */
	public static Session getWindowRegistry() {
		return current;
	}

	/** The saved state (column widths by column name) of the results table. */
	public ConfigStore2 getTableState() {
		return tableState;
	}

	/** The filter definitions of the results table's search field: by name, as in the TagElements window. */
	public String[] getFilters() {
		return filters;
	}

	/** The data source of the results window. */
	public void setController(Controller controller) {
		this.controller = controller;
	}

	public void addItemChangeListener(ItemChangeListener listener) {
		itemChangeListeners.add(listener);
	}

	/** A magnifier that follows the mouse over the session's views. */
	public void addMagnifierListener(java.awt.event.MouseMotionListener listener) {
		magnifierListeners.add(listener);
	}

	/** An editor view of a window of the session. */
	public void addEditor(Action3 editor) {
		editorViews.add(editor);
	}

	/** The object tables of the plate-detection window: each follows the scene model. */
	private final java.util.List<TrackGroup> trackGroups = new java.util.concurrent.CopyOnWriteArrayList<>();

	public void addTrackGroup(TrackGroup group) {
		trackGroups.add(group);
		addModelListener(group);
	}

	/** The page views of the session's panels (e.g. the component views of ControlPanel). */
	private final java.util.List<EditorPane> views = new java.util.concurrent.CopyOnWriteArrayList<>();

	/** The view of the session's window (none here: the Swing session, {@link DialogRegistry}, has one). */
	public DialogRegistry.View getView() {
		return () -> null;
	}

	public void addView(EditorPane view) {
		if (view != null && !views.contains(view))
			views.add(view);
	}

	/** The texts and icon paths of the program's resources by key ({@link Resources2}). */
	public ConfigStore2 getResources() {
		return resources;
	}

	private final ConfigStore2<Object, Object> resources = new ConfigStore2<Object, Object>() {
		private static final long serialVersionUID = 1L;

		/** The resource of {@code key}: an entry of the program's resource texts, else {@code defaultValue}. */
		@Override
		public String getString(Object key, String defaultValue) {
			String value = Messages.hasKey(String.valueOf(key)) ? Messages.get(String.valueOf(key)) : null;
			return value != null ? value : super.getString(key, defaultValue);
		}
	};

	/** The folder of the program's data files (the settings' data folder). */
	public Path getDataDir() {
		return Settings.getInstance().getDataFolder();
	}

	/** The program's name, as its windows and reports show it. */
	public String getTitle() {
		return VersionInfo2.getProduct();
	}

	/** The program's version. */
	public String getVersion() {
		return VersionInfo2.getRelease();
	}

	private final java.util.List<ValueListener> valueListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
	private boolean optionOne;
	private boolean optionTwo;

	/** Tells {@code listener} of the session's option changes. */
	public void addListener(ValueListener listener) {
		valueListeners.add(listener);
	}

	public void removeListener(ValueListener listener) {
		valueListeners.remove(listener);
	}

	/** Send anonymous usage statistics. */
	public void setOptionOne(boolean value) {
		optionOne = value;
		fireValueChanged();
	}

	/** Check for updates at start-up. */
	public void setOptionTwo(boolean value) {
		optionTwo = value;
		fireValueChanged();
	}

	private void fireValueChanged() {
		for (ValueListener listener : valueListeners)
			listener.onChange(new ValueEvent(this));
	}

	/** The view device of the session's main view (null: none). */
	private AudioDevice audioDevice;

	/** Starts the session (the same as {@link #setUp}). */
	public void init() {
		setUp();
	}

	/** Ends the session (the same as {@link #shutdown}). */
	public void dispose() {
		shutdown();
	}

	/** Whether the session's work is paused. */
	public boolean isPaused() {
		return false;
	}

	/** The builder of the session's menus; null: the session has none. */
	public MenuBuilderBase getMenuBuilder() {
		return null;
	}

	/** Whether the session takes the given project configuration. */
	public boolean acceptConfig(ProjectConfig config) {
		return true;
	}

	/** Called when an action run through {@link #runAction} has finished. */
	public void finishAction(ApplyAction action, Object argument) {
	}

	/** The buttons that go with the result of a document's work; null: none. */
	public ButtonFactory createButtons(Document2 document, ResultCode code) {
		return null;
	}

	/** Shows the result of a document's work. */
	public void showResult(Document2 document, ResultCode code) {
	}

	/** Whether the path is a valid project folder. */
	public boolean checkPath(Path projectPath) {
		return ProjectPaths.isValid(projectPath);
	}

	/** Adds a panel to the session's main window. */
	public void addPanel(Object panel) {
	}

	/** Removes a panel from the session's main window. */
	public void removePanel(Object panel) {
	}

	/** Whether a user answers the session's questions (the opposite of {@link #isSilent}). */
	public boolean isInteractive() {
		return !isSilent();
	}

	/** The kind of the action running; null: none. */
	public ActionType getActionType() {
		return null;
	}

	/** Handles the header of a model being loaded; true if the session took it. */
	public boolean handleHeader(ModelHeader header, Context context) {
		return false;
	}

	public AudioDevice getAudioDevice() {
		return audioDevice;
	}

	public void setAudioDevice(AudioDevice device) {
		audioDevice = device;
	}

	/** Starts the JavaFX platform if needed; true when it is ready. */
	public boolean ensureFxReady() {
		JavaFxHost.initPlatform();
		return true;
	}

	/** Asks the user to confirm (the same as {@link #askYesNo}). */
	public boolean confirm(Messages title, Messages message, LogLevel level) {
		return askYesNo(title, message, level);
	}

	/** Runs the session's work on the project. */
	public ExitCode execute(Environment environment, Context context, Map<String, String> options) {
		return ExitCode.SUCCESS;
	}

	/** Makes the context of a run; null: the session makes none. */
	public Context createContext(Map<String, String> storage, Environment environment, CompletionHandler finish) {
		return null;
	}

	/** Takes a saved state of the session up again. */
	public void restore(Snapshot snapshot) {
	}

	/** Whether the JavaFX platform has been started. */
	public boolean isFxInitialized() {
		return JavaFxHost.platformInitialized;
	}

	/** The name of the session shown to the user. */
	public String getDisplayName() {
		return getTitle();
	}

	/** The key of the kind of session. */
	public String getKey() {
		return getClass().getSimpleName();
	}

	/** Whether the session runs inside another program's window. */
	public boolean isEmbedded() {
		return false;
	}

	/** Shows a message with its details (the instructions) to the user. */
	public void showDetails(java.awt.Window window, Messages title, Messages summary, String instructions) {
		publish(title, summary, instructions);
	}

	/** Loads the session's project again. */
	public void reload() {
	}

	/** Switches the main view to the given mode; true if it switched. */
	public boolean switchView(int mode, ViewMode2 viewMode) {
		return false;
	}

	/** Whether the session's project may not be changed. */
	public boolean isReadOnly() {
		return !isWritable();
	}

	/** Begins a task of the session. */
	public void beginTask(TaskInfo info) {
	}

	/** Brings the session's menus up to date. */
	public void updateMenu() {
	}

	/** The text of the session's status line. */
	public String getStatusText() {
		return "";
	}

	/** The help text of the session. */
	public String getHelpText() {
		return "";
	}

	/** The tracker of the session's open files; null: none. */
	public FileTracker getFileTracker() {
		return null;
	}

	/** The selected document of the program's scene (where items are put); null: none. */
	public Document2 getSelection() {
		return AppController.getInstance().getSceneController().getSelection();
	}

	/** Puts a scene item into a document. */
	public void relocate(Constraint2 item, Document2 parent, Object before) {
		AppController.getInstance().getSceneController().relocate(item, parent, before);
	}

	/** Puts a document under another one. */
	public void relocateDocument(Document2 document, Document2 parent) {
		AppController.getInstance().getSceneController().relocateDocument(document, parent);
	}
}
