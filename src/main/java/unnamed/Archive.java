package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * A zip archive of files with its properties (entry {@value #PROPERTIES}: version, creation time and the
 * properties set on it). Files are added with their path relative to the base folder.
 */
public class Archive {

	/** The entry that holds the archive's properties. */
	public static final String PROPERTIES = "archive.properties";

	private final Properties properties = new Properties();
	private final List<Path> paths = new ArrayList<>();
	private Path baseFolder;

	private Archive() {
	}

	/** A new archive made from {@code file} (its version is the file's date). */
	public static Archive fromFile(File file) {
		Archive archive = new Archive();
		archive.properties.setProperty("version", Long.toString(file.lastModified()));
		return archive;
	}

	/** The archive at {@code path} with its properties, null if there is none. */
	public static Archive open(Path path) throws IOException {
		if (!path.toFile().isFile()) {
			return null;
		}
		Archive archive = new Archive();
		try (ZipFile zip = new ZipFile(path.toFile())) {
			ZipEntry entry = zip.getEntry(PROPERTIES);
			if (entry != null) {
				try (InputStream in = zip.getInputStream(entry)) {
					archive.properties.load(in);
				}
			}
		}
		return archive;
	}

	public void setBaseFolder(Path baseFolder) {
		this.baseFolder = baseFolder;
	}

	public void setProperty(String key, String value) {
		properties.setProperty(key, value);
	}

	public String getProperty(String key) {
		return properties.getProperty(key);
	}

	public void addPath(Path path) {
		paths.add(path);
	}

	public String getVersion() {
		return properties.getProperty("version", "");
	}

	public Date getCreated() {
		String created = properties.getProperty("created");
		return created == null ? null : new Date(Long.parseLong(created));
	}

	/** Writes the archive to {@code target}; false if a file could not be read or written. */
	public boolean saveTo(Path target) {
		properties.setProperty("created", Long.toString(System.currentTimeMillis()));
		try (OutputStream out = Files.newOutputStream(target); ZipOutputStream zip = new ZipOutputStream(out)) {
			for (Path path : paths) {
				String name = baseFolder != null && path.startsWith(baseFolder) ? baseFolder.relativize(path).toString() : path.getFileName().toString();
				zip.putNextEntry(new ZipEntry(name.replace(File.separatorChar, '/')));
				Files.copy(path, zip);
				zip.closeEntry();
			}
			zip.putNextEntry(new ZipEntry(PROPERTIES));
			properties.store(zip, null);
			zip.closeEntry();
			return true;
		} catch (IOException e) {
			Log.logger.error(Log.describe(e));
			return false;
		}
	}
}
