package unnamed;

import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * The editor of the project combo box: the folder of the project, as text (an entry shows its folder).
 */
public class ProjectComboEditor extends BasicComboBoxEditor {

	/** The text typed or shown (a folder). */
	@Override
	public Object getItem() {
		return editor.getText();
	}
}
