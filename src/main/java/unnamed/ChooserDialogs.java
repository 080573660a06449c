package unnamed;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javafx.stage.DirectoryChooser;
import javafx.stage.FileChooser;
import javafx.stage.FileChooser.ExtensionFilter;

/**
 * The program's file choosers: JavaFX choosers shown on the JavaFX thread (the session starts the platform) through
 * {@link DialogTimedTask}, while the Swing windows wait. Choose a folder, or open one or several files, or save one,
 * starting in a folder and offering file types ("*.msp").
 */
public final class ChooserDialogs {

	private ChooserDialogs() {
	}

	/** The folder the user chooses, starting in {@code directory}; null if the chooser was cancelled. */
	public static File open(FileLocation location, File directory, Messages title) {
		return run(() -> {
			DirectoryChooser chooser = new DirectoryChooser();
			chooser.setTitle(title == null ? null : title.toString());
			if (directory != null && directory.isDirectory())
				chooser.setInitialDirectory(directory);
			return chooser.showDialog(null);
		});
	}

	/**
	 * The files the user chooses in {@code directory} among the types of {@code filters} ({@code selected} first),
	 * proposing {@code fileName}.
	 */
	public static ChooserResult openWithFilters(FileLocation location, File directory, String fileName,
			List<ExtensionFilter> filters, ExtensionFilter selected, Messages title) {
		ExtensionFilter[] chosenType = new ExtensionFilter[1];
		List<File> files = run(() -> {
			FileChooser chooser = new FileChooser();
			chooser.setTitle(title == null ? null : title.toString());
			if (directory != null && directory.isDirectory())
				chooser.setInitialDirectory(directory);
			if (fileName != null && !fileName.isEmpty())
				chooser.setInitialFileName(fileName);
			if (filters != null && !filters.isEmpty()) {
				chooser.getExtensionFilters().addAll(filters);
				chooser.setSelectedExtensionFilter(selected != null ? selected : filters.get(0));
			}
			List<File> chosen = location == FileLocation.OPEN_MULTIPLE ? chooser.showOpenMultipleDialog(null)
					: location == FileLocation.SAVE_ONE ? single(chooser.showSaveDialog(null))
					: single(chooser.showOpenDialog(null));
			chosenType[0] = chooser.getSelectedExtensionFilter();
			return chosen;
		});
		if (files == null || files.isEmpty())
			return new ChooserResult(false, Collections.emptyList());
		return new ChooserResult(true, files, chosenType[0]);
	}

	private static List<File> single(File file) {
		return file == null ? null : Collections.singletonList(file);
	}

	/** Runs a chooser on the JavaFX thread and waits for the answer; null if it could not be shown. */
	private static <T> T run(Callable<T> chooser) {
		Session.current().ensureFxReady();
		try {
			return new DialogTimedTask<>(new ChooserDialogs(), chooser).await(30, TimeUnit.SECONDS);
		} catch (Exception e) {
			Log.logger.error(Log.format(e));
			return null;
		}
	}
}
