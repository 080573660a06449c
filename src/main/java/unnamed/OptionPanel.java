package unnamed;

import annotations.NonNull;
import annotations.Nullable;

import config.Settings2;

import java.awt.Color;
import java.util.Objects;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class OptionPanel extends JPanel {
    private static final long serialVersionUID = -6351478280801270029L;
    private static final int maxLevel = 6;
    private JLabel titleLabel;

    protected final Settings2 settings;
    protected JCheckBox firstCheckBox;
    protected JCheckBox secondCheckBox;
    protected JCheckBox thirdCheckBox;
    protected JCheckBox fourthCheckBox;
    protected JComboBox<String> levelCombo;

    @NonNull
    protected final Runnable onChange;

    private static final String[] labelKeys;
    static {
        // decodes the label strings
        String[] decoded = new String[14];
        int count = 0;
        String encoded = "V'\u001a\u0010\u0003L!\u0008\u0005%=_B,\u0004H'\u0018\u000f\u0005g<\u0010\u00100\u0002[\u0013\u0004N!\u0011\u0002\u0006E6\u000f\u0008:@\u0011[\u007fJW8Ld[\u0013$:\u0013ib]\u0015\"\u0006M+\u001b\u000e=Y\u0005S&\u001e\u0015-";
        int encodedLength = "V'\u001a\u0010\u0003L!\u0008\u0005%=_B,\u0004H'\u0018\u000f\u0005g<\u0010\u00100\u0002[\u0013\u0004N!\u0011\u0002\u0006E6\u000f\u0008:@\u0011[\u007fJW8Ld[\u0013$:\u0013ib]\u0015\"\u0006M+\u001b\u000e=Y\u0005S&\u001e\u0015-".length();
        char chunkLength = '\u0004';
        int pos = -1;
        int key = 2;
        boolean secondPart = false;
        while (true) {
            pos++;
            char[] chars = encoded.substring(pos, pos + chunkLength).toCharArray();
            for (int k = 0; k == 0 || k < chars.length; k++) {
                int mask;
                switch (k % 7) {
                    case 0:
                        mask = 2;
                        break;
                    case 1:
                        mask = 76;
                        break;
                    case 2:
                        mask = 125;
                        break;
                    case 3:
                        mask = 101;
                        break;
                    case 4:
                        mask = 74;
                        break;
                    case 5:
                        mask = 54;
                        break;
                    default:
                        mask = 59;
                        break;
                }
                chars[k] = (char) (chars[k] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((pos += chunkLength) < encodedLength) {
                chunkLength = encoded.charAt(pos);
                continue;
            }
            if (secondPart) {
                break;
            }
            encoded = "D#\u0001\n,\u0004M\"\u001e\u001b\u0008a(\u0004\n4O\u0011:";
            encodedLength = "D#\u0001\n,\u0004M\"\u001e\u001b\u0008a(\u0004\n4O\u0011:".length();
            chunkLength = '\u0005';
            pos = -1;
            key = 10;
            secondPart = true;
        }
        labelKeys = decoded;
    }


    @NonNull
    public Settings2 getSettings() {
        return this.settings;
    }

    OptionPanel(@NonNull Settings2 settings, @NonNull String title, @Nullable Runnable onChange) {
        super(new MigLayout(labelKeys[13], labelKeys[8], labelKeys[5]));
        this.settings = Objects.requireNonNull(settings);
        this.onChange = onChange;
        initComponents(title);
    }

    protected final void initComponents(String title) {
        this.titleLabel = new JLabel(title);
        add(titleLabel, labelKeys[4]);
        add(createLevelCombo());
        this.firstCheckBox = new JCheckBox(labelKeys[0]);
        firstCheckBox.addActionListener((event) -> notifyChanged());
        add(firstCheckBox);
        this.secondCheckBox = new JCheckBox(labelKeys[12]);
        secondCheckBox.addActionListener((event) -> notifyChanged());
        add(secondCheckBox);
        this.thirdCheckBox = new JCheckBox(labelKeys[7]);
        thirdCheckBox.addActionListener((event) -> notifyChanged());
        add(thirdCheckBox);
        this.fourthCheckBox = new JCheckBox(labelKeys[10]);
        fourthCheckBox.addActionListener((event) -> notifyChanged());
        add(fourthCheckBox);
        loadSettings();
    }

    public final boolean loadSettings() {
        this.levelCombo.setSelectedIndex(this.settings.getLevel());
        this.firstCheckBox.setSelected(this.settings.isFirstOption());
        this.secondCheckBox.setSelected(this.settings.isSecondOption());
        this.thirdCheckBox.setSelected(this.settings.isThirdOption());
        this.fourthCheckBox.setSelected(this.settings.isFourthOption());
        return true;
    }

    public final boolean saveSettings() {
        this.settings.setLevel(this.levelCombo.getSelectedIndex(), true, true);
        this.settings.setFirstOption(this.firstCheckBox.isSelected());
        this.settings.setSecondOption(this.secondCheckBox.isSelected());
        this.settings.setThirdOption(this.thirdCheckBox.isSelected());
        this.settings.setFourthOption(this.fourthCheckBox.isSelected());
        return true;
    }

    protected void notifyChanged() {
        if (this.onChange != null) {
            this.onChange.run();
        }
    }

    private JComboBox<String> createLevelCombo() {
        this.levelCombo = new JComboBox<>();
        this.levelCombo.addItem(Messages.get(labelKeys[6], new Object[0]));
        this.levelCombo.addItem(Messages.get(labelKeys[1], new Object[0]));
        this.levelCombo.addItem(Messages.get(labelKeys[9], new Object[0]));
        this.levelCombo.addItem(Messages.get(labelKeys[3], new Object[0]));
        String str = Messages.get(labelKeys[11], new Object[0]);
        boolean metricUnits = BranchFlags.secondary();
        for (int i = 4; i <= maxLevel; i++) {
            this.levelCombo.addItem(String.format(labelKeys[2], str, Integer.valueOf(i)));
        }
        this.levelCombo.addActionListener((e) -> notifyChanged());
        return this.levelCombo;
    }

    boolean sameAs(@Nullable OptionPanel other) {
        if (Objects.equals(this, other)) {
            return true;
        }
        if (other == null) {
            return false;
        }
        int i = this.levelCombo.getSelectedIndex() == other.levelCombo.getSelectedIndex() ?
                1 : 0;
        int j = this.firstCheckBox.isSelected() == other.firstCheckBox.isSelected() ?
                1 : 0;
        j &= i;
        i = this.secondCheckBox.isSelected() == other.secondCheckBox.isSelected() ?
                1 : 0;
        j &= i;
        i = this.thirdCheckBox.isSelected() == other.thirdCheckBox.isSelected() ?
                1 : 0;
        i &= j;
        j = this.fourthCheckBox.isSelected() == other.fourthCheckBox.isSelected() ?
                1 : 0;
        return (j & i) != 0;
    }

    public void setErrorState(boolean error) {
        this.titleLabel.setForeground(error ?
                Color.RED : getForeground());
    }
}
