package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JCheckBox;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** PathPickerPanel: enabling the report setting shows the chosen report file in the preview. */
class PathPickerPanelTest {

	@Test
	void enablingShowsTheReportFile(@TempDir Path dir) throws Exception {
		Path xml = dir.resolve("report.xml");
		Files.writeString(xml, "<report/>");
		Config config = new Config();
		config.setFile(xml.toFile());
		PathPickerPanel panel = new PathPickerPanel(config);
		assertEquals(xml, panel.getSelectedPath());
		JCheckBox enable = find(panel, JCheckBox.class);
		enable.doClick();
		assertTrue(config.isChecked());
		assertEquals("<report/>", find(panel, JTextArea.class).getText());
	}

	private static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				return type.cast(child);
			if (child instanceof Container) {
				T t = find((Container) child, type);
				if (t != null)
					return t;
			}
		}
		return null;
	}
}
