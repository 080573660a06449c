package unnamed;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.border.EmptyBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

import net.miginfocom.swing.MigLayout;

/**
 * A modeless dialog showing log output.
 */
public class LogDialog extends JDialog {

	private JPanel contentPanel;
	public JTextPane textPane;
	public Style defaultStyle;
	public Style fontStyle;
	public Style errorStyle;

	// Texts and layout constraints, stored encoded in the class file
	private static final String[] STRINGS;

	static {
		String[] strings = new String[18];
		int count = 0;
		String data = ",;U<\u0001qP*\u0007@!\u0019[V\r\u00149K?V\u001c+Fp@!\u0019[\u000b,;U<\u0001\u0000m\u001e0K\u000e\u000b,;U<\u0001\u0000m\u001e0K\u000e\t\u00113I'%Xr\u001b9\u0007\u00139A2\u0003@\u007f\u0003;3@\u0008\u00149K?V\u001d+G\r\u00149K?V\u001c+Gp@!\u0019[\u0008\u001e2T6\u0002_+G\u0008\u001e2T6\u0002_+G";
		int dataLength = data.length();
		int chunkLength = 14;
		int position = -1;
		int key = 53;
		boolean lastPart = false;
		while (true) {
			position++;
			char[] chars = data.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 66;
					break;
				case 1:
					mask = 105;
					break;
				case 2:
					mask = 18;
					break;
				case 3:
					mask = 102;
					break;
				case 4:
					mask = 67;
					break;
				case 5:
					mask = 25;
					break;
				default:
					mask = 62;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			strings[count++] = new String(chars).intern();
			if ((position += chunkLength) < dataLength) {
				// the next chunk length is stored in front of each chunk
				chunkLength = data.charAt(position);
				continue;
			}
			if (lastPart) {
				break;
			}
			// the remaining strings are stored in a second part with another key
			data = "7 N'\u001a\u001bv\u0005+P\u00156j\u00027\u001a\n!(R'\u001eGq\u000f\"X\u000b ([h\u0008Eb\u00035\u0006h\u0005/+S;\u0008\u0004\u000b5S?\n\t5N'\u001fdd\u0015+Y";
			dataLength = data.length();
			chunkLength = 13;
			position = -1;
			key = 46;
			lastPart = true;
		}
		STRINGS = strings;
	}

	/**
	 * The Dialog constructor
	 * 
	 * @param parentWindow
	 *            the owner window
	 */
	public LogDialog(Window parentWindow) {
		super(parentWindow, Dialog.ModalityType.MODELESS);
		setType(Window.Type.POPUP);
		setTitle(STRINGS[6]);
		setModalExclusionType(ModalExclusionType.APPLICATION_EXCLUDE);
		setBounds(100, 100, 450, 300);
		this.contentPanel = new JPanel();
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPanel);
		contentPanel.setLayout(new MigLayout(STRINGS[9], STRINGS[3], STRINGS[11]));

		{
			JPanel scrollPanel = new JPanel();
			contentPanel.add(scrollPanel, STRINGS[8]);
			scrollPanel.setLayout(new MigLayout(STRINGS[10], STRINGS[2], STRINGS[2]));
			this.textPane = new JTextPane();
			scrollPanel.add(textPane, STRINGS[16]);
		}
		{
			JPanel buttonPane = new JPanel();
			contentPanel.add(buttonPane, STRINGS[1]);
			buttonPane.setLayout(new MigLayout("", STRINGS[0], STRINGS[12]));
			{
				JButton cancelButton = new JButton(STRINGS[15]);
				cancelButton.addActionListener(e -> setVisible(false));
				buttonPane.add(cancelButton, STRINGS[7]);
			}
		}
		this.defaultStyle = textPane.getStyle(STRINGS[5]);
		this.fontStyle = textPane.addStyle(STRINGS[4], defaultStyle);
		StyleConstants.setFontFamily(fontStyle, STRINGS[13]);
		this.errorStyle = textPane.addStyle(STRINGS[17], fontStyle);
		StyleConstants.setForeground(errorStyle, Color.RED);
	}

	/**
	 * Appends a line to the log screen
	 * 
	 * @param text
	 *            the text
	 */
	public void appendText(String text) {
		System.out.println(text);
		try {
			Document document = textPane.getDocument();
			textPane.setCaretPosition(document.getLength());
			textPane.replaceSelection(text);
			Rectangle rectangle = textPane.modelToView(document.getLength());
			if (rectangle != null) {
				textPane.scrollRectToVisible(rectangle);
			}
		} catch (BadLocationException e) {
			System.out.println(STRINGS[14] + e);
		}
	}

	/**
	 * Clear the log screen
	 */
	public void clearText() {
		textPane.setText("");
	}
}
