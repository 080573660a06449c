package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Asks for the language of the program's texts at the first start. {@link #confirmed} tells whether the user
 * chose one, {@link #selectedLanguage} which.
 */
public class CancelableLanguageDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	/** The session the dialog is shown for (may be null). */
	final Session host;

	public boolean confirmed;
	public String selectedLanguage;

	private final String initialLanguage;
	private final EntryComboBox languageBox = new EntryComboBox();

	public CancelableLanguageDialog(Frame owner, Session host, String initialLanguage) {
		super(owner, "Language / Langue", true);
		this.host = host;
		this.initialLanguage = initialLanguage;
		this.selectedLanguage = initialLanguage;
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> confirm());
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> cancel());
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().setLayout(new BorderLayout(8, 8));
		getContentPane().add(languageBox, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(ok);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		addWindowListener(new WindowCloseListenerT(this));
		addWindowFocusListener(new FocusHandler3(this));
		selectInitialLanguage();
		pack();
		setLocationRelativeTo(owner);
	}

	/** Selects the language the dialog was opened with. */
	void selectInitialLanguage() {
		languageBox.selectByName(initialLanguage);
	}

	private void confirm() {
		selectedLanguage = languageBox.getSelectedKey();
		confirmed = true;
		dispose();
	}

	/** Closes the dialog without a choice. */
	void cancel() {
		confirmed = false;
		dispose();
	}
}
