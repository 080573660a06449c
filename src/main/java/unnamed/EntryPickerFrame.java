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
        JButton helpBtn = ButtonFactory.createToggle( null, strings[50], strings[50],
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
                                         companion.getPlan().getCode(), companion.getArrival(), companion.getDeparture(), companion.getField(strings[40]), companion.getOption(strings[40]) };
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
		String source = "";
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
					source = "";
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
