package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * What the share button of an item does ({@link ItemActions#createShareButton}): the item is marked shared
 * ({@link PropertyKind#SHARE}), if it may be shared.
 */
public class ShareHandler extends AbstractAction {

	private static final long serialVersionUID = 1L;

	private final Amount item;

	public ShareHandler(String name, Amount item) {
		super(name);
		this.item = item;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (!item.isShareable()) {
			return;
		}
		item.setProperty(PropertyKind.SHARE, Boolean.TRUE);
		Log.logger.info("Item shared: " + item.getLabel());
	}
}
