package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

/** FormPanel.main: the entry form opens in its own window, with its point view and its five-column entry table. */
class FormPanelTest {

	@Test
	void mainShowsTheEntryForm() throws Exception {
		FormPanel.main(new String[0]);
		EventQueue.invokeAndWait(() -> { });
		assertNotNull(MainWindowTask.frame);
		assertTrue(MainWindowTask.frame.isVisible());
		assertTrue(MainWindowTask.frame.getContentPane() instanceof FormPanel);
		MapView view = find(MainWindowTask.frame.getContentPane(), MapView.class);
		assertNotNull(view);
		assertEquals(500480.123, view.getCenter().x, 1e-2); // the X, Y, Z spinners (VectorPanel) hold floats
		JTable table = find(MainWindowTask.frame.getContentPane(), JTable.class);
		assertEquals(5, table.getColumnCount());
		EventQueue.invokeAndWait(MainWindowTask.frame::dispose);
	}

	private static <T> T find(Container container, Class<T> type) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c))
				return type.cast(c);
			if (c instanceof Container) {
				T found = find((Container) c, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
