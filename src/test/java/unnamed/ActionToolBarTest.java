package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** ActionToolBar.main opens the demo window; choosing the second popup entry makes it the toolbar button. */
class ActionToolBarTest {

	@Test
	void demoWindowAndSplitButton() throws Exception {
		SwingUtilities.invokeAndWait(() -> ActionToolBar.main(new String[0]));
		JFrame frame = null;
		for (Frame f : Frame.getFrames()) {
			if (f.isShowing() && "ActionToolBar demo".equals(f.getTitle())) {
				frame = (JFrame) f;
			}
		}
		assertNotNull(frame);
		try {
			ActionToolBar[] bar = new ActionToolBar[1];
			SwingUtilities.invokeAndWait(() -> {
				ButtonFactory first = new ButtonFactory(new Messages("demo.action"), Messages.defaultIcon, "tool", 32, Availability.ENABLED, true, JButton.class);
				ButtonFactory second = new ButtonFactory(new Messages("demo.action"), Messages.defaultIcon, "tool", 32, Availability.ENABLED, true, JButton.class);
				bar[0] = new ActionToolBar(List.of(first, second), false);
				assertSame(first.getComponent(), bar[0].getActionButton());
				List<MenuEntry> entries = bar[0].popupHandler.createMenu().getItems();
				assertEquals(2, entries.size());
				entries.get(1).getAction().run();
				assertSame(second.getComponent(), bar[0].getActionButton());
				assertTrue(bar[0].getArrowButton().isVisible());
			});
		} finally {
			JFrame shown = frame;
			SwingUtilities.invokeAndWait(shown::dispose);
		}
	}
}
