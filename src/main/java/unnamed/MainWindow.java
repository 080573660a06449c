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
	private static final String[] strings;

	static 
	{
		String[] astring = new String[37];
		int i = 0;
		String s = "";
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
			s = "";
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
		EventQueue.invokeLater(new LauncherTask());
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
		{
			panel.setLayout(new MigLayout("", strings[14], strings[20]));
			panel.setBorder(new TitledBorder(new EtchedBorder(1, Color.DARK_GRAY, null),strings[13], 2, 2, null, null));
			panel.add(new JLabel(strings[5]), strings[33]);
			final JTextField field = new JTextField();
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
				entry.getStartTime().setTime(clock.getDate());
				entry.getEndTime().setTime(clock.getDate());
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
