package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

public class InputDialog extends JDialog implements ActionListener, PropertyChangeListener {
	JOptionPane				optionPane;

	private boolean			confirmed	= false;

	private String			confirmValue;

	private Object[]		options;

	private String			lastInput	= "";

	private JTextField		inputField;

	public JOptionPane getOptionPane() {
		return optionPane;
	}

	public boolean getConfirmed() {
		return confirmed;
	}

	public String getInputText() {
		return inputField.getText();
	}

	public InputDialog(Frame aFrame, String prompt, String initialAnswer) {
		super(aFrame, true);
		confirmValue = strings[0];
		options = new Object[] { confirmValue, strings[2] };
		setTitle(prompt);
		JPanel p = new JPanel();
		p.setLayout(new BorderLayout());
		inputField = new JTextField(15);
		inputField.setText(initialAnswer);
		p.add(inputField, strings[4]);
		BufferedImage im = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
		// create an option pane
		optionPane = new JOptionPane(p, JOptionPane.WARNING_MESSAGE,
				JOptionPane.DEFAULT_OPTION, new ImageIcon(im), options, options[0]);
		setContentPane(optionPane);
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new CloseHandler(this));
		addComponentListener(new ResizeHandler(this));
		optionPane.addPropertyChangeListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}

	@Override
	public void propertyChange(PropertyChangeEvent e) {
		String prop = e.getPropertyName();
		if (isVisible() && (e.getSource() == optionPane)
				&& ((strings[3].equals(prop))
						|| (strings[1].equals(prop)))) {
			Object value = optionPane.getValue();
			if (value instanceof String)
				if (confirmValue.equals((String) value))
					confirmed = true;
			setVisible(false);
		}
	}

	private static final String[] strings;
	// decodes the string table from two encoded blocks of length-prefixed chunks
	static {
		String[] decoded = new String[5];
		int count = 0;
		String data = "\t\u0012\n/7t+\u0011\u001f$*,a\u0006\u00058j=\u0000%";
		int length = data.length();
		int chunkLength = '\u0002';
		int key = 106;
		int pos = -1;
		boolean lastBlock = false;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 44;
					break;
				case 1:
					mask = 51;
					break;
				case 2:
					mask = 110;
					break;
				case 3:
					mask = 52;
					break;
				case 4:
					mask = 15;
					break;
				case 5:
					mask = 35;
					break;
				default:
					mask = 47;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) < length) {
				chunkLength = data.charAt(pos);
				continue;
			}
			if (lastBlock)
				break;
			data = "zr\"aJ\u0006Ov `Jq";
			length = data.length();
			chunkLength = '\u0005';
			key = 32;
			pos = -1;
			lastBlock = true;
		}
		strings = decoded;
	}
}
