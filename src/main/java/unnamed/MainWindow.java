package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

public class MainWindow extends JFrame implements KeyFilter,MouseListener
{
	private JPanel contentPanel;
	private AppController journal = null;
	private DateTimeDialog clock;
	Folder recorder = null;
	private Entry entry = null;
	/** The editor's status line: a message that runs an action when clicked (OpenListener). */
	final StatusBar notifier = new StatusBar();
	private boolean dirty;

	/** Whether the entry was changed since it was last stored. */
	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	/** Stores the edited entry in the folder. */
	public void saveChanges() {
		if (entry != null)
			recorder.setEntry(entry);
	}

	/** Redraws the editor. */
	public void refresh() {
		repaint();
	}
	private static final String[] strings;

	static 
	{
		String[] astring = new String[37];
		int i = 0;
		String s = "G$U?%\n\u000cP2\t93\u0017\u0001FnT53\u0017\u001dQ2\t85\u0014\u001f\u0007\tnN$=\u0014Q\u0006v H35\u0014\u0008n&T?'%4h\u0002n\u001c\u0004a$^$\u0008]$J ~\u0008\u0001R\u0006\t)R=<F\u0010\t#\u0018\u0015>\u000c\u001dL}\t2nD\rG\u007f\u0006n&T?'%\u0012V$J<pIO\u0005a\u0014paT\u0008G.Q(\u0008V$J<pJO\u0005!e3C##X*F\"G 5X\u001bZaE<?\u000b\n\u00155N5p\u000f\u0006[%I'~\u0005p/R\")\nn\u001c}7\"\u0017\u0018h\u001a{\u0018V$J<pHO\u0004mG<9\u001f\u0001MaR\"1\u0011\u0003\\/A+p%O$#X\u001b]$\u00065>\u000c\u001dLaI6p\u000c\u0007PaU5<\u001d\u000cA$Bp6\u0017\u0003Q$T~l\u001a\u001d\u000b\rp/R\")X\u000bP5G9<\u000b\u0008V$J<pIO\u0004\u000eV$J<pHO\u0004mA\"?\u000f\u0017\u0004n\u001c}\r1a)Cp5\u0016\u001bG8\u0006#$\u0019\u001dA2\u00061>\u001cOP/B#p\u0019\u001b\u00155N5p\u001b\u0007Z2C>p\u001c\u000eA$\u0008l2\nQ";
		int j = s.length();
		char c = 28;
		int key = 107;
		boolean secondPart = false;
		// Decodes the string table chunk by chunk; each chunk is prefixed by its length
		for (int k = -1;;)
		{
			k++;
			char ac[] = s.substring(k, k + c).toCharArray();
			int i1 = 0;
			do
			{
				int mask;
				switch (i1 % 7)
				{
				case 0:
					mask = 94;
					break;
				case 1:
					mask = 42;
					break;
				case 2:
					mask = 77;
					break;
				case 3:
					mask = 59;
					break;
				case 4:
					mask = 59;
					break;
				case 5:
					mask = 19;
					break;
				default:
					mask = 4;
					break;
				}
				ac[i1] = (char) (ac[i1] ^ (key ^ mask));
				i1++;
			}
			while (i1 < ac.length);
			astring[i++] = (new String(ac)).intern();
			if ((k += c) < j)
			{
				c = s.charAt(k);
				continue;
			}
			if (secondPart)
				break;
			s = "t\"R22I=L?X2$GP\npC.a\u0019\u0017G;\u00175)\u000c^@1C$a\u0008\u0010@pC)$I\nM=Ro}\u000b\u000c\u001a\u000c\u007f7E.64%y\u000bj\u001a\u001c\u0002k\u001b\u0006\u0006n\u000b#3W\u0004`1C$.g1Y\"$\u0005^G<X2$\u001a^P8Ra6\u0000\u0010@?@a6\u0000\nL?B5a\u0008^G8V/&\u000cP\u00182E\u007f\n\u00189Z&a\u001a\u000cGm\u0015\u000eL5[1n\u000c\u0010P\"No1\u0007\u0019&k\u001b\u001725\u0006\u000cA#\u00175)\u000c^A>C38I\u0017JpC)$I\u0018K<S$3GBF\"\t\rG5[-aY^\u0014|P3.\u001e\u0008G5[-aZ^\u0014\u0018G5[-aY^\u0014|V-(\u000e\u0010\\pC3 \u0000\u0012M>P\tg8X.2\u000cP\n~1p)G$a\u001d\u0016ApC$9\u001d^K6\u00175)\u000c^A>C38I\u0017JpC)$I\nA(Ca'\u0000\u001bH4\u0019}#\u001b@\u0008G5[-aX^\u0014";
			j = s.length();
			c = '2';
			k = -1;
			key = 122;
			secondPart = true;
		}
		strings = astring;
	}

