package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The property panel of a scene element (BasePropertyGroup): its three parts as a panel, and the same as text. */
class BasePropertyGroupTest {

	@Test
	void panelAndTextOfAnElement() throws Exception {
		Document2 document = new Document2();
		document.put(Props.NAME, "Wall");
		document.put(DrawMode.DRAWN, Boolean.TRUE);
		BasePropertyGroup group = new AbstractActionSet() {
		};

		String text = group.toText(document);
		assertTrue(text.contains("Name: Wall"), text);
		assertTrue(text.contains("Shown: true"), text);

		JComponent[] panel = new JComponent[1];
		SwingUtilities.invokeAndWait(() -> panel[0] = group.createComponent(document));
		assertEquals(3, panel[0].getComponentCount());
	}
}
