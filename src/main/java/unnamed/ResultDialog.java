package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import net.miginfocom.swing.MigLayout;

import org.apache.logging.log4j.util.Strings;

public class ResultDialog implements Supplier<JFrame> {

    final JFrame frame;

    private JPanel panel;

    private JLabel messageLabel;

    private JLabel pathLabel;

    private static final String[] texts;

    public ResultDialog(final Component component, final FileResult result) {
        super();
        frame = new JFrame(ResultDialog.texts[3] + result.getName() + ResultDialog.texts[8]);
        this.panel = new JPanel();
        this.frame.setContentPane(this.panel);
        this.panel.setBorder(new EmptyBorder(5, 5, 5, 5));
        this.panel.setLayout(new MigLayout("", ResultDialog.texts[15], ResultDialog.texts[0]));
        final Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
        final JPanel topPanel = new JPanel();
        topPanel.setLayout(new MigLayout("", ResultDialog.texts[13], ResultDialog.texts[7]));
        this.panel.add(topPanel, ResultDialog.texts[18]);
        this.messageLabel = new JLabel(ResultDialog.texts[2]);
        topPanel.add(this.messageLabel, ResultDialog.texts[9]);
        final Path fileName = result.getPath().getFileName();
        this.pathLabel = new JLabel(ResultDialog.texts[6] + fileName + ResultDialog.texts[4] + ResultDialog.texts[14]);
        this.pathLabel.setToolTipText(result.getPath().toString());
        topPanel.add(this.pathLabel, ResultDialog.texts[16]);
        this.pathLabel.addMouseListener(new PathClickListener(this, result));
        final JPanel sectionsPanel = new JPanel();
        final JScrollPane scrollPane = new JScrollPane(sectionsPanel);
        scrollPane.setViewportBorder(new LineBorder(new Color(0, 0, 0)));
        scrollPane.setHorizontalScrollBarPolicy(30);
        final JScrollBar scrollBar = scrollPane.getVerticalScrollBar();
        scrollBar.setUnitIncrement(10 * scrollBar.getUnitIncrement());
        sectionsPanel.setLayout(new BoxLayout(sectionsPanel, 1));
        this.setMessage(ResultDialog.texts[5] + result.getName());
        this.addSections(result.getResults(), sectionsPanel);
        sectionsPanel.add(Box.createVerticalGlue());
        this.panel.add(scrollPane, ResultDialog.texts[12]);
        final JLabel header = new JLabel(ResultDialog.texts[1]);
        header.setHorizontalAlignment(0);
        scrollPane.setColumnHeaderView(header);
        final JPanel bottomPanel = new JPanel();
        this.panel.add(bottomPanel, ResultDialog.texts[10]);
        bottomPanel.setLayout(new BoxLayout(bottomPanel, 0));
        bottomPanel.add(Box.createHorizontalGlue());
        final Runnable runnable = () -> this.frame.setVisible(false);
        final JButton okButton = new JButton(Messages.get(ResultDialog.texts[17], new Object[0]));
        okButton.addActionListener(e -> runnable.run());
        bottomPanel.add(okButton);
        this.frame.pack();
        this.frame.setLocationRelativeTo(component);
        this.frame.setSize(new Dimension(size.width / 3, 2 * size.height / 3));
        if (Counter2.getCount() == 0) {
            MainFrame4.setSizes(new int[5]);
        }
    }

    public void show() {
        this.frame.setVisible(true);
        this.frame.toFront();
        this.frame.repaint();
        this.frame.requestFocus();
    }

    private void addSections(final Results result, final JPanel panel) {
        for (final Category category : Category.values()) {
            if (result == null) {
                Log.logger.error(ResultDialog.texts[11]);
                return;
            }
            final List<Finding> findings = result.getFindings(category);
            int count = 0;
            final List<Finding> items = new ArrayList<Finding>();
            for (final Finding f : findings) {
                if (!f.isSuppressed()) {
                    ++count;
                    items.add(f);
                }
            }
            if (count == 0) {
                continue;
            }
            this.addSectionItems(panel, category, count, items);
        }
    }

