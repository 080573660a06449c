package unnamed;

import java.awt.Color;
import java.awt.Dimension;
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

public class EntryPickerFrame extends JFrame implements KeyFilter, MouseListener {

	private JPanel contentPanel;
	DefaultTableModel tableModel;
	JTable table;
	AppController host = null;
	private Guest owner = null;
	Folder folder = null;
	ArrayList<Guest> addedEntries = new ArrayList<Guest>();

    private HashMap<String, Guest> entriesByName = new HashMap<String, Guest>();
	private JTextField nameField;
	private JComboBox choiceBox;
    
	@Override
	public boolean matches(KeyEvent ev) {
		return false;
	}

	@Override
	public void mouseClicked(MouseEvent arg0) {
		
	}

	@Override
	public void mouseEntered(MouseEvent arg0) {
		
	}

	@Override
	public void mouseExited(MouseEvent arg0) {
		
	}

	@Override
	public void mousePressed(MouseEvent arg0) {
		
	}

	@Override
	public void mouseReleased(MouseEvent arg0) {
		
	}

	public ArrayList<Guest> getEntries() {
		return addedEntries;
	}
	
    public EntryPickerFrame(String title, AppController app, Guest guest) {
        this.host = app;
        owner = guest;
        folder = (Folder)owner.getFolder();
        setTitle(title);
        setAlwaysOnTop( true );
        setBounds(100, 100, 450, 300);
        setPreferredSize(new java.awt.Dimension(700, 700) );
        contentPanel = new JPanel();
        contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        setContentPane(contentPanel);
        contentPanel.setLayout(new MigLayout("", strings[65], strings[3]));
        JPanel panel_1 = new JPanel();
        contentPanel.add(panel_1, strings[60]);
        panel_1.setLayout(new MigLayout("", strings[38], strings[17]));
        addWindowFocusListener(new WindowFocusHandler3(this));
        populateChoices(panel_1);
        
        JPanel panel_2 = new JPanel();
        JScrollPane scrollPane_1 = new JScrollPane();
        panel_2.setLayout(new MigLayout("", strings[38], strings[53]));
        panel_2.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), strings[66], TitledBorder.CENTER, TitledBorder.TOP, null, null));
        panel_2.add(scrollPane_1, strings[39]);
        contentPanel.add(panel_2, strings[41]);
        Object[] columnNames = { strings[49], strings[55], strings[59], strings[47], strings[68], strings[37], strings[67], strings[62] };
        tableModel = new EntryTableModel(this, null, columnNames);
        if (owner.getEntries().size() > 0) {
            for (EntryBase ent : owner.getEntries()) {
                Guest entry = (Guest)ent;
                addedEntries.add(entry);
                Object[] currentLine = { entry.getId(), entry.getName(), entry.getRoom().getNumber(),
                                         entry.getPlan().getCode(), entry.getArrival(), entry.getDeparture(), entry.getField(strings[44]), entry.getOption(strings[40]) };
                tableModel.addRow(currentLine);
            }
        }
        table = new EntryTable(this, tableModel);
        scrollPane_1.setViewportView(table);
        table.addMouseListener(new TableMouseHandler(this));
        JPanel panel_4 = new JPanel();
        contentPanel.add(panel_4, strings[31]);
        JButton okButton = new JButton(strings[32]);
        okButton.addActionListener(e -> {
                String name = (String)choiceBox.getSelectedItem();
                Guest companion = entriesByName.get(name);
                if (companion != null) {
                    owner.addCompanion(companion);
                    companion.getCompanions().add(owner);
                }
                setVisible(false);
            });
        panel_4.setLayout(new MigLayout("", strings[27], strings[18]));
        panel_4.add(okButton, strings[1]);
        JButton cancelButton = new JButton(strings[15]);
        cancelButton.addActionListener(e -> {
                setVisible(false);
            });
        panel_4.add(cancelButton, strings[46]);
        Messages summaryMessages = new Messages(null, buildSummary());
        JButton helpBtn = ButtonFactory.createButton( null, strings[50], strings[50],
                                                      strings[50], strings[50], strings[5],
                                                      null, new TextAction( this, "" ), summaryMessages, 32 );
        helpBtn.setSelected(false);
        panel_4.add(helpBtn, strings[8]);
        
    }

    public String buildSummary() {
        String entry = strings[52];
        String summary = "";
        summary += strings[2];
        summary += strings[24];
        if (entry != null)
            summary += strings[25] + entry + strings[57];
        summary += strings[63];
        summary += strings[26];
        summary += strings[13];
        summary += strings[10];
        summary += strings[64];
        summary += strings[9];
        summary += strings[6];
        summary += strings[28];
        summary += strings[0];
        summary += strings[23];
        summary += strings[33];
        summary += strings[28];
        summary += strings[16];
        summary += strings[7];
        summary += strings[20];
        summary += strings[28];
        summary += strings[58];
        summary += strings[36];
        summary += strings[28];
        summary += strings[30];
        summary += strings[61];
        summary += strings[28];
        summary += strings[34];
        summary += strings[22];
        return summary;
    }
    
    private void populateChoices(JPanel panel_1) {
        String[] choices = new String[folder.getAllEntries().size()-1];
        Iterator it = folder.getAllEntries().iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            EntryBase temp = (EntryBase)it.next();
            Guest entry = (Guest)temp;
            if (entry == owner) {
                continue;
            } else {
                choices[i] =entry.getName();
                entriesByName.put(entry.getName(), entry);
            }
            i++;
        }
        JPanel panel_3 = new JPanel();
        panel_3.setLayout(new MigLayout("", strings[38], strings[53]));
        panel_3.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), strings[54], TitledBorder.CENTER, TitledBorder.TOP, null, null));
        panel_1.add(panel_3, strings[39]);
        JLabel label = new JLabel(strings[29]);
        panel_3.add(label, strings[51]);
        nameField = new JTextField();
        nameField.setText(owner.getName());
        panel_3.add(nameField, strings[48]);
        nameField.setColumns(10);
        JPanel panel_5 = new JPanel();
        panel_5.setLayout(new MigLayout("", strings[38], strings[53]));
        panel_5.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), strings[4], TitledBorder.CENTER, TitledBorder.TOP, null, null));
        panel_1.add(panel_5, strings[45]);
        JLabel label_1 = new JLabel(strings[11]);
        panel_5.add(label_1, strings[35]);
        if (choices == null || choices.length <= 0)
            choiceBox = new JComboBox();
        else
            choiceBox = new JComboBox(choices);
        choiceBox.addActionListener(e -> {
        
            });
        panel_5.add(choiceBox, strings[56]);
        JButton button = new JButton(strings[21]);
        button.addActionListener(e -> {
        
            });
        panel_5.add(button, strings[42]);
        JButton button_1 = new JButton(strings[14]);
        button_1.addActionListener(e -> {
                String name = (String)choiceBox.getSelectedItem();
                Guest companion = entriesByName.get(name);
                if (companion == null) {
                    return;
                }
                addedEntries.add(companion);
                Object[] currentLine = { companion.getId(), companion.getName(), companion.getRoom().getNumber(),
                                         companion.getPlan().getCode(), companion.getArrival(), companion.getDeparture(), companion.getField(strings[44]), companion.getOption(strings[40]) };
                tableModel.addRow(currentLine);
            });
        panel_5.add(button_1, strings[19]);
        JSeparator separator = new JSeparator();
        panel_5.add(separator, strings[12]);
        JSeparator separator_1 = new JSeparator();
        panel_5.add(separator_1,strings[43]);
    }
	
	private static final String[] strings;

	// Decodes the string table: two encoded sources, each split into length-prefixed chunks
	static {
		String[] decoded = new String[69];
		int count = 0;
		String source = "eWxkdM\u001b8\u0015+OmK^+\tiH>\u0013\u0008:P*F \u0018\u001bi\u000ce]2Gl\u0017\u0007;Z\"S>\n\u0002h\u001dMrFL\u0004n\u001b\u000c\u0018Q\"\na\tV<X$Or\r\n])] ]S<\u0015.OlY\u000feEx\u0016u\u0017n*T!O<\u0006Ng\u0016yF.EwZ\u001b-]#\ncAT*P(\ni]^4\u0008:P*F \u001a\u001bi\u0004e\u001a6\u0014\u001cyA.O GZ4Pj\nfFW=P4\naG_yE#XiF_\u0005\u0010A#G:\u0012:P*F \u0019\u001bh\u0015r\n1\u0005\\+Z1R\u000fyp'Ih\tI6BfYhFL*\u0003\u0018Q\"\u0006\u001aT(IeE\u000feWxne]Z0Y5\u0016/K\u0005c\u0004\u0002h\u001dw\u0002\u0002h\u0012:P*F \u001a\u001bi\u0019!KpE^?Af\u001f\u0012yW#Lo[^yT\"NiG\\y\\2\u0004\n\u001dP2KiEHw\u001bh\u0012e\u001a6\u0014<\u0006Y6Q?\u0014<\u0006S-X*\u0014\u001byV.EoZ^yT(\ni]^4\u0015/D ]S<\u0015*Cs]\u0016e]u\u0014G[T,EfGeDY<G5\u0016/A\u0008g\u001deExihFT*Pf^hL\u001b4P+He[HyZ \ntA^y)\r]#\ntHY5PfFiZO*\u00152Be\tV<X$OrZ\u001b6Sf^hL\u001b>G)_p\u0007\u000c\u0002R4Ewt`\u0004n\u001bq]\u0004eW4\u0014\u0005\u0017T+O:\u000eeWxiaGX<Yz\u0005b\u0017\u0001\u000e:P*F \u0019\u001bk\u0019!Xo^C\u0002\u0016~\u000fyT(N YI<F5\nAM_w'\u000b\\!Bt\u0004X5\\%A H\u001b+Z1\ntF\u001b+P+EvL\u001b-]#\nmLV;P4\u0004\u0015:P*F \u0019\u001bi\u0019'FiNU!\u00154CgAO$yY/DkZ\u001b-]#\ncAT*P(\ni]^4Ff^o\tO1\\5\noG^w\u0003\u001c[\"\u0006\u0002R4Ewt\r:P*F \u0019\u001bi\u0019!Xo^\u00044Z\"O\r:P*F \u0019\u001bh\u0019!Xo^\u0008:P*F \u001b\u001bi\u0012:P*F \u0019\u001bk\u0015r\n1\u0005\\+Z1R\u0007:Z+GeGO\u000e:P*F \u0019\u001bh\u0019!Xo^C\u0012:P*F \u001b\u001bi\u0019!KpE^?Af\u001f\u0004\tY'D\u000e:P*F \u0018\u001bi\u0019!Xo^C\u0001z\u00041P*Z\u0008:P*F \u0019\u001bi\u00040A#G\u0006\u0002h\u001dw[t\u0004\u0010A#G\u0004\u0017T+O\u0017:P*F \u0018\u001bi\u0019!Xo^CuB+Cn\t\nk\u0005\u0005w\tiZ>\neWxeK\u0015\u0014;\u000b|\u0006\u001fZ*Ne[\u000e:P*F \u0019\u001bi\u0019!Xo^C\u0013yV*EsLHyA.O ^R7Q)].\u0004\u0014Z\"O\u0003eEx";
		int sourceLength = source.length();
		char chunkLength = 20;
		int offset = -1;

		outer:
		while (true) {
			int key = 91;
			String chunk = source.substring(++offset, offset + chunkLength);
			int mode = -1;

			while (true) {
				char[] chars = chunk.toCharArray();
				int index = 0;
				do {
					int mask;
					switch (index % 7) {
					case 0:
						mask = 2;
						break;
					case 1:
						mask = 110;
						break;
					case 2:
						mask = 29;
						break;
					case 3:
						mask = 113;
						break;
					case 4:
						mask = 91;
						break;
					case 5:
						mask = 114;
						break;
					default:
						mask = 96;
						break;
					}
					chars[index] = (char) (chars[index] ^ (key ^ mask));
					index++;
				} while (index < chars.length);

				String value = new String(chars).intern();

				switch (mode) {
				case 0:
					decoded[count++] = value;
					if ((offset += chunkLength) < sourceLength) {
						chunkLength = source.charAt(offset);
						break;
					}
					strings = decoded;
					break outer;
				default:
					decoded[count++] = value;
					if ((offset += chunkLength) < sourceLength) {
						chunkLength = source.charAt(offset);
						continue outer;
					}
					source = "\u001b8Bh\u0003k4^:F-\u0010e\u000b`0V'\u0015g?R;H\u0015\u0007v2I*\u00079*\u0007x8I%\u0007%-\u0005h#E:\u0016";
					sourceLength = source.length();
					chunkLength = 13;
					offset = -1;
					break;
				}

				key = 57;
				chunk = source.substring(++offset, offset + chunkLength);
				mode = 0;
			}
		}
	}
}
