package unnamed;

/**
 * Moves scene items between the documents of the scene: it takes an item out of its document and puts it into the
 * document selected in the program (the controller's selected item). The one-letter members are the same members
 * under the names some callers use.
 */
public class SceneController {

	private final AppController owner;

	public SceneController(AppController owner) {
		this.owner = owner;
	}

	/** The selected document, where items are put; null when no document is selected. */
	public Document2 getSelection() {
		Object selected = owner.getSelectedItem();
		return selected instanceof Document2 ? (Document2) selected : null;
	}

	/** Takes a scene item out of its document. */
	public void removeEntity(SceneEntity entity) {
		if (entity instanceof Constraint2 item && item.getDocument() != null) {
			item.getDocument().remove(item);
		}
	}

	/** Puts a scene item into a document ({@code before}: unused, the item goes last). */
	public void relocate(Constraint2 item, Document2 parent, Object before) {
		if (parent != null) {
			parent.add(item);
		}
	}

	/** Puts a document under another one. */
	public void relocateDocument(Document2 document, Document2 parent) {
		if (parent != null && parent != document) {
			parent.addChild(document, true);
		}
	}

	public Document2 ai() {
		return getSelection();
	}

	public void b(SceneEntity entity) {
		removeEntity(entity);
	}

	public void a(Constraint2 item, Document2 parent, Object before) {
		relocate(item, parent, before);
	}

	public void a(Document2 document, Document2 parent) {
		relocateDocument(document, parent);
	}

	/** Puts a scene item into the selected document and shows the change in the dialog that asked for it. */
	public void attachTo(Constraint2 item, BaseDialog dialog) {
		if (item != null) {
			relocate(item, getSelection(), null);
		}
		if (dialog != null) {
			dialog.repaint();
		}
	}
}
