package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The module-link window as ModulePanel.main opens it (on the timeline window): unchecking "Link automatically"
 * shows Add, and Add makes a link of the guest, shown as a row of the table.
 */
class ModulePanelTest {

	@Test
	void mainAddsALink() throws Exception {
		ModulePanel.main(new String[0]);
		ModulePanel frame = null;
		for (int i = 0; i < 200 && frame == null; i++) {
			Thread.sleep(50);
			for (Frame f : Frame.getFrames())
				if (f.getClass() == ModulePanel.class && f.isVisible())
					frame = (ModulePanel) f;
		}
		assertNotNull(frame);
		ModulePanel window = frame;
		try {
			SwingUtilities.invokeAndWait(() -> {
				window.autoCheckBox.doClick();
				window.nameField2.setText("Main link");
				MainWindowTest.find(window.mainPanel, JButton.class, "Add").doClick();
			});
			assertEquals(1, window.guest.getLocks().size());
			assertEquals("Main link", window.guest.getLocks().get(0).getTitle());
			assertEquals(1, window.tableModel.getRowCount());
			// the flag editor (Edit flags...): its rows start with empty value fields, applied they give 0
			RowChannel channel = new RowChannel();
			SwingUtilities.invokeAndWait(() -> {
				window.openEditor(true, true, true, true, true, true);
				FormHelper.applyRow(window.firstSource, channel);
			});
			assertTrue(channel.enabled);
			assertEquals(0f, channel.first);
		} finally {
			SwingUtilities.invokeAndWait(() -> {
				for (Frame f : Frame.getFrames())
					if (f instanceof FlagPanel)
						f.dispose();
				window.dispose();
				MainWindow2.getInstance().dispose();
			});
		}
	}
}
