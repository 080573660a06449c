package unnamed;

import javax.swing.BoxLayout;

/**
 * The value panel of the main window's dock ({@link DockableScrollPanel}): the property panel of the selected element
 * (the session's selected document, else the workspace's active one) and that of its item (the element's loaded
 * item, else the workspace's model), each by the renderer registered for its class.
 */
class ValuePanel extends BasePanel {

	private static final long serialVersionUID = 1L;

	/** The unit details of the element: its Visible check draws it or not, its scale is the settings' length unit. */
	private final UnitPanel units = new UnitPanel(() -> {
		if (currentValue instanceof Document2 element) {
			element.setAllDrawn(this.units.isChecked(), true);
			owner.dispatch(ActionType.UPDATE_3DVIEW, element);
		}
		GameSettings.unit = this.units.getSelectedScale();
	});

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
		units.showDetails(element != null ? new ElementUnit(element, item) : null);
		add(units);
		dirty = false;
		revalidate();
		repaint();
	}

	/** The element as UnitPanel shows it: name, path, itself when it has an item, drawn or not, the length unit. */
	private record ElementUnit(Document2 element, Amount item) implements UnitInfo {
		public String getLabel(boolean full) {
			return full ? element.getTitle() : element.getName();
		}

		public String getPath() {
			return element.getPathString();
		}

		public Document2 getAmount() {
			return item != null ? element : null;
		}

		public long getKey() {
			return item != null ? Item2.DOUBLE : Item2.EMPTY;
		}

		public boolean isChecked() {
			return element.isDrawn();
		}

		public HorizontalAxis getScale() {
			return GameSettings.unit;
		}
	}
}
