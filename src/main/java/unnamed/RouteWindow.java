package unnamed;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

@SuppressWarnings("serial")
public class RouteWindow extends JFrame implements KeyFilter,MouseListener
{
	private JPanel contentPanel;
	private JTextField searchField;
	private JTable table;
	private AppController journal = null;
	private PointGroup route = null;
	private  DefaultTableModel model = null;
	private HashMap<String,CacheEntry> typeCache = new HashMap<String,CacheEntry>();
	private HashMap<String,PointGroup> routeMap = null;
	private static int instanceId;
	private static final String[] strings;

	static 
	{
		String string[] = new String[23];
		int stringOffset = 0;
		String s1 = "lf\u001ba#\u001fc?/\u0016ajH-w#\u0005ddG7#p\u0010u\u0001V\u0015lf\u001ba#\u001fc=/\u0016ajH-w#\u0005ddG7\u0001W\u0008T^,jq@4R\u0006Td\u0005btr\u0009Nm\u0010af\u000fk\u00bf*\u0005]l\u0002yf\u0004Kb\u0003h\u0001U\u0002@H\u000elf\u001ba#\u001fc?/\u0010\u007flX;\u0002T^";
		int s2Len = s1.length();
		setInstanceId(114);
		char s3Len = '\031';
		int key = 90;
		boolean secondPart = false;
		// Decodes the string table chunk by chunk; each chunk is prefixed by its length
		for (int offset = -1;;)
		{
			offset++;
			char ac[] = s1.substring(offset, offset + s3Len).toCharArray();
			int i1 = 0;
			do
			{
				int mask;
				switch (i1 % 7)
				{
				case 0:
					mask = 85;
					break;
				case 1:
					mask = 89;
					break;
				case 2:
					mask = 45;
					break;
				case 3:
					mask = 87;
					break;
				case 4:
					mask = 89;
					break;
				case 5:
					mask = 117;
					break;
				default:
					mask = 25;
					break;
				}
				ac[i1] = (char) (ac[i1] ^ (key ^ mask));
				i1++;
			}
			while (i1 < ac.length);
			string[stringOffset++] = (new String(ac)).intern();
			if ((offset += s3Len) < s2Len)
			{
				s3Len = s1.charAt(offset);
				continue;
			}
			if (secondPart)
				break;
			s1 = "3\u0012\n!+Y\u001f\u00045A'-_\u0008\u0019\u0013n\u0014Vj\u0016J\u000b>\u0013q\u001b\u00043F\u000e\u001fm\u0016\u00069\u0017l\u001b\u00136\u0004!+Y%\u00056\u0017`\u001d\u001a\r\u0019\u0013n\u0014Vj\u0016KZe\n\u0019-\u0008!\u0015g\u0016\u0002?D'\u000c\u0019\u0013n\u0014Vk\u0016JZq\u001f\u000e";
			s2Len = s1.length();
			s3Len = '\002';
			offset = -1;
			key = 47;
			secondPart = true;
		}
		strings = string;
	}

	public static void main(String args[]) {
		EventQueue.invokeLater(new PlaceholderTask());
	}

	public AppController getJournal() {
		return journal;
	}

	public void setJournal(AppController journal) {
		this.journal = journal;
	}

	public HashMap<String,CacheEntry> getTypeCache()
	{
		return typeCache;
	}
	
	public HashMap<String,PointGroup> getRouteMap()
	{
		return this.routeMap;
	}

	public ArrayList<Folder> getSessions() {
		return journal.getFolders();
	}

	/**
	 * Create the frame.
	 */
	public RouteWindow(AppController journal,PointGroup route) {
		int b = this.initialFlag();
		this.routeMap = new HashMap<String,PointGroup>();
		setTitle(strings[7]);
		setAlwaysOnTop(true);
		setBounds(100, 100, 450, 300);
		contentPanel = new JPanel();
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPanel);
		contentPanel.setLayout(new MigLayout("", strings[5],
				strings[14]));
		this.addWindowFocusListener(new DialogFocusListener(this,journal));
		{
			JPanel panel = new JPanel();
			contentPanel.add(panel, strings[11]);
			panel.setLayout(new MigLayout("", strings[4], strings[21]));
			{
				this.journal = journal;
				this.route = route;
				JLabel label = new JLabel(this.route.getName());
				panel.add(label, strings[15]);
			}
		}
		{
			final JScrollPane scrollPane = new JScrollPane();
			this.contentPanel.add(scrollPane, strings[20]);
			contentPanel.setBorder(new TitledBorder(
					new EtchedBorder(1, Color.DARK_GRAY, null), "", 2, 2,
					null, null));
			Object[] columns = new Object[] { strings[13], strings[3], strings[1],
					strings[9], strings[6], strings[16],strings[8], strings[19]
		    };
			this.model = new RecordTableModel(this,null,columns);
			table = new SampleTable(this,model);
			Iterator<MeasuredPoint> iter = this.route.getPoints().iterator();
			// a non-zero flag takes the first point without asking hasNext()
			boolean skipCheck = b != 0;
			while (skipCheck || iter.hasNext()) {
				skipCheck = false;
				MeasuredPoint point = (MeasuredPoint) iter.next();
				Object[] row = new Object[] {
						point.getId(), // id
						point.getPosition().x, // x
						point.getPosition().y, // y
						point.getPosition().z,//z
						180D * point.getHeading() / 3.1415926535897931D, // angle in degrees
						point.getName(),
						FormHelper.format(point.getTime()),
						point.getComment()
				};
				this.model.addRow(row);
			}
			scrollPane.setViewportView(table);
			table.addMouseListener(new NoOpMouseListener(this));
			JPanel panel = new JPanel();
			contentPanel.add(panel, strings[2]);
			JButton btnNewButton_1 = new JButton(strings[17]);
			btnNewButton_1.addActionListener(event ->
			{
				this.setVisible(false);
			});

			panel.setLayout(new MigLayout("", strings[18], strings[12]));
			panel.add(btnNewButton_1,strings[0]);

			JButton btnNewButton = new JButton(strings[10]);
			btnNewButton.addActionListener(
					event -> {
								this.setVisible(false);
								return;
				});
			panel.add(btnNewButton, strings[22]);
		}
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
	
	public static void setInstanceId(int instanceId) {
		RouteWindow.instanceId = instanceId;
	}

	public static int getInstanceId() {
		return instanceId;
	}

	public static int initialFlag() {
		int a = getInstanceId();
		return a == 0 ? 35 : 0;
	}
}
