package unnamed;

import java.awt.Component;
import java.io.File;
import java.nio.file.Path;

import javax.swing.JFileChooser;

/**
 * A file chooser starting in a folder; {@link #chooseFile} asks for a folder.
 */
public class FileChooser extends JFileChooser {

	private static final long serialVersionUID = 1L;

	public FileChooser(File directory) {
		super(directory);
	}

	/** Asks for a folder, starting in {@code initial}; null when cancelled. */
	public static Path chooseFile(String title, Path initial, Component parent) {
		FileChooser chooser = new FileChooser(initial == null ? null : initial.toFile());
		chooser.setDialogTitle(title);
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (chooser.showDialog(parent, null) != JFileChooser.APPROVE_OPTION || chooser.getSelectedFile() == null)
			return null;
		return chooser.getSelectedFile().toPath();
	}
}
