package unnamed;

import java.awt.Dimension;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

public class ItemListDialog2 extends JDialog {

	private static final long serialVersionUID = 1L;

	private List<String> items;

	private static final String[] strings;
	static {
		String[] decoded = new String[11];
		int count = 0;
		String encoded = "\u0017\u0016,H\u0015/.\u001by\u000f\u0000$}g\u0016yFWj4k\u0005|HXp\u000b\u0017,\u0005zX\u001cb%'\u001bH\u0002\u0003\u0000\u0005\u0017\u0016GNr\u0006\u0017,\u0005zXm\u000f/.\u001by\u000f\u0000$i/[r]_s4";
		int encodedLength = encoded.length();
		int partLength = 4;
		int position = -1;
		int key = 31;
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
						mask = 83;
						break;
					case 1:
						mask = 84;
						break;
					case 2:
						mask = 104;
						break;
					case 3:
						mask = 10;
						break;
					case 4:
						mask = 48;
						break;
					case 5:
						mask = 47;
						break;
					default:
						mask = 27;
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
			encoded = "3\t$N9bW\u000e\u001c(Oj\u0016\u0019\u0018-O96\u0012_\u0019mDkiE\u0002Q&Bi\u007f\u0012H\r\u0019\u0018-O96\u0012JQ&Qvq\u0002! ";
			encodedLength = encoded.length();
			partLength = 12;
			position = -1;
			key = 41;
			lastPart = true;
		}
		strings = decoded;
	}

	/**
	 * Create the dialog.
	 */
	public ItemListDialog2(JFrame parent, final AppInfo p, String... strings) {
		this(parent, p, Arrays.asList(strings));
	}

	public ItemListDialog2(JFrame parent, final AppInfo p, List<String> items) {
		super(parent, ModalityType.APPLICATION_MODAL);
		this.items = items;
		initialize(p);
	}

	private void initialize(final AppInfo p) {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setTitle(strings[7]);
		getContentPane().setLayout(new MigLayout("", strings[5], strings[0]));
		this.setResizable(false);
		if (getParent() != null) {
			this.setBounds(getParent().getX(), getParent().getY(), 356, 356);
			setMaximumSize(new Dimension(getParent().getWidth() / 2, getParent().getHeight() / 2));
		} else {
			setBounds(100, 100, 356, 356);
			setMaximumSize(new Dimension(512, 512));
		}

		JScrollPane itemPane = this.createItemScrollPane(p);
		getContentPane().add(itemPane, strings[9]);

		JButton okButton = new JButton(strings[3]);
		okButton.addActionListener(ae -> this.dispose());
		getContentPane().add(okButton, strings[1]);
		pack();
	}

	private JScrollPane createItemScrollPane(final AppInfo p) {
		JPanel st = new JPanel();
		StringBuilder rows = new StringBuilder();
		rows.append(strings[10]);
		for (int i = 0; i < this.items.size(); i++) {
			rows.append(strings[4]);
		}
		st.setLayout(new MigLayout("", strings[2], rows.toString()));
		int i = 0;
		for (String item : items) {
			TextRow row = new TextRow(p.getEntry(item));
			String constraints = String.format(strings[6], Integer.valueOf(i));
			st.add(row, constraints);
			i++;

			String separatorConstraints = String.format(strings[8], Integer.valueOf(i));
			JSeparator spr = new JSeparator();
			st.add(spr, separatorConstraints);
			i++;
		}
		JScrollPane items = new JScrollPane(st);
		items.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		items.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		if (this.getParent() != null) {
			items.setMaximumSize(new Dimension(getParent().getWidth(), getParent().getHeight() / 2));
		} else {
			items.setMaximumSize(new Dimension(356, 356));
		}
		return items;
	}

}
