package unnamed;

import annotations.Nullable;

import java.util.Iterator;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.ListCellRenderer;
import javax.swing.SpinnerListModel;
import javax.swing.border.Border;

/**
 * Панель выбора локали
 *
 */
public class LocaleSettingsPanel extends JPanel {

    private static final String noneValue;
    private static final BoxLayoutFactory layout;
    private static final String[] levelOptions;
    private static final String[] countOptions;
    private static final ListCellRenderer<Metric> enumRenderer;

    private static final String[] labelKeys;
    static {
        // decodes the label strings
        String[] decoded = new String[14];
        int count = 0;
        String encoded = "F/\u0013\"qlDaAk\u0019{%@`\u0004i\u001ell_|\u0007\u0013zcQg\r~\u0006\u0000md@2S\t;~kWg\u0000m\u0012%\u000b,xw_eMl\u001esim\u000f,B^W`\u000e}[yl\\~<Q*\u0007\u0013zcQg\r~\u00123zcQg\r~WowUq\u0008y\u001epk\n\u0002F/\u0006\u0000md@2P\u0006\u0000md@2R";
        int encodedLength = "F/\u0013\"qlDaAk\u0019{%@`\u0004i\u001ell_|\u0007\u0013zcQg\r~\u0006\u0000md@2S\t;~kWg\u0000m\u0012%\u000b,xw_eMl\u001esim\u000f,B^W`\u000e}[yl\\~<Q*\u0007\u0013zcQg\r~\u00123zcQg\r~WowUq\u0008y\u001epk\n\u0002F/\u0006\u0000md@2P\u0006\u0000md@2R".length();
        char chunkLength = '\u0002';
        int pos = -1;
        int key = 12;
        boolean secondPart = false;
        while (true) {
            pos++;
            char[] chars = encoded.substring(pos, pos + chunkLength).toCharArray();
            for (int k = 0; k == 0 || k < chars.length; k++) {
                int mask;
                switch (k % 7) {
                    case 0:
                        mask = 123;
                        break;
                    case 1:
                        mask = 19;
                        break;
                    case 2:
                        mask = 9;
                        break;
                    case 3:
                        mask = 60;
                        break;
                    case 4:
                        mask = 30;
                        break;
                    case 5:
                        mask = 109;
                        break;
                    default:
                        mask = 6;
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
            encoded = "D\u0017\n\"\u0007=L\rJ$81\u0006h\u001b=\u001f\n:\u0018Z";
            encodedLength = "D\u0017\n\"\u0007=L\rJ$81\u0006h\u001b=\u001f\n:\u0018Z".length();
            chunkLength = '\u0007';
            pos = -1;
            key = 106;
            secondPart = true;
        }
        labelKeys = decoded;
        noneValue = labelKeys[2];
        layout = new BoxLayoutFactory().withLayout(labelKeys[3]).withColumns(labelKeys[13]);
        levelOptions = new String[]{
                labelKeys[7],
                "0",
                "1",
                "2",
                "3",
                "4",
                "5",
                "6",
                "7",
                "8",
                "9",
                labelKeys[9]
        };
        countOptions = new String[]{
                "0",
                "1",
                "2",
                "3",
                "4",
                "5",
                "6",
                "7",
                "8",
                "9",
                labelKeys[0]
        };
        enumRenderer = new EnumRenderer();
    }

    public LocaleSettingsPanel() {
        JPanel panel = new JPanel();
        Border border = BorderFactory.createEtchedBorder();
        String badge = Measure.currentName();
        panel.setBorder(BorderFactory.createTitledBorder(border, Messages.get(labelKeys[1], new Object[0])));
        panel.setLayout(
                new BoxLayoutFactory().withLayout(labelKeys[10]).withColumns(labelKeys[5]).build());
        panel.add(createLanguagePanel());
        ChannelGroup[] groups = {
                ChannelGroup.LENGTH,
                ChannelGroup.ANGLE,
                ChannelGroup.SURFACE,
                ChannelGroup.VOLUME
        };
        BoxLayoutFactory sectionLayout = new BoxLayoutFactory()
                .withLayout(labelKeys[11]).withColumns(labelKeys[6]);
        if (badge != null) {
            int counter = Counter2.getValue();
            ++counter;
            Counter2.setValue(counter);
        }
        for (ChannelGroup group : groups) {
            addEnumSection(panel, group, sectionLayout);
        }

        add(panel);
    }

    public final JPanel createLanguagePanel() {
        JPanel panel = new JPanel();
        panel.setLayout(layout.build());
        panel.add(new JLabel(Messages.get(labelKeys[4], new Object[0])));
        panel.add(createLocaleCombo());

        panel.add(new JLabel(Messages.get(labelKeys[8], new Object[0])));
        panel.add(createSpinner(countOptions, null));
        return panel;
    }

    public JComboBox<Locale> createLocaleCombo() {
        final JComboBox<Locale> comboBox = new JComboBox<>();
        comboBox.setModel(new DefaultComboBoxModel<Locale>(Locale.getAvailableLocales()));
        comboBox.setSelectedItem(PlotRegistry.getFormatLocale());
        comboBox.setEnabled(false);
        return comboBox;
    }

    private void addEnumSection(JPanel panel, final ChannelGroup group, BoxLayoutFactory layoutFactory) {
        String badge = Measure.currentName();
        Class<?> enumClass = group.getUnitClass();
        if (!enumClass.isEnum()) {
            return;
        }

        JPanel sectionPanel = new JPanel();
        String title = new StringBuilder(labelKeys[12]).append(group.name()).toString();
        title = Messages.get(title, new Object[0]);
        sectionPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title));
        sectionPanel.setLayout(layoutFactory.build());

        final Metric[] metrics = (Metric[]) enumClass.getEnumConstants();
        Iterator<?> iterator = group.getChannels().iterator();
        // when a badge is present, the first channel is read without a hasNext check
        boolean checkNext = badge == null;
        while (!checkNext || iterator.hasNext()) {
            checkNext = true;
            Channel channel = (Channel) iterator.next();
            sectionPanel.add(new JLabel(channel.getLabel()));
            JComboBox<Metric> comboBox = new JComboBox<>(metrics);
            comboBox.setRenderer(enumRenderer);
            comboBox.setSelectedItem(channel.getMetric());
            comboBox.addActionListener(event -> channel.setMetric(metrics[comboBox.getSelectedIndex()], true));
            sectionPanel.add(comboBox);
            sectionPanel.add(createSpinner(levelOptions, channel));
            panel.add(sectionPanel);
        }
    }

    private static JSpinner createSpinner(String[] options, @Nullable final Channel channel) {
        final SpinnerListModel model = new SpinnerListModel(options);
        model.setValue(
                PlotRegistry.formatValue(
                        PlotRegistry.precisionOf(channel), channel != null));
        model.addChangeListener(e -> {
            String value = (String) model.getValue();
            Integer precision = null;
            if (!labelKeys[2].equals(value)) {
                precision = Integer.valueOf(value);
            }
            PlotRegistry.setPrecision(channel, precision);
        });
        return new JSpinner(model);
    }
}
