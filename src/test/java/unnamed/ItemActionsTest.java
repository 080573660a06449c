package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Paths;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The property panel of a component item (ItemActions): its export, share and lock rows and the columns of its
 * list assembly (with a column that a configuration script adds); its share button marks the item shared.
 */
class ItemActionsTest {

	@Test
	void panelOfAnItemAndItsShareButton() throws Exception {
		Amount item = new Amount("p1", "Pump", Paths.get("pump.xlsx"));
		item.setListAssembly(true);
		ItemActions actions = new ItemActions();

		String text = actions.toText(item);
		assertTrue(text.contains("Summary: Pump"), text);
		assertTrue(text.contains("itemActions.exportItemAsWorkbook"), text);
		assertTrue(text.contains("itemActions.share"), text);
		assertTrue(text.contains("itemActions.lockItem"), text);
		assertTrue(text.contains("itemActions.columns: NAME, DIAMETER, LENGTH"), text);

		Config config = Config.getInstance();
		boolean wasChecked = config.isChecked();
		config.setChecked(true);
		try {
			ScriptParser.parseString("sublist-column(lock)\n", new ErrorReporter() {
				@Override
				public void accept(Float progress, String message) {
				}
			});
			text = actions.toText(item);
			assertTrue(text.contains("itemActions.columns: NAME, DIAMETER, LENGTH") && text.contains(", LOCK"), text);
		} finally {
			config.clearScript();
			config.setChecked(wasChecked);
		}

		JComponent[] panel = new JComponent[1];
		SwingUtilities.invokeAndWait(() -> panel[0] = actions.createComponent(item));
		assertEquals(3, panel[0].getComponentCount());

		AbstractButton share = (AbstractButton) ItemActions.createShareButton(item).getComponent();
		assertTrue(share.isEnabled());
		SwingUtilities.invokeAndWait(share::doClick);
		assertEquals(Boolean.TRUE, item.getProperties().get(PropertyKind.SHARE.name()));
	}
}
