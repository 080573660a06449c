package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Properties;
import java.util.UUID;

/**
 * A project as a file: the project file {@code <folder>/<folder name>.msp} (a properties file with the project's
 * id, owner, protection and allowed users) in the project folder.
 */
public class FileRef extends Callback {

	/** The type (file extension) of project files. */
	public static final String TYPE_NAME = "msp";

	private final Path folder;
	private final Path path;
	private final Properties properties = new Properties();
	private Object content;
	private FileSource source;

	private FileRef(Path folder, Path path) {
		this.folder = folder;
		this.path = path;
	}

	/** A data file of its own (a file of pages and layers): its folder is the file's folder. */
	protected FileRef(Path path) {
		this(path.toAbsolutePath().normalize().getParent(), path.toAbsolutePath().normalize());
	}

	/** The table of contents of the (E57) file; null if it cannot be read. */
	protected CpuInfo readInfo() {
		return CpuInfo.read(path.toFile(), false);
	}

	/** The file as a source to read (enabled until it is given up). */
	public FileSource getSource() {
		if (source == null) {
			source = new FileSource(path.toFile());
		}
		return source;
	}

	/**
	 * The project of {@code path}: a project file, or a folder (whose project file has the folder's name).
	 * With {@code load}, the project file is read if it is there.
	 */
	public static FileRef of(Path path, boolean load) {
		Path absolute = path.toAbsolutePath().normalize();
		FileRef fileRef;
		if (absolute.getFileName() != null && absolute.getFileName().toString().toLowerCase().endsWith("." + TYPE_NAME)) {
			fileRef = new FileRef(absolute.getParent(), absolute);
		} else {
			String name = absolute.getFileName() == null ? "project" : absolute.getFileName().toString();
			fileRef = new FileRef(absolute, absolute.resolve(name + "." + TYPE_NAME));
		}
		if (load) {
			fileRef.refresh();
		}
		return fileRef;
	}

	/** Whether {@code path} is a project file. */
	public static boolean isProjectFile(Path path) {
		return path.toFile().isFile() && path.getFileName().toString().toLowerCase().endsWith("." + TYPE_NAME);
	}

	/** Reads the project file again (if it is there). */
	public void refresh() {
		if (!exists()) {
			return;
		}
		try (Reader reader = Files.newBufferedReader(path)) {
			properties.clear();
			properties.load(reader);
		} catch (IOException e) {
			Log.logger.warn(Log.describe(e));
		}
	}

	/** Writes the project file (and creates the project folder). */
	public boolean save() {
		try {
			Files.createDirectories(folder);
			getId();
			properties.putIfAbsent("name", getName());
			try (Writer writer = Files.newBufferedWriter(path)) {
				properties.store(writer, "MySurvey project");
			}
			return true;
		} catch (IOException e) {
			Log.logger.error(Log.describe(e));
			return false;
		}
	}

	public boolean exists() {
		return path.toFile().isFile();
	}

	@Override
	public UUID getId() {
		String id = properties.getProperty("id");
		if (id == null) {
			id = UUID.randomUUID().toString();
			properties.setProperty("id", id);
		}
		return UUID.fromString(id);
	}

	@Override
	public String getName() {
		String fileName = path.getFileName().toString();
		return properties.getProperty("name", fileName.substring(0, fileName.length() - TYPE_NAME.length() - 1));
	}

	@Override
	public Path getPath() {
		return path;
	}

	/** The project folder. */
	public Path getFolder() {
		return folder;
	}

	public String getLocation() {
		return folder.toString();
	}

	public String getType() {
		return TYPE_NAME;
	}

	public long getSize() {
		return exists() ? path.toFile().length() : 0L;
	}

	public String getParentName() {
		Path parent = folder.getParent();
		return parent == null ? "" : parent.toString();
	}

	public String getOwner() {
		return properties.getProperty("owner", "");
	}

	public Date getCreated() {
		try {
			return exists() ? new Date(Files.readAttributes(path, BasicFileAttributes.class).creationTime().toMillis()) : null;
		} catch (IOException e) {
			return null;
		}
	}

	public Date getModified() {
		return exists() ? new Date(path.toFile().lastModified()) : null;
	}

	/** "new" before the project file is written, else "saved". */
	public String getStatus() {
		return exists() ? "saved" : "new";
	}

	public boolean isProtected() {
		return Boolean.parseBoolean(properties.getProperty("protected", "false"));
	}

	public boolean isEncrypted() {
		return Boolean.parseBoolean(properties.getProperty("encrypted", "false"));
	}

	/** Who may open the project: the users and schedules listed in the project file. */
	public Security getSecurity() {
		return new Security(split(properties.getProperty("users", "")), split(properties.getProperty("schedules", "")));
	}

	private static List<String> split(String list) {
		List<String> items = new ArrayList<>();
		for (String item : Arrays.asList(list.split(","))) {
			if (!item.trim().isEmpty()) {
				items.add(item.trim());
			}
		}
		return items;
	}

