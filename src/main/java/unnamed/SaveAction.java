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
	 * Saves the document {@code doc} of the project {@code environment} as the file {@code name + extension} (".xml"
	 * when empty) in {@code dir}: its header (name, title, description, status, whether it waits for validation, its
	 * date, its creator) in XML; the file entry {@code entry} takes the file's path, title, description and status.
	 * FILEOK when the file is written, else ERROR.
	 */
	public static DialogResult execute(Window owner, Document2 doc, Environment environment, String name,
			java.nio.file.Path dir, String title, String extension, String description, Document2 entry,
			boolean pending, String status) {
		DialogResult result = new DialogResult();
		java.nio.file.Path file = dir.resolve(name + (extension == null || extension.isEmpty() ? ".xml" : extension));
		java.util.Properties header = new java.util.Properties();
		header.setProperty("name", name);
		header.setProperty("title", title == null ? "" : title);
		header.setProperty("description", description == null ? "" : description);
		header.setProperty("status", status == null ? "" : status);
		header.setProperty("pending", String.valueOf(pending));
		header.setProperty("project", String.valueOf(environment.getName()));
		header.setProperty("createdBy", String.valueOf(entry != null ? entry.getCreatedBy() : null));
		if (doc.getLastModified() != null)
			header.setProperty("lastModified", String.valueOf(doc.getLastModified().getTime()));
		try {
			java.nio.file.Files.createDirectories(dir);
			try (java.io.OutputStream out = java.nio.file.Files.newOutputStream(file)) {
				header.storeToXML(out, doc.getName(), entry != null ? entry.getEncoding() : java.nio.charset.StandardCharsets.UTF_8);
			}
			if (entry != null) {
				entry.setPath(file);
				entry.setTitle(title, true);
				entry.setDescription(description);
				entry.setStatus(status);
			}
			result.setCode(ResultCode.FILEOK);
		} catch (java.io.IOException e) {
			result.getErrorReporter().error(Log.describe(e));
			result.setCode(ResultCode.ERROR);
		}
		return result;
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
