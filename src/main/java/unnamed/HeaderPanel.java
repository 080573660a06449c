package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The white band at the top of the licence dialogs with the program's name.
 */
public class HeaderPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	public HeaderPanel() {
		this(true);
	}

	/**
	 * @param withLine whether a line separates the band from the dialog below
	 */
	public HeaderPanel(boolean withLine) {
		super(new BorderLayout());
		setBackground(Color.WHITE);
		JLabel title = new JLabel("MySurvey");
		title.setFont(title.getFont().deriveFont(Font.BOLD, 16f));
		title.setBorder(BorderFactory.createEmptyBorder(8, 10, 8, 10));
		add(title, BorderLayout.CENTER);
		if (withLine)
			setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.GRAY));
	}
}
