package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import net.miginfocom.swing.MigLayout;

@Deprecated
/**
 * This dialog is responsible for selecting the location where a new file should be saved.
 */

public class ImageSaveDialog extends JDialog implements KeyFilter {

    private final JPanel contentPanel = new JPanel();
    private final ButtonGroup formatGroup = new ButtonGroup();
    private PathChooserPanel pathChooser;
    private AnnotationDialog owner;


    ActionListener escapeAction = e -> close();
    private DialogRegistry windowRegistry;
    protected static final String key;
    private static final String[] strings;

    // Decodes the dialog's strings: each chunk is XOR-masked, the length of every following chunk is stored inline.
    static {
        String[] decoded = new String[20];
        int count = decodeChunks("P\u001e8\u0000?P/'\u001b4\u0002'\u0019:y\u0012*3\u0008h\u00181\u0002k\u0007};\u0006H\u001c3\r.Y\u0005X\u0012(\u001a#\u0004P \u00063\u0007M\u0012/\u0003*Ag\u0008h\u00181\u0002k\u0004};\u0006P\u001a/\u0001<h\u000eh\u00181\u0002k\u0005}:Q:\u001c$B%\u0015H\u001c3\u0000$A}x\u001c+\u000bkA5n]4\u0003*R8\u0006b\u0010<\t.j\u000eh\u00181\u0002k\u0005};Q:\u001c$B%\u0006b\u0010<\t.F\u0006P \u00063\u0010h\u0008h\u00181\u0002k\u0005};\u0002D6\tb\u0010<\t.f<}\u0018\u0006H\u00183\u001a.G\u0012O\u0018.\u001a\"[<\u007f\u00142\u0000kS2g\u00198\u001c", 18, 28, decoded, 0);
        decodeChunks("m2\u0011*\u000eg]M2\u000fn\u001f}\u0018\u000b4\u0010/\u000cp", 20, 60, decoded, count);
        strings = decoded;
        key = strings[16];
    }

    private static int decodeChunks(String encoded, int firstLength, int mask, String[] target, int index) {
        int[] table = {23, 97, 65, 114, 87, 41, 65};
        int pos = 0;
        int length = firstLength;
        while (true) {
            char[] chars = encoded.substring(pos, pos + length).toCharArray();
            int j = 0;
            do {
                chars[j] = (char) (chars[j] ^ (mask ^ table[j % 7]));
                j++;
            } while (j < chars.length);
            target[index++] = new String(chars).intern();
            pos += length;
            if (pos >= encoded.length()) {
                return index;
            }
            length = encoded.charAt(pos);
            pos++;
        }
    }

    /**
     * Create the dialog.
     */
    public ImageSaveDialog(AnnotationDialog dialog, BufferedImage image, DialogRegistry windowRegistry) {
        super(dialog);
        String[] flags = AnnotationDialog.getSharedStrings();

        this.windowRegistry = windowRegistry;
        this.owner = dialog;

        setModal(true);
        setModalityType(ModalityType.APPLICATION_MODAL);
        setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

        KeyStroke escape = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        getRootPane().registerKeyboardAction(escapeAction, escape, JComponent.WHEN_IN_FOCUSED_WINDOW);
        setBounds(100, 100, 450, 247);
        getContentPane().setLayout(new BorderLayout());
        contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(contentPanel, strings[17]);
        contentPanel.setLayout(new MigLayout("", strings[7], strings[4]));

        pathChooser = new PathChooserPanel(new JPanel(), null, null, strings[18], strings[12], strings[19], false, false, true);
        contentPanel.add(pathChooser, strings[11]);

        {
            JPanel panel = new JPanel();
            panel.setBorder(new LineBorder(Color.LIGHT_GRAY));
            contentPanel.add(panel, strings[8]);
            panel.setLayout(new MigLayout("", strings[13], strings[0]));
            {
                JLabel lblFormat = new JLabel(strings[5]);
                panel.add(lblFormat, strings[14]);
            }
            {
                JRadioButton rdbtnPng = new JRadioButton(ImageFormat.PNG.toString());
                rdbtnPng.setActionCommand(ImageFormat.PNG.toString());
                formatGroup.add(rdbtnPng);
                rdbtnPng.setSelected(true);
                panel.add(rdbtnPng, strings[6]);
            }
            {
                JRadioButton rdbtnJpg = new JRadioButton(ImageFormat.JPG.toString());
                rdbtnJpg.setActionCommand(ImageFormat.JPG.toString());
                formatGroup.add(rdbtnJpg);
                panel.add(rdbtnJpg, strings[1]);
            }
        }
        {
            JPanel buttonPane = new JPanel();
            buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
            getContentPane().add(buttonPane, strings[3]);
            {
                JButton cancelButton = new JButton(strings[2]);
                cancelButton.addActionListener(e -> setVisible(false));
                buttonPane.add(cancelButton);
            }
            {
                JButton okButton = new JButton(strings[15]);
                okButton.addActionListener(e -> {
                    ImageFormat format = ImageFormat.fromName(formatGroup.getSelection().getActionCommand());
                    Path path = pathChooser.getPath();
                    File file = path.toFile();
                    if (file.isDirectory()) {
                        int uniqueOffset = 1;
                        String offsetStr = uniqueOffset == 0 ? "" : "" + uniqueOffset;

                        do {
                            Path tmpath = path.resolve(strings[10] + offsetStr + format.extension());
                            file = tmpath.toFile();
                            offsetStr = "" + (++uniqueOffset);
                        } while (file.exists());
                    }

                    saveImage(image, file, format);
                });
                buttonPane.add(okButton);

                this.getRootPane().setDefaultButton(okButton);
            }
        }

        if (flags == null) {
            int count = Counter2.getCount();
            count++;
            Counter2.setCount(count);
        }
    }

    @Override
    public boolean matches(KeyEvent event) {
        return true;
    }

    /**
     * Save the passed image to the desired {@link File} using the selected {@link ImageFormat}. A failed write is logged and told to the user, and this
     * dialog stays open. Otherwise the export path of the owner is updated, {@link AnnotationDialog#dismiss} called and this dialog hidden.
     *
     * @param image the image to be saved
     * @param file  the file the image will be saved to.
     * @param type  the image format used to save the file
     * @see ImageUtil#write(BufferedImage, File, ImageFormat)
     */
    public void saveImage(BufferedImage image, File file, ImageFormat type) {

        if (!ImageUtil.write(image, file, type)) {
            Log.logger.error(strings[9]);
            JOptionPane.showMessageDialog(this, Messages.get("imageSave.writeFailed"), getTitle(), JOptionPane.ERROR_MESSAGE);
            return;
        }

        owner.setExportPath(file.toPath());
        owner.dismiss();
        this.setVisible(false);
    }

    /**
     * Modified to correctly update the visibility state of the dialog and the registry. Also will center the dialog relative to its owner before opening.
     *
     * @see Dialog#setVisible(boolean)
     */
    @Override
    public void setVisible(boolean b) {
        String[] flags = AnnotationDialog.getSharedStrings();
        if (b) {
            this.setLocationRelativeTo(owner);
            windowRegistry.register(this);
            if (flags == null) {
                windowRegistry.unregister(this);
            }
        } else {
            windowRegistry.unregister(this);
        }
        super.setVisible(b);
    }

    private void close() {
        this.setVisible(false);
    }

}
