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
        String packed = "";
        int packedLength = "".length();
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
            packed = "";
            packedLength = "".length();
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
        if (CollectionUtil.isEmpty(windowTitle)) {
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
            registry.unregister(this);
        }
        super.dispose();
    }

    @Override
    public void setVisible(boolean visible) {
        DialogRegistry registry = DialogRegistry.getInstance();
        if (registry != null) {
            registry.register(this);
        }
        super.setVisible(visible);
    }

    @Override
    public boolean matches(KeyEvent e) {
        return isActive();
    }
}
