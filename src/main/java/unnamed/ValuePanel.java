package unnamed;

import javax.swing.BoxLayout;

/**
 * The value panel of the main window's dock ({@link DockableScrollPanel}): the property panel of the selected element
 * (the session's selected document, else the workspace's active one) and that of its item (the element's loaded
 * item, else the workspace's model), each by the renderer registered for its class.
 */
class ValuePanel extends BasePanel {

	private static final long serialVersionUID = 1L;

	ValuePanel(Session session) {
		super(session);
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		registerRenderer(Document2.class, new AbstractActionSet() {
		});
		registerRenderer(Amount.class, new ItemActions());
	}

	@Override
	public void refreshView() {
		Document2 element = owner.getSelection() != null ? owner.getSelection() : Workspace.getActiveDocument();
		setValue(element);
		Amount item = element != null && element.getRuntimeItem(false) != null ? element.getRuntimeItem(false)
				: Workspace.getInstance() != null ? Workspace.getInstance().getCurrentModel() : null;
		removeAll();
		for (Context2 value : new Context2[] { (Context2) currentValue, item })
			if (value != null)
				add(renderers.get(value instanceof Amount ? Amount.class : Document2.class).createComponent(value));
		dirty = false;
		revalidate();
		repaint();
	}
}
