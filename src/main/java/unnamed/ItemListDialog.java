package unnamed;

import annotations.NonNull;
import annotations.Nullable;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumnModel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXTable;

/**
 * Dialog used to edit the item list
 */
public class ItemListDialog extends JDialog implements ValueListener, KeyFilter {
	private static final long serialVersionUID = 2627537664082565699L;

	// Texts and layout constraints, stored encoded in the class file
	private static final String[] STRINGS;

	static {
		String[] strings = new String[35];
		int count = 0;
		String data = "\tD-\" \r\tI1lcu\u0008\u0003^7m~)\u000e\u0003O2n0jIP\u00069p\u007f-\u0011\u0008\u0003O2n0kIP\u0006;M,mg\u0007\u000c\t^;o\\3\u001a\u0014\u0004?ft\u0004;w\u0005_\n;M,mg\u00072=q\u0003\u0006\u0012O3mf?\n\tI1lcu\u0005\tY*\u000c;\u0018n2|*E\u0007X1uM\r\u0003O2n0jIP\u00069p\u007f-\u0019\u0003O2n0kIR\nl\"!v\u0008\u000cC9lhz\u001b\tM6v\u0005)^;o0\u0004\u0007X1u(#E+ntz\u0007\u000f^~`e3\u0005\u0004\n*juz\u0000\u0014O3\"|3\u001a\u0014\n:kq6\u0006\u0007\u0010~ym\u0008\u0003O2n0jIP\u000b;M,mgv\u000f\tF2_";
		int dataLength = data.length();
		int chunkLength = 5;
		int position = -1;
		int key = 5;
		boolean lastPart = false;
		while (true) {
			position++;
			char[] chars = data.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 101;
					break;
				case 1:
					mask = 47;
					break;
				case 2:
					mask = 91;
					break;
				case 3:
					mask = 7;
					break;
				case 4:
					mask = 21;
					break;
				case 5:
					mask = 95;
					break;
				default:
					mask = 108;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			strings[count++] = new String(chars).intern();
			if ((position += chunkLength) < dataLength) {
				// the next chunk length is stored in front of each chunk
				chunkLength = data.charAt(position);
				continue;
			}
			if (lastPart) {
				break;
			}
			// the remaining strings are stored in a second part with another key
			data = "b.S\u000fQ\u000b(3g^\u000f\u0018\\f!'Z\u0005\u0005\u000eh?Z\u000e=R{ueK\n\u0005Wm\u0015b.S\u000fQ\n(1g^\u000f\u0018\\fykM\n\u0016S|\u000bh?Z\u000e=R{ueP\u0008\u0006b*Q\u0000\u0014W\u0002n \u0011b.S\u000fQ\u000b(0k\u000cC@\u0017os$H\u000fh?Z\u000e=R{ue\\\u0002\u001fXmm\nZ\u0016d\u0004\u0003T\u007f\\\u0010b\u0006E\"^\u000f\u001e\\\u0008b.S\u000fQ\t(1\u0008H?Z\u000e\u0002\u0001(1\u0004g\"S\u000f\u000fh?Z\u000e=R{ueM\u0006\u001cT~d\u0003`/[\u0007H?Z\u000e\u0002\u0001(\u000fh?Z\u000e=R{ueW\u0006\u0010_ms";
			dataLength = data.length();
			chunkLength = 19;
			position = -1;
			key = 100;
			lastPart = true;
		}
		STRINGS = strings;
	}

	public boolean isAccepted() {
		return accepted;
	}

	/**
	 * Main method, called at startup
	 */
	public static void main(String[] args) {
		// Scheduling a task for the event dispatch thread:
		EventQueue.invokeLater(new StartupTask());
	}

	private final JPanel contentPanel = new JPanel();
	private JPanel tablePanel;
	private JLabel titleLabel;
	private JButton addButton;
	private JButton removeButton;
	private JLabel countLabel;
	private Item selectedItem;
	private Project project;
	private ItemTable itemTable;
	ActionListener cancelAction = e -> {
		cancel();
	};
	private JButton okButton;
	private JButton cancelButton;
	private JPanel buttonPanel;
	private boolean accepted = false;

