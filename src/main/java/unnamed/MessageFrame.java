package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.border.EmptyBorder;

public class MessageFrame extends JFrame {

	private JPanel contentPanel;
	private JTextPane messageArea;
	private static final String[] strings;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new MessageFrameLauncher());
	}

	/**
	 * Create the frame.
	 */
	public MessageFrame() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 450, 300);
		contentPanel = new JPanel();
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPanel.setLayout(new BorderLayout(0, 0));
		setContentPane(contentPanel);
		this.messageArea = new JTextPane();
		messageArea.setContentType(strings[3]);
		messageArea.setEditable(false);
		messageArea.setOpaque(false);
		contentPanel.add(messageArea, strings[4]);
		JTextArea area = new JTextArea();
		contentPanel.add(area, strings[5]);
		JButton button = new JButton(strings[1]);
		button.addActionListener(new MessageCloseAction(this));
		contentPanel.add(button, strings[6]);
	}

	public void showMessage(String message) {
		messageArea.setMaximumSize(new Dimension(100, 50));
		this.messageArea.setText(strings[2] + message + strings[0]);
	}
	static {
		// Decodes the length-prefixed parts of the packed data; every character
		// is XORed with the part's key and a seven-step mask cycle.
		String[] decoded = new String[7];
		int count = 0;
		String data = "!_Fl:Lb!_Lw3Yb\u0005^\u001cKp;\u000c!\u0018Pn2\u000b`\u007f\u001f@z`\ti\u0015\\wq](p\u001c\u0006^\u0015Jw;G\u0005S\u001fVw6";
		int dataLength = "!_Fl:Lb!_Lw3Yb\u0005^\u001cKp;\u000c!\u0018Pn2\u000b`\u007f\u001f@z`\ti\u0015\\wq](p\u001c\u0006^\u0015Jw;G\u0005S\u001fVw6".length();
		char partLength = '\u000e';
		int position = -1;
		outer:
		while (true) {
			int key = 35;
			String part = data.substring(++position, position + partLength);
			int mode = -1;
			while (true) {
				char[] chars = part.toCharArray();
				int index = 0;
				do {
					int mask;
					switch (index % 7) {
					case 0:
						mask = 62;
						break;
					case 1:
						mask = 83;
						break;
					case 2:
						mask = 7;
						break;
					case 3:
						mask = 32;
						break;
					case 4:
						mask = 125;
						break;
					case 5:
						mask = 22;
						break;
					default:
						mask = 127;
						break;
					}
					chars[index] = (char) (chars[index] ^ (key ^ mask));
					index++;
				} while (index < chars.length);
				String value = new String(chars).intern();
				switch (mode) {
				case 0:
					decoded[count++] = value;
					if ((position += partLength) < dataLength) {
						partLength = data.charAt(position);
						break;
					}
					strings = decoded;
					break outer;
				default:
					decoded[count++] = value;
					if ((position += partLength) < dataLength) {
						partLength = data.charAt(position);
						continue outer;
					}
					data = "t%kM\u000c";
					dataLength = "t%kM\u000c".length();
					partLength = '\u0005';
					position = -1;
					break;
				}
				key = 25;
				part = data.substring(++position, position + partLength);
				mode = 0;
			}
		}
	}
}
