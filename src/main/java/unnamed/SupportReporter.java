package unnamed;

import java.awt.Desktop;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;

/**
 * Tools to build a support report with details on the current installation
 * and open it through the desktop browser.
 */
public class SupportReporter {
    /**
     * Public text constant taken from the decoded string table.
     */
    public static final String reportLabel;
    /**
     * The settings and global status
     */
    private Settings context = null;
    private static String tag;
    private static String notes;
    private static State state;
    /**
     * configuration store created together with this reporter
     */
    public ConfigStore2 store;
    private static final String[] d;
    static {
        /* unpack strings */
        String[] strings = new String[25];
        int count = 0;
        String data = "m/o\u0003\u0016\u001fKG\u001bf\u0015\u0014\u001eG\u0005\u001a#\u001f\u0018\u0019\\G\u000fq\t\u0015\u0000K\n_b\u0004\u0018\u001aK\\_w\u000e\u0012LJ\u0002\u000bb\u000f\u001b\u001f\u000e\u0005\u001ao\t\u0000LO\u0015\u001a#\u0000\u0018\u001e\u000e\u0014\ns\u0016\u0018\u001eZm)f\u0014\u0004\u0005A\tE#\u001c4\u001am\u0002W\r\u000e\u0015\u001as\t\u0005\u0018\u000e\u0013\u0010#\u0012\u001f\t\u000e\u0014\ns\u0016\u0018\u001eZ\u0019JR.F2\u0002JG\u0010eF\u0003\u0004KG\rf\u0016\u0018\u001eZGR.K\u000f4\ns\u0016\u0018\u001eZG\rf\u0017\u0002\t]\u0013\u0008+\u0010`\u0007\u001b\t\u0014G\r#\u001ew\u0007W\nA\u000b\u001bf\u0014ML\u0005K_j\u0002W\u00084\u000bb\u0012\u0002\u001f\u0014G\u0015JR.F>\u0002]\u0013\u001eo\n\u0016\u0018G\u0008\u0011#KZA$\u00052+EKO\u00084\u0006p\u0012\u0012\u0001\u0014G\u0013G\rf\u0016\u0018\u001eZ\u0014_bF\u0007\u001eA\u0005\u0013f\u000bY\u0007/\u001ao\n\u0018@\u000e\t\"\u001bj\u0012\u001e\u0003@]_ $\u0010v\n\u0013L@\u0008\u000b#\t\u0007\t@G\u000bk\u0003W\u0001O\u000e\u0013#\u0005\u001b\u0005K\t\u000b9F\r*\u001an\t\u0005\u0015\u000e\u0012\u000cf\u0002ML\u0003BM3\u00074\u000bb\u0012\u0012V\u000e\u0010.\u0011p\u0012\u0016\u0000BG\u0019l\n\u0013\t\\]_\u0007G\u001dv\u000f\u001b\u0018\u000e\u0007G2AF\u0018\n\u000e\u000e-\u001eu\u0007W\u001e[\t\u000bj\u000b\u0012V\u000e\u001c\n\u001ej\n\u0003\u0003\u0014B\u000c<\u0015\u0002\u000eD\u0002\u001cw[R\u001f\u0008\u0005\u0010g\u001fJI]\u00062\u000cf\u0014ML";
        int dataLength = data.length();
        int partLength = 80;
        int pos = -1;
        int key = 118;
        boolean secondPart = false;
        // each part is XOR-decoded with the key and a mask rotating over seven values
        int[] mask = {17, 9, 117, 16, 1, 26, 88};
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + partLength).toCharArray();
            int j = 0;
            do {
                chars[j] = (char) (chars[j] ^ (key ^ mask[j % 7]));
                j++;
            } while (j < chars.length);
            strings[count++] = new String(chars).intern();
            if ((pos += partLength) < dataLength) {
                partLength = data.charAt(pos);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "MU)A>\u0004]\u0005\u000b$L]F";
            dataLength = data.length();
            partLength = 13;
            pos = -1;
            key = 113;
            secondPart = true;
        }
        d = strings;
        reportLabel = d[1];
        tag = "";
        notes = "";
        state = State.UNDEFINED;
    }

    public static State getState() {
        return state;
    }

    /**
     * constructor.
     *
     * @param c Settings instance
     */
    public SupportReporter(Settings c) {
        this.context = c;
        store = new ConfigStore2();
    }

    /**
     * check if a report can be handled with the given callback.
     *
     * @param c callback for sending a report
     */
    public static boolean isReady(Callback c) {
        return
                c == null ? false : true
                        && ((c.isAvailable()) ? true : (Model2.find(c, false) != null) ? true : false);
    }

    /**
     * send report to the support team
     */
    private boolean sendReport() {
        FileRef mb = AppContext.getInstance().getService(FileRef.class);
        String emailTo = mb.getSupportAddress();
        var subject = d[3];
        String body = "";
        try {
            body += d[12] + mb.getUserName() + d[11] + "\n";
            body += d[0] + VersionInfo2.getVersionText() + d[19] + VersionInfo2.getTimestamp() + "\n";
            body += "\n";
            body += "" + d[8];
            body += d[18] + mb.getInstallPath() + "\n";
            body += d[5] + mb.getDataPath(true) + "\n";
            body += d[10] + mb.getSystemInfo() + "\n";
            body += d[21] + mb.getRuntimeInfo() + "\n";
            body += d[13] + mb.getEdition() + "\n";
            body += d[4] + mb.getLocaleInfo() + "\n";
            body += d[23] + mb.getUserName() + d[6] + mb.getUserId() + "\n";
            body += d[15] + mb.getUsedMemory() + d[20] + mb.getMaxMemory() + "\n";
            body += "" + d[7] + context.describeStatus() + "\n";
            body += d[17] + state.getDescription() + "\n";
            body += "" + d[24];
            body += "" + "\n";
            body += "" + d[2];
            body += "" + "\n";
            openBrowserUrl(emailTo, subject, body);
        } catch (Exception e) {
            Log.logger.error(d[14] + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Helper function to call if your program uses a gui.
     *
     * @param emailTo  The recipient placed into the URL.
     * @param subject  The subject, URL encoded into the URL.
     * @param bodyText The body, URL encoded into the URL.
     * @return Returns true, if the desktop browser could be called, otherwise false.
     * @throws IOException
     * @throws URISyntaxException
     */
    public static boolean openBrowserUrl(String emailTo, String subject, String bodyText) throws IOException, URISyntaxException {
        String urlStr = String.format(d[22], emailTo, urlEncode(subject), urlEncode(bodyText));
        Desktop desktop = null;
        if (Desktop.isDesktopSupported()) {
            desktop = Desktop.getDesktop();
            if (desktop != null && desktop.isSupported(Desktop.Action.BROWSE)) {
                Desktop.getDesktop().browse(new URI(urlStr));
                return true;
            }
        }
        return false;
    }

    /**
     * URL encode string
     *
     * @param s string to encode
     * @return encoded string
     */
    private static final String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, d[9]).replace("+", d[16]);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
