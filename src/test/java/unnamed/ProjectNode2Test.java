package unnamed;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/** Without an editor plugin installed, the project-node editor is the built-in file-name panel. */
class ProjectNode2Test {

	@Test
	void builtInEditorPanel() {
		ConfigStore2 data = new ConfigStore2();
		JPanel panel = ProjectNode2.createEditorPanel(data, null);
		assertNotNull(panel);
		assertTrue(data.get("name") instanceof JTextField);
	}
}
