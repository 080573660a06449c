package unnamed;

import java.io.File;
import java.util.List;

import javax.swing.JFileChooser;

/**
 * The actions of the subscription import dialog, with the settings they use: 0 refreshes the subscription table
 * from the disk, 1 lets the user choose the import folder.
 */
public class ImportController {

	private final DialogRegistry host;

	public ImportController(DialogRegistry host) {
		this.host = host;
	}

	public Settings getSettings() {
		return Settings.getInstance();
	}

	public List<SimpleAction> getActions() {
		return List.of(this::refresh, this::chooseImportFolder);
	}

	/** Reads the subscription folder again. */
	private void refresh() {
		ThreadCheck table = host.getSubscriptionTable();
		if (table != null) {
			table.refreshAll(false);
		}
	}

	/** Lets the user choose the import folder. */
	private void chooseImportFolder() {
		JFileChooser chooser = new JFileChooser(getSettings().getImportPath().toFile());
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (chooser.showOpenDialog(host.getFrame()) == JFileChooser.APPROVE_OPTION) {
			File folder = chooser.getSelectedFile();
			getSettings().setImportPath(folder.toPath());
		}
	}
}
