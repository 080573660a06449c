package unnamed;

import java.awt.Color;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import gfx.Matrix4;
import net.miginfocom.swing.MigLayout;

public class EntryListPanel extends ReservationFrame
{
    private final static String[] strings3;
    
    public EntryListPanel(String title, MainWindow2 mainWindow, Guest guest)
    {
        super(title, mainWindow, guest);
        
        namePanel.setBorder(new TitledBorder(new EtchedBorder(1, Color.DARK_GRAY, null), strings3[5], 2, 2, null, null));
        detailsPanel.setBorder(new TitledBorder(new EtchedBorder(1, Color.DARK_GRAY, null), strings3[20], 2, 2, null, null));
        
        initialize();
    }
    
    @Override
    protected void buildDetailsPanel()
    {
        Matrix4 matrix;
        matrix = guest.getConfig().getMatrix();
        
        AtomicInteger row = new AtomicInteger(5);  
        Binding3 binding;
        binding = FormHelper.createBinding(detailsPanel, strings3[22], strings3[8], matrix, row);
        binding.refresh();
        binding.setLocked(true);
        binding.setCompact(true);
        final JPanel jpanel = new JPanel();
        jpanel.setLayout(new MigLayout("", strings3[12], strings3[15]));
        JLabel label;
        label = new JLabel(strings3[18]);
        detailsPanel.add(label, new StringBuilder(strings3[25]).append(row)
                                                                          .append(strings3[9]).toString());
        label.setToolTipText(getDescription());
        checkBox = new JCheckBox(strings3[21], true);
        detailsPanel.add(checkBox, new StringBuilder(strings3[23]).append(row)
                                                                             .append(strings3[2]).toString());
        checkBox.addActionListener(new CheckBoxToggleListener(this, jpanel, row));
        JButton startButton;
        startButton = new JButton(strings3[14]);
        startButton.addActionListener(actionevent -> startPicker.setVisible(true));
        jpanel.add(startButton, strings3[17]);
        JButton endButton;
        endButton = new JButton(strings3[1]);
        endButton.addActionListener(actionevent -> endPicker.setVisible(true));
        jpanel.add(endButton, strings3[3]);
        JButton createButton;
        createButton = new JButton(strings3[6]);
        createButton.addActionListener(actionevent -> {
            String string = nameField.getText(); // the name typed in the window's Name field
            boolean repeat = checkBox.isSelected();
            Date date = startPicker.getDate();
            Date endDate = endPicker.getDate();
            Matrix4 entryMatrix = binding.initial;
            Record entry = new Record(new StringBuilder().append(guest.getRecords().size() + 1).toString(),
                                             string, entryMatrix, guest.getCalendar().getTimeInMillis(),
                                             repeat, date.getTime(), endDate.getTime());
            guest.getRecords().add(entry);
            Object[] objects = new Object[6];
            objects[0] = entry.getId();
            objects[1] = entry.getName();
            objects[2] = entry.getMatrix().toString();
            objects[3] = FormHelper.format(entry.getRepeat());
            Date startTime = new Date(entry.getStartTime());
            objects[4] = (TimeFormat.format(startTime, strings3[7]));
            objects[5] = (TimeFormat.format(new Date(entry.getEndTime()), strings3[7]));
            tableModel.addRow(objects);
        });
        row.set(row.get() + 2);
        detailsPanel.add(createButton, new StringBuilder(strings3[4]).append(row)
                                                                           .append(strings3[10]).append(row)
                                                                           .append(strings3[2]).toString());
    }
    
    @Override
    protected Object[] getColumnNames() {
        Object[] objects = new Object[6];
        objects[0] = strings3[11];
        objects[1] = strings3[19];
        objects[2] = strings3[0];
        objects[3] = strings3[13];
        objects[4] = strings3[26];
        objects[5] = strings3[16];
        return objects;
    }
    
    @Override
    protected void loadRows() {
        int[] ints = ReservationFrame.getFlags();
        if (guest.getRecords().size() > 0)
        {
            Iterator iterator = guest.getRecords().iterator();
            // without flags the first element is taken without a hasNext() check
            boolean skipCheck = ints == null;
            while (skipCheck || iterator.hasNext())
            {
                Record entry = (Record) iterator.next();
                Object[] objects = new Object[6];
                objects[0] = entry.getId();
                objects[1] = entry.getName();
                objects[2] = entry.getMatrix().toString();
                objects[3] = FormHelper.format(entry.getRepeat());
                Date date = new Date(entry.getStartTime());
                objects[4] = (TimeFormat.format(date, strings3[24]));
                objects[5] = (TimeFormat.format(new Date(entry.getEndTime()), strings3[7]));
                tableModel.addRow(objects);
                skipCheck = false;
            }
        }
    }
    
    static {
        // Decodes the texts from their packed form.
        String[] decoded = new String[27];
        int count = 0;
        String packed = "NW\r\u000fg\u0006MK\u0008L,\u001e\u0006$B\u001e\ruH\u0008k@\u0000\u000e\"\u0001\u001d8\u0007k@\u0000\u000e\"\u0002\u001d\u0004AQ\t\u000f\u0006KW\t\u0003vU\u0010lAC/O\u001fDq\\\u0015BJx\u0007eH\u0001e\r$D\u0000\u000be^E(W\u0005\u0005jD\u0008$B\r\u0012v_M(\u0001+\u0004Sx7?\u0007Z@\u001c\u0007cD\u0002\u0008[Q\r\u0010v\u001e\u0013&\u0002Sx\u0003MK\u0008\u0008k@\u0000\u000e\"\u0000\u001d8\u0007X@\u001e\u000bmT\u0007\u0004FD\u0001\u0007\u0006Z@\u000f\rpT\u0006Z@\u001c\u0007cD\u0008XJ\u001f\u000bvYRf\u0007k@\u0000\u000e\"\u0001\u001d\u0013lAC/O\u001fDq\\\u0015BJx\u0007eHV\u0011q";
        int packedLength = packed.length();
        char chunkLength = '\u0005';
        int offset = -1;
        int seed = 59;
        boolean secondPart = false;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 51;
                        break;
                    case 1:
                        mask = 30;
                        break;
                    case 2:
                        mask = 87;
                        break;
                    case 3:
                        mask = 89;
                        break;
                    case 4:
                        mask = 57;
                        break;
                    case 5:
                        mask = 11;
                        break;
                    default:
                        mask = 6;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (seed ^ mask));
                pos++;
            } while (pos < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            if (secondPart)
                break;
            packed = "|W\u0017\u00195\u0017\n\u0005LF\u001a\u0007a";
            packedLength = packed.length();
            chunkLength = '\u0007';
            offset = -1;
            seed = 44;
            secondPart = true;
        }
        strings3 = decoded;
    }
}
