package unnamed;

import java.io.File;
import java.util.List;

import javafx.stage.FileChooser;

/**
 * Something that can show a file chooser and report what the user chose.
 */
public interface ChooserCallback {

	ChooserResult openChooser(FileLocation fileLocation, File defaultDirectory, String primaryExtension,
			List<FileChooser.ExtensionFilter> filters, Messages help);

	/**
	 * Completes a filter list before it is shown: a list without a catch-all filter gets one at its end, so
	 * that any file can still be chosen.
	 */
	static void apply(List<FileChooser.ExtensionFilter> filters) {
		for (FileChooser.ExtensionFilter filter : filters) {
			if (filter.getExtensions().contains("*.*") || filter.getExtensions().contains("*")) {
				return;
			}
		}
		filters.add(new FileChooser.ExtensionFilter(Strings2.get("All files"), "*.*"));
	}
}
