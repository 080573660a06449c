package unnamed;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

import net.miginfocom.swing.MigLayout;

public class ResizablePanel extends JPanel {

    private JButton actionButton;
    private JComboBox comboBox;
    private JPanel listPanel;
    private JPanel infoPanel;
    private JPanel controlPanel;
    private JScrollPane scrollPane;

    private static int mode;
    private static final String[] strings;

    public ResizablePanel() {
        setBorder(new BevelBorder(BevelBorder.RAISED, null, null, null, null));

        setLayout(new MigLayout("", strings[0], strings[6]));

        infoPanel = new JPanel();
        infoPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        add(infoPanel, strings[10]);

        scrollPane = new JScrollPane();
        scrollPane.setHorizontalScrollBarPolicy(
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(
                ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        add(scrollPane, strings[3]);

        listPanel = new JPanel();
        scrollPane.setViewportView(listPanel);
        listPanel.setLayout(new BoxLayout(listPanel, BoxLayout.Y_AXIS));

        controlPanel = new JPanel();
        add(controlPanel, strings[8]);
        controlPanel.setLayout(new MigLayout("", strings[5], strings[1]));

        comboBox = new JComboBox();
        controlPanel.add(comboBox, strings[7]);

        actionButton = new JButton(Messages.get(strings[9], new Object[0]));
        controlPanel.add(actionButton, strings[2]);

        final JLabel label = new JLabel(strings[4]);
        infoPanel.add(label);
    }

    public Component applySize(final Dimension defaultSize) {
        setPreferredSize(defaultSize);
        setMaximumSize(defaultSize);
        scrollPane.setMaximumSize(new Dimension((int) defaultSize.getWidth(), Integer.MAX_VALUE));
        listPanel.setMaximumSize(new Dimension(scrollPane.getViewport().getWidth(), Integer.MAX_VALUE));
        listPanel.getPreferredSize();
        this.getPreferredSize();
        revalidate();
        repaint();
        return this;
    }

    public JButton getActionButton() {
        return actionButton;
    }

    public JComboBox<String> getComboBox() {
        //noinspection unchecked
        return comboBox;
    }

    public JPanel getListPanel() {
        return listPanel;
    }

    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    public static void setMode(int mode) {
        ResizablePanel.mode = mode;
    }

    public static int getMode() {
        return mode;
    }

    public static int getFlag() {
        if (getMode() == 0)
            return 0x7d;
        else
            return 0x0;
    }

    // Decodes the packed string table in two parts, each with its own seed.
    static {
        String[] decoded = new String[11];
        int index = 0;
        String packed = "2\u001ay\u0010{p]\u000f\u0014g\u0013Q\u0007 \u00022 \u0005\u001e]3O-\u000e\n\u0018g\u0013,l]XQ+\u0018~3\n";
        int packedLength = "2\u001ay\u0010{p]\u000f\u0014g\u0013Q\u0007 \u00022 \u0005\u001e]3O-\u000e\n\u0018g\u0013,l]XQ+\u0018~3\n".length();
        int segmentLength = 14;
        int offset = -1;
        setMode(95);
        int seed = 113;
        boolean secondPart = false;
        while (true) {
            char[] chars = packed.substring(++offset, offset + segmentLength).toCharArray();
            int pos = 0;
            do {
                int key;
                switch (pos % 7) {
                    case 0:
                        key = 24;
                        break;
                    case 1:
                        key = 12;
                        break;
                    case 2:
                        key = 122;
                        break;
                    case 3:
                        key = 14;
                        break;
                    case 4:
                        key = 125;
                        break;
                    case 5:
                        key = 45;
                        break;
                    default:
                        key = 12;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (seed ^ key));
                pos++;
            } while (pos < chars.length);
            decoded[index++] = new String(chars).intern();
            if ((offset += segmentLength) < packedLength) {
                segmentLength = packed.charAt(offset);
                continue;
            }
            if (secondPart) {
                break;
            }
            packed = "=\u0002s\u0007h.J\u001fJo\u0001a.J\u001f\u0004xHk9\u000f\r\u0019<)k;\u0006\u0007P\u0008%\rn\u0007l\u00161#\n%7G\u000fi$\u001d#1A\u0005\u0019\u0018s\u001fc\u000f\u001d\u000fp\u0004;{JLF<\u000fi$\u001d\u0006\u000f\u000c\u000fo\u0001a*\u0008\u0012\u000f2\tk;\u0006\u0007\u000f\u001d\u000fp\u0004;{JNF<\u000fi$\u001d\u0006";
            packedLength = "=\u0002s\u0007h.J\u001fJo\u0001a.J\u001f\u0004xHk9\u000f\r\u0019<)k;\u0006\u0007P\u0008%\rn\u0007l\u00161#\n%7G\u000fi$\u001d#1A\u0005\u0019\u0018s\u001fc\u000f\u001d\u000fp\u0004;{JLF<\u000fi$\u001d\u0006\u000f\u000c\u000fo\u0001a*\u0008\u0012\u000f2\tk;\u0006\u0007\u000f\u001d\u000fp\u0004;{JNF<\u000fi$\u001d\u0006".length();
            segmentLength = 30;
            offset = -1;
            seed = 102;
            secondPart = true;
        }
        strings = decoded;
    }
}