	/** A property of the project file. */
	public String getProperty(String key) {
		return properties.getProperty(key);
	}

	public void setProperty(String key, String value) {
		properties.setProperty(key, value);
	}

	/** Whether opening the project needs a project licence (property "licensed"). */
	public boolean requiresLicense() {
		return Boolean.parseBoolean(properties.getProperty("licensed", "false"));
	}

	/** The folder of the project's licence files (property "program"; the project folder if not set). */
	public Path getProgramPath() {
		String program = properties.getProperty("program");
		return program == null ? folder : folder.resolve(program);
	}

	/** The id the project licence names (property "projectid"; the project's id if not set). */
	public String getProjectId() {
		return properties.getProperty("projectid", getId().toString());
	}

	/** The project's code (property "code"; its id if not set). */
	public String getProjectCode() {
		return properties.getProperty("code", getId().toString());
	}

	/** The folder of the project's data (property "data"; the project folder if not set). */
	public Path getDataPath() {
		String data = properties.getProperty("data");
		return data == null ? folder : folder.resolve(data);
	}

	/** The folder of the project's data; {@code absolute}: as an absolute path. */
	public Path getDataPath(boolean absolute) {
		Path path = getDataPath();
		return absolute && path != null ? path.toAbsolutePath() : path;
	}

	/** The support address of the project (property "support"; empty if not set). */
	public String getSupportAddress() {
		return properties.getProperty("support", "");
	}

	/** The name of the user running the program. */
	public String getUserName() {
		return System.getProperty("user.name");
	}

	/** The id of the user the project belongs to: its owner. */
	public String getUserId() {
		return getOwner();
	}

	/** The program's install folder (the working folder it was started in). */
	public Path getInstallPath() {
		return Path.of(System.getProperty("user.dir")).toAbsolutePath();
	}

	/** The operating system: name, version and architecture. */
	public String getSystemInfo() {
		return System.getProperty("os.name") + " " + System.getProperty("os.version") + " (" + System.getProperty("os.arch") + ")";
	}

	/** The Java runtime: version and vendor. */
	public String getRuntimeInfo() {
		return System.getProperty("java.version") + " (" + System.getProperty("java.vendor") + ")";
	}

	/** The edition the project is opened with (property "edition"; empty if not set). */
	public String getEdition() {
		return properties.getProperty("edition", "");
	}

	/** The default locale. */
	public String getLocaleInfo() {
		return java.util.Locale.getDefault().toString();
	}

	/** The memory the program uses, in MB. */
	public long getUsedMemory() {
		Runtime runtime = Runtime.getRuntime();
		return (runtime.totalMemory() - runtime.freeMemory()) / (1024 * 1024);
	}

	/** The most memory the program may use, in MB. */
	public long getMaxMemory() {
		return Runtime.getRuntime().maxMemory() / (1024 * 1024);
	}

	/** The width of the surveyed area (property "width" of the project file; 0 if not set). */
	public int getWidth() {
		return (int) number("width");
	}

	/** The height of the surveyed area (property "height"; 0 if not set). */
	public int getHeight() {
		return (int) number("height");
	}

	/** The first record of the project's data (property "offset"; 0 if not set). */
	public long getOffset() {
		return number("offset");
	}

	/** The number of records of the project's data from {@link #getOffset()} (property "length"; 0 if not set). */
	public long getLength() {
		return number("length");
	}

	/** The number of stations of the project (property "count"; 0 if not set). */
	public int getCount() {
		return (int) number("count");
	}

	/** The product version (property "version"; the program's release if not set). */
	public String getVersion() {
		return properties.getProperty("version", VersionInfo2.getRelease());
	}

	/** The build (property "build"; the program's build time if not set). */
	public String getBuild() {
		return properties.getProperty("build", VersionInfo2.getTimestamp());
	}

	/** The owner's group (property "group"). */
	public String getGroup() {
		return properties.getProperty("group", "");
	}

	/** One line on the project: its name and status, and with {@code withDate} the date it was last saved. */
	public String getSummary(boolean withDate) {
		Date modified = getModified();
		return getName() + " (" + getStatus() + ")" + (withDate && modified != null ? " " + modified : "");
	}

	/** The properties of the project file, sorted by name. */
	public Map<String, String> getProperties() {
		Map<String, String> map = new TreeMap<>();
		for (String key : properties.stringPropertyNames()) {
			map.put(key, properties.getProperty(key));
		}
		return map;
	}

	private long number(String key) {
		try {
			return Long.parseLong(properties.getProperty(key, "0").trim());
		} catch (NumberFormatException e) {
			return 0L;
		}
	}

	/** The content of the opened project (built by the repository's {@link Builder}). */
	public Object getContent() {
		return content;
	}

	public void setContent(Object content) {
		this.content = content;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof FileRef && ((FileRef) other).path.equals(path);
	}

	@Override
	public int hashCode() {
		return path.hashCode();
	}

	@Override
	public String toString() {
		return path.toString();
	}
}
