package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The property panel of a component item (ItemActions): its export, share and lock rows and the columns of its
 * list assembly (with a column that a configuration script adds), labelled from the bundle; its share button marks
 * the item shared, its share row's button refreshes the program's windows, its lock toggle locks the item.
 */
class ItemActionsTest {

	@Test
	void panelOfAnItemAndItsShareButton() throws Exception {
		Amount item = new Amount("p1", "Pump", Paths.get("pump.xlsx"));
		item.setListAssembly(true);
		ItemActions actions = new ItemActions();

		String text = actions.toText(item);
		assertTrue(text.contains("Summary: Pump"), text);
		assertTrue(text.contains("Export as workbook"), text);
		assertTrue(text.contains("Share"), text);
		assertTrue(text.contains("Lock the item: false"), text);
		assertTrue(text.contains("Columns: NAME, DIAMETER, LENGTH"), text);
		assertFalse(text.contains("itemActions.") || text.contains("properties."), text);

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
			assertTrue(text.contains("Columns: NAME, DIAMETER, LENGTH") && text.contains(", LOCK"), text);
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

		AtomicInteger repaints = new AtomicInteger();
		JDialog window = new JDialog() {
			@Override
			public void repaint() {
				repaints.incrementAndGet();
			}
		};
		AppController.getInstance().addDialog(window);
		try {
			List<PanelItem> rows = new ArrayList<>();
			actions.collectItems(rows, item);
			SwingUtilities.invokeAndWait(() -> find(rows.get(0).createComponent(), AbstractButton.class).doClick());
			assertTrue(repaints.get() > 0);
		} finally {
			AppController.getInstance().getDialogs().remove(window);
			window.dispose();
		}

		SwingUtilities.invokeAndWait(() -> find(actions.createLockToggle(item, Availability.ENABLED).createComponent(),
				JToggleButton.class).doClick());
		assertTrue(item.isLocked());
	}

	private static <T extends Component> T find(Component c, Class<T> type) {
		if (type.isInstance(c))
			return type.cast(c);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type);
				if (found != null)
					return found;
			}
		return null;
	}
}
