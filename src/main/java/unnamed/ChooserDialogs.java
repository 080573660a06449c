package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javafx.stage.FileChooser.ExtensionFilter;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The program's file choosers (Swing): open one or several files, or save one, starting in a folder and
 * offering file types given as JavaFX extension filters ("*.msp").
 */
public final class ChooserDialogs {

	private ChooserDialogs() {
	}

	/** The file or folder the user chooses in {@code directory}, null if the chooser was cancelled. */
	public static File open(FileLocation location, File directory, Messages title) {
		JFileChooser chooser = new JFileChooser(directory);
		chooser.setDialogTitle(title == null ? null : title.toString());
		chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		return show(chooser, location) ? chooser.getSelectedFile() : null;
	}

	/**
	 * The files the user chooses in {@code directory} among the types of {@code filters} ({@code selected} first),
	 * proposing {@code fileName}.
	 */
	public static ChooserResult openWithFilters(FileLocation location, File directory, String fileName,
			List<ExtensionFilter> filters, ExtensionFilter selected, Messages title) {
		JFileChooser chooser = new JFileChooser(directory);
		chooser.setDialogTitle(title == null ? null : title.toString());
		chooser.setMultiSelectionEnabled(location == FileLocation.OPEN_MULTIPLE);
		chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		if (fileName != null && !fileName.isEmpty()) {
			chooser.setSelectedFile(new File(directory, fileName));
		}
		java.util.Map<javax.swing.filechooser.FileFilter, ExtensionFilter> byFilter = new java.util.HashMap<>();
		if (filters != null) {
			for (ExtensionFilter filter : filters) {
				if (filter.getExtensions().contains("*.*"))
					continue; // all files: the chooser's own filter
				FileNameExtensionFilter swingFilter = toSwing(filter);
				byFilter.put(swingFilter, filter);
				chooser.addChoosableFileFilter(swingFilter);
				if (filter == selected || selected == null && filter == filters.get(0)) {
					chooser.setFileFilter(swingFilter);
				}
			}
		}
		if (!show(chooser, location)) {
			return new ChooserResult(false, Collections.emptyList());
		}
		List<File> files = chooser.isMultiSelectionEnabled() ? new ArrayList<>(Arrays.asList(chooser.getSelectedFiles()))
				: Collections.singletonList(chooser.getSelectedFile());
		return new ChooserResult(true, files, byFilter.get(chooser.getFileFilter()));
	}

	private static boolean show(JFileChooser chooser, FileLocation location) {
		int answer = location == FileLocation.SAVE_ONE ? chooser.showSaveDialog(null) : chooser.showOpenDialog(null);
		return answer == JFileChooser.APPROVE_OPTION;
	}

	/** "*.msp" patterns as a Swing filter of the extensions. */
	private static FileNameExtensionFilter toSwing(ExtensionFilter filter) {
		String[] extensions = filter.getExtensions().stream()
				.map(pattern -> pattern.startsWith("*.") ? pattern.substring(2) : pattern).toArray(String[]::new);
		return new FileNameExtensionFilter(filter.getDescription(), extensions);
	}
}
