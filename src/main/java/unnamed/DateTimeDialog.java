package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXDatePicker;

public class DateTimeDialog extends JDialog {
    public static final int KIND_START = 0;
    public static final int KIND_END = 1;
    public static final int KIND_BOTH = 2;
    private boolean accepted;
    private Calendar calendar;
    private JSpinner hourSpinner;
    private JSpinner minuteSpinner;
    private JSpinner secondSpinner;
    private static final String[] strings;

    public DateTimeDialog(int kind) {
        this(kind, new Date());
    }

    public DateTimeDialog(int kind, boolean visible) {
        this(kind, new Date(), visible);
    }

    public DateTimeDialog(int kind, Date date) {
        this(kind, date, true);
    }

    public DateTimeDialog(int kind, Date date, boolean visible) {
        int[] flags;
        label61: {
            flags = ReservationFrame.getFlags();
            this.accepted = false;
            if (kind == 0) {
                this.setTitle(strings[11]);
                if (flags != null) {
                    break label61;
                }
            }

            if (kind == 1) {
                this.setTitle(strings[16]);
                if (flags == null) {
                    this.setTitle(strings[15]);
                }
            } else {
                this.setTitle(strings[15]);
            }
        }

        this.setModal(true);
        JPanel contentPanel = new JPanel();
        String[] texts = strings;
        contentPanel.setLayout(new MigLayout("", texts[18], texts[10]));
        this.setContentPane(contentPanel);
        JPanel fieldsPanel = new JPanel();
        contentPanel.add(fieldsPanel, texts[4]);
        JButton okButton = new JButton(texts[2]);
        fieldsPanel.setLayout(new MigLayout("", texts[3], texts[17]));
        fieldsPanel.setBorder(new TitledBorder(new EtchedBorder(1, Color.DARK_GRAY, null), texts[22], 2, 2, null, null));
        this.calendar = Calendar.getInstance();
        this.calendar.setTime(date);
        JPanel datePanel = new JPanel();
        final JXDatePicker datePicker = new JXDatePicker();
        datePicker.setDate(this.calendar.getTime());
        datePicker.setFormats(new DateFormat[]{new SimpleDateFormat(texts[12])});
        datePanel.add(datePicker);
        if (kind != 1) {
            fieldsPanel.add(datePanel, texts[7]);
        }

        JPanel timePanel = new JPanel();
        timePanel.setLayout(new FlowLayout(1));
        texts = strings;
        timePanel.add(new JLabel(texts[21]));
        HourModel hourModel = new HourModel(this, this.calendar.get(11));
        this.hourSpinner = new JSpinner(hourModel);
        timePanel.add(this.hourSpinner);
        timePanel.add(new JLabel(texts[14]));
        MinuteModel minuteModel = new MinuteModel(this, this.calendar.get(12));
        this.minuteSpinner = new JSpinner(minuteModel);
        timePanel.add(this.minuteSpinner);
        timePanel.add(new JLabel(texts[20]));
        SecondModel secondModel = new SecondModel(this, this.calendar.get(13));
        this.secondSpinner = new JSpinner(secondModel);
        timePanel.add(this.secondSpinner);
        if (kind != 0) {
            fieldsPanel.add(timePanel, texts[5]);
        }

        JPanel buttonPanel = new JPanel();
        texts = strings;
        contentPanel.add(buttonPanel, texts[9]);
        okButton = new JButton(texts[6]);
        okButton.addActionListener((event) -> {
            this.accepted = true;
            Calendar picked = Calendar.getInstance();
            picked.setTime(datePicker.getDate() != null ? datePicker.getDate() : this.calendar.getTime());
            this.calendar.set(picked.get(1), picked.get(2), picked.get(5), ((Number)this.hourSpinner.getValue()).intValue(), ((Number)this.minuteSpinner.getValue()).intValue(), ((Number)this.secondSpinner.getValue()).intValue());
            this.dispose();
        });
        buttonPanel.setLayout(new MigLayout("", texts[13], texts[19]));
        buttonPanel.add(okButton, texts[8]);
        JButton cancelButton = new JButton(texts[0]);
        cancelButton.addActionListener((event) -> {
            this.accepted = false;
            this.dispose();
        });
        buttonPanel.add(cancelButton, texts[1]);
        this.pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        this.setLocation((screenSize.width - this.getWidth()) / 2, (screenSize.height - this.getHeight()) / 2);
        this.setAlwaysOnTop(true);
        this.setVisible(visible);
        if (Counter2.count() != 0) {
            ReservationFrame.setFlags(new int[4]);
        }

    }

