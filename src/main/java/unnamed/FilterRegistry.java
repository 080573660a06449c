package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javafx.stage.FileChooser;

/**
 * The registered file formats, by category: {@link #GROUP} holds the formats the program reads (the plugins add
 * theirs), {@link #NONE} is the category of the formats that are not offered.
 */
public enum FilterRegistry {
	NONE,
	GROUP;

	private final List<ComponentKind> kinds = new CopyOnWriteArrayList<>();

	static {
		// the formats the program reads itself
		GROUP.add(new ReaderFormat("Node tree", "xml", TreeImporter::loadFrom));
		GROUP.add(new ReaderFormat("Records CSV", "csv", RecordImporter::importFile));
	}

	/** Registers a format in this category. */
	public void add(ComponentKind kind) {
		if (kind != null && !kinds.contains(kind)) {
			kinds.add(kind);
		}
	}

	/** The first enabled format of this category that takes the file pattern, or null. */
	public ComponentKind findFor(Checksum digest) {
		for (ComponentKind kind : kinds) {
			if (kind.isEnabled() && (kind.acceptsItem(digest) || kind.handlesItem(digest))) {
				return kind;
			}
		}
		return null;
	}

	/**
	 * The chooser filters of the formats of this category: first one of all their extensions together when
	 * {@code all}, and the disabled formats too when {@code disabled}.
	 */
	public List<ExtensionFilter> filtersFor(boolean all, boolean disabled) {
		List<ExtensionFilter> filters = new ArrayList<>();
		List<FileFilter2> patterns = new ArrayList<>();
		for (ComponentKind kind : kinds) {
			if (disabled || kind.isEnabled()) {
				kind.select(filters, patterns);
			}
		}
		if (all && !filters.isEmpty()) {
			List<String> extensions = new ArrayList<>();
			for (ExtensionFilter f : filters) {
				extensions.addAll(List.of(f.getExtensions()));
			}
			filters.add(0, new ExtensionFilter(Messages.format("filter.all"), extensions.toArray(new String[0])));
		}
		return filters;
	}

	/** Adds the JavaFX chooser filters of all enabled formats the program reads to the list. */
	public static void register(List<FileChooser.ExtensionFilter> filters) {
		for (ComponentKind kind : GROUP.kinds) {
			if (kind.isEnabled()) {
				kind.toExtensionFilter(filters, null);
			}
		}
	}
}
