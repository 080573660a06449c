package unnamed;

import java.awt.Container;
import java.awt.Desktop;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;

public class AboutDialog extends JDialog implements KeyFilter {

    ActionListener escapeListener = this::onEscapePressed;

    private Settings pathProvider;

    private DialogRegistry dialogStack = null;

    private final static long serialVersionUID = -1544412928926339905L;

    Window owner = null;

    public AboutDialog(DialogRegistry dialogStack, Window parent, Settings settings) {
        super(parent, Dialog.ModalityType.APPLICATION_MODAL);
        this.dialogStack = dialogStack;
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialogStack.addKeyFilter(this);
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        getRootPane().registerKeyboardAction(this.escapeListener, stroke, 2);
        addComponentListener(new DialogComponentListener(this));
        owner = parent;
        setResizable(false);

        setTitle(Strings2.localize(strings[1]));

        this.pathProvider = settings;
        final boolean METRIC = SettingsDialog2.isMetricUnits();

        final Container contentPane = getContentPane();
        contentPane.setLayout(null);
        final JPanel panel = new JPanel();
        panel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        panel.setBackground(UIManager.getColor(strings[2]));
        panel.setBounds(10, 102, 528, 256);
        contentPane.add(panel);
        panel.setLayout(null);

        final Callback callback = AppContext.getInstance().getCallback();
        if (callback != null) {
            addTrackLabels(panel, callback);
            if (!METRIC) {
                Counter2.setCount(Counter2.getCount() + 1);
                AppLog.LOG.warn(strings[5]);
            }
        } else {
            AppLog.LOG.warn(strings[5]);
        }

        final Path traceFile = pathProvider.resolveTracePath(AppContext.getInstance().getCallback(), false);

        final JLabel label4 = new JLabel(traceFile.toString());
        label4.setToolTipText(traceFile.toString());

        UiHelper.attachPathListener(this, label4, traceFile);

        label4.setFont(new Font(strings[21], Font.PLAIN, 10));
        label4.setBounds(62, 205, 342, 14);
        panel.add(label4);

        final JLabel label = new JLabel(Strings2.localize(strings[7]));
        label.setBounds(10, 116, 56, 14);
        panel.add(label);
        label.setFont(new Font(strings[21], Font.PLAIN, 10));

        final JLabel lblCservices = new JLabel((String) null);
        lblCservices.setBounds(62, 116, 342, 14);
        panel.add(lblCservices);
        lblCservices.setFont(new Font(strings[21], Font.PLAIN, 10));

        final JLabel lblH_1 = new JLabel(Strings2.localize(strings[14]));
        lblH_1.setFont(new Font(strings[21], Font.PLAIN, 10));
        lblH_1.setBounds(10, 133, 56, 14);
        panel.add(lblH_1);

        final JLabel lblHierarchy = new JLabel(Strings2.localize(strings[20]));
        lblHierarchy.setFont(new Font(strings[21], Font.PLAIN, 10));
        lblHierarchy.setBounds(10, 150, 95, 14);
        panel.add(lblHierarchy);

        final String text = strings[8];

        final JLabel lblHttphjassochHjml = new JLabel(text);
        lblHttphjassochHjml.addMouseListener(new AboutLinkListener(this, text));
        lblHttphjassochHjml.setForeground(UiHelper.getHighlightColor());
        lblHttphjassochHjml.setFont(new Font(strings[21], Font.ITALIC, 10));
        lblHttphjassochHjml.setBounds(98, 150, 112, 14);
        panel.add(lblHttphjassochHjml);

        final JLabel lblPathToTrace = new JLabel(Strings2.localize(strings[4]));
        lblPathToTrace.setFont(new Font(strings[21], Font.PLAIN, 10));
        lblPathToTrace.setBounds(10, 223, 95, 14);
        panel.add(lblPathToTrace);

        final String s = strings[17];
        final JLabel lblSupport = new JLabel(s);
        lblSupport.addMouseListener(new AboutLinkListener(this, s));
        lblSupport.setForeground(UiHelper.getHighlightColor());
        lblSupport.setFont(new Font(strings[21], Font.ITALIC, 10));
        lblSupport.setBounds(98, 223, 112, 14);
        panel.add(lblSupport);

        final JLabel lblHierarchy_1 = new JLabel(pathProvider.getConfiguration().getCurrent().getName());
        lblHierarchy_1.setFont(new Font(strings[21], Font.PLAIN, 10));
        lblHierarchy_1.setBounds(62, 133, 342, 14);
        panel.add(lblHierarchy_1);

        final JPanel panel_1 = new JPanel();
        panel_1.setBorder(null);
        panel_1.setBounds(10, 11, 528, 92);
        getContentPane().add(panel_1);
        panel_1.setLayout(null);

        final JLabel lblVersion = new JLabel();
        lblVersion.setText(
                Strings2.localize(strings[18]) + VersionInfo2.getVersionText() + " " + VersionInfo2.getTimestamp()); //$NON-NLS-1$
        lblVersion.setHorizontalAlignment(SwingConstants.RIGHT);
        lblVersion.setFont(new Font(strings[6], Font.PLAIN, 10));
        lblVersion.setBounds(32, 68, 486, 24);
        panel_1.add(lblVersion);

        final JLabel label_2 = new JLabel("");
        label_2.setHorizontalAlignment(SwingConstants.CENTER);
        label_2.setIcon(Resources.getIcon(false));
        label_2.setBounds(0, 0, 528, 72);
        panel_1.add(label_2);

        this.setSize(552, 395);
        setLocationRelativeTo(this.owner);
    }

