package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import gfx.Vector3;

/**
 * The "define" button of a tool panel: the direction typed in the panel's X, Y and Z fields becomes its value.
 */
public class PanelAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	private final ToolPanel panel;

	public PanelAction(ToolPanel panel, String name) {
		super(name);
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.applyDirection(new Vector3(panel.getCenter()));
	}
}
