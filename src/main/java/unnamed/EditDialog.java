package unnamed;

import java.awt.BorderLayout;

/**
 * The editor of one entry (guest) of a sequence ({@link NodeActions#openEditDialog}): its properties panel, and OK,
 * Cancel and Help; OK writes the panel back into the guest.
 */
class EditDialog extends BaseDialog {

	private static final long serialVersionUID = 1L;

	final Guest guest;
	ItemPropertiesPanel view;

	EditDialog(String title, MainWindow2 owner, Guest guest) {
		super(title, owner, (byte) 7);
		this.guest = guest;
		initialize();
	}

	@Override
	protected void addContentPanel() {
		view = new ItemPropertiesPanel(this, guest);
		addPropertiesView(view);
		contentPane.add(view, BorderLayout.CENTER);
		buttonPanel = new ButtonPanel(this, (byte) 7);
		contentPane.add(buttonPanel, BorderLayout.SOUTH);
		completeLayout();
	}

	@Override
	protected void onConfirm() {
		view.applyTo(guest);
		setVisible(false);
	}
}
