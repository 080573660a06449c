package unnamed;

import javax.swing.RowFilter;

/**
 * Hides the rows of the subscription table whose entry is skipped or removed.
 */
public class ItemRowFilter extends RowFilter<ItemTableModel, Object> {

	private final ThreadCheck owner;

	public ItemRowFilter(ThreadCheck owner) {
		this.owner = owner;
	}

	@Override
	public boolean include(Entry<? extends ItemTableModel, ? extends Object> entry) {
		Document2 item = owner.getItem((Integer) entry.getIdentifier());
		return !item.isSkipped() && !item.isRemoved();
	}
}