    private void addTrackLabels(JPanel panel1, Callback callback) {

        final JLabel labelA = new JLabel(callback.getName());
        labelA.setHorizontalAlignment(SwingConstants.CENTER);
        labelA.setFont(new Font(strings[0], Font.BOLD, 14));
        labelA.setBounds(10, 8, 528, 18);
        panel1.add(labelA);

        final JLabel labelT = new JLabel(callback.getTitle());
        labelT.setHorizontalAlignment(SwingConstants.CENTER);
        labelT.setFont(new Font(strings[6], Font.BOLD, 14));
        labelT.setBounds(10, 28, 528, 18);
        panel1.add(labelT);

        final JLabel labelS = new JLabel(callback.getSubtitle());
        labelS.setHorizontalAlignment(SwingConstants.CENTER);
        labelS.setFont(new Font(strings[6], Font.BOLD, 14));
        labelS.setBounds(10, 48, 528, 18);
        panel1.add(labelS);

        final JLabel labelR = new JLabel(Strings2.localize(strings[12]) + strings[15] + callback.getVersion());
        labelR.setHorizontalAlignment(SwingConstants.CENTER);
        labelR.setFont(new Font(strings[6], Font.BOLD, 14));
        labelR.setBounds(10, 68, 528, 18);
        panel1.add(labelR);

        final JLabel lblTrace = new JLabel(Strings2.localize(strings[3]));
        lblTrace.setFont(new Font(strings[11], Font.PLAIN, 10));
        lblTrace.setBounds(10, 178, 56, 14);
        panel1.add(lblTrace);

        final JLabel lblCservices_1 = new JLabel(Strings2.localize(strings[13]));
        lblCservices_1.setFont(new Font(strings[21], Font.PLAIN, 10));
        lblCservices_1.setBounds(10, 191, 56, 14);
        panel1.add(lblCservices_1);

        final JLabel lblPathtotracefile = new JLabel(Strings2.localize(strings[10]));
        lblPathtotracefile.setFont(new Font(strings[21], Font.PLAIN, 10));
        lblPathtotracefile.setBounds(10, 205, 56, 14);
        panel1.add(lblPathtotracefile);

        final JLabel lblTrace_1 = new JLabel(pathProvider.getTraceName());
        lblTrace_1.setFont(new Font(strings[21], Font.PLAIN, 10));
        lblTrace_1.setBounds(62, 178, 276, 14);
        panel1.add(lblTrace_1);

        final Path traceFile = callback.getTracePath();

        final JLabel lblPathtotracefile_1 = new JLabel(traceFile.toString());
        lblPathtotracefile_1.setToolTipText(traceFile.toString());

        UiHelper.attachPathListener(this, lblPathtotracefile_1, traceFile);

        lblPathtotracefile_1.setFont(new Font(strings[21], Font.PLAIN, 10));
        lblPathtotracefile_1.setBounds(62, 191, 342, 14);
        panel1.add(lblPathtotracefile_1);
    }

