package unnamed;

import annotations.NonNull;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;

import net.miginfocom.swing.MigLayout;

public class ProgressDialog2 extends JDialog implements KeyFilter {

    private JPanel contentPanel;
    static Point lastLocation;
    private JLabel messageLabel;
    private JPanel progressPanel;
    private ProgressPanel progressBar;
    private JPanel messagePanel;
    private JTextArea textArea;
    private JPanel footerPanel;
    private JLabel statusLabel;
    private JLabel iconLabel;
    private Component owner;
    private static boolean suppressed = false;
    private static final String[] strings;

    // decodes the string table at class load
    static {
        String[] table = new String[16];
        int index = 0;
        setSuppressed(false);
        String data = "%&h\u001dB;[\u0008\u0006\u000e\u0003\u001f&p\n\u0002\u000e\u0003\u000f6;(\u0017\u000bg\u0017erd\u001cY8@-\u0008<07\u001e_$\u0017e\u0008\u000e\u0003\u001f\u001cY8@\u0008\u000f6;(\u0017\u000bg\u0017drd\u001cY8@-\u000c2,+\u000cS{\u0017=~uC\n\t<07\u001e_$\u0017dn";
        int length = data.length();
        int step = 8;
        int offset = -1;
        int key = 29;
        boolean lastPart = false;
        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + step).toCharArray();
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 72;
                        break;
                    case 1:
                        mask = 67;
                        break;
                    case 2:
                        mask = 89;
                        break;
                    case 3:
                        mask = 102;
                        break;
                    case 4:
                        mask = 54;
                        break;
                    case 5:
                        mask = 74;
                        break;
                    default:
                        mask = 42;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                pos++;
            } while (pos < chars.length);
            table[index++] = new String(chars).intern();
            if ((offset += step) < length) {
                step = data.charAt(offset);
                continue;
            }
            if (lastPart) {
                break;
            }
            data = "PNIn1\u0019u@QOwi\u0005\u0005@\u001c\u0015+h\u0006l[Tv>h\u0001l\u0006c]Nv$T\u000fTYJui\u0005u\u0005\u0010\u0006~;Z\"O\u0008l_Cw=P'j";
            length = data.length();
            step = 13;
            offset = -1;
            key = 127;
            lastPart = true;
        }
        strings = table;
    }

    public JLabel getMessageLabel() {
        return messageLabel;
    }

    public void setMessage(String text) {
        messageLabel.setText(text);
    }

    public ProgressPanel getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(ProgressPanel progressBar) {
        this.progressBar = progressBar;
    }

    public void setProgress(float percent) {

        progressBar.setProgress(percent * 100);
    }

    public JLabel getStatusLabel() {
        return statusLabel;
    }

    public void setStatusLabel(JLabel statusLabel) {
        this.statusLabel = statusLabel;
    }

    public ProgressDialog2(Window owner, Dialog.ModalityType mode, String message, boolean pBarVisible, boolean setSize, String icon) {
        super(owner, mode);
        this.owner = owner;
        initialize(message, pBarVisible, setSize, icon);
    }

    public ProgressDialog2(JFrame owner, Dialog.ModalityType mode, String message, boolean pBarVisible, boolean setSize, String icon) {
        super(owner, mode);
        this.owner = owner;
        initialize(message, pBarVisible, setSize, icon);
    }

    public void runTask(@NonNull Task task) {

        if (task != null) {
            task.execute();
        }

        SwingUtilities.invokeLater(() -> {
            synchronized (ProgressDialog2.this) {
                if (!task.isDone()) {
                    setVisible(true);
                }
            }
        });
    }

    public final void initialize(String message, boolean pBarVisible, boolean setSize, String icon) {


        setModalExclusionType(ModalExclusionType.APPLICATION_EXCLUDE);

        lastLocation = null;

        setUndecorated(true);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setSize(453, 160);

        final boolean showDialog = isNotSuppressed();
        final int width = getWidth();


        contentPanel = new JPanel();
        contentPanel.setBorder(new LineBorder(new Color(0, 0, 0)));
        setContentPane(contentPanel);
        contentPanel.setLayout(new MigLayout(strings[8],
                                             new StringBuilder(strings[12]).append(width).append(strings[0]).toString(),
                                             strings[1]));
        {
            messagePanel = new JPanel();
            messagePanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
            contentPanel.add(messagePanel, strings[3]);
            messagePanel.setLayout(new MigLayout("", strings[5], strings[15]));
            {
                if (null != icon && !icon.equals("")) {
                    ImageIcon iconImg = IconLoader.loadIconFromParts("", icon, 16);
                    iconLabel = new JLabel("");
                    iconLabel.setIcon(iconImg);
                    messagePanel.add(iconLabel, strings[10]);
                }
            }
            {
                messageLabel = new JLabel(message);
                messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
                messagePanel.add(messageLabel, strings[9]);

            }
            messagePanel.setVisible(true);

        }
        {
            progressPanel = new JPanel();
            contentPanel.add(progressPanel, strings[6]);
            progressPanel.setLayout(new MigLayout(strings[4], strings[11], strings[2]));
            {
                progressBar = new ProgressPanel();
                progressPanel.add(progressBar, strings[7]);

            }

            progressPanel.setVisible(pBarVisible);
        }
        {
            footerPanel = new JPanel();
            ((FlowLayout) footerPanel.getLayout()).setAlignment(FlowLayout.LEFT);
            contentPanel.add(footerPanel, strings[14]);

            {
                statusLabel = new JLabel("");
                statusLabel.setFont(new Font(strings[13], Font.PLAIN, 9));
                Border b1 = statusLabel.getBorder();
                Border b2 = new EmptyBorder(1, 1, 1, 3);
                statusLabel.setBorder(new CompoundBorder(b1, b2));
                footerPanel.add(statusLabel);
            }


        }
        setLocationRelativeTo(owner);
        if (!showDialog) {
            int count = Counter2.getCount();
            Counter2.setCount(++count);
        }

    }

    public void setStatus(String text) {
        if (statusLabel == null) return;
        statusLabel.setText(text);
        statusLabel.setToolTipText(text);
    }


    @Override
    public boolean matches(KeyEvent event) {
        return true;
    }

    public static void setSuppressed(boolean suppressed) {
        ProgressDialog2.suppressed = suppressed;
    }

    public static boolean isSuppressed() {
        return suppressed;
    }

    public static boolean isNotSuppressed() {
        return !isSuppressed();
    }


}
