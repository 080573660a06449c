package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/** Test helper: the main window's menu entries found by their texts, and the windows they open. */
final class MainMenu {

	private MainMenu() {
	}

	/** Clicks {@code menu} > {@code item} of the session's main window on the event thread (returns at once). */
	static void click(DialogRegistry session, String menu, String item) {
		JMenuBar bar = session.getFrame().getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			JMenu entries = bar.getMenu(i);
			if (menu.equals(entries.getText()))
				for (Component c : entries.getMenuComponents())
					if (c instanceof JMenuItem entry && item.equals(entry.getText())) {
						SwingUtilities.invokeLater(entry::doClick);
						return;
					}
		}
		throw new AssertionError("no menu entry " + menu + " > " + item);
	}

	/** The showing window of the type, waited for up to 10 seconds. */
	static <T extends Window> T await(Class<T> type) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					return type.cast(w);
			Thread.sleep(100);
		}
		throw new AssertionError(type.getSimpleName() + " did not open");
	}

	/** The first component under {@code c} of the type that passes the test, null if none. */
	static <T extends Component> T find(Component c, Class<T> type, Predicate<T> test) {
		if (type.isInstance(c) && test.test(type.cast(c)))
			return type.cast(c);
		if (c instanceof Container box)
			for (Component child : box.getComponents()) {
				T found = find(child, type, test);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The button under {@code c} with the text. */
	static AbstractButton button(Component c, String text) {
		return find(c, AbstractButton.class, b -> text.equals(b.getText()));
	}
}
