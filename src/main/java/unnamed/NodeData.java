package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * The data of one row of a tree table: the action item ({@link Action2}) behind the row. It is also what a row
 * carries while it is dragged to another place of the tree.
 */
public class NodeData implements Transferable {

	/** The flavour under which a dragged row travels. */
	public static final DataFlavor FLAVOR = new DataFlavor(NodeData.class, NodeData.class.getSimpleName());

	private final Action2 action;

	public NodeData(Action2 action) {
		this.action = action;
	}

	public Action2 getAction() {
		return action;
	}

	/** The action item of the row (the same as {@link #getAction()}). */
	public Action2 getItem() {
		return action;
	}

	/** The value of the named column for this row, read from the action item. */
	public Object getValue(String name) {
		return action == null ? null : action.getAttribute(name);
	}

	/** Whether the row may be dragged and dropped elsewhere. */
	public boolean canDrop() {
		return action != null && action.isEnabled();
	}

	/** Whether the given row may be dropped into this one. */
	public boolean acceptsDrop(NodeData data) {
		return action != null && data != null && data.action != null && action.acceptsDropFrom(data.action);
	}

	/** Whether the given row may not be dropped next to this one either (in this row's parent). */
	public boolean blocksDrop(NodeData data) {
		return action != null && data != null && data.action != null && !action.acceptsFrom(data.action);
	}

	@Override
	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] { FLAVOR };
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return FLAVOR.equals(flavor);
	}

	@Override
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		if (!isDataFlavorSupported(flavor)) {
			throw new UnsupportedFlavorException(flavor);
		}
		return this;
	}

	@Override
	public String toString() {
		return String.valueOf(action);
	}
}
