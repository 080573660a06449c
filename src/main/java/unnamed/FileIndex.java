package unnamed;

import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The input files of a conversion, each with its number; written as "number&lt;TAB&gt;path" lines.
 */
public class FileIndex {

	/** Name of the index file in the output folder. */
	public static final String FILE_NAME = "files.txt";

	private final Map<String, Integer> ids = new LinkedHashMap<>();

	public FileIndex(ProcessingConfig config, boolean unused) {
	}

	/** Adds the file if it is new. */
	public synchronized void a(String path) {
		ids.putIfAbsent(path, ids.size());
	}

	/** The number of the file, -1 if unknown. */
	public synchronized int l(String path) {
		Integer id = ids.get(path);
		return id != null ? id : -1;
	}

	/** Writes the index into the folder. */
	public synchronized void a(Path folder) throws IOException {
		Files.createDirectories(folder);
		try (PrintWriter out = new PrintWriter(Files.newBufferedWriter(folder.resolve(FILE_NAME)))) {
			for (Map.Entry<String, Integer> e : ids.entrySet()) {
				out.println(e.getValue() + "\t" + e.getKey());
			}
		}
	}

	/** Files in the index. */
	public synchronized int i() {
		return ids.size();
	}
}
