package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;

import net.miginfocom.swing.MigLayout;

public class PasswordDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	JPasswordField passwordField;
	private Component owner;
	private int maxLength = 8;

	public String getPassword() {
		return String.valueOf(this.passwordField.getPassword());
	}

	public static void main(String[] args) {
		try {
			PasswordDialog dialog = new PasswordDialog(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			String password = dialog.showPrompt();
			JOptionPane.showMessageDialog(null, strings[3] + password, strings[28], JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception e) {
			Log.logger.debug(Log.format(e));
			return;
		}
	}

	ActionListener escapeAction;
	private final char echoChar = (char) 0x2022;
	private static final String[] strings;

	static {
		String[] decoded = new String[34];
		int count = 0;
		String encoded = "";
		int encodedLength = encoded.length();
		int partLength = 14;
		int position = -1;
		int key = 110;
		boolean lastPart = false;
		while (true) {
			position++;
			char[] chars = encoded.substring(position, position + partLength).toCharArray();
			int index = 0;
			// each character is masked with the part key and a repeating seven-value cycle
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 50;
						break;
					case 1:
						mask = 28;
						break;
					case 2:
						mask = 67;
						break;
					case 3:
						mask = 87;
						break;
					case 4:
						mask = 5;
						break;
					case 5:
						mask = 27;
						break;
					default:
						mask = 71;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			position += partLength;
			if (position < encodedLength) {
				partLength = encoded.charAt(position);
				continue;
			}
			if (lastPart) {
				break;
			}
			encoded = "";
			encodedLength = encoded.length();
			partLength = 18;
			position = -1;
			key = 86;
			lastPart = true;
		}
		strings = decoded;
	}

	/**
	 * Create the dialog.
	 */
	public PasswordDialog(Window owner) {
		super(owner, ModalityType.APPLICATION_MODAL);
		this.escapeAction = new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				PasswordDialog.this.passwordField.setText("");
				PasswordDialog.this.closeDialog();
			}
		};
		setTitle(strings[12]);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.owner = owner;
		setType(Type.UTILITY);
		this.setResizable(false);
		KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		this.getRootPane().registerKeyboardAction(escapeAction, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		this.addWindowListener(new ClearTextCloseListener(this));
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, strings[19]);
		contentPanel.setLayout(new MigLayout("", strings[10], strings[13]));
		{
			JLabel iconLabel = new JLabel("");
			iconLabel.setIcon(IconLoader.loadIconFromParts(strings[4], strings[30], 24));
			contentPanel.add(iconLabel, strings[33]);
		}
		{
			JLabel titleLabel = new JLabel(strings[32]);
			titleLabel.setFont(new Font(strings[25], Font.BOLD, 16));
			contentPanel.add(titleLabel, strings[23]);
		}
		{
			JButton iconButton = new JButton("");
			iconButton.addMouseListener(new ButtonMouseListener(this));
			contentPanel.add(iconButton, strings[6]);
			iconButton.setContentAreaFilled(false);
			iconButton.setBorder(null);
			iconButton.setIcon(IconLoader.loadIconFromParts(strings[7], strings[9], 24));
			iconButton.setPressedIcon(IconLoader.loadIconFromParts(strings[7], strings[0], 24));
		}
		{
			JPanel passwordPanel = new JPanel();
			contentPanel.add(passwordPanel, strings[15]);
			passwordPanel.setLayout(new MigLayout(strings[17], strings[1], strings[29]));
			{
				this.passwordField = new JPasswordField();
				passwordField.setEchoChar(echoChar);
				this.passwordField.setText("");
				this.passwordField.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent arg0) {
						PasswordDialog.this.closeDialog();
					}
				});
				passwordField.setHorizontalAlignment(SwingConstants.CENTER);
				passwordField.setFont(new Font(strings[20], Font.BOLD, 40));
				this.passwordField.setText("");
				UiHelper.addTextChangeListener(passwordField, this::limitInputLength);

				passwordPanel.add(passwordField, strings[2]);
				passwordField.setColumns(10);
			}
		}
		{
			JPanel buttonPane = new JPanel();
			getContentPane().add(buttonPane, strings[31]);
			buttonPane.setLayout(new MigLayout("", strings[11], strings[21]));
			{
				JButton cancelButton = new JButton(strings[26]);
				cancelButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						PasswordDialog.this.passwordField.setText("");
						PasswordDialog.this.closeDialog();
					}
				});
				cancelButton.setActionCommand(strings[27]);
				cancelButton.setIcon(IconLoader.loadIconFromParts(strings[7], strings[24], 16));
				buttonPane.add(cancelButton, strings[16]);
			}
			{
				JButton oKButton = new JButton(strings[22]);
				oKButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent arg0) {
						PasswordDialog.this.closeDialog();
					}
				});
				oKButton.setFont(new Font(strings[18], Font.BOLD, 14));
				oKButton.setActionCommand(strings[14]);
				oKButton.setIcon(IconLoader.loadIconFromParts(strings[7], strings[8], 16));
				buttonPane.add(oKButton, strings[5]);
				getRootPane().setDefaultButton(oKButton);
			}
		}
		this.passwordField.setText("");
		pack();
	}

	private void limitInputLength(ChangeEvent e) {
		JTextField tf = JTextField.class.cast(e.getSource());
		if (tf != null) {
			String text = tf.getText();
			if (text.length() > maxLength) {
				text = text.substring(0, maxLength);
				tf.setText(text);
			}
		}
	}

	public String showPrompt() {
		this.setLocationRelativeTo(owner);
		this.setVisible(true);
		return getPassword();
	}

	final void closeDialog() {
		setVisible(false);
		dispose();
	}

}
