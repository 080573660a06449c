package unnamed;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

import net.miginfocom.swing.MigLayout;

/**
 * A modeless dialog for viewing large amounts of text.  Scrolls to the top when it is created,
 * allows the text to be copied to the clipboard, and can open the latest debug log or its folder.
 */
public class TextViewDialog extends JDialog implements KeyFilter {

    private static final String resourceKey;

    private static final String[] strings;

    // Decodes the string table from two packed sources.
    static {
        String[] decoded = new String[28];
        int count = 0;
        String packed = "I4@\u0001nloI<]\u0010&`\u007f\t3^Ohyl\n4N\u0001}`s\u0008\u0002D\u0003fgCWo\u0015Nyg{\u0002=\u0000\u0008%2C\u0014lgh\u0015\u0008\u00058A\u000c)9<V(%2X\u000cm)r\t)\r\u0003fyeF)E\u0005)}y\u001e)\r\u0014f)h\u000e8\r\u0003e`l\u00042L\u0012m\n=\u0000v\u0007{fk;\u0006p\u0008\u000f3^\u0005}z<V\u000e\u00058A\u000c)9<Wq\r\u0007{fk\u000e=\u0000v=RTG\u0001/B\u0017TRA\u0008\u00058A\u000c);<V\r\u00128U\u0014\u007f`y\u0011sN\u000fyp\u0008\u00128U\u0014\u007f`y\u0011\r\u0001/B\u0017q%<\u00110D\u000e)9\u0008=>H\u000e}ln;\u001e%2]\u0019)}t\u0003}Y\u0005q}<\u00122\r\u0014al<\u00051D\u0010kf}\u00149\u00062<E\u000fdh\u000f\u00058A\u000c)9<Tq\r\u0007{fk\u001e\u000f\u000f3^\u0005}z<Wm\u0001@o`p\n\u0011\u00128U\u0014\u007f`y\u0011sI\u0005k|{\n2J\t5(@\rh{e\\}\u0018\u00128U\u0014\u007f`y\u0011sI\u0005k|{\n2JNofp\u00028_\u0006=:_\u000f~T\u0010\u00058A\u000c)=<Vq\r\u0014hn<\t6";
        int packedLength = "I4@\u0001nloI<]\u0010&`\u007f\t3^Ohyl\n4N\u0001}`s\u0008\u0002D\u0003fgCWo\u0015Nyg{\u0002=\u0000\u0008%2C\u0014lgh\u0015\u0008\u00058A\u000c)9<V(%2X\u000cm)r\t)\r\u0003fyeF)E\u0005)}y\u001e)\r\u0014f)h\u000e8\r\u0003e`l\u00042L\u0012m\n=\u0000v\u0007{fk;\u0006p\u0008\u000f3^\u0005}z<V\u000e\u00058A\u000c)9<Wq\r\u0007{fk\u000e=\u0000v=RTG\u0001/B\u0017TRA\u0008\u00058A\u000c);<V\r\u00128U\u0014\u007f`y\u0011sN\u000fyp\u0008\u00128U\u0014\u007f`y\u0011\r\u0001/B\u0017q%<\u00110D\u000e)9\u0008=>H\u000e}ln;\u001e%2]\u0019)}t\u0003}Y\u0005q}<\u00122\r\u0014al<\u00051D\u0010kf}\u00149\u00062<E\u000fdh\u000f\u00058A\u000c)9<Tq\r\u0007{fk\u001e\u000f\u000f3^\u0005}z<Wm\u0001@o`p\n\u0011\u00128U\u0014\u007f`y\u0011sI\u0005k|{\n2J\t5(@\rh{e\\}\u0018\u00128U\u0014\u007f`y\u0011sI\u0005k|{\n2JNofp\u00028_\u0006=:_\u000f~T\u0010\u00058A\u000c)=<Vq\r\u0014hn<\t6".length();
        char partLength = '*';
        int position = -1;
        int key = 33;
        boolean secondPart = false;
        while (true) {
            String part = packed.substring(++position, position + partLength);
            char[] chars = part.toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 71;
                        break;
                    case 1:
                        mask = 124;
                        break;
                    case 2:
                        mask = 12;
                        break;
                    case 3:
                        mask = 65;
                        break;
                    case 4:
                        mask = 40;
                        break;
                    case 5:
                        mask = 40;
                        break;
                    default:
                        mask = 61;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += partLength) < packedLength) {
                partLength = packed.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            packed = "\u0016<Q\u0010{d}\u0015wJ\u0008b~}\u000695L\u0002yP\u000f\u0001<E\u0008-=8Ru\t\u0003\u007fbo\u001a\u0008\u0001<E\u0008-<8R\u00060<Y\u000b\u007fy";
            packedLength = "\u0016<Q\u0010{d}\u0015wJ\u0008b~}\u000695L\u0002yP\u000f\u0001<E\u0008-=8Ru\t\u0003\u007fbo\u001a\u0008\u0001<E\u0008-<8R\u00060<Y\u000b\u007fy".length();
            partLength = '\u000e';
            position = -1;
            key = 37;
            secondPart = true;
        }
        strings = decoded;
        resourceKey = strings[11];
    }

    private static final long serialVersionUID = 1L;

    private JTextArea textArea;

    private JScrollPane scrollPane;

    private ActionListener escapeAction = e -> dispose();

    /**
     * Create the dialog.
     * 
     * @param owner The enclosing frame
     * @param windowTitle The window title
     * @param contentsTitle The topmost heading label
     * @param initialContents Text to display in the main text area at first
     */
    public TextViewDialog(Window owner, String windowTitle, String contentsTitle,
            String initialContents) {
        super(owner, ModalityType.MODELESS);
        setModalExclusionType(ModalExclusionType.APPLICATION_EXCLUDE);
        if (CollectionUtils.isEmpty(windowTitle)) {
            windowTitle = strings[27];
        }
        setTitle(windowTitle);
        KeyStroke escape = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        getRootPane().registerKeyboardAction(escapeAction, escape, JComponent.WHEN_IN_FOCUSED_WINDOW);
        // @formatter:off
        setIconImage(Toolkit.getDefaultToolkit().getImage(KeyEntryDialog.class.getResource(strings[0])));
        getContentPane().setLayout(new MigLayout(strings[17], strings[21], strings[5]));
        JPanel labelPanel = new JPanel();
        getContentPane().add(labelPanel, strings[25]);
        labelPanel.setLayout(new MigLayout("", strings[24], strings[1]));
        JLabel contentLabel = new JLabel(strings[2]);
        contentLabel.setFont(new Font(strings[15], Font.BOLD, 12));
        contentLabel.setText(strings[19] + contentsTitle);
        labelPanel.add(contentLabel, strings[12]);
        scrollPane = new JScrollPane();
        getContentPane().add(scrollPane, strings[7]);
        textArea = new JTextArea();
        textArea.setLineWrap(true);
        textArea.setEditable(false);
        textArea.setText(initialContents);
        scrollPane.setViewportView(textArea);
        buildButtonPanel(initialContents);
        scrollToTop();
        // @formatter:on

        setMinimumSize(new Dimension(800, 600));
        setPreferredSize(new Dimension(100, 800));
        setLocationRelativeTo(owner);
        if (Counter2.getCount() == 0) {
            FlagState.setFlags(new String[3]);
        }
    }

    private void buildButtonPanel(String textToCopy) {
        JPanel buttonPanel = new JPanel();
        getContentPane().add(buttonPanel, strings[16]);
        buttonPanel.setLayout(new MigLayout(strings[6], strings[8], strings[13]));

        JButton copyToClipboardButton = new JButton(Messages.get(strings[10], new Object[0]));
        buttonPanel.add(copyToClipboardButton, strings[3]);
        String[] empty = FlagState.getFlags();
        copyToClipboardButton.setToolTipText(strings[14]);
        copyToClipboardButton.addActionListener(event -> {
            try {
                StringSelection newSelection = new StringSelection(textToCopy);
                Toolkit.getDefaultToolkit().getSystemClipboard().setContents(newSelection, null);
            } catch (Exception e) {
                Log.logger.error(strings[4]);
            }
        });

        String[] nully = empty;
        JButton debugLogButton = new JButton(Messages.get(strings[18], new Object[0]));
        buttonPanel.add(debugLogButton, strings[26]);
        JButton debugLogFolderButton = new JButton(Messages.get(strings[20], new Object[0]));
        buttonPanel.add(debugLogFolderButton, strings[9]);
        File[] logFiles = Log.latest(Log.logFolder, 1);
        if (logFiles.length == 0) {
            debugLogButton.setEnabled(false);
            debugLogFolderButton.setEnabled(false);
        }
        if (logFiles.length != 0 || nully == null) {
            debugLogButton.addActionListener(event -> PathHolder.open(logFiles[0]));
            debugLogFolderButton.addActionListener(event -> {
                File parent = logFiles[0].getParentFile();
                PathHolder.open(parent);
            });
        }
        // @formatter:off
         JButton closeButton = new JButton(Messages.get(strings[23], new Object[0]));
         buttonPanel.add(closeButton, strings[22]);
         closeButton.addActionListener(event -> setVisible(false));
         // @formatter:on

    }

    public void scrollToTop() {
        textArea.setCaretPosition(0);
    }

    @Override
    public void dispose() {
        DialogRegistry registry = DialogRegistry.getInstance();
        if (registry != null) {
            registry.removeKeyFilter(this);
        }
        super.dispose();
    }

    @Override
    public void setVisible(boolean visible) {
        DialogRegistry registry = DialogRegistry.getInstance();
        if (registry != null) {
            registry.addKeyFilter(this);
        }
        super.setVisible(visible);
    }

    @Override
    public boolean matches(KeyEvent e) {
        return isActive();
    }
}
