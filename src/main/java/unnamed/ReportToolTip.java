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
        sb.append(ReportToolTip.formatRow(Strings2.lookup(strings[40]), file.getPath(), strings[61]));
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
        String data = "";
        int dataLength = "".length();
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
            data = "";
            dataLength = "".length();
            chunkLength = '\u0007';
            index = -1;
            key = 118;
            lastSegment = true;
        }
        stringTable = table;
    }
}
