package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import org.junit.jupiter.api.Test;

/** The menu model: entries, a submenu and a separator become a popup; the checked and enabled entry is the default. */
class PopupMenuControllerTest {

	@Test
	void buildsPopupAndRunsDefault() {
		AtomicInteger ran = new AtomicInteger();
		WidthAction open = new WidthAction(new Messages(null, "Open"), true, (String) null, () -> ran.addAndGet(1));
		WidthAction close = new WidthAction(new Messages(null, "Close"), () -> ran.addAndGet(10));
		SubmenuAction more = PopupMenuController.createMenuItem(new Messages(null, "More"), (String) null,
				new BoldMenuItem(new Messages(null, "Header")), close);
		List<MenuEntry> entries = List.of(open, PopupMenuController.newSeparator(), more);

		PopupMenuController controller = new PopupMenuController(null, entries, new Point(5, 5));
		ActionGroup group = controller.createMenu();
		assertEquals(3, group.getItems().size());
		assertTrue(group.getItems().get(1).createComponent() instanceof JPopupMenu.Separator);
		JComponent submenu = more.createComponent();
		assertEquals(2, ((JMenu) submenu).getMenuComponentCount());
		assertTrue(new BoldMenuItem(new Messages(null, "Header")).createComponent().isEnabled());

		WidthAction item = MenuBuilderBase.createActionItem(new Messages(null, "Item"), (String) null, false, true, null);
		assertFalse(item.isEnabled());
		assertTrue(item.isChecked());
		List<MenuEntry> appended = MenuBuilderBase.appendSeparator(new java.util.ArrayList<>());
		assertTrue(appended.get(0).createComponent() instanceof JPopupMenu.Separator);

		controller.showDefault();
		assertEquals(1, ran.get());
		assertFalse(controller.show().getComponents().length == 0);

	}
}
