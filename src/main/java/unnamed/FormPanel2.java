/*
 * Builds a fixed form of three label and text field rows inside an etched panel, padded by empty
 * borders, with the label texts decoded once at class load by unpack and mask. The public static
 * sizes are shared by every instance and are read only while the constructor runs, so changing
 * them affects only panels built afterwards.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

public class FormPanel2 extends JPanel {
	/**
	 * Preferred row width; each row's maximum is twice this (600) while its minimum stays at 200.
	 */
	int panelWidth = 300;

	private JTextField secondField;
	private JTextField firstField;

	public static int borderWidth;
	public static Dimension minSize, 
			maxSize,
			preferredSize;

	private static final String[] s;

	// texts are stored encoded and decoded once at class load
	static {
		// The array size must match the number of segments unpack finds, or it fails with an index
		// error.
		String[] decoded = new String[2];
		// Traced: the first 9 chars form segment 0, pos becomes 9, the char there gives length 9,
		// and chars 10 to 18 form segment 1; pos reaches 19, the string length, so unpack returns
		// 2.
		unpack("\u0012\"I\u0016[Ze~c\t\u0012\"I\u0016[Zf~c", '\t', 47, decoded, 0);
		s = decoded;
		borderWidth = 5;
		minSize = new Dimension(200, 500);
		maxSize = new Dimension(500, 1000);
		preferredSize = new Dimension(300, 445);
	}

	public FormPanel2() {
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		this.setBorder(BorderFactory.createEmptyBorder(borderWidth, borderWidth, borderWidth, borderWidth));
		JPanel panel = new JPanel();
		this.add(panel);

		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.setPreferredSize(preferredSize);
		panel.setMaximumSize(maxSize);
		panel.setMinimumSize(minSize);
		panel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));

		JPanel panel_4 = new JPanel();
		panel.add(panel_4);
		panel_4.setLayout(new BoxLayout(panel_4, BoxLayout.Y_AXIS));

		JPanel panel_1 = new JPanel();
		panel_4.add(panel_1);
		panel_4.setBorder(BorderFactory.createEmptyBorder(borderWidth, borderWidth, borderWidth, borderWidth));

		// The first row is 36 high, and the other two rows are fixed at 24.
		panel_1.setPreferredSize(new Dimension(panelWidth, 36));
		panel_1.setMaximumSize(new Dimension(panelWidth*2, 36));
		panel_1.setMinimumSize(new Dimension(200, 24));
		panel_1.setLayout(new BoxLayout(panel_1, BoxLayout.X_AXIS));

		JLabel label = new JLabel(s[1]);
		panel_1.add(label);

		firstField = new JTextField();
		firstField.setColumns(10);
		panel_1.add(firstField);

		JPanel panel_1_1 = new JPanel();
		panel_4.add(panel_1_1);

		panel_1_1.setPreferredSize(new Dimension(panelWidth, 24));
		panel_1_1.setMaximumSize(new Dimension(panelWidth*2, 24));
		panel_1_1.setMinimumSize(new Dimension(200, 24));

		JLabel lblNewLabel = new JLabel(s[0]);
		
		secondField = new JTextField();
		secondField.setColumns(10);
		panel_1_1.setLayout(new BoxLayout(panel_1_1, BoxLayout.X_AXIS));
		
		panel_1_1.add(lblNewLabel);
		panel_1_1.add(secondField);

		JPanel panel_5 = new JPanel();
		panel.add(panel_5);
		panel_5.setLayout(new BoxLayout(panel_5, BoxLayout.Y_AXIS));
		panel_5.setBorder(BorderFactory.createEmptyBorder(borderWidth, borderWidth, borderWidth, borderWidth));

		JPanel panel_3 = new JPanel();
		panel_5.add(panel_3);
		panel_3.setPreferredSize(new Dimension(panelWidth, 24));
		panel_3.setMaximumSize(new Dimension(panelWidth*2, 24));
		panel_3.setMinimumSize(new Dimension(200, 24));

		// The third row reuses the second row's label text, and its field is not kept in a field
		// of the class.
		JLabel lblNewLabel_1 = new JLabel(s[0]);
		JTextField textField_1 = new JTextField();
		textField_1.setColumns(10);
		panel_3.setLayout(new BoxLayout(panel_3, BoxLayout.X_AXIS));
		panel_3.add(lblNewLabel_1);
		panel_3.add(textField_1);

		// Makes the layout pass run again after all children have been added.
		this.revalidate();
	}

	/**
	 * Decodes the length-prefixed segments of a packed string into {@code out},
	 * starting at {@code count}, and returns the new count.
	 */
	private static int unpack(String packed, int firstLength, int key, String[] out, int count) {
		int length = firstLength;
		int pos = 0;
		// Each segment's chars are XORed with key ^ mask(index), and index restarts at 0 for every
		// segment.
		while (true) {
			char[] chars = packed.substring(pos, pos + length).toCharArray();
			int index = 0;
			do {
				chars[index] = (char) (chars[index] ^ (key ^ mask(index)));
				index++;
			} while (index < chars.length);
			out[count++] = new String(chars).intern();
			pos += length;
			if (pos >= packed.length()) {
				return count;
			}
			length = packed.charAt(pos);
			pos++;
		}
	}

	/**
	 * The mask repeats every 7 characters.
	 */
	private static int mask(int index) {
		switch (index % 7) {
		case 0:
			return 107;
		case 1:
			return 108;
		case 2:
			return 10;
		case 3:
			return 76;
		case 4:
			return 17;
		case 5:
			return 85;
		default:
			return 120;
		}
	}
}