	/**
	 * Creates the dialog
	 * 
	 * @param owner
	 *            the window that instantiates the dialog.
	 */
	public ItemListDialog(@NonNull Project project, @Nullable Window owner) {
		super(owner, Dialog.ModalityType.APPLICATION_MODAL);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setTitle(Strings2.get(STRINGS[19]));
		try {
			this.project = project;

			// Global Key-Listener which closes the Dialog on ESC
			KeyStroke escapeKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
			this.rootPane.registerKeyboardAction(cancelAction, escapeKey, JComponent.WHEN_IN_FOCUSED_WINDOW);
			this.setSize(666, 418);
			getContentPane().setLayout(new MigLayout(STRINGS[30],
					STRINGS[17],
					STRINGS[4]));
			this.contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
			getContentPane().add(contentPanel, STRINGS[11]);
			contentPanel.setLayout(new MigLayout(STRINGS[0],
					STRINGS[7],
					STRINGS[26]));
			{
				this.titleLabel = new JLabel(Strings2.get(STRINGS[34]));
				this.titleLabel.setFont(new Font(STRINGS[27], Font.BOLD, 12));
				contentPanel.add(titleLabel, STRINGS[2]);
			}
			{
				removeButton = new JButton(Strings2.get(STRINGS[31]));
				removeButton.addActionListener(e -> {
					int selectedRow = itemTable.getTable().convertRowIndexToModel(itemTable.getTable().getSelectedRow());
					if (project.getEditState(selectedRow) == EditState.ENABLED) {
						itemTable.getModel().removeRow(selectedRow);
					}
					updateCount();
				});
				removeButton.setIcon(IconLoader.loadIconFromParts(STRINGS[9], STRINGS[8], 24));
				contentPanel.add(removeButton, STRINGS[28]);
			}
			{
				addButton = new JButton(" " + Strings2.get(STRINGS[5]));
				addButton.setIcon(IconLoader.loadIconFromParts(STRINGS[1], STRINGS[32], 16));
				addButton.addActionListener(e -> {
					itemTable.addItem(new Item());
					updateCount();
					// Set the focus on the first column field
					JXTable table = this.itemTable.getTable();
					int row = table.convertRowIndexToView(table.getModel().getRowCount() - 1);
					int column = table.convertColumnIndexToView(Columns.nameColumn.getIndex());
					this.itemTable.getTable().setRowSelectionInterval(row, row);
					editCellAt(table, row, column);
				});
				contentPanel.add(addButton, STRINGS[20]);
			}
			{
				tablePanel = new JPanel();
				tablePanel.setBounds(0, 115, 584, 326);
				contentPanel.add(tablePanel, STRINGS[24]);
				tablePanel.setLayout(new MigLayout(STRINGS[0], STRINGS[4], STRINGS[10]));
				JScrollPane scrollPane = new JScrollPane();
				tablePanel.add(scrollPane, STRINGS[14]);
				this.itemTable = new ItemTable();
				scrollPane.setViewportView(itemTable.getTable());
			}
			{
				this.countLabel = new JLabel(STRINGS[29]);
				contentPanel.add(countLabel, STRINGS[18]);
			}
			{
				// Add listener to see if an element in the list is selected
				itemTable.getTable().getSelectionModel().addListSelectionListener(createSelectionListener());
				itemTable.lockColumn(Columns.idColumn.getIndex());
				itemTable.lockColumn(Columns.editModeColumn.getIndex());
				TableColumnModel tableColumnModel = itemTable.getTable().getColumnModel();
				tableColumnModel.getColumn(Columns.activeColumn.getIndex()).setPreferredWidth(10);
				tableColumnModel.getColumn(Columns.idColumn.getIndex()).setPreferredWidth(20);
				tableColumnModel.getColumn(Columns.nameColumn.getIndex()).setPreferredWidth(100);
				tableColumnModel.getColumn(Columns.XColumn.getIndex()).setPreferredWidth(70);
				tableColumnModel.getColumn(Columns.YColumn.getIndex()).setPreferredWidth(70);
				tableColumnModel.getColumn(Columns.ZColumn.getIndex()).setPreferredWidth(70);
				tableColumnModel.getColumn(Columns.commentColumn.getIndex()).setPreferredWidth(200);
				itemTable.getTable().setAutoCreateRowSorter(true);

			}
			setLocationRelativeTo(owner);
			// fill the table with the items of the project
			for (Item item : this.project.getItems()) {
				itemTable.addItem(item);
			}
			this.itemTable.applySettings(project.getTableSettings());
			removeButton.setEnabled(false);
			{
				this.buttonPanel = new JPanel();
				contentPanel.add(buttonPanel, STRINGS[12]);
				buttonPanel.setLayout(new MigLayout(STRINGS[0], STRINGS[6], STRINGS[4]));
				{
					cancelButton = new JButton(Strings2.get(STRINGS[25]));
					cancelButton.addActionListener(e -> {
						cancel();
					});
					cancelButton.setIcon(IconLoader.loadIconFromParts(STRINGS[1], STRINGS[22], 16));
					buttonPanel.add(cancelButton, STRINGS[16]);
				}
				{
					okButton = new JButton(Strings2.get(STRINGS[21]));
					okButton.addActionListener(e -> {
						save();
					});
					okButton.setIcon(IconLoader.loadIconFromParts(STRINGS[1], STRINGS[23], 16));
					buttonPanel.add(okButton, STRINGS[3]);
				}
			}

			// register listener for updates
			DialogRegistry.getInstance().register(this);

		} catch (Exception e) {
			Log.logger.error(STRINGS[15], e.getMessage());
		}
	}

