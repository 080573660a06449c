package unnamed;

import annotations.NonNull;
import annotations.Nullable;

import config.SettingEntry;
import config.SettingItem;
import config.Settings2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

/**
 * {@link SettingItemPanel} shows the entries of a given {@link SettingItem}.
 * <p/>
 * Each {@link Settings2} entry is shown as an {@link OptionPanel};
 * any other entry is shown as unsupported.
 */
public class SettingItemPanel extends JPanel {
    private static final long serialVersionUID = -4990050625432588048L;

    public SettingItem getModel() {
        return model;
    }

    protected final @NonNull SettingItem model;
    protected final @Nullable Runnable changeListener;
    List<OptionPanel> rows = new ArrayList<>();
    /**
     * @param model item model
     * @param changeListener handed on to each row, may be null
     */
    public SettingItemPanel(final @NonNull SettingItem model, final @Nullable Runnable changeListener) {
        super(new MigLayout(strings[0], strings[4], strings[3]));
        this.model = Objects.requireNonNull(model);
        this.changeListener = changeListener;
        setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED), ""));
        setToolTipText(model.getDescription().toString());
        rebuildRows();

        allRowsValid();
    }

    public List<OptionPanel> getRows() {
        return rows;
    }

    protected final void rebuildRows() {
        final boolean isMetric = BranchFlags.secondary();
        rows.clear();
        final int numSettings = model.getEntries().size();
        // Unless isMetric is set, the first row is built without checking the size
        for (int index = 0; (index == 0 && !isMetric) || index < model.getEntries().size(); index++) {
            final SettingEntry setting = (SettingEntry) model.getEntries().get(index);

            // With more than one setting, each name gets its number appended
            String settingName = model.getName().toString();
            if (numSettings > 1) {
                settingName = settingName + strings[1] + (index + 1);
            }
            add(createRow(setting, settingName));
        }
    }

    protected final @NonNull JPanel createRow(final @NonNull SettingEntry item, final @NonNull String label) {
        if (item instanceof Settings2) {
            final Settings2 settings = (Settings2)item;
            final OptionPanel row = new OptionPanel(settings, label, changeListener);
            rows.add(row);
            return row;
        }
        else {
            final JPanel unsupportedPanel = new JPanel();
            unsupportedPanel.add(new JLabel(label + strings[2]));
            return unsupportedPanel;
        }
    }

    public final boolean allRowsValid() {
        final boolean isMetric = BranchFlags.secondary();
        final Iterator<OptionPanel> iterator = rows.iterator();
        for (boolean first = true; (first && !isMetric) || iterator.hasNext(); first = false) {
            final OptionPanel row = iterator.next();
            if (!row.loadSettings())
                return false;
        }
        return true;
    }

    public final boolean allRowsComplete() {
        final boolean isMetric = BranchFlags.secondary();
        final Iterator<OptionPanel> iterator = rows.iterator();
        for (boolean first = true; (first && !isMetric) || iterator.hasNext(); first = false) {
            final OptionPanel optionPanel = iterator.next();
            if (!optionPanel.saveSettings())
                return false;
        }
        return true;
    }

    private static final String[] strings;
    // Decodes the string table
    static {
        final String[] decoded = new String[5];
        int count = 0;
        String data = "!Q\u000ef%Pqx\u0013\nq0S\u0002h\u001c\u0010h\u0017\u0013l%\u0003\"=O\rl#W4,\u0016";
        int dataLength = "!Q\u000ef%Pqx\u0013\nq0S\u0002h\u001c\u0010h\u0017\u0013l%\u0003\"=O\rl#W4,\u0016".length();
        int chunkLength = 13;
        int offset = -1;
        int key = 96;
        boolean secondPart = false;
        while (true) {
            offset++;
            final char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 40;
                        break;
                    case 1:
                        mask = 95;
                        break;
                    case 2:
                        mask = 29;
                        break;
                    case 3:
                        mask = 99;
                        break;
                    case 4:
                        mask = 49;
                        break;
                    case 5:
                        mask = 67;
                        break;
                    default:
                        mask = 49;
                        break;
                }
                chars[pos] ^= key ^ mask;
                pos++;
            } while (pos < chars.length);
            decoded[count++] = new String(chars).intern();
            offset += chunkLength;
            if (offset < dataLength) {
                chunkLength = data.charAt(offset);
                continue;
            }
            if (secondPart) {
                break;
            }
            secondPart = true;
            data = "*[\u000b*a6U\u001f6\u000e\u0018j(g";
            dataLength = "*[\u000b*a6U\u001f6\u000e\u0018j(g".length();
            chunkLength = 2;
            offset = -1;
            key = 89;
        }
        strings = decoded;
    }
}
