package unnamed;

import gfx.Vector3;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public class PathEditorFrame extends JFrame implements KeyFilter,MouseListener {

	private JPanel contentPanel;
	private JTextField searchField;
	JTable table;
	private AppController	controller = null;
	DefaultTableModel model;
	PointGroup group = null;
	HashMap<String, Integer> columnIndex = new HashMap<String, Integer>();
	private static final String[] strings;

	// decodes the obfuscated string table
	static {
		String[] decoded = new String[91];
		int count = 0;
		String block = "\u000f&\u001dO}z\u0008\u0008!\nO}v,\"+\t:\u000cK{?\u001b`t!\u0002)Eol \u0010K)w&-0\u0011@n?\"\"0XZazc(!\nO}v,\"\u0011\u001c;\u000bG}v,\"t \u0002)Fol\u000eB\u000e/1\u0014B).c~x\u001f\\fh;!p6\n\u0010Js*/?XZazc(!\nO}v,\"t\u0017H)~c<;\u0011@}\u000blyX@f?3#=\u0016Z\u0002\u0017\t\u000c\u0017\t#sRx1##%uT\u0008/1\u0014B)/c|\u0001o\u000e/1\u0014B),c|x\u001f\\fh;\u0001\u0016\u000bl \u0017\u000ezz7l=\u000c\u0002\u0010\u00173\nA~B\u0018\u0011\u000f%uTD\u001e\u0017\t\u0005p{\u0008\u0010\u0003\u0008/1\u0014B)/c\u007f\u0004\u00021\u000f\u000e\nl5\u001cJ)k,l=\u000c\u000bl=\u000c\u000ehq:;5\u0001\u0011\u000e/1\u0014B)/c|x\u001f\\fh;\u0005\u000f8\u0017]l\u0008/1\u0014B)/c}\u0008\u000f;\u0015Clq7v\u000b\u00041\u0019J`q$l|\u00c8\u0007\u0008p{\u001a\u00105}1r\u000c\u001f5\u000eK)|+-:\u001fKz\u0004\u001c5\u000cF\u0004$1\u0014^,l\u0000\u0010K)o,%:\u000c\u000e`lc-0\u001cKm?\"8t\u000cFl?&\"0XAo?7$1XZh}/)z\u0007\u000f;\u0015Clq7\u0005\t0\u0011Z)\u0003\r0\u001c*\u000f8\u0011Mb?7$1X@|r!)&XAo?7$1X^fv-8t\u0011@)k+)t\u000cOks&\u0006p<\u000cCe!\u0004p{\u0008\u0010\u0012/1\u0014B).c|tK\u000e83$>;\u000fV\u0019p$F\u0012k!\u0006(=\u000c\u000eh?'9&\u0019Z`p-p{\u001a\u0010\u0006\u001c;\u0011@}l\u0008/1\u0014B).c|\t\u00021\u000f\u000eyp*\" \u000e/1\u0014B)/c}x\u001f\\fh;\u0004\u00041\u0014^\u0014\u0017\t#I{p4\u0011\u000f\u001f\\fh\u001e\u00173\nA~B\u0006p$F\u0012k!7\u0018<\u0011])h*\"0\u0017Y)|1)5\u000cKz?,>t\u001dJ`k0l5X^hk+l;\u001e\u000edz\"?!\nKm?3#=\u0016Zz1\u0004\u00025\u0015K\u0012p{\u0008\u001050!#0\u0001\u001050+89\u0014\u0010\u000e/1\u0014B).c}x\u001f\\fh;\u000e/1\u0014B)-c|x\u001f\\fh;\u0012/1\u0014B)/cytL\u000e83$>;\u000fV\r/1\u0014B)/c~x\u001f\\fh\u0008\u00021\u000f\u000ey~7$\u0004\u001f5\u000eK\u0011\u001c;\u0011@}?3- \u0010\u000el{*8;\n\u0015/1\u0014B),cxx\u0019B`x-4t\nGnw7\u000b\r0\u001c\u000eh?3#=\u0016Z\u0003p$F\u0012/1\u0014B).c\u007ftK\u000e83$>;\u000fV\u0005\u000b&\u0017[y\u0001\u0015\u0008/1\u0014B)-c|\u0004p6\n\u0010\u0005\u00025\u0015K3\u000e/1\u0014B)-c~x\u001f\\fh;\u001d#2XZazc<;\u0011@}3c8<\u001d@)o1)'\u000b\u000eH{'b\u000e/1\u0014B).c|x\u001f\\fh;\u0005\u001c5\u000cF)\u0012/1\u0014B)/cztL\u000e83$>;\u000fV\u0006\u0017\tI\u001eRB\u0008/1\u0014B),c|\rl5\u0016J)|,\"2\u0011\\d1\u0004p<J\u0010\u001b%:XZazc9:\u0011Z)p%l-\u0017[{? $;\u0011Ml1\u0018\u0018<\u0011])o\"8<XFhlc\";X^fv-8zX\u0014l;\n\u000ezj!8&\u0019M}?%>;\u0015\u000e`k\t\u0008!\nO}v,\"n\u000b\u000f&\u001dO}zc<5\u000cF\u000e/1\u0014B)/c\u007fx\u001f\\fh;\u0006p6\u0017Jp!\u000c\u00041\u0019J`q$l|\u00c8\u00073\u0018p$F\u0012k!\u0007)8\u001dZl?\"l$\u0017Ggk\u007fc6F\u0011/1\u0014B)/c|tL\u000e83$>;\u000f\u000c\u00173\nA~B\u0018\u0011\u000f%uT";
		int blockLength = block.length();
		char chunkLength = '\u0006';
		int pos = -1;
		int key = 22;
		boolean lastBlock = false;
		while (true) {
			pos++;
			char[] chars = block.substring(pos, pos + chunkLength).toCharArray();
			int j = 0;
			do {
				int mask;
				switch (j % 7) {
				case 0:
					mask = 90;
					break;
				case 1:
					mask = 66;
					break;
				case 2:
					mask = 110;
					break;
				case 3:
					mask = 56;
					break;
				case 4:
					mask = 31;
					break;
				case 5:
					mask = 9;
					break;
				default:
					mask = 85;
					break;
				}
				chars[j] = (char) (chars[j] ^ (key ^ mask));
				j++;
			} while (j < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) < blockLength) {
				chunkLength = block.charAt(pos);
				continue;
			}
			if (lastBlock) {
				break;
			}
			block = "\u000f\u00114b\t\rC]X?|FH\u001b\n\u001c\u001b1`]\u001f\u0013\r\u00000\u0005P[0<\u0017\u0006P[(0#5\u00067\u0013*a^b\u0008\u000f\u00114b\t\u000fC^\u00014";
			blockLength = block.length();
			chunkLength = '\u000e';
			pos = -1;
			key = 54;
			lastBlock = true;
		}
		strings = decoded;
	}
	
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
			}
		});
	}
	
	public AppController getController() {
		return controller;
	}
	
	public void setController(AppController controller) {
		this.controller = controller;
	}

	public ArrayList<PointGroup> getGroups() {
		return controller.getGroups();
	}

	public PathEditorFrame(AppController controller, PointGroup group) {
		int slot = RouteWindow.initialFlag();

		this.controller = controller;
		this.group = group;
		
		setAlwaysOnTop(true);
		String grName = "";
		if (this.group == null) {	
			grName = strings[67] + (((getGroups() != null)?getGroups().size():0) + 1);
			this.group = new PointGroup(controller, ((getGroups() != null)?getGroups().size():0) + 1, grName);
		}
		
		setTitle(((group == null)?strings[17]:strings[31]) + strings[85]);
		setBounds(100, 100, 450, 300);
		setPreferredSize(new Dimension(500,700));
		contentPanel = new JPanel();
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPanel);
		contentPanel.setLayout(new MigLayout("", strings[88], strings[8]));
		addWindowFocusListener(new FocusRefresher(this, controller));
		
		if (this.controller != null) {
			this.controller.reload();
		}

        JPanel panel_11 = new JPanel();
        panel_11.setLayout(new MigLayout("", strings[43], strings[69]));
        panel_11.setBorder(new TitledBorder(new EtchedBorder(1, Color.DARK_GRAY, null), strings[59], 2, 2, null, null));
        
        JPanel panel_12 = new JPanel();
        panel_12.setLayout(new MigLayout("", strings[43], strings[14]));
        panel_12.setBorder(new TitledBorder(new EtchedBorder(1, Color.DARK_GRAY, null), strings[40], 2, 2, null, null));

		contentPanel.add(panel_11, strings[20]);
		contentPanel.add(panel_12, strings[41]);

        panel_11.add(new JLabel(strings[63]), strings[9]);

        final JTextField jGroupName = new JTextField();
        jGroupName.setText(this.group.getName());
        jGroupName.setColumns(10);
		panel_11.add(jGroupName, strings[36]);
        panel_12.add(new JLabel(strings[3]), strings[9]);
        
        JTextField jX = new JTextField();
        jX.setText("");
        jX.setColumns(10);
        panel_12.add(jX, strings[66]);
        
        JTextField jY = new JTextField();
        jY.setText("");
        jY.setColumns(10);
        panel_12.add(jY, strings[49]);
        
        JTextField jZ = new JTextField();
        jZ.setText("");
        jZ.setColumns(10);
        panel_12.add(jZ, strings[11]);
        
		panel_12.add(new JLabel(strings[80]), strings[22]);

        final JTextField jHead = new JTextField();
        jHead.setText("");
        jHead.setColumns(10);
		panel_12.add(jHead, strings[48]);

		String [] head = {"", "", ""};
		JComboBox jHeadCardinal = new JComboBox(head);
		panel_12.add(jHeadCardinal, strings[84]);

        panel_12.add(new JLabel(strings[76]), strings[89]);

        final JTextField jDuration = new JTextField();
        jDuration.setText("");
        jDuration.setColumns(10);
        panel_12.add(jDuration, strings[4]);
        
		JComboBox durMeasure = new JComboBox(LengthUnit.values());
		durMeasure.setSelectedItem(LengthUnit.SECONDS);
		panel_12.add(durMeasure, strings[64]);

        panel_12.add(new JLabel(strings[23]), strings[16]);

        final JTextField jComment = new JTextField();
        jComment.setText("");
        jComment.setColumns(10);
        panel_12.add(jComment, strings[58]);
        
        JButton jAdd = new JButton(strings[32]);
        jAdd.addActionListener(new ActionListener() {
        	
            public void actionPerformed(ActionEvent e) {

            	MeasuredPoint mark;
                try {
                    int index = model.getRowCount() + 1;
                    double x = Double.parseDouble(jX.getText());
                    double y = Double.parseDouble(jY.getText());
                    double z = Double.parseDouble(jZ.getText());
                    Vector3 point = CoordinateConverter.fromCoords(x, y, z);
                    double angle = Double.parseDouble(jHead.getText());
                    float head = (float)(angle * Math.PI / 180);
                    String capacity = (String) jHeadCardinal.getSelectedItem();
                    double durationInSec = Double.parseDouble(jDuration.getText());
                    LengthUnit durationType = (LengthUnit)durMeasure.getSelectedItem();
					long duration = (long)LengthUnit.convert(durationInSec, durationType);
                    String comment = jComment.getText();
                    mark = new MeasuredPoint(index, PathEditorFrame.this.group, (float)point.x, (float)point.y, (float)point.z, head, capacity, duration, comment);
					PathEditorFrame.this.group.addPoint(mark);
					Object[] row = { index, x, y, z, angle, capacity, FormHelper.formatDuration(duration), comment};
					model.addRow(row);
					jX.setText("");
					jY.setText("");
					jZ.setText("");
					jHead.setText("");
					jHeadCardinal.setSelectedItem("");
					jDuration.setText("");
					durMeasure.setSelectedItem(LengthUnit.SECONDS);
					jComment.setText("");
                } catch (NumberFormatException ex) {
                    JOptionPane.showMessageDialog(PathEditorFrame.this, Messages.format("pathEditor.point.invalid"),
                            PathEditorFrame.this.getTitle(), JOptionPane.WARNING_MESSAGE);
                }
            }
        });
        panel_12.add(jAdd, strings[55]);
        panel_12.add(new JSeparator(),strings[50]);
        panel_12.add(new JSeparator(),strings[68]);
        
        JPanel panel_13 = new JPanel();
        JScrollPane jPointGroupScrollPane = new JScrollPane();
        panel_13.setLayout(new MigLayout("", strings[43], strings[14]));
        panel_13.setBorder(new TitledBorder(new EtchedBorder(1, Color.DARK_GRAY, null), strings[38], 2, 2, null, null));
        panel_13.add(jPointGroupScrollPane, strings[82]);
        
        contentPanel.add(panel_13, strings[51]);
		String [] columnNames = new String[]{strings[10], strings[90], strings[60], strings[12], strings[24], strings[46], strings[1], strings[30]};
		if (slot == 0) {
			int count = Counter2.getCount();
			count++;
			Counter2.setCount(count);
		}
		for (int i = 0; i < columnNames.length; i++) {
			columnIndex.put(columnNames[i].toString(), i);
		}
		model = new ColumnTableModel(this, null, columnNames);
		
		if(this.group.getPoints().size() > 0) {
			for(Iterator<MeasuredPoint> i = this.group.getPoints().iterator(); i.hasNext();) {
				MeasuredPoint point = i.next();
				
				Vector3 coordinates = CoordinateConverter.toVector(point.getPosition().x, point.getPosition().y, point.getPosition().z);
				String name = point.getName();
				double angle = (double)point.getHeading();
				Object[] row = { point.getId(), coordinates.x, coordinates.y, coordinates.z,(angle * 180 / Math.PI), name, FormHelper.formatDuration(point.getTime()), point.getComment()};
			    model.addRow(row);
			}
		}
		table = new EditableTable(this, model);
        jPointGroupScrollPane.setViewportView(table);

		table.addMouseListener(new TableEditMouseListener(this));
		
        JPanel panel_15 = new JPanel();
        contentPanel.add(panel_15, strings[78]);

		JButton jSave = new JButton((group == null)?strings[77]:strings[26]);
        jSave.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				
				int slot = RouteWindow.initialFlag();
				
				if (PathEditorFrame.this.group.getPoints().size() == 0) {
					if(JOptionPane.showConfirmDialog(
								PathEditorFrame.this, 
								strings[74] + ((group == null)?strings[0]:strings[53]) + strings[19],
								((group == null)?strings[52]:strings[27])+ strings[6],
								JOptionPane.YES_NO_OPTION) 
							== 1) return;
				}
				PathEditorFrame.this.group.setName(jGroupName.getText());
				PathEditorFrame.this.group.save();
				if (group == null) {
					if(getGroups() != null) {
						controller.addGroup(PathEditorFrame.this.group);
						if (slot == 0) {
							PathEditorFrame.this.controller.saveGroup(PathEditorFrame.this.group);
						}
					}
				} else {
					PathEditorFrame.this.controller.saveGroup(PathEditorFrame.this.group);
				}
				setVisible(false);
			}
		});
        
		panel_15.setLayout(new MigLayout("", strings[83], strings[7]));

        panel_15.add(jSave, strings[39]);
		JButton btnClose = new JButton(strings[21]);
		
		btnClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}
		});
		
		panel_15.add(btnClose, strings[61]);

		Messages helpMessages = new Messages(null, buildHelpText());
		JButton jHelp = ButtonFactory.createButton(null, strings[28], strings[28], strings[28], strings[28], strings[42], null,
				new ActionAdapter(this, ""),
				helpMessages,
				32);
		jHelp.setSelected(false);
		panel_15.add(jHelp, strings[70]);
	} 

	public String buildHelpText() {
		String text = "";
		String head = strings[54];
		String top = strings[34];
		top = strings[34] + strings[79];
		if(head != null) top += strings[72] + head + strings[86];
		text += top;
		top = strings[57] + strings[45] + strings[35];
		text += top;
		head = strings[44] + strings[56] + strings[25] 
				 + strings[2] + strings[62] + strings[65] + strings[29] + strings[15];
		text += head;
		head = strings[81] + strings[62] + strings[33] 
				 + strings[71] + strings[87];
		text += head;
		head = strings[37] + strings[5] + strings[13] 
				 + strings[18] + strings[75] + strings[62] + strings[73] + strings[47];
		text += head;
		return text;
	}
	@Override
	public boolean matches(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_CONTROL:
			break;

		default:
			break;
		}
		return true;
	}
	@Override
	public void mouseClicked(MouseEvent e) {
	}
	@Override
	public void mouseEntered(MouseEvent e) {
	}
	@Override
	public void mouseExited(MouseEvent e) {
	}
	@Override
	public void mousePressed(MouseEvent e) {
	}
	@Override
	public void mouseReleased(MouseEvent e) {
	}
}