	public static void main(String[] args)
	{
		EventQueue.invokeLater(new MainLauncher());
	}

	/**
	 * Create the frame.
	 */
	public MainWindow(final AppController journal,Folder recorder)
	{
		setTitle(strings[17]);
		this.contentPanel = new JPanel();
		this.journal = journal;
		this.recorder = recorder;
		if (this.recorder == null)
			return;
		JPanel panel;
		panel = new JPanel();
		this.contentPanel.setLayout(new MigLayout("", strings[9], strings[3]));
		this.contentPanel.add(panel, strings[31]);
		setContentPane(this.contentPanel);
		this.addWindowFocusListener(new FocusHandler2(this,this.journal));
		if (recorder.getEntryType() == 1)
			entry = (Entry) recorder.getEntry();
		final JTextField field = new JTextField();
		{
			panel.setLayout(new MigLayout("", strings[14], strings[20]));
			panel.setBorder(new TitledBorder(new EtchedBorder(1, Color.DARK_GRAY, null),strings[13], 2, 2, null, null));
			panel.add(new JLabel(strings[5]), strings[33]);
			field.setText(entry != null ? entry.getText() : "");
			field.setColumns(10);
			panel.add(field, strings[10]);
			panel.add(new JLabel(strings[26]), strings[15]);
			JButton button = new JButton(strings[34]);
			button.addActionListener(event ->
			{
							clock = new DateTimeDialog(
									2,
									entry != null ? entry.getStartTime().getTime()
											: new Date());
			});
			panel.add(button, strings[18]);
		}
		{
			JPanel jpanel1 = new JPanel();
			this.contentPanel.add(jpanel1, strings[19]);
			JButton jbutton = new JButton(strings[24]);
			jbutton.addActionListener(event ->
			{
				String s3 = field.getText();
				if (entry == null)
					entry = new Entry();
				entry.setText(s3);
				Date date = clock != null ? clock.getDate() : entry.getStartTime().getTime();
				entry.getStartTime().setTime(date);
				entry.getEndTime().setTime(date);
				recorder.setEntry(entry);
				this.setVisible(false);
			});
			jpanel1.setLayout(new MigLayout("", strings[23], strings[4]));
			jpanel1.add(jbutton, strings[36]);
			JButton jbutton1 = new JButton(strings[2]);
			jbutton1.addActionListener(event ->
			{
				this.setVisible(false);
			});
			jpanel1.add(jbutton1, strings[11]);
			Messages messages = new Messages(describe());
			JButton jbutton2 = ButtonFactory.createButton(
					null, 
					strings[6],
					strings[6],
					strings[6], 
					strings[6], 
					strings[0], 
					null, 
					new ActionHandler3(this,""),
					messages,
					32);
			jbutton2.setSelected(false);
			jpanel1.add(jbutton2, strings[32]);
			this.setAlwaysOnTop(true);
			setBounds(100, 100, 450, 300);
			setPreferredSize(new Dimension(400, 200));
			setLocationRelativeTo(null);
			setDefaultCloseOperation(2);
			setVisible(true);
			pack();
		}
	}

	 public String describe() {
		String s3 = strings[29];
		String s23 = strings[7];
		String s17 = new StringBuilder(String.valueOf(s23))
				.append(strings[8]).toString();
		if (s3 != null)
			s17 = new StringBuilder(String.valueOf(s17)).append(strings[28])
					.append(s3).append(strings[25]).toString();
		s17 = new StringBuilder(String.valueOf(s17)).append(strings[16])
				.toString();
		s17 = new StringBuilder(String.valueOf(s17)).append(strings[35])
				.toString();
		s17 = new StringBuilder(String.valueOf(s17)).append(strings[22])
				.toString();
		s17 = new StringBuilder(String.valueOf(s17)).append(strings[21])
				.toString();
		s17 = new StringBuilder(String.valueOf(s17)).append(strings[30])
				.toString();
		s17 = new StringBuilder(String.valueOf(s17)).append(strings[27])
				.toString();
		s17 = new StringBuilder(String.valueOf(s17)).append(strings[12])
				.toString();
		s17 = new StringBuilder(String.valueOf(s17)).append(strings[1])
				.toString();
		return s17;
	}

	@Override
	public boolean matches(KeyEvent event) {
		int keyCode = event.getKeyCode();
		switch (keyCode) {
		case KeyEvent.VK_CONTROL:
			return true;
		default:
			return true;
		}
	}

	@Override
	public void mouseClicked(MouseEvent arg0) {
		return;
	}

	@Override
	public void mouseEntered(MouseEvent arg0) {
		return;
	}

	@Override
	public void mouseExited(MouseEvent arg0) {

		return;
	}

	@Override
	public void mousePressed(MouseEvent arg0) {
		return;
	}

	@Override
	public void mouseReleased(MouseEvent arg0) {

		return;
	}
}
