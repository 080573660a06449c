package unnamed;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Insets;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;

import org.jogamp.vecmath.Point3d;
import geometry.Geometry2;
import net.miginfocom.swing.MigLayout;

public class FormPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private JTextField searchField;
	private JTextField nameField;
	private JTextField keyField;
	FormPanel panel;
	private static int defaultValue;
	private JTextField valueField;
	private JTable entryTable;
	private static final String[] STRINGS;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new MainWindowTask());
	}

	// Decodes the UI strings from the packed data, chunk by chunk.
	static {
		String[] decoded = new String[83];
		int count = 0;
		String data = "bS>c%c\u0007z[!a7PR\u0007zA>\u007f=L\u001c\u0012bi\u0017Q\tYTVC\u0011W5LINi\u0017Q\u0008bV#x&QKd\u000eZQ `r\u000e\u0006\r\u0018+~=I^\n_] x7L\u0008IZ+\u0019ZQ `r\u000e\u0006\r\u0018+~=I^\u0015U e5P_\u0019@#|\u0008PZ?i&M\u0006\t\u0006oU y7\u0004\u000eZ[!a7PRf[\"\"\"PA\u0019ZQ `r\u000e\u0006\t\u0018+~=I^\u0015U e5P_\u0019@#|\u0004rQ56\rZQ `r\u000e\u0006\u0008\u0018+~=I\u0008bS>c%c}d\r_] x7LyVZb|<Y\u0016ZQ `r\u000e\u0006\t\u0018-`;YH@\u0014/i<JCK\u0011ZQ `r\u000e\u0006\t\u0014~,c\u0012AK[;\u0008ZQ `r\r\u0006\t\u0007bD>i4\u001f{\u0008ZQ `r\u000e\u0006\t\u0008a\u000el<|\u000e\u0016\t\u0008PZ?i&M\u0006\u000c\u0013ZQ `r\u000f\u0006\t\u0018+m\"LO^\\8,g\u0003tU<\u0003rQ5\u0007\u007f] x7L\u001c\u0018ZQ `r\u000f\u0006\t\u0018-`;YHA\u00148~3WJPZ+\u0008bi\u0017k QQd\u0006kQ\"m?[\u0016ZQ `r\u000f\u0006\t\u0018+~=I^\u0015C!e<\u001e\u001e\t\u0015ZQ `r\u000c\u0006\t\u0018-`;YHA\u0014>e5VR\u0006bR%`>c\u0008ZQ `r\u000c\u0006\t\"ZQ `r\u000e\u0006\t\u0018-`;YHA\u0014 i4J\nXX%k<G\u0006ZQ\"x7L\u0018ZQ `r\u000e\u0006\n\u0018+~=I\nXX%k<G\u0006M[<\u000eZQ `r\u000f\u0006\t\u0018+~=I^\u0008bW)b&[Td\u000bbS>c%\u0012@PX Q\u000cb\u0002||*c}^F#{\u000f\rbW)b&[T\u0015R%`>c\nbi\u0017Q\tc}do\u0011\rbS>c%c}K]+d&c\tbiyW5LINi\u0019ZQ `r\u000e\u0006\u000b\u0018+~=I^\u0015U e5P_\u0019@#|\u0005wU!ih\u0008ZQ `r\u000f\u0006\t\u0018ZQ `r\u000e\u0006\t\u0018-`;YHA\u00148~3WJPZ+\u0013ZQ `r\u000c\u0006\t\u0018+m\"LO^\\8,g\u0004bi\u0017Q\u0005oU y7\u0015ZQ `r\u000f\u0006\t\u0018-`;YHA\u0014>e5VR\u0017ZQ `r\u000f\u0006\t\u0018+~=I^\u0015C!e<\u001e\u0017\u000b\u0004\u0012ZQ `r\u000c\u0006\t\u0018+m\"RC_@l9\rZQ `r\u000e\u0006\u000b\u0018+~=I\u0004mM<i\u0017ZQ `r\u000e\u0006\t\u0018-`;YHA\u0014 i3ZOWS\nbi\u0017k QQdo\u0011\nw[lo=SK\\Z8\u0015ZQ `r\n\u0006\t\u0018-`;YHA\u0014>e5VR\u0001\u001a\u0013ZQ `r\r\u0006\t\u0018+m\"LO^\\8,g\u0005b@#|\u000f\u0006b\u0006||*c\rZQ `r\u000e\u0006\n\u0018+~=I\u000eZQ `r\u000e\u0006\t\u0018+~=I^\u0008`\u000el<|\u000e\u0016\t";
		int length = data.length();
		char chunkLength = '\u0006';
		int position = -1;
		decode: while (true) {
			int key = 124;
			position++;
			String chunk = data.substring(position, position + chunkLength);
			int mode = -1;
			while (true) {
				char[] chars = chunk.toCharArray();
				int index = 0;
				do {
					int mask;
					switch (index % 7) {
						case 0 :
							mask = 69;
							break;
						case 1 :
							mask = 72;
							break;
						case 2 :
							mask = 48;
							break;
						case 3 :
							mask = 112;
							break;
						case 4 :
							mask = 46;
							break;
						case 5 :
							mask = 66;
							break;
						default :
							mask = 90;
							break;
					}
					chars[index] = (char) (chars[index] ^ (key ^ mask));
					index++;
				} while (index < chars.length);
				String value = new String(chars).intern();
				switch (mode) {
					case 0 :
						decoded[count++] = value;
						if ((position += chunkLength) < length) {
							chunkLength = data.charAt(position);
							break;
						}
						STRINGS = decoded;
						defaultValue = 400;
						break decode;
					default :
						decoded[count++] = value;
						if ((position += chunkLength) < length) {
							chunkLength = data.charAt(position);
							continue decode;
						}
						data = "%._\u001f\rqyvgT\u0012]30!#GS\u0018\u0019%._\u001f\rqywgT\u0001B6!j*_\u001aJ/ f?\\\u0003#%._\u001f\rpyvgR\u001fD&7>kA\u001aJ)-j*_\u001aJ/ f(V\u001dY$+\u0002\u001d\u0016\u000c/(\\\u001d^n?/'G\u0016_\u000e\u001d\u0016h.v\u001c\u0002\u001b\u0010T\u0001B6\u0004\u0014%._\u001f\rqyvgR\u001fD&7>k_\u0016K5\u000b%$^\u001eH/-h;]\u0014\u0011%._\u001f\rqywk\u0001S\u001cm>4$D\u0008\u001cq\u0013C\u0003qiv\u000c/(\\\u001d^n-),T\u001fH\u0015%._\u001f\rqyvgR\u001fD&7>kA\u001aJ)-\u0008\u0015#\\\u0004\r 5*\u0002\t%\u000c\u0015(R\u001fHah|z\u0003C\u001d\u0008\u001d\u0016h.v\u001c\u0002\u001b";
						length = data.length();
						chunkLength = '\u0013';
						position = -1;
						break;
				}
				key = 3;
				position++;
				chunk = data.substring(position, position + chunkLength);
				mode = 0;
			}
		}
	}

	/**
	 * An empty section of another panel (the owner lays it out and fills it).
	 */
	public FormPanel(javax.swing.JPanel owner) {
		this.panel = this;
	}

	/**
	 * Create the panel.
	 */
	public FormPanel() {
		this.panel = this;
		this.setLayout(new MigLayout(STRINGS[22], STRINGS[0], STRINGS[3]));

		JPanel panel_3 = new JPanel();
		this.add(panel_3, STRINGS[65]);
		panel_3.setLayout(new MigLayout(STRINGS[8], STRINGS[57], STRINGS[37]));

		JPanel panel_5 = new JPanel();
		panel_3.add(panel_5, STRINGS[16]);
		panel_5.add(new JToggleButton(""));

		int status = LaunchCheck.getStatus();

		JPanel panel_6 = new JPanel();
		panel_3.add(panel_6, STRINGS[51]);
		panel_6.setLayout(new MigLayout("", STRINGS[82], STRINGS[70]));
		panel_6.add(new JToggleButton(""), STRINGS[20]);
		panel_6.add(new JToggleButton(""), STRINGS[46]);
		panel_6.add(new JToggleButton(""), STRINGS[33]);
		panel_6.add(new JButton(""), STRINGS[18]);

		panel_3.add(new JCheckBox(STRINGS[79]), STRINGS[31]);

		JPanel panel = new JPanel();
		panel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		this.add(panel, STRINGS[13]);
		panel.setLayout(new MigLayout("", STRINGS[38], STRINGS[41]));

		JPanel panel_1 = new JPanel();
		panel.add(panel_1, STRINGS[11]);
		int savedStatus = status;
		panel_1.setLayout(new MigLayout(STRINGS[8], STRINGS[39], STRINGS[62]));
		panel_1.add(new JLabel(STRINGS[12]), STRINGS[47]);

		this.keyField = new JTextField();
		this.keyField.setColumns(10);
		panel_1.add(this.keyField, STRINGS[36]);

		JPanel panel_2 = new JPanel();
		panel.add(panel_2, STRINGS[68]);
		panel_2.setLayout(new MigLayout(STRINGS[8], STRINGS[28], STRINGS[32]));
		panel_2.add(new JLabel(STRINGS[9]), STRINGS[73]);

		this.valueField = new JTextField();
		this.valueField.setColumns(10);
		panel_2.add(this.valueField, STRINGS[30]);

		JPanel panel_4 = new JPanel();
		panel.add(panel_4, STRINGS[44]);
		panel_4.setLayout(new MigLayout(STRINGS[8], STRINGS[28], STRINGS[49]));

		JPanel panel_9 = new JPanel();
		panel_4.add(panel_9, STRINGS[17]);
		panel_9.setLayout(new MigLayout(STRINGS[8], STRINGS[14], STRINGS[40]));
		panel_9.add(new JLabel(STRINGS[26]), STRINGS[56]);

		JToggleButton val = new JToggleButton("");
		panel_9.add(val, STRINGS[69]);
		val.setHorizontalTextPosition(2);
		val.setHorizontalAlignment(4);
		val.setMargin(new Insets(0, 0, 0, 0));
		val.setBorderPainted(false);
		val.setFocusPainted(false);
		val.setContentAreaFilled(false);
		val.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		val.setIcon(IconLoader.loadIconFromParts(STRINGS[71], STRINGS[6], 16));
		val.setSelectedIcon(IconLoader.loadIconFromParts(STRINGS[77], STRINGS[15], 16));

		this.searchField = new JTextField();
		panel_4.add(this.searchField, STRINGS[75]);
		this.searchField.setColumns(10);

		JPanel panel_11 = new JPanel();
		panel.add(panel_11, STRINGS[35]);
		panel_11.setLayout(new MigLayout(STRINGS[8], STRINGS[28], STRINGS[43]));

		JPanel panel_12 = new JPanel();
		panel_11.add(panel_12, STRINGS[17]);
		panel_12.setLayout(new MigLayout(STRINGS[8], STRINGS[42], STRINGS[4]));

		JLabel label = new JLabel(STRINGS[1]);
		label.setHorizontalAlignment(2);
		panel_12.add(label, STRINGS[34]);

		JToggleButton comment = new JToggleButton("");
		panel_12.add(comment, STRINGS[27]);
		comment.setMargin(new Insets(0, 0, 0, 0));
		comment.setHorizontalTextPosition(2);
		comment.setHorizontalAlignment(4);
		comment.setFocusPainted(false);
		comment.setContentAreaFilled(false);
		comment.setBorderPainted(false);
		comment.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		comment.setIcon(IconLoader.loadIconFromParts(STRINGS[77], STRINGS[74], 16));
		comment.setSelectedIcon(IconLoader.loadIconFromParts(STRINGS[77], STRINGS[10], 16));

		JTextArea comment1 = new JTextArea();
		comment1.setText(STRINGS[58]);
		comment1.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		panel_11.add(comment1, STRINGS[75]);

		JPanel panel_7 = new JPanel();
		panel.add(panel_7, STRINGS[7]);
		panel_7.setLayout(new MigLayout(STRINGS[8], STRINGS[28], STRINGS[19]));
		panel_7.add(new JLabel(STRINGS[45]), STRINGS[78]);

		this.nameField = new JTextField();
		this.nameField.setColumns(10);
		panel_7.add(this.nameField, STRINGS[52]);
		panel_7.add(new JButton(STRINGS[29]), STRINGS[53]);

		JPanel panel_missionEditArea = new JPanel();
		this.add(panel_missionEditArea, STRINGS[54]);
		panel_missionEditArea.setLayout(new MigLayout("", STRINGS[28], STRINGS[32]));

		JLabel lblXlineMapNo_1 = new JLabel(STRINGS[24]);
		panel_missionEditArea.add(lblXlineMapNo_1, STRINGS[67]);

		MapView mapView = new MapView(Messages.instance, false, Binding.POSITION3, EditState.ENABLED, null);
		panel_missionEditArea.add(mapView, STRINGS[75]);
		mapView.setPosition((Point3d) new Geometry2(500480.123, 600879.345, 7000.678));

		JPanel panel_tableEditArea = new JPanel();
		this.add(panel_tableEditArea, STRINGS[64]);
		panel_tableEditArea.setLayout(new MigLayout("", STRINGS[38], STRINGS[38]));

		JScrollPane scpn = new JScrollPane();
		panel_tableEditArea.add(scpn, STRINGS[17]);

		this.entryTable = new JTable();
		this.entryTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.entryTable.setBackground(SystemColor.controlLtHighlight);
		this.entryTable.setBorder(null);
		this.entryTable.setCellSelectionEnabled(true);
		Object[][] rows = new Object[4][];
		rows[0] = new Object[5];
		rows[0][4] = "";
		rows[1] = new Object[5];
		rows[2] = new Object[5];
		rows[3] = new Object[5];
		this.entryTable
				.setModel(new EntryTableModel(this, rows, new String[]{STRINGS[60], STRINGS[25], STRINGS[50], STRINGS[55], STRINGS[80]}));
		this.entryTable.getColumnModel().getColumn(0).setPreferredWidth(25);
		this.entryTable.getColumnModel().getColumn(0).setMinWidth(25);
		this.entryTable.getColumnModel().getColumn(0).setMaxWidth(25);
		this.entryTable.getColumnModel().getColumn(1).setPreferredWidth(60);
		this.entryTable.getColumnModel().getColumn(2).setPreferredWidth(150);
		this.entryTable.getColumnModel().getColumn(2).setMinWidth(60);
		this.entryTable.getColumnModel().getColumn(4).setResizable(false);
		this.entryTable.getColumnModel().getColumn(4).setPreferredWidth(40);
		this.entryTable.getColumnModel().getColumn(4).setMinWidth(25);
		this.entryTable.getColumnModel().getColumn(4).setMaxWidth(40);
		scpn.setViewportView(this.entryTable);

		JPanel panel_8 = new JPanel();
		this.add(panel_8, STRINGS[5]);
		panel_8.setLayout(new MigLayout("", STRINGS[72], STRINGS[63]));

		JLabel label_1 = new JLabel(STRINGS[2]);
		panel_8.add(label_1, STRINGS[67]);

		label_1 = new JLabel(STRINGS[21]);
		panel_8.add(label_1, STRINGS[23]);

		label_1 = new JLabel(STRINGS[66]);
		panel_8.add(label_1, STRINGS[48]);

		label_1 = new JLabel(STRINGS[76]);
		panel_8.add(label_1, STRINGS[61]);

		label_1 = new JLabel(STRINGS[81]);
		panel_8.add(label_1, STRINGS[59]);
		if (savedStatus == 0) {
			Counter2.setCount(Counter2.getCount() + 1);
		}

	}
}
