package unnamed;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JToolTip;

public class ReportToolTip
    extends JToolTip
{
    private static final long serialVersionUID = 1l;
    private static final String[] stringTable;

    /**
     * Instantiates a new report tool tip.
     * @param parent
     */
    public ReportToolTip(JComponent parent) {
        this.setComponent(parent);
        this.setBackground(Color.yellow);
    }

    /**
     * Builds one row of the tool tip text from a label, a value and a color.
     * @param label Field name
     * @param value Field value
     * @param color Color for the row
     * @return the row text
     */
    private static String formatRow(String label, String value, String color) {
        String[] strings = ReportToolTip.stringTable;
        return new StringBuilder(strings[52]).append(color).append(strings[15]).append(label).append(strings[6]).append(
                value).append(strings[21]).append(strings[60]).toString();
    }

    /**
     * Builds the tool tip text for the given file.
     * @param file The file whose metadata is to be summarized.
     * @return the tool tip text
     */
    public static String buildHtml(FileRef file) {
        StringBuilder sb = new StringBuilder();
        String[] strings = ReportToolTip.stringTable;

        sb.append(strings[0]);
        sb.append(strings[29]);
        sb.append(strings[12]);
        sb.append(strings[1]);
        sb.append(strings[45]);
        sb.append(strings[26]);
        sb.append(strings[30]);
        sb.append(strings[23]);
        sb.append(strings[50]);
        sb.append(strings[51]);
        sb.append(strings[13]);
        sb.append(strings[43]);
        sb.append(strings[58]);
        sb.append(strings[62]);
        sb.append(ReportToolTip.formatRow(Strings2.lookup(strings[14]), String.valueOf(file.getWidth()) + strings[37]
                + file.getHeight(), strings[20]));
        sb.append(ReportToolTip.formatRow(Strings2.lookup(strings[40]), String.valueOf(file.getPath()), strings[61]));
        sb.append(ReportToolTip.formatRow(Strings2.lookup(strings[5]), String.valueOf(file.getOffset()) + strings[33]
                + file.getLength(), strings[20]));
        sb.append(ReportToolTip.formatRow(Strings2.lookup(strings[18]), String.valueOf(file.getCount()), strings[11]));
        sb.append(ReportToolTip.formatRow(strings[63], new StringBuilder().append(file.getOwner()).append(strings[16])
                .append(file.getGroup()).append(strings[48]).toString(), strings[20]));
        sb.append(ReportToolTip.formatRow(strings[22], file.getSummary(true), strings[11]));

        file.getProperties().forEach((k, v) -> {
            String[] strings1 = ReportToolTip.stringTable;
            sb.append(ReportToolTip.formatRow(new StringBuilder(strings1[9]).append(k).toString(), v, strings1[4]));

            sb.append(strings1[36]);
        });

        sb.append(strings[3]);
        sb.append(strings[41]);
        sb.append(strings[56]);
        sb.append(strings[27]);
        sb.append(strings[17]);

        return sb.toString();
    }

    /**
     * Builds the fixed style text used with the tool tip.
     * @return the style text
     */
    public static String buildStyle(String s) {
        String size = "";
        String[] strings = ReportToolTip.stringTable;

        size = new StringBuilder(String.valueOf(size)).append(strings[59]).toString();
        size = new StringBuilder(String.valueOf(size)).append(strings[31]).toString();
        size = new StringBuilder(String.valueOf(size)).append(strings[10]).toString();
        size = new StringBuilder(String.valueOf(size)).append(strings[53]).toString();
        size = new StringBuilder(String.valueOf(size)).append(strings[19]).toString();
        size = new StringBuilder(String.valueOf(size)).append(strings[24]).toString();
        size = new StringBuilder(String.valueOf(size)).append(strings[28]).toString();
        size = new StringBuilder(String.valueOf(size)).append(strings[32]).toString();
        size = new StringBuilder(String.valueOf(size)).append(strings[2]).toString();
        size = new StringBuilder(String.valueOf(size)).append(strings[38]).toString();

        int[] flags = FileUtil.getFlags();
        size = new StringBuilder(String.valueOf(size)).append(strings[7]).toString();
        size = new StringBuilder(String.valueOf(size)).append(strings[54]).toString();
        size = new StringBuilder(String.valueOf(size)).append(strings[49]).toString();
        size = new StringBuilder(String.valueOf(size)).append(strings[34]).toString();
        size = new StringBuilder(String.valueOf(size)).append(strings[46]).toString();
        size = new StringBuilder(String.valueOf(size)).append(strings[57]).toString();
        size = new StringBuilder(String.valueOf(size)).append(strings[55]).toString();
        size = new StringBuilder(String.valueOf(size)).append(strings[35]).toString();
        size = new StringBuilder(String.valueOf(size)).append(strings[8]).toString();
        size = new StringBuilder(String.valueOf(size)).append(strings[39]).toString();
        size = new StringBuilder(String.valueOf(size)).append(strings[47]).toString();
        size = new StringBuilder(String.valueOf(size)).append(strings[42]).toString();
        size = new StringBuilder(String.valueOf(size)).append(strings[44]).toString();
        size = new StringBuilder(String.valueOf(size)).append(strings[25]).toString();

        // bump the shared counter whenever flags are present
        if (flags != null) {
            int size2 = Counter2.get();
            size2++;
            Counter2.set(size2);
        }

        return size;
    }

    // Decodes the string table: two segments of length-prefixed chunks, each chunk XORed
    // with its segment key and a rotating seven-entry mask.
    static {
        String[] table = new String[64];
        int count = 0;
        String data = "K\u001a\u000crx>\u0007K\u0001\u000cfxe\u0003\u0010\u0007R\u0003?yaO\u0010\u001b\u0016%40\u0006W\u000f\u0008K]\u000c~vlXI\u0007T7@Z,F{\u000e\u0003\u001d\u0017s`iMY\u001d\u001eygeI\rK]\u001a!(/I\u0013LDkp>\u001a\u0002\u001eXd4m\\\u0005\u0015\u0011q. \rWBX/41\u000f\u0007\nC?i\u001dY\u0000\u0011x|t\u001d\u000cR\u000czlt\u0010\u0016\u001e\u0011xz:\u001d\u0005\u001b\u001fw`;\u001d\n\u000cQ\u001c\u001ald;\u001b\u0019\u0010\u000bo/\u001b\u0003\u0016Xd4vX\u0005\u0006\u0011|ul\u0010\u0016\u001e\u0011xz:\u001d\u0003\u001d\u0008$4}\u0007T4>YRF{\u0016K\u001f\u001dku ^\u001f\u0013\nlqt\u0000U',Y98\u001fI\u0007K\u0006\u0019}xe\u0003\u000c\u0003\u001d\u0017s`iMY\u0001\u0011eq\tULDkp>\u0001\u0015L\u0002WZ\u0002}x\r\u0003\u001d\u0017s`iMY\u0011\u0017jzt\u0019Y\u0019Xd4fR\u0019\u0006UhqiZ\u001f\u0006B?voQ\u0013IXb\u0007T4>YRE\r\u0005K]\u000c{*\u0007$\u0007\u0015rurD\u0007K]\u0010zud\u0003\u001eY\u0004Xd4fR\u0019\u0006UyumT\u001b\u000bB?yoS\u0018\u0001\u0008~we\u0006W\u000f#Y\u0010\u0017g4{\u001d\u0015\u001d\n{qr\u0007WC\u0008g4sR\u001b\u001b\u001c?7A\r6B9// @\u0018\u0003\u0016Xd4p\\\u0013\u0016\u0011qs:\u001dF\u0002\u0000? pELR\u0005\u0007K]\u0010kyl\u0003!Y\u001aXd4b\\\u0014\u0019\u001fm{uS\u0013_\u001bpxoOMR[YRF{2BC?i\u0006K\u001a\u001d~p>\u0008K]\u000bkmlXI\u0016\u0003\u0013\u001asq FW\u0005\u0011{`h\u0007WCH/1;\u001d\n\u0017Y\u0006Xd4fR\u0019\u0006Ul}zXMRI/dx\u0006W\u000f\u0002[R\u0019Y\u0005\u0019mz FW\u0011\u0017s{r\u0007WQ;/\"0\rGIXb\u001bY\u001e\u0019mse\u001d\u000cR\u001epzt\u0010\u0004\u001b\u0002z. \u000cF\u0002\u0000$4}\u0001}\u0003W\nX\u0015\u0016R\u0003?woQ\u0018\u0000B?70\rGB;// @\u001fY\u0011\u001dq`eOW\tXkqxIZ\u0013\u0014vsn\u0007W\u0011\u001dq`eOLR\u0005\u000c\u0003\u001d\u0017s`iMY\u0002\u0019k|\u0006K]\u001cvb> Y\u001c\u0017hfaMW\tXh|iI\u0012_\u000boucXMR\u0016pcr\\\u0007IXb\u0014K\u0006\n!(tUW\u0011\u0017sgp\\\u0019OZ-6>\u0018Y\u0016\u0011r4{\u001d\u0014\u001d\u0014pf:\u001dTJH'$8\rLR\u0005$\u0003\u0013\u001asq FW\u0010\u0017mpeOZ\u0011\u0017sxaM\u0004\u0017B?woQ\u001b\u0013\u0008lq;\u001d\n\u001aY\u0017\nm{r\u001d\u000cR\u001bpxoOMR[\\$0\rGBC?i\u001dY\u0006\u0017o4{\u001d\u0001\u0017\nk}c\\\u001b_\u0019s}gSMR\u000cpd;\u001d\n\u0001^\u0011\u001f\u0000Xd4bR\u0005\u0016\u001dm. \rLR\u0005\u0006K\u0010\u0017{m>\u0005K\u0016\u0011i*\rK\u0006\n?vg^\u0018\u001e\u0017m)\"\u0018\u0003\u001aXd4tX\u000f\u0006U~xiZ\u0019HXsqfILR\u0005\u0011\u001b\u001bXd4m\\\u0005\u0015\u0011q. \rLR\u0005\u001aY\u0001\u0015~xl\u001d\u000cR\u001epzt\u0010\u0004\u001b\u0002z. \u0005\u0007\nC?i\u0007K]\u001appy\u0003\u0017Y\u001d\u0013?o ^\u0018\u001e\u0017m. \u001eGB@/$0\u0006W\u000f\u00101\u001b\u0014z4iS\u0011\u001d\nrutT\u0018\u001c1\u0015\u001d\u001cf4{\u001d\u0011\u001d\u0016k9f\\\u001a\u001b\u0014f. N\u0016\u001c\u000b2geO\u001e\u0014C?roS\u0003_\u000bvne\u0007WK\u0008g/ @\u0005K]\u000cm*";
        int dataLength = "K\u001a\u000crx>\u0007K\u0001\u000cfxe\u0003\u0010\u0007R\u0003?yaO\u0010\u001b\u0016%40\u0006W\u000f\u0008K]\u000c~vlXI\u0007T7@Z,F{\u000e\u0003\u001d\u0017s`iMY\u001d\u001eygeI\rK]\u001a!(/I\u0013LDkp>\u001a\u0002\u001eXd4m\\\u0005\u0015\u0011q. \rWBX/41\u000f\u0007\nC?i\u001dY\u0000\u0011x|t\u001d\u000cR\u000czlt\u0010\u0016\u001e\u0011xz:\u001d\u0005\u001b\u001fw`;\u001d\n\u000cQ\u001c\u001ald;\u001b\u0019\u0010\u000bo/\u001b\u0003\u0016Xd4vX\u0005\u0006\u0011|ul\u0010\u0016\u001e\u0011xz:\u001d\u0003\u001d\u0008$4}\u0007T4>YRF{\u0016K\u001f\u001dku ^\u001f\u0013\nlqt\u0000U',Y98\u001fI\u0007K\u0006\u0019}xe\u0003\u000c\u0003\u001d\u0017s`iMY\u0001\u0011eq\tULDkp>\u0001\u0015L\u0002WZ\u0002}x\r\u0003\u001d\u0017s`iMY\u0011\u0017jzt\u0019Y\u0019Xd4fR\u0019\u0006UhqiZ\u001f\u0006B?voQ\u0013IXb\u0007T4>YRE\r\u0005K]\u000c{*\u0007$\u0007\u0015rurD\u0007K]\u0010zud\u0003\u001eY\u0004Xd4fR\u0019\u0006UyumT\u001b\u000bB?yoS\u0018\u0001\u0008~we\u0006W\u000f#Y\u0010\u0017g4{\u001d\u0015\u001d\n{qr\u0007WC\u0008g4sR\u001b\u001b\u001c?7A\r6B9// @\u0018\u0003\u0016Xd4p\\\u0013\u0016\u0011qs:\u001dF\u0002\u0000? pELR\u0005\u0007K]\u0010kyl\u0003!Y\u001aXd4b\\\u0014\u0019\u001fm{uS\u0013_\u001bpxoOMR[YRF{2BC?i\u0006K\u001a\u001d~p>\u0008K]\u000bkmlXI\u0016\u0003\u0013\u001asq FW\u0005\u0011{`h\u0007WCH/1;\u001d\n\u0017Y\u0006Xd4fR\u0019\u0006Ul}zXMRI/dx\u0006W\u000f\u0002[R\u0019Y\u0005\u0019mz FW\u0011\u0017s{r\u0007WQ;/\"0\rGIXb\u001bY\u001e\u0019mse\u001d\u000cR\u001epzt\u0010\u0004\u001b\u0002z. \u000cF\u0002\u0000$4}\u0001}\u0003W\nX\u0015\u0016R\u0003?woQ\u0018\u0000B?70\rGB;// @\u001fY\u0011\u001dq`eOW\tXkqxIZ\u0013\u0014vsn\u0007W\u0011\u001dq`eOLR\u0005\u000c\u0003\u001d\u0017s`iMY\u0002\u0019k|\u0006K]\u001cvb> Y\u001c\u0017hfaMW\tXh|iI\u0012_\u000boucXMR\u0016pcr\\\u0007IXb\u0014K\u0006\n!(tUW\u0011\u0017sgp\\\u0019OZ-6>\u0018Y\u0016\u0011r4{\u001d\u0014\u001d\u0014pf:\u001dTJH'$8\rLR\u0005$\u0003\u0013\u001asq FW\u0010\u0017mpeOZ\u0011\u0017sxaM\u0004\u0017B?woQ\u001b\u0013\u0008lq;\u001d\n\u001aY\u0017\nm{r\u001d\u000cR\u001bpxoOMR[\\$0\rGBC?i\u001dY\u0006\u0017o4{\u001d\u0001\u0017\nk}c\\\u001b_\u0019s}gSMR\u000cpd;\u001d\n\u0001^\u0011\u001f\u0000Xd4bR\u0005\u0016\u001dm. \rLR\u0005\u0006K\u0010\u0017{m>\u0005K\u0016\u0011i*\rK\u0006\n?vg^\u0018\u001e\u0017m)\"\u0018\u0003\u001aXd4tX\u000f\u0006U~xiZ\u0019HXsqfILR\u0005\u0011\u001b\u001bXd4m\\\u0005\u0015\u0011q. \rLR\u0005\u001aY\u0001\u0015~xl\u001d\u000cR\u001epzt\u0010\u0004\u001b\u0002z. \u0005\u0007\nC?i\u0007K]\u001appy\u0003\u0017Y\u001d\u0013?o ^\u0018\u001e\u0017m. \u001eGB@/$0\u0006W\u000f\u00101\u001b\u0014z4iS\u0011\u001d\nrutT\u0018\u001c1\u0015\u001d\u001cf4{\u001d\u0011\u001d\u0016k9f\\\u001a\u001b\u0014f. N\u0016\u001c\u000b2geO\u001e\u0014C?roS\u0003_\u000bvne\u0007WK\u0008g/ @\u0005K]\u000cm*".length();
        char chunkLength = '\u0006';
        int index = -1;
        int key = 59;
        boolean lastSegment = false;
        while (true) {
            index++;
            String chunk = data.substring(index, index + chunkLength);
            char[] chars = chunk.toCharArray();
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 76;
                        break;
                    case 1:
                        mask = 73;
                        break;
                    case 2:
                        mask = 67;
                        break;
                    case 3:
                        mask = 36;
                        break;
                    case 4:
                        mask = 47;
                        break;
                    case 5:
                        mask = 59;
                        break;
                    default:
                        mask = 6;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
            } while (++pos < chars.length);
            table[count++] = new String(chars).intern();
            if ((index += chunkLength) < dataLength) {
                chunkLength = data.charAt(index);
                continue;
            }
            if (lastSegment) {
                break;
            }
            data = "\u0019y\u0005\u0014i\u000b@\n\u0006\u0010A:gq_NM\u000b\u0005uH[7+";
            dataLength = "\u0019y\u0005\u0014i\u000b@\n\u0006\u0010A:gq_NM\u000b\u0005uH[7+".length();
            chunkLength = '\u0007';
            index = -1;
            key = 118;
            lastSegment = true;
        }
        stringTable = table;
    }
}