    private void addSectionItems(final JPanel panel, final Category category, final int count, final List<Finding> items) {
        final SectionLabel label = new SectionLabel(category);
        final StringBuilder sbHtml = new StringBuilder();
        final List<Integer> lineList = new ArrayList<Integer>();
        String sourceOld = "";
        sbHtml.append(SectionLabel.formatCount(count));
        for (final Finding item : items) {
            if (!Strings.isEmpty(sourceOld) && !sourceOld.equals(item.getSource())) {
                if (Strings.isNotEmpty(sourceOld)) {
                    sbHtml.append(SectionLabel.formatSource(sourceOld));
                    sbHtml.append(SectionLabel.formatLines(lineList));
                }
                lineList.clear();
            }
            lineList.add(item.getLine());
            sourceOld = item.getSource();
        }
        sbHtml.append(SectionLabel.formatSource(sourceOld));
        sbHtml.append(SectionLabel.formatLines(lineList));
        label.setContent(sbHtml.toString());
        panel.add(label);
    }

    public void setMessage(final String msg) {
        this.setMessageLines(new String[] { msg });
    }

    public String getMessage() {
        return this.messageLabel.getText();
    }

    public void setMessageLines(final String[] lines) {
        final StringBuilder sb = new StringBuilder("");
        for (final String line : lines) {
            sb.append(line + "\n");
        }
        this.messageLabel.setText(sb.toString());
        this.messageLabel.repaint();
    }

    @Override
    public JFrame get() {
        return this.frame;
    }

    // Decodes the obfuscated string table from two length-prefixed blocks.
    static {
        String[] strings = new String[19];
        int n = 0;
        String s = "V\u001f\u00047\u0007Jgj\u001d\u0019%MqUa\u0003+\t<";
        int length = s.length();
        char c = '\u0013';
        int position = -1;
        int key = 2;
        boolean secondBlock = false;
        while (true) {
            position++;
            final char[] charArray = s.substring(position, position + c).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 15;
                        break;
                    case 1:
                        mask = 109;
                        break;
                    case 2:
                        mask = 116;
                        break;
                    case 3:
                        mask = 80;
                        break;
                    case 4:
                        mask = 99;
                        break;
                    case 5:
                        mask = 21;
                        break;
                    default:
                        mask = 62;
                        break;
                }
                charArray[index] = (char) (charArray[index] ^ (key ^ mask));
                index++;
            } while (index < charArray.length);
            strings[n++] = new String(charArray).intern();
            position += c;
            if (position < length) {
                c = s.charAt(position);
                continue;
            }
            if (secondBlock) {
                break;
            }
            s = "q(,\u000e8NgA5,\u001e,\u001esM(;\u0012&Yf\u0008f/\u001e:\u001evE2:\u001c'Ll\u001e\u0007v#,\u000e$Jf\u000cv#,\u000e$Jf\u0004 0\th\u0004\u0018i*E\u000cb/1\u001f!PrWf0\u001dh\t\u0018.+\u0016$\u0000)Qx\u0002\u007f\u001b\u000b\u0004k\u007f\u001d!PqM(8\u0008\u0008G#3\u0017h\u000e5\u0014\u000fG#3\u0017h\u000e5\u0016j\u007f\u001c:Qb\\\u0012j)\u007f\t-M`H2,[<Q5W.0\u000c\u000eG#3\u0017h\u000e5\u0015j\u007f\u001c:Qb\u0008\u007f\u001b\u0004\u001c:Qby\u0007\u0018i7\u000f%R+\u000b\u007f!-\u0014?\u0012sM*3&\u000fG#3\u0017h\u000f5\u0014j\u007f\u001c:Qb\\\tV#,\u000e$J;K-\u000fG#3\u0017h\u000e5\u0014j\u007f\u001c:Qb\\";
            length = s.length();
            c = '$';
            position = -1;
            key = 43;
            secondBlock = true;
        }
        texts = strings;
    }
}
