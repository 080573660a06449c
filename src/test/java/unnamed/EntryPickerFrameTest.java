package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

/**
 * The companion picker of a sequence entry: the other entries of the folder are offered, Add lists the chosen one
 * (with its comment field), OK links the two entries both ways.
 */
class EntryPickerFrameTest {

	@Test
	void companionIsAddedAndLinked() throws Exception {
		Folder folder = new Folder(SceneStore.instance, "Sequence 1", "1", 0L, null);
		Guest a = new Guest(folder, SceneStore.instance);
		a.setName("A");
		Guest b = new Guest(folder, SceneStore.instance);
		b.setName("B");
		b.setField("comment", "second camera");
		folder.addEntries(new ArrayList<>(List.of(a, b)));

		AtomicReference<EntryPickerFrame> picker = new AtomicReference<>();
		EventQueue.invokeAndWait(() -> picker.set(new EntryPickerFrame("Companions", new AppController(null), a)));
		Container pane = picker.get().getContentPane();
		@SuppressWarnings("unchecked")
		JComboBox<Object> choices = find(pane, JComboBox.class, null);
		assertEquals(1, choices.getItemCount());
		EventQueue.invokeAndWait(() -> {
			choices.setSelectedItem("B");
			find(pane, AbstractButton.class, "Add").doClick();
		});
		assertEquals(1, picker.get().table.getRowCount());
		assertEquals("second camera", picker.get().table.getValueAt(0, 6));
		assertTrue(picker.get().getEntries().contains(b));

		EventQueue.invokeAndWait(() -> find(pane, AbstractButton.class, "OK").doClick());
		assertTrue(a.getCompanions().contains(b));
		assertTrue(b.getCompanions().contains(a));
		EventQueue.invokeAndWait(picker.get()::dispose);
	}

	private static <T> T find(Container container, Class<T> type, String text) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText())))
				return type.cast(c);
			if (c instanceof Container) {
				T found = find((Container) c, type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
