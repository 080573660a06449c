package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows directories only.
 */
public class DirectoriesOnlyFilter extends FileFilter {

	@Override
	public boolean accept(File file) {
		return file.isDirectory();
	}

	@Override
	public String getDescription() {
		return Strings2.get("Directories");
	}
}
