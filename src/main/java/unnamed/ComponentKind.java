package unnamed;

import java.util.ArrayList;
import java.util.List;

import javafx.stage.FileChooser;

/**
 * A file format the program reads: how it opens a file ({@link FileOpenFilter}) and which files and items it
 * handles ({@link FileFilterHandler}), with its label, description, extensions and category.
 */
public interface ComponentKind extends FileOpenFilter, FileFilterHandler {

	/** The location shown for a format that names none. */
	Messages DEFAULT_LOCATION = Messages.EMPTY;

	/** The "none" format: an empty file, of which nothing is loaded. */
	ComponentKind DEFAULT = new EmptyFilter();

	String getDescription();

	Messages getLocation();

	/** The file-name patterns of the format. */
	Checksum[] getExtensions();

	String getLabel();

	FilterRegistry getCategory();

	/** The Swing chooser filter of the format, added to {@code list}, its patterns added to {@code list2}. */
	@Override
	default ExtensionFilter select(List<ExtensionFilter> list, List<FileFilter2> list2) {
		List<String> extensions = new ArrayList<>();
		for (Checksum c : getExtensions()) {
			extensions.add(c.getExtension());
			if (list2 != null) {
				list2.add(c);
			}
		}
		ExtensionFilter filter = new ExtensionFilter(getLabel(), extensions.toArray(new String[0]));
		if (list != null) {
			list.add(filter);
		}
		return filter;
	}

	/** The JavaFX chooser filter of the format, added to {@code list}, its patterns added to {@code list2}. */
	@Override
	default FileChooser.ExtensionFilter toExtensionFilter(List<FileChooser.ExtensionFilter> list, List<String> list2) {
		List<String> patterns = new ArrayList<>();
		for (Checksum c : getExtensions()) {
			String ext = c.getExtension();
			patterns.add("*" + (ext.startsWith(".") ? ext : "." + ext));
		}
		if (list2 != null) {
			list2.addAll(patterns);
		}
		FileChooser.ExtensionFilter filter = new FileChooser.ExtensionFilter(getLabel(), patterns);
		if (list != null) {
			list.add(filter);
		}
		return filter;
	}

	@Override
	default void setSelection(List<ExtensionFilter> list, List<FileFilter2> list2) {
		select(list, list2);
	}

	@Override
	default void setExtensionFilters(List<FileChooser.ExtensionFilter> list, List<String> list2) {
		toExtensionFilter(list, list2);
	}
}
