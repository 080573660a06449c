package unnamed;

import javax.swing.ButtonGroup;
import javax.swing.JToggleButton;

/**
 * A tool button of the screenshot annotation dialog: one of a group, it makes its tool the dialog's active one.
 */
public class ToolButton extends JToggleButton {

	private static final long serialVersionUID = 1L;

	private final ToolType tool;

	public ToolButton(String text, AnnotationDialog host, ButtonGroup group, ToolType tool) {
		super(text);
		this.tool = tool;
		setToolTipText(tool.name());
		addActionListener(e -> {
			if (isSelected()) {
				host.removeFinishedTools(); // the annotation not finished goes (as with Esc): the tool chosen starts anew
				host.activateTool(tool);
			}
		});
	}

	public ToolType getTool() {
		return tool;
	}
}