	/**
	 * @return a list selection listener that updates the button states once
	 *         the selection is settled
	 */
	private ListSelectionListener createSelectionListener() {
		return e -> {
			if (!e.getValueIsAdjusting()) {
				updateSelection();
			}
		};
	}

	/**
	 * Set the focus on the specified cell and start editing it
	 * 
	 * @param table
	 *            the current table
	 * @param row
	 *            the row number of the cell
	 * @param column
	 *            the column number of the cell
	 */
	private void editCellAt(JXTable table, int row, int column) {
		table.scrollRectToVisible(new Rectangle(table.getCellRect(row, column, true)));
		table.changeSelection(row, column, false, false);
		table.editCellAt(row, column);
		Component editor = table.getEditorComponent();
		if (editor instanceof JTextField) {
			editor.requestFocusInWindow();
			JTextField textField = (JTextField) editor;
			textField.setText(STRINGS[13] + (table.convertRowIndexToModel(row) + 1));
			textField.selectAll();
		}
	}

	/**
	 * Updates whether the add and remove item buttons are enabled, depending
	 * on whether the project can be edited and the selected item can be removed
	 */
	protected void updateSelection() {
		int selectedRow = itemTable.getTable().getSelectedRow();
		selectedRow = selectedRow < 0 ? -1 : itemTable.getTable().convertRowIndexToModel(selectedRow);
		selectedItem = itemTable.getItemLookup().itemAt(selectedRow);
		boolean canRemove = (selectedItem != null) && project.isEditable() && selectedItem.isEditable();
		addButton.setEnabled(project.isEditable());
		removeButton.setEnabled(canRemove);
	}

	/**
	 * cancels the dialog
	 */
	public void cancel() {
		accepted = false;
		dispose();
	}

	/**
	 * Save the entire table into the Project
	 */
	public void save() {
		List dataList = itemTable.getRows();
		project.getItems().retainAll(dataList); // the rows are the project's items: those removed leave it
		int existingItems = project.getItemCount();
		int numberOfUserDefinedItems = 0;
		int numberOfRows = dataList.size();
		for (int i = 0; i < numberOfRows; i++) {
			Item row = (Item) dataList.get(i);
			// existing rows are updated, new rows are added at the end
			if (i < existingItems) {
				Item existingItem = project.getItem(i);
				if (existingItem.isEditable()) {
					existingItem.update(row);
				}
			} else {
				project.addItem(row.copy());
			}
			if (row.getKind() == ItemKind.USER_DEFINED) {
				numberOfUserDefinedItems++;
			}
		}
		project.setUserDefinedItemCount(numberOfUserDefinedItems);
		project.setTableData(itemTable.getTableData(), true);
		project.setModified(false);
		accepted = true;
		dispose();
	}

	/**
	 * Update the data mode and table
	 * 
	 * @param event
	 *            the value change event
	 */
	@Override
	public void onChange(ValueEvent event) {
		itemTable.refresh();
	}

	private void updateCount() {
		countLabel.setText(STRINGS[33] + itemTable.getTable().getRowCount());
	}

	/**
	 * Returns whether this dialog should process the key event.
	 * 
	 * @param event
	 *            the KeyEvent
	 * @return whether this dialog should process the key event.
	 */
	@Override
	public boolean matches(KeyEvent event) {
		return true;
	}

	@Override
	public void dispose() {
		DialogRegistry.getInstance().unregister(this);
		super.dispose();
	}
}
