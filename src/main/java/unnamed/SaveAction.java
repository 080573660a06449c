package unnamed;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Saves the state of its owner (the selected object of the scene view's tool bar, the timeline window's data). The owner acts when it listens to actions: it tells the button by the event's source.
 */
public class SaveAction extends ModeAction {

	private static final long serialVersionUID = 1L;

	public SaveAction(Object owner, String name) {
		this(owner, name, null);
	}

	public SaveAction(Object owner, String name, Window window) {
		super(owner, name, window);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (owner instanceof ActionListener)
			((ActionListener) owner).actionPerformed(e);
	}

	/**
	 * Imports a document of the import dialog {@code owner}: its file is copied into the import folder of the settings
	 * and the copy is added to the subscription table of {@code host}.
	 */
	public static void save(Object owner, Document2 doc, Settings settings, DialogRegistry host) {
		java.nio.file.Path source = doc.getPath();
		if (source == null) {
			return;
		}
		try {
			java.nio.file.Path folder = java.nio.file.Files.createDirectories(settings.getImportPath());
			java.nio.file.Path copy = folder.resolve(source.getFileName());
			if (!copy.equals(source)) {
				java.nio.file.Files.copy(source, copy, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			}
			ThreadCheck table = host.getSubscriptionTable();
			if (table != null) {
				table.addOrUpdate(Document2.create(copy, DocumentCategory.Subscriptions));
			}
		} catch (java.io.IOException e) {
			Log.logger.error(Log.describe(e));
		}
	}
}
