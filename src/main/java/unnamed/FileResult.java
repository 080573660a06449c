package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EventListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The result of checking a file: the file and its findings ({@link Results}), shown by {@link ResultDialog}.
 * Made for a session and a context it is the loader of the TagElements import (MainFrame4): it reads the
 * TagElements files (*.xml, *.txt) of a directory, sorts their entries by {@link ItemKind}, adds one item per
 * entry to a scene map, and keeps the entries it could not read or sort as findings.
 */
public class FileResult {

	private Path path;
	private Results results;
	private DialogRegistry owner;
	private Context context;
	private int count;
	private int total;
	private Status status;

	public FileResult(Path path) {
		this.path = path;
		this.results = new Results();
	}

	/** The loader of the TagElements import of a session, adding to the items of the context's registry. */
	public FileResult(DialogRegistry owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	/** The name of the checked file (the loaded directory). */
	public String getName() {
		return path.getFileName().toString();
	}

	public Path getPath() {
		return path;
	}

	public Results getResults() {
		return results;
	}

	/** The findings of the last load; null before the first. */
	public Results getResult() {
		return results;
	}

	/** The entries of the last load that were added as items. */
	public int getCount() {
		return count;
	}

	/** The entries the last load read (those that could not be read included). */
	public int getTotal() {
		return total;
	}

	/** How the last load ended: DONE_SUCCESS when every entry was added, else DONE_FAIL. */
	public Status getStatus() {
		return status;
	}

	/**
	 * Sorts an entry under its kind in {@code byKind}; false when its kind is no {@link ItemKind}.
	 */
	public boolean accept(FileEntry entry, Context context, Map<ItemKind, List<FileEntry>> byKind) {
		ItemKind kind = kindOf(entry.getKind());
		if (kind == null) {
			return false;
		}
		byKind.computeIfAbsent(kind, k -> new ArrayList<>()).add(entry);
		return true;
	}

	private static ItemKind kindOf(String text) {
		for (ItemKind kind : ItemKind.values()) {
			if (kind.name().equalsIgnoreCase(text)) {
				return kind;
			}
		}
		return null;
	}

	/** Adds an item per entry of the kind (none: nothing) to the scene map, named after the entry. */
	public void assign(ItemKind kind, ColorMap map, List<FileEntry> entries) {
		if (entries == null) {
			return;
		}
		Registry registry = context.getRegistry();
		for (FileEntry entry : entries) {
			Constraint2 item = new Constraint2(context);
			item.setName(entry.getName());
			item.setAttribute("kind", kind.name(), false);
			registry.addItem(item, map, null, false, -1, entry.getSource() != null ? entry.getSource().toFile() : null);
		}
	}

	/**
	 * Loads the TagElements files of a directory (and of its subfolders with {@code subfolders}) into the scene
	 * map, telling {@code progress} the part done (0 to 1) after each file. Entries that cannot be read are
	 * findings of category ERROR, entries of an unknown kind WARNING, each with its file and line.
	 */
	public void load(File directory, ColorMap map, boolean subfolders, Consumer<Float> progress) {
		path = directory.toPath();
		Results found = new Results();
		count = 0;
		total = 0;
		List<Path> files;
		try (Stream<Path> walk = Files.walk(path, subfolders ? Integer.MAX_VALUE : 1)) {
			files = walk.filter(Files::isRegularFile).filter(FileResult::isTagFile).sorted().collect(Collectors.toList());
		} catch (IOException e) {
			Log.logger.error("Cannot list " + path + ": " + e.getMessage());
			files = Collections.emptyList();
		}
		Map<ItemKind, List<FileEntry>> byKind = new HashMap<>();
		for (int index = 0; index < files.size(); index++) {
			Path file = files.get(index);
			int line = 0;
			for (FileEntry entry : FileEntry.read(file)) {
				total++;
				line = entry != null ? entry.getLine() : line + 1;
				if (entry == null) {
					found.add(finding(Category.ERROR, file.getFileName().toString(), line));
				} else if (!accept(entry, context, byKind)) {
					found.add(finding(Category.WARNING, file.getFileName().toString(), line));
				}
			}
			progress.accept((index + 1) / (float) files.size());
		}
		for (ItemKind kind : ItemKind.values()) {
			List<FileEntry> entries = byKind.get(kind);
			assign(kind, map, entries);
			count += entries != null ? entries.size() : 0;
		}
		status = count == total ? Status.DONE_SUCCESS : Status.DONE_FAIL;
		results = found;
	}

	private static boolean isTagFile(Path file) {
		String name = file.getFileName().toString().toLowerCase();
		return name.endsWith(".xml") || name.endsWith(".txt");
	}

	private static Finding finding(Category category, String source, int line) {
		return new Finding() {
			@Override
			public Category getCategory() {
				return category;
			}

			@Override
			public boolean isSuppressed() {
				return false;
			}

			@Override
			public String getSource() {
				return source;
			}

			@Override
			public int getLine() {
				return line;
			}

			@Override
			public Map<String, EventListener> getProperties() {
				return Collections.emptyMap();
			}
		};
	}
}
