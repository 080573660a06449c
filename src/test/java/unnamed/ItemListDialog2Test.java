package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

/**
 * The read-only list of licence entries: one row per named entry (without a licence each shows "-"), OK closes it.
 */
class ItemListDialog2Test {

	@Test
	void entriesAreListedAndOkCloses() throws Exception {
		AppInfo info = new AppInfo(Settings.getInstance(), Product.MYSURVEYAPPLICATION);
		AtomicReference<ItemListDialog2> dialog = new AtomicReference<>();
		EventQueue.invokeAndWait(() -> dialog.set(new ItemListDialog2(null, info, "Edition", "Modules")));
		List<String> texts = new ArrayList<>();
		collect(dialog.get().getContentPane(), texts);
		assertEquals(List.of("Edition: -", "Modules: -"), texts);
		assertEquals("Item details", dialog.get().getTitle());
		EventQueue.invokeAndWait(() -> find(dialog.get().getContentPane(), "OK").doClick());
		assertFalse(dialog.get().isDisplayable());
	}

	private static void collect(Container c, List<String> texts) {
		for (Component child : c.getComponents()) {
			if (child instanceof JLabel)
				texts.add(((JLabel) child).getText());
			if (child instanceof Container)
				collect((Container) child, texts);
		}
	}

	private static AbstractButton find(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
				return (AbstractButton) child;
			if (child instanceof Container) {
				AbstractButton b = find((Container) child, text);
				if (b != null)
					return b;
			}
		}
		return null;
	}
}