    public boolean isAccepted() {
        return this.accepted;
    }

    public Date getDate() {
        return this.calendar.getTime();
    }

    static {
        // Decodes the packed string table: two parts, each a run of length-prefixed chunks.
        String[] decoded = new String[23];
        int count = 0;
        String packed = "'F\u0000~/}\u0008\u0007B\u0002qj ST\u0005%W\u001eq3\u000b?@\u001cr==\u0015\rK\u0002@\r\u0007B\u0002qj!ST\u000b\to%f\u000e\u0007B\u0002qj!SU\u000b\to%f\u000b\u0002+l\u000e\u0007B\u0002qj!ST\u000b\to%f\u000b\u0008\u0007B\u0002qj!ST\u0015\u0007B\u0002qj!SU\u000b\u000fq#v\u001d\u001c\u0007\u001ct-y\u0007\u0008?@\u001cr=L(9\r'O\u0001r9tS\u0005\u0007\n|>t\n\u0000CAP\u0007>\n\u001d^\u0017\u0006?z_-\u0011L\u0007)N\u0000h>t\u0000\u0016'O\u0001r9tS\u0005\u0007\n|>tS\u0005I\n=>x\u001e\u0001\r'O\u0001r9tS\u0005\u0007\u001at't\u0004?z5@\u0006?@\u001cr=L\u0002?z\u00077B\rr$u\u0000";
        int packedLength = "'F\u0000~/}\u0008\u0007B\u0002qj ST\u0005%W\u001eq3\u000b?@\u001cr==\u0015\rK\u0002@\r\u0007B\u0002qj!ST\u000b\to%f\u000e\u0007B\u0002qj!SU\u000b\to%f\u000b\u0002+l\u000e\u0007B\u0002qj!ST\u000b\to%f\u000b\u0008\u0007B\u0002qj!ST\u0015\u0007B\u0002qj!SU\u000b\u000fq#v\u001d\u001c\u0007\u001ct-y\u0007\u0008?@\u001cr=L(9\r'O\u0001r9tS\u0005\u0007\n|>t\n\u0000CAP\u0007>\n\u001d^\u0017\u0006?z_-\u0011L\u0007)N\u0000h>t\u0000\u0016'O\u0001r9tS\u0005\u0007\n|>tS\u0005I\n=>x\u001e\u0001\r'O\u0001r9tS\u0005\u0007\u001at't\u0004?z5@\u0006?@\u001cr=L\u0002?z\u00077B\rr$u\u0000".length();
        char chunkLength = '\u0006';
        int position = -1;
        int key = 79;
        boolean secondPart = false;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 43;
                        break;
                    case 1:
                        mask = 104;
                        break;
                    case 2:
                        mask = 33;
                        break;
                    case 3:
                        mask = 82;
                        break;
                    case 4:
                        mask = 5;
                        break;
                    case 5:
                        mask = 94;
                        break;
                    default:
                        mask = 60;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            secondPart = true;
            packed = "$@\u0013g1\r(N\u0012pbx\u0015\u0008\u000f\u0012|/|";
            packedLength = "$@\u0013g1\r(N\u0012pbx\u0015\u0008\u000f\u0012|/|".length();
            chunkLength = '\u0005';
            position = -1;
            key = 71;
        }
        strings = decoded;
    }
}
