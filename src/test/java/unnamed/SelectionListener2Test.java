package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.DefaultListSelectionModel;

import org.junit.jupiter.api.Test;

/** A list selection change reaches the panel through SelectionListener2. */
class SelectionListener2Test {

	@Test
	void selectionChangeTellsThePanel() {
		int[] calls = new int[1];
		DefaultListSelectionModel model = new DefaultListSelectionModel();
		model.addListSelectionListener(new SelectionListener2(() -> calls[0]++));
		model.setSelectionInterval(2, 2);
		assertEquals(1, calls[0]);
	}
}
