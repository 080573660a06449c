package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * Creates a toolbar button which is stacked next to an
 * arrow button. When the arrow button is pressed a popup
 * menu is shown with an entry for each button.
 *
 * Choosing an entry makes it the toolbar button and, if
 * enabled, dispatches its action.
 */
public class ActionToolBar extends JPanel implements ActionListener {

	protected JButton actionButton;
	protected JButton arrowButton;

	protected List<ButtonFactory> items;
	protected List<Action> actions;

	protected PopupMenuController popupHandler;

	protected boolean dispatchActions;

	public static int arrowButtonWidth;

	private static final String[] s;

	// texts are stored encoded and decoded once at class load
	static {
		String[] decoded = new String[15];
		int count = unpack("k$\u0005|\u0018txr\u0005~\u0016div\u000eY\u0017exjt\u0014\u0000Uq|n'\u0004\u000ct\u001c{r>s[_\u0015t|l\u0008k\u001edriZom\u0008Y\u0017exjt\u0014\u0002\u0006s\u001cxi{u\u000bT\u001c{r0fWD\u0010ys\u0006k\u001f\u007fqrZ\u0012q\u001abtqi`_\u0016z_\u007fu\u0014T\u001c{r!~\u00166~qjD_\u0017ssj'R_\u000b6ivb\u0014V\u0010dnj'US\r\u007frp", '\u0002', 33, decoded, 0);
		unpack("d\u001at\u007fg\u007f\u0004q\ns\u007f\u0004R\u0000og", '\u0006', 55, decoded, count);
		s = decoded;
		arrowButtonWidth = 16;
	}

	public void setPopupHandler(PopupMenuController popupHandler) {
		this.popupHandler = popupHandler;
	}

	public JButton getActionButton() {
		return actionButton;
	}

	public JButton getArrowButton() {
		return arrowButton;
	}

	public ActionToolBar(List<ButtonFactory> items1) {
		this(items1, true);
	}

	public ActionToolBar(List<ButtonFactory> items1,
			boolean dispatchActions) {
		this(items1, dispatchActions, new Dimension(3*17, 35));
	}
	
	public ActionToolBar(List<ButtonFactory> items1, Dimension d) {
		this(items1, true, d);
	}
	
	public ActionToolBar(List<ButtonFactory> items1,
			boolean dispatchActions1, Dimension d) {
		this.dispatchActions = dispatchActions1;
		this.items = items1;
		this.setMaximumSize(d);
		initComponents();
	}

	protected void initComponents() {
		createActions(items);
		createPopupHandler(items);
		setLayout(new BoxLayoutFactory(s[3], s[5], s[9]).build());
		setActionButton(items.get(0));
		// setup popup button
		arrowButton = new BasicArrowButton(BasicArrowButton.SOUTH);
		arrowButton.addActionListener(this);
		Dimension d = new Dimension(arrowButtonWidth, this.getMaximumSize().height);
		arrowButton.setMaximumSize(d);
		add(arrowButton, 1);
		this.setAlignmentY(CENTER_ALIGNMENT);
	}

	private void createPopupHandler(List<ButtonFactory> items) {
		// when the flag is set, the first item is added without a size check
		boolean skipCheck = Counter3.getFlag() != 0;
		List popupItems = new ArrayList<>();
		for (int i = 0; skipCheck || i < items.size(); i++) {
			skipCheck = false;
			popupItems.add(items.get(i).createPopupItem(actions.get(i)));
		}
		Point l = new Point();
		popupHandler = new PopupMenuController(
				this, 
				popupItems,
				l);
	}

	private void createActions(List<ButtonFactory> items1) {
		this.items = items1;
		// when the value is zero, the first item is taken without a hasNext() check
		boolean skipCheck = Counter3.getValue() == 0;
		// define action for every button...
		actions = new ArrayList<Action>();
		Iterator<ButtonFactory> iterator = items.iterator();
		while (skipCheck || iterator.hasNext()) {
			skipCheck = false;
			final ButtonFactory af = iterator.next();
			Action action = ButtonFactory.createAction(() -> {
				setActionButton(af);
				if (dispatchActions) {
					af.getAction().actionPerformed(new ActionEvent(
							ActionToolBar.this,
							ActionEvent.ACTION_PERFORMED,
							null));
				}
			});
			actions.add(action);
		}
	}

	// is called in constructor
	private void setActionButton(ButtonFactory af) {
		final int mode = Counter3.getValue();
		if (actionButton != null) {
			this.remove(actionButton);
		}
		if (af == null) {
			AppLog.logger.error(s[11]);
			actionButton = new JButton();
		} else {
			actionButton = (JButton) af.getComponent();
			actionButton.setText("");
		}
		add(actionButton, 0);
		Dimension d = this.getMaximumSize();
		d.width -= arrowButtonWidth;
		actionButton.setMaximumSize(d);
		actionButton.setMinimumSize(d);
		actionButton.setEnabled(true);
		this.invalidate();
		this.updateUI();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		final JPopupMenu popup = popupHandler.showAt(this, 0, 0);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				Point l = getPopupLocation();
				popup.setLocation((int) l.getX(), (int) l.getY());
			}
		});
	}

	public Point getPopupLocation() {
		Point p = ActionToolBar.this.getLocationOnScreen();
		return new Point((int) p.getX(), (int) p.getY() + getHeight());
	}

	/**
	 * Decodes the length-prefixed segments of a packed string into {@code out},
	 * starting at {@code count}, and returns the new count.
	 */
	private static int unpack(String packed, int firstLength, int key, String[] out, int count) {
		int length = firstLength;
		int pos = 0;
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

	private static int mask(int index) {
		switch (index % 7) {
		case 0:
			return 17;
		case 1:
			return 88;
		case 2:
			return 55;
		case 3:
			return 60;
		case 4:
			return 63;
		case 5:
			return 38;
		default:
			return 21;
		}
	}
	
	public static void createDemo() { 
		JFrame frame1 = new JFrame(s[10]);
		frame1.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame1.getContentPane().setLayout(new BorderLayout());
		
		JPanel jp = new JPanel();
		jp.setLayout(new BorderLayout());
		JToolBar tb = new JToolBar(s[4]); 
		
		List<ButtonFactory> items1 = new ArrayList<ButtonFactory>();
		Messages messages = new Messages(s[8]);
		ButtonFactory bf1 = new ButtonFactory(messages, Messages.defaultIcon, s[14], 32, Availability.ENABLED, true, JButton.class);
		items1.add(bf1);
		ButtonFactory bf2 = new ButtonFactory(messages, Messages.defaultIcon, s[14], 32, Availability.ENABLED, true, JButton.class);
		items1.add(bf2);
		ActionToolBar atb = new ActionToolBar(items1, true, new Dimension(32+arrowButtonWidth, 32));
		
		JButton jb = new JButton(s[12]);
		tb.add(jb);
		tb.add(atb);
		
		JLabel jl = new JLabel(s[1]);
		
		BoxLayoutFactory blf = new BoxLayoutFactory(s[6], "", s[0]);
		blf.setFlag(true); 
		tb.setLayout(blf.build());
		
		jp.add(jl, s[13]);
		frame1.getContentPane().add(tb, s[2]);
		frame1.getContentPane().add(jp, s[7]);
		
		frame1.setSize(200, 100);
		frame1.show();
	}	
	
	public static void main(String[] args) {
		createDemo();	
	}
}
