package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that accepts directories and files with one of the given extensions.
 */
public class ExtensionFilter extends FileFilter {

	private final String description;
	private final String[] extensions;

	/**
	 * @param description text shown in the chooser's filter list
	 * @param extensions  accepted extensions, without the dot (a leading "*." or "." is ignored)
	 */
	public ExtensionFilter(String description, String... extensions) {
		this.description = description;
		this.extensions = new String[extensions.length];
		for (int i = 0; i < extensions.length; i++) {
			this.extensions[i] = extensions[i].replaceFirst("^\\*?\\.", "");
		}
	}

	public String[] getExtensions() {
		return extensions;
	}

	@Override
	public boolean accept(File file) {
		if (file.isDirectory()) {
			return true;
		}
		String name = file.getName().toLowerCase();
		for (String extension : extensions) {
			if (extension.equals("*") || name.endsWith("." + extension.toLowerCase())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String getDescription() {
		return description;
	}
}
