package unnamed;

import java.awt.Container;
import java.awt.Dimension;
import java.util.Observable;

import javax.swing.JPanel;
import javax.swing.JToggleButton;

import net.miginfocom.swing.MigLayout;

public class ModeButtonPanel
    extends JPanel {

    private static final long serialVersionUID = 1L;

    private JPanel buttonRow;

    public static final String TITLE_KEY;
    public static final String LABEL_KEY;
    public static final String HINT_KEY;

    public static final int MODE_FIRST = 0x1;
    public static final int MODE_SECOND = 0x2;

    private static String buttonLabel;
    private JToggleButton firstButton;
    private JToggleButton secondButton;
    private JToggleButton thirdButton;

    public ModeButtonPanel(Session session,
                               final Container inputPanel) {

        // border configuration
        setBorder(null);

        // initialize UI components
        try {
            buttonRow = new JPanel();
            String label = strings[11];
            String rowStyle = strings[5];
            setLayout(new MigLayout( label, rowStyle, strings[0]));
            setPreferredSize(new Dimension(99, 168));

            // buttons
            String buttonLayout = strings[12];
            String buttonCols = strings[8];
            buttonRow.setLayout(new MigLayout( buttonLayout, buttonCols,
                strings[1]));
            add(buttonRow, strings[6]);

            firstButton = new JToggleButton(buttonLabel);
            String firstConstraint = strings[2];
            buttonRow.add(firstButton, firstConstraint);

            secondButton = new JToggleButton(buttonLabel);
            String secondConstraint = strings[7];
            buttonRow.add(secondButton, secondConstraint);

            thirdButton = new JToggleButton(buttonLabel);
            String thirdConstraint = strings[9];
            buttonRow.add(thirdButton, thirdConstraint);
        } catch (Exception e) {
            Log.logger.error(e);
        }
    }

    public void update(Observable o, Object arg) {
        refresh();
    }

    public void refresh() {
    }

    private static final String[] strings;

    // decodes the string table
    static {
        String[] decoded = new String[14];
        int count = 0;
        String[] sources = { "S\u0003S+*4\u0006S9z\u0019\u00064\u000ek\u0001M(}YN8HF62\u001e\u0016", "\u0004J\u0004`o\u0010$J\u0004`2XN'@\u000c+hA[%@\u000b\u0012B\u0012jk\u0004I I\u000cX\r*@\u000ci<\u0018\u000fy\t\u0007ws_\u000e*@\u000ci<\u0018\u000fx\t\u0007ws_W\u0006\u0012C\tipu\u000e*@\u000ci<\u0018\u000f{\t\u0007ws_W\u0010$J\u0004`2XN'@\u000c+pIM,I\u0008 K\u0013`h[\u000fy\u0008 K\u0013`h[\u000f{\u000f$J\u0004`2XN'@\u000c+tAA=" };
        char[] firstLengths = { '\u0006', '\u0005' };
        int[] keys = { 94, 31 };
        for (int part = 0; part < sources.length; part++) {
            String source = sources[part];
            int sourceLength = source.length();
            char chunkLength = firstLengths[part];
            int position = -1;
            do {
                position++;
                char[] chars = source.substring(position, position + chunkLength).toCharArray();
                int index = 0;
                do {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 86;
                            break;
                        case 1:
                            mask = 58;
                            break;
                        case 2:
                            mask = 127;
                            break;
                        case 3:
                            mask = 26;
                            break;
                        case 4:
                            mask = 3;
                            break;
                        case 5:
                            mask = 55;
                            break;
                        default:
                            mask = 48;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (keys[part] ^ mask));
                    index++;
                } while (index < chars.length);
                decoded[count++] = new String(chars).intern();
                position += chunkLength;
                if (position < sourceLength) {
                    chunkLength = source.charAt(position);
                }
            } while (position < sourceLength);
        }
        strings = decoded;
        HINT_KEY = decoded[13];
        TITLE_KEY = decoded[4];
        LABEL_KEY = decoded[10];
        buttonLabel = decoded[3];
    }
}
