package unnamed;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The program's settings: its folders (under {@code <user home>/.mysurvey}), the options read from
 * {@code config/settings.properties} ({@link #load}), the user and the project being opened.
 */
public class Settings extends Environment {

	private AppInfo appInfo;

	/** The name of the settings file in the config folder. */
	public static final String FILE_NAME = "settings.properties";

	private static Settings instance;

	private final Path home = Paths.get(System.getProperty("user.home"), ".mysurvey");
	private final Properties properties = new Properties();
	private final Map<String, Object> attributes = new HashMap<>();
	private final Map<Path, String> searchPaths = new LinkedHashMap<>();
	private final List<Callback> callbacks = new ArrayList<>();
	private String profile;
	private String projectName = "";
	private String currentPath = "";
	private Class<?> mainClass;
	private ItemStore repository;
	private Callback projectListener;
	private Path reportFolder;
	private boolean ready;

	public static Settings getInstance() {
		if (instance == null) {
			instance = new Settings();
		}
		return instance;
	}

	/** Reads the settings file of the config folder, and the language from it. */
	public void load() {
		Path file = getConfigFolder().resolve(FILE_NAME);
		if (file.toFile().isFile()) {
			try (Reader reader = Files.newBufferedReader(file)) {
				properties.load(reader);
			} catch (IOException e) {
				Log.logger.warn(Log.describe(e));
			}
		}
		if (getLanguage().isEmpty()) {
			setLanguage(properties.getProperty("language", ""));
		}
	}

	/** Writes the settings file. */
	public void save() {
		try {
			Files.createDirectories(getConfigFolder());
			try (Writer writer = Files.newBufferedWriter(getConfigFolder().resolve(FILE_NAME))) {
				properties.store(writer, "MySurvey settings");
			}
		} catch (IOException e) {
			Log.logger.error(Log.describe(e));
		}
	}

	/** Chooses the language of the texts and keeps it in the settings file. */
	public static void applyLanguage(String language) {
		setLanguage(language);
		getInstance().properties.setProperty("language", language);
		getInstance().save();
	}

	public String getProperty(String key, String defaultValue) {
		return properties.getProperty(key, defaultValue);
	}

	public void setProperty(String key, String value) {
		properties.setProperty(key, value);
	}

	/** The keys of the settings. */
	public java.util.Set<String> getPropertyNames() {
		return properties.stringPropertyNames();
	}

	/** Whether the user can be asked (there is a display). */
	public boolean isInteractive() {
		return !GraphicsEnvironment.isHeadless();
	}

	// folders

	public Path getHome() {
		return home;
	}

	/** The settings file (config/settings.properties). */
	@Override
	public Path getFilePath() {
		return getConfigFolder().resolve(FILE_NAME);
	}

	public Path getConfigFolder() {
		return home.resolve("config");
	}

	/** The folder of the lock files and of the program's data. */
	public Path getDataFolder() {
		return home.resolve("data");
	}

	public Path getDataDirectory() {
		return getDataFolder();
	}

	/** The folder of the repository of known projects. */
	public String getRepositoryRoot() {
		return home.resolve("repository").toString();
	}

	public Path getRootPath() {
		return Paths.get(getRepositoryRoot());
	}

	/** The repository of known projects: its root is the repository folder. */
	public ProjectStore getStore() {
		return new ProjectStore(getRootPath().toFile());
	}

	/** The repository of known projects, as the About window names it (its root folder). */
	public static class ProjectStore {
		private final java.io.File root;

		ProjectStore(java.io.File root) {
			this.root = root;
		}

		public java.io.File getRoot() {
			return root;
		}
	}

	/** The revision of the program (setting "revision"; its release if not set). */
	public String getRevision() {
		return properties.getProperty("revision", VersionInfo2.getRelease());
	}

	/** Where the file of {@code ref} lies: its folder ({@code absolute}: as an absolute path). */
	public Path resolveFile(FileRef ref, boolean absolute) {
		return absolute ? ref.getFolder().toAbsolutePath() : ref.getFolder();
	}

	/** The folder of the repository files of the opened projects. */
	public Path getDirectory() {
		return getDataFolder();
	}

	/** The default folder of new projects. */
	public String getWorkspace() {
		return properties.getProperty("workspace", Paths.get(System.getProperty("user.home"), "MySurvey").toString());
	}

	/** The install folder, ending with a separator. */
	public String getInstallDir() {
		String dir = properties.getProperty("installDir", getWorkingDirectory());
		return dir.endsWith(File.separator) ? dir : dir + File.separator;
	}

	public String getInstallInfo() {
		return getInstallDir() + (mainClass == null ? "" : " (" + mainClass.getName() + ")");
	}

	public void setMainClass(Class<?> mainClass) {
		this.mainClass = mainClass;
	}

	public void addSearchPath(Path path, String tag) {
		searchPaths.put(path, tag);
	}

	public Map<Path, String> getSearchPaths() {
		return searchPaths;
	}

	// user and administrator

	/** The user name: the profile given on the command line, else the system user. */
	public String getUserName() {
		return profile != null ? profile : System.getProperty("user.name");
	}

	public void setProfile(String profile) {
		this.profile = profile;
	}

	/** The folder the administrator requires for projects, null if none is set. */
	public Path getAdminFolder() {
		String folder = properties.getProperty("adminFolder");
		return folder == null || folder.isEmpty() ? null : Paths.get(folder);
	}

	public String getAdminTitle() {
		return properties.getProperty("adminTitle", "");
	}

	public String getAdminMessage() {
		return properties.getProperty("adminMessage", "");
	}

	public boolean isReadOnly() {
		return Boolean.parseBoolean(properties.getProperty("readOnly", "false"));
	}

	public boolean isSimpleMode() {
		return Boolean.parseBoolean(properties.getProperty("simpleMode", "false"));
	}

	public boolean isOverwriteAllowed() {
		return Boolean.parseBoolean(properties.getProperty("overwrite", "true"));
	}

	/** Whether the advanced options are on. */
	public boolean isEnabled() {
		return Boolean.parseBoolean(properties.getProperty("advanced", "false"));
	}

	public String getTheme() {
		return properties.getProperty("theme", getThemeName());
	}

	/** The program's version: the Implementation-Version of its jar, "unknown" outside a jar. */
	public String getVersion() {
		String version = Settings.class.getPackage().getImplementationVersion();
		return version == null ? "unknown" : version;
	}

	// licence files

	/** The folder of the licence and registration files. */
	public Path getRegistrationPath() {
		return getConfigFolder();
	}

	/** The name prefix of the program's licence file. */
	public String getLicenseFilePrefix() {
		return Product.MYSURVEYAPPLICATION.getPrefix();
	}

	/** The licence file without its extension. */
	public String getLicenseFileBase() {
		return getRegistrationPath().resolve(getLicenseFilePrefix()).toString();
	}

	/** Whether the user is asked to register when no licence is found (option {@code registration}, on by default). */
	public boolean isRegistrationRequested() {
		return Boolean.parseBoolean(properties.getProperty("registration", "true"));
	}

	/** The licence options: whether the edition (EdfMode) comes from the licence (option {@code licenseOptions}). */
	public LicenseOptions getLicenseOptions() {
		return new LicenseOptions(Boolean.parseBoolean(properties.getProperty("licenseOptions", "true")));
	}

	/** The licence options of the settings. */
	public static class LicenseOptions {

		private final boolean enabled;

		LicenseOptions(boolean enabled) {
			this.enabled = enabled;
		}

		public boolean isEnabled() {
			return enabled;
		}
	}

	// attributes of the run

	public void setAttribute(String key, Object value) {
		attributes.put(key, value);
	}

	public Object getAttribute(String key) {
		return attributes.get(key);
	}

	// the project being opened

	public String getName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	/** The default name of a new project. */
	public String getDefaultPath() {
		return properties.getProperty("defaultProject", "Project");
	}

	/** The default folder of a project kept outside the workspace. */
	public String getDefaultLocation() {
		return getWorkspace();
	}

	/** The text written for an item without one. */
	public String getDefaultValue() {
		return getUserName();
	}

	public String getPrefix() {
		return properties.getProperty("projectPrefix", "");
	}

	public String getSuffix() {
		return properties.getProperty("projectSuffix", "");
	}

	/** "local" when the project is in the workspace, else the folder chosen for it. */
	public void setCurrentPath(String currentPath) {
		this.currentPath = currentPath;
	}

	public String getCurrentPath() {
		return currentPath;
	}

	/** The status line of a support report: the user, the project being opened and where it is. */
	public String describeStatus() {
		return getUserName() + ", " + (projectName != null ? projectName : "-") + " (" + (currentPath != null ? currentPath : "-") + ")";
	}

	/** Whether the project is in the workspace (not in a folder chosen elsewhere). */
	public boolean isLocalProject(FileRef fileRef) {
		return fileRef == null || fileRef.getFolder().startsWith(Paths.get(getWorkspace()));
	}

	/** The folder of the project named {@link #getName()} in {@code base} (or {@code base} itself, when it is the project's). */
	public Path resolveLocation(FileRef fileRef, boolean create, String base) {
		Path folder = Paths.get(base);
		if (!projectName.isEmpty() && !folder.getFileName().toString().equals(projectName)) {
			folder = folder.resolve(projectName);
		}
		if (create) {
			folder.toFile().mkdirs();
		}
		return folder;
	}

	/** Makes the workspace folder. */
	public void prepareProject() {
		new File(getWorkspace()).mkdirs();
	}

	public Path getProjectFolder(FileRef fileRef, boolean create) {
		Path folder = fileRef.getFolder();
		if (create) {
			folder.toFile().mkdirs();
		}
		return folder;
	}

	/** The file of a project (where its file dialogs start), the data folder for a project without one. */
	public Path resolvePath(Callback callback) {
		return callback != null && callback.getPath() != null ? callback.getPath() : getDataFolder();
	}

	/** The folder of a project (made when {@code create}), the data folder for a project without one. */
	public Path resolveDefaultPath(Callback callback, boolean create) {
		if (callback instanceof FileRef)
			return getProjectFolder((FileRef) callback, create);
		return getDataFolder();
	}

	/** The name of the start-up trace the session writes into a project's folder (ReportWriter). */
	public String getTraceName() {
		return "startup.log";
	}

	/** The start-up trace of a project: {@link #getTraceName()} in its folder (made when {@code create}). */
	public Path resolveTracePath(Callback callback, boolean create) {
		return resolveDefaultPath(callback, create).resolve(getTraceName());
	}

	/** The configuration the program runs with: its settings file. */
	public Configuration getConfiguration() {
		return new Configuration();
	}

	/** The configuration of the program. */
	public class Configuration {
		/** The settings file in use. */
		public File getCurrent() {
			return getFilePath().toFile();
		}
	}

	/** The project file of the current project. */
	public Path getProjectFile(boolean create) {
		Callback project = projectListener != null ? projectListener : AppContext.getInstance().getCallback();
		return project == null ? null : project.getPath();
	}

	/** The data (path) of the repository entry of a project. */
	public String getEntryData(FileRef fileRef, boolean absolute) {
		return absolute ? fileRef.getFolder().toAbsolutePath().toString() : fileRef.getFolder().getFileName().toString();
	}

	public String getEntryInfo(FileRef fileRef) {
		return fileRef.getPath().getFileName().toString();
	}

	/** The project's name and id ({@link Callback#format}). */
	public String getEntryDetails(FileRef fileRef) {
		return fileRef.format(true);
	}

	/**
	 * Whether another running process has the project open. The project's lock file
	 * {@code <project file>.lock} holds the pid of the process that opened it; it is taken for this process otherwise.
	 */
	public static boolean isAlreadyOpen(Path projectFile) {
		if (projectFile == null) {
			return false;
		}
		File lock = new File(projectFile.toString() + ".lock");
		long pid = ProcessHandle.current().pid();
		try {
			if (lock.isFile()) {
				long owner = Long.parseLong(Files.readString(lock.toPath()).trim());
				if (owner != pid && ProcessHandle.of(owner).map(ProcessHandle::isAlive).orElse(false)) {
					return true;
				}
			}
			if (lock.getParentFile() != null) {
				lock.getParentFile().mkdirs();
			}
			Files.writeString(lock.toPath(), Long.toString(pid));
			lock.deleteOnExit();
		} catch (IOException | NumberFormatException e) {
			Log.logger.warn(Log.describe(e));
		}
		return false;
	}

	// archive

	public boolean isArchiveEnabled() {
		return Boolean.parseBoolean(properties.getProperty("archive", "false"));
	}

	public String getArchiveName() {
		return properties.getProperty("archiveName", "MySurvey.zip");
	}

	public String getArchiveFolder(FileRef fileRef) {
		return fileRef.getFolder().resolve("archives").toString();
	}

	// set-up of the opened project

	/** The repository of the known projects ({@link ItemRepository}). */
	public void setRepository(ItemStore repository) {
		this.repository = repository;
	}

	public ItemStore getRepository() {
		return repository;
	}

	public boolean hasProjectListener() {
		return projectListener != null;
	}

	public void setProjectListener(Callback projectListener) {
		this.projectListener = projectListener;
	}

	/** Forgets the state of an earlier project. */
	public void resetState() {
		callbacks.clear();
		ready = false;
	}

	/** Puts in the defaults for options that are not set. */
	public void applyDefaults() {
		properties.putIfAbsent("theme", getThemeName());
		properties.putIfAbsent("language", getLanguage());
	}

	public void setReportFolder(Path reportFolder) {
		this.reportFolder = reportFolder;
	}

	public Path getReportFolder() {
		return reportFolder;
	}

	public void addCallback(Callback callback) {
		callbacks.add(callback);
	}

	public List<Callback> getCallbacks() {
		return callbacks;
	}

	/** Ends the set-up of the opened project. */
	public void finishSetup() {
		ready = true;
	}

	public boolean isReady() {
		return ready;
	}

	/** The licence the launcher read (set before the session opens the project). */
	public void setLicence(AppInfo appInfo) {
		this.appInfo = appInfo;
	}

	public AppInfo getAppInfo() {
		return appInfo;
	}

	/** What the step and toggle panels act on at start. */
	public static SelectionTarget getSelectionTarget() {
		return SelectionTarget.SELECTED;
	}

	/** The user's folder of the program's settings files: the program's home folder. */
	@Override
	public Path getUserDir() {
		return getHome();
	}

	/** The folder the subscription import reads: setting {@code import.path}, else {@code import} in the home folder. */
	public Path getImportPath() {
		String path = getProperty("import.path", null);
		return path == null || path.isEmpty() ? home.resolve("import") : Paths.get(path);
	}

	public void setImportPath(Path path) {
		setProperty("import.path", path.toString());
	}

	/** A folder option: the folder named by property {@code key}, else {@code fallback}. */
	private Path folderOption(String key, Path fallback) {
		String value = properties.getProperty(key, "");
		return value.isEmpty() ? fallback : Paths.get(value);
	}

	/** Whether the administrator fixed the option {@code key} (property "{@code key}.fixed"). */
	private boolean isFixed(String key) {
		return Boolean.parseBoolean(properties.getProperty(key + ".fixed", "false"));
	}

	/** The folder of the log files (property "logDir"). */
	public Path getLogDir() {
		return folderOption("logDir", Log.logFolder.toPath());
	}

	public void setLogDir(String dir) {
		properties.setProperty("logDir", dir);
	}

	public boolean isLogDirFixed() {
		return isFixed("logDir");
	}

	/** The shared folder of a project (property "baseDir"; the project's folder if not set). */
	public String getBaseDir(Callback callback) {
		return properties.getProperty("baseDir", resolveDefaultPath(callback, false).toString());
	}

	public void setBaseDir(String dir) {
		properties.setProperty("baseDir", dir);
	}

	/** Whether the project is shared through the shared folder (property "sharing"). */
	public boolean isSharingEnabled() {
		return Boolean.parseBoolean(properties.getProperty("sharing", "false"));
	}

	public void setSharingEnabled(String enabled) {
		properties.setProperty("sharing", enabled);
	}

	/** The data folder of a project (property "dataDir"; the data folder if not set). */
	public Path getDataDir(Callback callback) {
		return folderOption("dataDir", resolveDefaultPath(callback, false));
	}

	public void setDataDir(String dir) {
		properties.setProperty("dataDir", dir);
	}

	public boolean isDataDirFixed() {
		return isFixed("dataDir");
	}

	/** The cache folder (property "cacheDir"; "cache" in the program's folder if not set). */
	public Path getCacheDir() {
		return folderOption("cacheDir", home.resolve("cache"));
	}

	public void setCacheDir(String dir) {
		properties.setProperty("cacheDir", dir);
	}

	public boolean isCacheDirFixed() {
		return isFixed("cacheDir");
	}

	/** Whether the cache is shared (property "sharedCache"). */
	public boolean isFlagEnabled() {
		return Boolean.parseBoolean(properties.getProperty("sharedCache", "false"));
	}

	public void setFlagEnabled(String enabled) {
		properties.setProperty("sharedCache", enabled);
	}

	/** The data path of the projects (property "dataPath"; empty if not set). */
	public String getDataPath() {
		return properties.getProperty("dataPath", "");
	}

	public void setDataPath(String path) {
		properties.setProperty("dataPath", path);
	}

	public boolean isDataPathFixed() {
		return isFixed("dataPath");
	}

	/** The configuration folder of a project: its folder (made when {@code create}). */
	public Path getConfigPath(Callback callback, boolean create) {
		return resolveDefaultPath(callback, create);
	}

	public void setTheme(String theme) {
		properties.setProperty("theme", theme);
	}

	/** Hands the data path to the project: a project file keeps it as its property "data". */
	public void applyTo(Callback callback) {
		if (callback instanceof FileRef && !getDataPath().isEmpty())
			((FileRef) callback).setProperty("data", getDataPath());
	}

	/** The language stored in the settings file (the program's if none). */
	public static String loadLanguage() {
		return getInstance().properties.getProperty("language", getLanguage());
	}

	/** Stores the language in the settings file. */
	public static void saveLanguage(String language) {
		getInstance().properties.setProperty("language", language);
		getInstance().save();
	}

	/** Stores the icon size of the main window (16, 32 or 48) in the settings file. */
	public static void saveMode(int mode) {
		getInstance().properties.setProperty("iconSize", String.valueOf(mode));
		getInstance().save();
	}

	/** The row size last chosen in the path selection dialog ("small", "medium" or "large"). */
	public String getSizeKey() {
		return getProperty("pathselection.size", "medium");
	}

	public void setSizeKey(String sizeKey) {
		setProperty("pathselection.size", sizeKey);
	}

	/** The folder of a project (the current folder without one). */
	public Path getBasePath(Callback callback) {
		return Paths.get(callback == null ? "" : callback.getDirectory()).toAbsolutePath();
	}

	/** The path last saved for the project ({@link #savePath}), its folder if none was. */
	public String getLastPath(Callback callback) {
		return getProperty("pathselection.path." + (callback == null ? "" : callback.getName()), getBasePath(callback).toString());
	}

	/** Remembers the folder of the project as its last path. */
	public void savePath(Callback callback) {
		setProperty("pathselection.path." + (callback == null ? "" : callback.getName()), getBasePath(callback).toString());
	}
}