    public static void browseUrl(String baseUrl, String appVersion, String os) throws IOException, URISyntaxException {

        String url = String.format(strings[9],
                baseUrl,
                urlEncode(appVersion),
                urlEncode(os));

        final Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
        if (desktop == null) {
            return;
        }
        if (!desktop.isSupported(Desktop.Action.BROWSE)) {
            return;
        }
        Desktop.getDesktop().browse(new URI(url));
    }

    private static String urlEncode(String str) {
        try {
            return URLEncoder.encode(str, strings[19]).replace("+", strings[16]);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void dispose() {
        dialogStack.removeKeyFilter(this);
        super.dispose();
    }

    @Override
    public boolean matches(KeyEvent event) {
        return true;
    }

    private void onEscapePressed(ActionEvent ae) {
        dispose();
    }

    private static final String[] strings;

    static {

        final String[] referenceArray = new String[22];

        int count = 0;

        String stringB = "\u0013S\u0002\u001cz(\u0017\u000b$T\u001f\roh\u0002,B\u001c\u001d\u0010\u0015W\u001e\u001dwh\u0014$U\u001b\u001fi)\u0003+R\u000b$T\u001f\roh\u00027W\u0013\u001d\r$T\u001f\roh\u00050F\u0000\u0017i2";

        int sizeB = stringB.length();

        // each part after the first is preceded by a char holding its length
        char sizeCpart = 7;

        int targetIndex = -1;

        int keyIndex = 43;

        boolean lastBlock = false;

        while (true) {

            targetIndex++;

            char[] arrayC = stringB.substring(targetIndex, targetIndex + sizeCpart).toCharArray();

            int hi = 0;

            // parts of at most one char are decoded once before the bounds check
            boolean checkBounds = arrayC.length > 1;

            while (!checkBounds || hi < arrayC.length) {
                checkBounds = true;
                int mask;
                switch (hi % 7) {
                case 0:
                    mask = 110;
                    break;
                case 1:
                    mask = 29;
                    break;
                case 2:
                    mask = 91;
                    break;
                case 3:
                    mask = 83;
                    break;
                case 4:
                    mask = 48;
                    break;
                case 5:
                    mask = 109;
                    break;
                default:
                    mask = 93;
                    break;
                }
                arrayC[hi] = (char) (arrayC[hi] ^ (keyIndex ^ mask));
                hi++;
            }

            referenceArray[count++] = new String(arrayC).intern();

            targetIndex += sizeCpart;

            if (targetIndex < sizeB) {
                sizeCpart = stringB.charAt(targetIndex);
                continue;
            }

            if (lastBlock) {
                break;
            }

            // the second block of parts is decoded with another seed
            stringB = "A\u0013\u001aQ$~Nj\u0012N\u0012\"eHjP\u001a\\>,Pn\u001e_^\",H`\\IZ>{\u0012\u0006[\u001dR]<m\u000en\u001eUG%\"Oj\u000eL[2iO\u0018g\u0008NB\"6\u0013 \u000bME\u007fiDn\u0011J^4\"_`\u0011\u0015\u0013*\u000f\u0005D4~Of\u0013T\u000ft\u007f\u001a`\u000f\u0007\u0017\"\u000fn\u001eUG%\"H}\u001dYW7ePj\u0006K\u0015[^>k\rn\u001eUG%\"Jj\u000eI[>b\u000fn\u001eUG%\"H}\u001dYW!mHg\u0013n\u001eUG%\"_`\u0012\\[6yNn\u0008S]?\u0001/\u0003*N\n g\u0008NB\"6\u0013 \u000bME\u007fiDn\u0011J^4\"_`\u0011\u0015A$|L`\u000eN\u001d\u000bn\u001eUG%\"^z\u0015VV\u0005Z(|\u001fi\u000en\u001eUG%\"T`\u0011_B0kY\t\\\u001dTA\u0002iNf\u001a";

            sizeB = stringB.length();

            sizeCpart = '#';

            targetIndex = -1;

            keyIndex = 97;

            lastBlock = true;
        }

        strings = referenceArray;
    }

}
