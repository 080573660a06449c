package unnamed;

import gfx.Point32;

import java.awt.Insets;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

import net.miginfocom.swing.MigLayout;

/** input panel with x, y and z spinners, and an optional link toggle button
 */
public class VectorPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	
	private SpinnerNumberModel createModel() {
		SpinnerNumberModel model = new SpinnerNumberModel(Float.valueOf(0.0f), null, null, Float.valueOf(step));
		model.addChangeListener(this::notifyListeners);
		return model;
	}
	
	private static float step = 0.5f;
	
	private String title = "";
	private EmptyBorder paddingBorder = new EmptyBorder(0, 5, 0, 0);
	private TitledBorder titledBorder = new TitledBorder(null, STRINGS[13], TitledBorder.LEADING, TitledBorder.TOP, null, null);
	
	private JSpinner xSpinner, ySpinner, zSpinner;
	private JToggleButton linkButton;
	private JPanel spinnerPanel;
	private final List<Consumer<Point32>> listeners;
	private static final String[] STRINGS;
	
	static {
		String[] decoded = new String[19];
		int count = decodeSegments("\u00007\n5=R})~\u0012?qSp?~\u000b8=^9l'D?sB56p\u000e 7\n5BNz:;\u0016pmHr\u0008%0\u0017;iU5|\u000e/;\u00082=\u00135|r\u0003,rQm\u000e/;\u00082=\u00175|r\u0003,rQm\r/;\u00082=\u00165|r\u0003,rQ\n 7\n5xB;<0\u0003\u000b\u00179\u00161j\ns%2\u0008\u0003\u000e%0\u0017;iU5|r\u0003?m\u0006'\u0008/;\u00082=\u00145|\u000e/;\u00082=\u00155|r\u0003,rQm\u000b%=\u000b0n\ty%0\u000fq\u0002\u0017\u0003\u0008\u001c1\u00177iOz\"\u0008/;\u00082=\u00125|\u0008/;\u00082=\u00105|", '\u001e', 35, decoded, 0);
		decodeSegments("\u0019\r17aGln6\u0003<\u007fu@\u001f\u000b\r\"|_7$9\u0006<NsF\u00197\u0018?d\u0004}+<\u0006\r!\u0008!5\u0006<3\u0018;r\u000c7>\u00069}C~&~\u001a>t", '(', 45, decoded, count);
		STRINGS = decoded;
	}
	
	/**
	 * decodes the length-prefixed segments of the given text into target, starting at index
	 * @return next free index in target
	 */
	private static int decodeSegments(String text, char firstLength, int key, String[] target, int index) {
		int length = firstLength;
		int position = 0;
		while(true) {
			char[] chars = text.substring(position, position + length).toCharArray();
			for(int j = 0; j < chars.length; j++) {
				chars[j] = (char)(chars[j] ^ (key ^ mask(j)));
			}
			target[index++] = new String(chars).intern();
			position += length;
			if(position >= text.length()) {
				return index;
			}
			length = text.charAt(position);
			position++;
		}
	}
	
	private static int mask(int position) {
		switch(position % 7) {
			case 0:
				return 111;
			case 1:
				return 125;
			case 2:
				return 71;
			case 3:
				return 125;
			case 4:
				return 62;
			case 5:
				return 5;
			default:
				return 54;
		}
	}
	
	/**
	 * creates ui
	 * @param title - group label
	 * @param linkable - whether to show the link toggle button
	 */
	public VectorPanel(String title, boolean linkable) {
		listeners = new CopyOnWriteArrayList<>();
		setTitle(title);
		setLayout(new MigLayout(STRINGS[2], STRINGS[7], ""));
		
		spinnerPanel = new JPanel();
		spinnerPanel.setLayout(new MigLayout(STRINGS[8], STRINGS[16], STRINGS[12]));
		add(spinnerPanel, STRINGS[5]);
		
		//grid
		JLabel panelTitle = new JLabel("");
		spinnerPanel.add(panelTitle, STRINGS[17]);
		panelTitle.setBorder(new CompoundBorder(panelTitle.getBorder(), paddingBorder));
		xSpinner = new JSpinner();
		spinnerPanel.add(xSpinner, STRINGS[4]);
		xSpinner.setModel(createModel());
		
		JLabel label1 = new JLabel("");
		label1.setBorder(new CompoundBorder(label1.getBorder(), paddingBorder));
		spinnerPanel.add(label1, STRINGS[9]);
		ySpinner = new JSpinner();
		spinnerPanel.add(ySpinner, STRINGS[10]);
		ySpinner.setModel(createModel());
		
		JLabel label2 = new JLabel("");
		label2.setBorder(new CompoundBorder(label2.getBorder(), paddingBorder));
		spinnerPanel.add(label2, STRINGS[14]);
		zSpinner = new JSpinner();
		spinnerPanel.add(zSpinner, STRINGS[3]);
		zSpinner.setModel(createModel());
		
		linkButton = new JToggleButton("");
		if(linkable) {
			linkButton.setToolTipText(STRINGS[0]);
			int height = 16;
			String directory = STRINGS[11];
			URL ref = Resources.resolvePrefixed(directory + STRINGS[18]);
			linkButton.setIcon(IconScaler.createIcon(ref, height));
			ref = Resources.resolvePrefixed(directory + STRINGS[6]);
			linkButton.setSelectedIcon(IconScaler.createIcon(ref, height));
			ref = Resources.resolvePrefixed(directory + STRINGS[1]);
			linkButton.setRolloverIcon(IconScaler.createIcon(ref, height));
			linkButton.setMargin(new Insets(-2, 0, -2, 0));
			spinnerPanel.add(linkButton, STRINGS[15]);
		}
	}
	
	public VectorPanel(String title) {
		this(title, true);
	}
	
	public boolean addListener(Consumer<Point32> listener) {
		return listeners.add(listener);
	}
	
	public boolean removeListener(Consumer<Point32> listener) {
		return listeners.remove(listener);
	}
	
	private void notifyListeners(ChangeEvent event) {
		for(Consumer<Point32> listener : listeners) {
			listener.accept(getValue());
		}
	}
	
	private void setTitle(String title) {
		this.title = (title == null) ? "" : title;
		
		//removes the border when empty
		if(this.title.equals("")) {
			this.title = "";
			setBorder(null);
		} else {
			titledBorder.setTitle(this.title);
			setBorder(titledBorder);
		}
		this.revalidate();
	}
	
	private float readSpinner(JSpinner spin) {
		if(spin == null) {
			return 0.0f;
		} else {
			return ((Number)spin.getValue()).floatValue();
		}
	}
	
	/**
	 * @return value box state as component location
	 */
	public Point32 getValue() {
		return new Point32(readSpinner(xSpinner), readSpinner(ySpinner), readSpinner(zSpinner));
	}
	
	/**
	 * sets value based on given component; if component is null, coordinates are set to (0, 0, 0)
	 * @param position = point value for fields
	 */
	public void setValue(Point32 position) {
		if(position == null) {
			position = new Point32(0.0, 0.0, 0.0);
		}
		xSpinner.setValue(position.getX());
		ySpinner.setValue(position.getY());
		zSpinner.setValue(position.getZ());
	}
}
