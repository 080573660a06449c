package unnamed;

import java.awt.BorderLayout;

import javax.swing.JEditorPane;
import javax.swing.JPanel;

/**
 * The help tab of the view settings dialog: the help text of the settings (resource text {@code settings.help}).
 */
public class HelpPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	public HelpPanel() {
		super(new BorderLayout());
		JEditorPane text = new JEditorPane("text/html", Messages.get("settings.help"));
		text.setEditable(false);
		add(text, BorderLayout.CENTER);
	}
}
