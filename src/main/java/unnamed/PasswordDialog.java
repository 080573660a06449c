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
		String encoded = ",\u0013^J\u001c\u001a[8-^Q\u0004\u0002G\u000b\u0007\u0015_V\u001cYO5\u001eAd\u000e?\u0017AUKE\tl^JK\u0004\u0002Q\n\u000c\u0013^J\u001c\u001a[8H\r\u000e5\u0011BW\u0018ZZ9\u0011XK\u0002\u0001P\u0008?\u0017AUKG\tl\u0008?\u0017AUKG\tm\u00055\u0011BW\u0018\u00023\u0019\u000f,\u0013^J\u001c\u001a[8-EP\u000f\u0011L2\n\u0007/v^\u0019\u001a^\u0001)p\n\u0007\u0015_V\u001c(r\u0001)p\u0010\u000c\u0000BS\u000e\u0016]|\u0002LJ\u0018\u0002F.\u0016\u0008\u0007/v^\u0019\u001a^\u0001\n3\u0019rZ\u0004\u0018D=\u001cI\r?\u0017AUKD\tm^JK\u0004\u0002\u0008?\u0017AUKD\tl\u00085\u001c^\\\u001f\u0006\tl\u0006\u0008\u0013EV\u0006\u0014\u0006\u001f\u0017CM\u000e\u0007\n\u0011\u001dCV\u0018\u0005H?\u0017I\u0002\u0007/\u0002\u00139\u000e?\u0017AUKD\tl^JK\u0004\u0002Q\u0006?\u0013CZ\u000e\u0019\u0006\u0018\u001bLU\u0004\u0012\u0006\u001f\u0013CZ\u000e\u0019\u000e?\u0013CZ\u000e\u0019v?\u001d@T\n\u001bM";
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
			encoded = "0/fus\"wD>}ds)x\u0005&zf\r?-gn$ar\u0001$ad!\u0010\u0004\u0008%vj\u00057%`u;\u001a!$ad!me\u000c/5q!\"{\u0001)a!#,b\u0017=zs7\u0017\u0007/yms}1Tj$!aap\u0008#ro*me\u000b:";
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
