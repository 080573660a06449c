package unnamed;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.JXTable;

public class SelectableTable extends JXTable implements KeyListener, MouseListener {
	public Constraint2 selectedItem = null;

	@Override
	public Class getColumnClass(int col) {
		Object obj = null;
		Class klass = null;
		try {
			obj = getValueAt(0, col);
			klass = obj.getClass();
		} catch (Exception e2) {
			Log.logger.error(Log.describe(e2));
		}
		return klass;
	}

	public SelectableTable() {
		super(new DefaultTableModel());
	}

	public DefaultTableModel getTableModel() {
		return (DefaultTableModel) dataModel;
	}

	@Override
	public void setValueAt(Object aValue, int row, int column) {
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	public void initColumns(String[] names) {
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getTableModel().setColumnIdentifiers(names);
		setColumnControlVisible(true);
		setModel(getTableModel());
		addMouseListener(this);
	}

	public void hideColumns(int[] columns) {
		int[] c=AudioDevice.getDefaultColumns();
		// without default columns the first column is hidden before the bounds check
		if (c == null || columns.length > 0) {
			int c2 = 0;
			do {
				getColumnModel().getColumn(columns[c2]).setPreferredWidth(0);
				getColumnModel().getColumn(columns[c2]).setMinWidth(0);
				getColumnModel().getColumn(columns[c2]).setMaxWidth(0);
				c2++;
			} while (c2 < columns.length);
		}
	}

	public void setColumnAlignment(int index, int f) {
		DefaultTableCellRenderer dm = new DefaultTableCellRenderer();
		dm.setHorizontalAlignment(f);
		getColumnModel().getColumn(index).setCellRenderer(dm);
	}

	@Override
	public void keyTyped(KeyEvent e) {

	}

	@Override
	public void mouseClicked(MouseEvent e) {

	}

	@Override
	public void mouseEntered(MouseEvent e) {

	}

	@Override
	public void mouseExited(MouseEvent e) {

	}

	@Override
	public void mousePressed(MouseEvent e) {
		getSelectedRow();
	}

	@Override
	public void mouseReleased(MouseEvent e) {

	}

	@Override
	public void keyPressed(KeyEvent e) {

	}

	@Override
	public void keyReleased(KeyEvent e) {

	}

	@Override
	public TableModel getModel() {
		return getTableModel();
	}
}
