package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

/**
 * The folder of a context that imported items keep their files in: an item imported into it goes into its scene
 * map's document, and the files the archive holds for it are copied into the folder under the item's id.
 */
public class SourceFolder {

	private final Path folder;

	public SourceFolder(Path folder) {
		this.folder = folder;
	}

	public Path getPath() {
		return folder;
	}

	/**
	 * Imports an item: adds it to the map's document and copies its files out of the archive.
	 *
	 * @param options, skipMove, length not needed by the import
	 */
	public void importEntry(Constraint2 item, ColorMap map, CreateOptions options, boolean skipMove, int length,
			File archive, Map<String, List<FileEntry>> files) {
		map.getDocument().add(item);
		List<FileEntry> entries = files != null ? files.get(item.getId()) : null;
		if (archive == null || entries == null) {
			return;
		}
		try (ZipFile zip = new ZipFile(archive)) {
			for (FileEntry entry : entries) {
				Path target = folder.resolve(item.getId()).resolve(entry.getName());
				Files.createDirectories(target.getParent());
				try (InputStream in = zip.getInputStream(entry.getEntry())) {
					Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		} catch (IOException e) {
			Log.logger.error(Log.stackTrace(e));
		}
	}
}
