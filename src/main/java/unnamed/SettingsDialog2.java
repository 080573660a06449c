package unnamed;

import annotations.NonNull;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.Optional;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.colorchooser.AbstractColorChooserPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.miginfocom.swing.MigLayout;

/**
 * Settings dialog with several tabs.
 */
public class SettingsDialog2 extends JDialog implements KeyFilter {

    /** Maintain the last selected tab for resizes */
    private static int selectedTabIndex = 0;

    /** Serialization version UID. */
    private static final long serialVersionUID = 1L;

    @NonNull private Application project;

    private JPanel contentPanel;
    private JTabbedPane tabbedPane;

    private JPanel mainPanel;
    private JRadioButton primaryRadio;
    private JRadioButton secondaryRadio;
    private JRadioButton tertiaryRadio;
    private JPanel radioPanel;

    private JPanel secondaryPanel;
    private JPanel optionsGroupPanel;
    private JPanel sizeLimitsPanel;
    private JPanel displayPanel;
    private JPanel modelPanel;
    private PathPickerPanel reportPanel;
    private JPanel primaryPanel;
    private FontFamilyComboBox unitSelector;
    private JCheckBox optionTwoBox;
    private JCheckBox optionOneBox;
    private JComboBox<Object> typeCombo;
    private JSlider widthSlider;
    private JSlider marginSlider;
    private JSlider offsetSlider;
    private JSlider rotationSlider;
    private JSlider spacingSlider;
    private JSlider heightSlider;
    private JSlider lengthSlider;
    private JSlider lineWidthSlider;
    private JSlider lineHeightSlider;
    private JSlider lineDepthSlider;
    JSlider offsetXSlider;
    private JSlider offsetYSlider;
    private JSlider offsetZSlider;
    JSlider opacitySlider;
    JSlider minDistanceSlider;
    JSlider maxDistanceSlider;
    private boolean suppressEvents = false;
    private JLabel statusLabel;

    /** Decoded string table. */
    private static final String[] STRINGS;

    static {
        String[] table = new String[165];
        int count = 0;
        setImperialUnits(false);
        String packed = "(j9s`^}(<y,g\nF\u001a7g\u001e\t27gcqTE\u0012(\u000414g'\n(\u0006P\u001eK{{.\u0000V\u0004(\u0006P\u001e\u0008\u0010>g/0\u0014\u0000C\u0006(\u0006P\u001eK{\t :e0CCR\u001a=\u0005 >y*v\u0007>:y$yH\u001a\u0005(\u0006>\u0018M\u0012?>e$dN\u0000\u001c=+7xC\u0000\u001f2e&\u000e\u0010>g/0\u0017\u0000Awl1\u007fQX$72x7qHC\u0016{d%0RH\u0016{g\"rCL\u0000{m1\u007fK\u0000\u00073nc|ON\u0016\u0012 2q&0IFS/c&0EU\u0001(d1\u0008(\u0006P$bIW.\u000f\u0012)n\"TOS\u00037j:]ID\u0016\u000e\u0010>g/0\u0017\u0000@wl1\u007fQX\u0007;>b$xR\u001a\u0005>4o&|\u000b 3d40JA\u0011>g0\u000454e7\u0008<+j yRYI\t&5o&bJI\u001d>' +j u\u0006B\u0016/|&uH\u0000\u00073nc|GB\u00167xcqJO\u001d<+7xC\u0000\u001f2e&\u0008*{d%vUE\u0007\u0005!>x&d\u001d 8j/yHGS4mcdNES\u0011j5q`xShOcfOE\u0004\u0008 +j yHGI\u0006:/j/yE\u001a\u0010>g/0\u0016\u0000Gwl1\u007fQX_3n*wNTSj8s1\u0008\u0003:e\u0011yAH\u0007\u0006\u00014\u007f\"dC\u0014\u0010>g/0\u0016\u0000Cwj/yAN\u000b{g&vR\u0008\u0010>g/0\u0017\u0000B\u000672j/\u007fA\u0008\u0010>g/0\u0016\u0000A\u00062)n\"c\u001c\u000e\u0010>g/0\u0016\u0000@wl1\u007fQX\u000c 3d40EO\u001f4~1c\u0014\u0010>g/0\u0016\u0000Awj/yAN\u000b{g&vR\u0018\u0010>g/0\u0016\u0000Awj/yAN\u000b{\u007f1qOL\u001a5l\u0008\u001a5x&dU\u0000C\u0005\u0003:e\u0016`\u0007@\u001f+5yCW\u000c\u0010>g/0\u0016\u0000C{9c!\u0008\u0010>g/0\u0017\u0000C\u0004=4e&\u000f\u001e:s\u0019\u007fIM72x7qHC\u0016\u00060.y0\u007fT\u000c(<y,g\nF\u001a7g\u001e%\t\u0015#D3qEI\u0007\"\u0011>:s*}SMS?b0dGN\u0010>1\u0014\u0010>g/0\u0017\u0000Bwj/yAN\u000b{g&vR+07d0uUTS?b0dGN\u0010>+,v\u0006T\u001b>+ qKE\u0001:+7\u007f\u0006T\u001b>+.\u007fBE\u001f\u0006(<y,g{\u0008\u0010>g/0\u0016\u0000B\u000772x3|GY\u000e\u0010>g/0\u0016\u0000Awl1\u007fQX\u0006\u00008y,|J\u000e\u0010>g/0\u0016\u0000Cwl1\u007fQX\u0004?2e&\u00132/\u007f\"sNE\u0017{x*dC\u0000\u0012)n\"c\u000e\u0010>g/0\u0016\u0000Bwl1\u007fQX\u0007(\u0006P\u001eK{\u0010\t66+0`GC\u0016a\r7>i6w\u0006O\u0005>y/q_\u000e\u001a5x&dU\u0000C{;c \u0006\u0010\u000c\u0010>g/0\u0016\u0000B{9c!\u0008+{d%vUE\u0007\u0012\u0010>g/0\u0016\u0000C{9c!\nG\u00014|;\n(\u0006:sKAR\u001c,V\u0002(\u0006\u0007\u0003:e\u0007\u007fQN\u000c0.y0\u007fT\u0000\u00002q&*\u0004)4d.\u0008(\u0006P\u001eK{{.\u0019\u0010>g/0\u0016\u0000Bwl1\u007fQX_3b'uKO\u0017>+p\u0016\u0010>g/0\u0016\u0000Cwj/yAN\u000b{h&~RE\u0001\r\u0010>g/0\u0017\u0000Awl1\u007fQ\u0004'2g7/72x7qHC\u0016{i&dQE\u00165+7xC\u0000\u001f:i&|U\u0000\u00125ocdNES+j$u\u0006B\u001c)o&b\u001254e70IFS/c&0JA\u0011>g0\u0004\t4d.\u0006(\u0006>\u0018M\u0013\u0011>2e*}SMS?b0dGN\u0010>1\r\u0010>g/0\u0017\u0000Bwl1\u007fQ\u0006?:i&|U\u00060>e7uT\n 3d40CD\u0014>x\r\u0010>g/0\u0016\u0000Bwl1\u007fQ\u001d<+j yRYS4mcdNES\u0011j5q`xShOcfOE\u0004\u00044)n:\u0016!4\u007f\"dOO\u001d{d%0RH\u0016{g\"rCL\u0000\u000554e7*$$2o7x\n\u0000\u001b>b$xR\u0000\u00125octCP\u00073+,v\u0006T\u001b>+/yHE\u0000\u000f\u001e2e\u0019\u007fIM72x7qHC\u0016\u0008\u0010>g/0\u0016\u0000@\n(n;fM}\u0015C~V\u000b72j/\u007fAi\u001d+~7\u0008\u0010>g/0\u0012\u0000C\t\u0015#X qJI\u001d<\u0008 8j/yHGI\u0012\u0010>g/0\u0017\u0000B{?c!\nG\u00014|;\u0008\u0010>g/0\u0017\u0000A\u0005 8j/u\u000604g,eT\u0008\u0010>g/0\u0016\u0000C\u0006 /r/u\u001c\u000b(=b/|\nG\u00014|\u001e\u0014\u0010>g/0\u0016\u0000Bwj/yAN\u000b{g&vR\u000e\u0010>g/0\u0017\u0000Bwl1\u007fQX\u0006!>{,bR\u0005 2q&*\u0008\u001a5x&dU\u0000F\u000b(<y,g\nF\u001a7g\u001e\u00077>m\"eJT\u0008\u0010>g/0\u0015\u0000C.5:y7xCS\u0007{o*cRA\u001d8nc\u007f@\u0000\u00073ncsGM\u0016)jcvTO\u001e{\u007f+u\u0006M\u001c?n/%\u0010>g/0\u0016\u0000@wl1\u007fQX_3n*wNTSj>s1\nH\u001a?n.\u007fBESh\u000e\u001a5x&dU\u0000F{>c%\u0006\u0015\u000c >l.uHT\u0012/b,~\u0003;\u0008]\u0018\u0010>g/0\u0016\u0000Cwj/yAN\u000b{\u007f1qOL\u001a5l\u0007\u0003)d)uET\u000e\u0010>g/0\u0017\u0000Cwl1\u007fQX%;>b$xR\u0000\u001c=+7xC\u0000\u0010.y0\u007fT\u0000\u00129d5u\u0006T\u001b>+$bIU\u001d?\t!4\u007f\"dOO\u001da\u0006?2e&c\u001c\u0018\u0010>g/0\u0016\u0000Bwj/yAN\u000b{\u007f1qOL\u001a5l\u0007\u0003:e\u000fu@T\u0008(\u0006P\u001e`SS\u001b\r%2n40UE\u0007/b-wU\r)4d.0BI\u0000/j-sC\u0007<=m0uR\u001a\u000e(\u0006P$bIW.\u0000V\u0018M}}\u0017\u0010>g/0\u0016\u0000Bwj/yAN\u000b{g&qBI\u001d<\u0006<9a&sR\u0014\u0010>g/0\u0014\u0000Cwj/yAN\u000b{g&vR\t9:}\"V~\u0000@\u001f\u000c(\u0006P\u001eK{{.+~0x\u000c72x3|GYS6d'u\r\u0010>g/0\u0017\u0000Cwl1\u007fQ\u0007?>e$dN\u001a";
        int packedLength = packed.length();
        char chunkLength = '\u0012';
        int position = -1;
        int key = 21;
        boolean firstBlock = true;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 102;
                        break;
                    case 1:
                        mask = 78;
                        break;
                    case 2:
                        mask = 30;
                        break;
                    case 3:
                        mask = 86;
                        break;
                    case 4:
                        mask = 5;
                        break;
                    case 5:
                        mask = 51;
                        break;
                    default:
                        mask = 53;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            table[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (!firstBlock) {
                break;
            }
            // Switch to the second packed block
            packed = "\\r$P\u0016=#+I\u0016[\u0008\u000f\u0018dJ\u0013[Dbt7\u000fM\u0017U~5kF\u0018Y\u001cr8bI\u000b\u0012IJ\u001eE\u0001! '\\\u0016C\u0001r5uJ\u001eD\u0005D]\u0010D\u0017\u0003O|3\u0004Db&|\u0003O|=\u0004WN\u0018R\u000bTG\u0010@D$5kZ\u001aD\tqF\u001a@715kJ\u0006DF\rT\u00087\u001bF]\u001aV\u0017r|iJ\u001aS\u0017r5'\\\u0016C\u0001r9hK\u001a[Mh\u0006rA\nD\u00016\u0019dJ\u0013[Dbt5\u0003\u0018E\u000b%,+G\u0016S\u0001?;cJ_\u0004\u0003Uh=\u0015PF\u001bC\u000cr;a\u000f\u000b_\u0001r1j\u000f\u000cG\u000511\tA@\u0011CD!=}J\u000c\\H\rX\u0013~2nC\u0013jT\u0004OJ\u0013G\u0012dJ\u0013[Dbt7\u0003\u0017R\r5<s\u000fO\u0016\n\\r$j?\u000f$r\\\u0017";
            packedLength = packed.length();
            chunkLength = '\r';
            position = -1;
            key = 97;
            firstBlock = false;
        }
        STRINGS = table;
        selectedTabIndex = 0;
    }

    @Override
    public void doLayout() {
        setMinimumSize(new Dimension(430, 450));
        super.doLayout();
    }

    @NonNull
    private DialogRegistry getSession() {return project.getRegistry();}

    /**
     * Create the project dialog.
     *
     * @param parentFrame the parent frame
     * @param project the current project
     */
    public SettingsDialog2(JFrame parentFrame, @NonNull Application project) {
        super(parentFrame);
        this.project = Objects.requireNonNull(project, STRINGS[124]);
        setModalExclusionType(Dialog.ModalExclusionType.TOOLKIT_EXCLUDE);

        final KeyStroke escapeKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        getRootPane().registerKeyboardAction(escapeAction, escapeKey, JComponent.WHEN_IN_FOCUSED_WINDOW);

        try {
            setSize(437, 500);
            setLocationRelativeTo(project.getMainWindow());
            setTitle(Strings2.localize(STRINGS[132]));
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            setResizable(true);

            // Main content with center region and padding
            contentPanel = new JPanel();
                contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
                contentPanel.setLayout(new BorderLayout(0, 0));
                setContentPane(contentPanel);
            tabbedPane = new JTabbedPane(SwingConstants.TOP);
            tabbedPane.setBorder(null);
            contentPanel.add(tabbedPane, STRINGS[88]); // $NON-NLS-1

            // Create radio buttons
            primaryRadio = new JRadioButton(Strings2.localize(STRINGS[49]));
            secondaryRadio = new JRadioButton(Strings2.localize(STRINGS[61]));
            tertiaryRadio = new JRadioButton(Strings2.localize(STRINGS[47]));
            radioPanel = new JPanel();
                radioPanel.setBorder(null);

            // Build the tabs; some are skipped on touch screens
            buildUnitsTab();
            buildDisplayTab();

            if(!Feature.TOUCH_SCREEN.isEnabled()) {

                buildView3DTab();
                addSegmentationTab();
                addObjectTab();
                addDebugTab();
            }
            addModelTab();
            addReportTab();

            tabbedPane.addChangeListener(this::onTabChanged);

            syncSlidersFromModel();

            refreshVisibility();
        } catch (Exception ex) {
            Log.LOGGER.error(Log.describe(ex)); // $NON-NLS-1$
        }
    }

    public static JColorChooser createColorChooser() {
        JColorChooser chooser = new JColorChooser();
        chooser.setPreviewPanel(new JPanel());
        boolean isImperial = isImperialUnits();
        AbstractColorChooserPanel[] panels = chooser.getChooserPanels();
        // With imperial units set, the first panel is read before the bounds check
        boolean skipCheck = isImperial;
        for (int index = 0; skipCheck || index < panels.length; index++) {
            skipCheck = false;
            AbstractColorChooserPanel panel = panels[index];
            String name = panel.getDisplayName();
            if (name.equals(STRINGS[122]) || name.equals(STRINGS[148]) || name.equals(STRINGS[149])
                    || name.equals(STRINGS[150]) || name.equals(STRINGS[158])) {
                chooser.removeChooserPanel(panel);
            }
        }
        return chooser;
    }

    private void buildUnitsTab() {
        mainPanel = new JPanel();
            mainPanel.setBorder(null);

        tabbedPane.addTab(Strings2.localize(STRINGS[151]), null, mainPanel, null);
        mainPanel.setLayout(new MigLayout(STRINGS[114], STRINGS[115], STRINGS[131]));
            optionsGroupPanel = new JPanel();
                optionsGroupPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.RAISED, null, null), Strings2.localize(STRINGS[141]), TitledBorder.LEADING, TitledBorder.TOP, null));
                mainPanel.add(optionsGroupPanel, STRINGS[60]);
                optionsGroupPanel.setLayout(new MigLayout("", STRINGS[161], STRINGS[140]));
                optionsGroupPanel.add(radioPanel, STRINGS[78]);
                    ButtonGroup typeGroup = new ButtonGroup();
                    radioPanel.setLayout(new MigLayout(STRINGS[67], STRINGS[164], STRINGS[72]));
                    radioPanel.add(primaryRadio, STRINGS[33]);
                        primaryRadio.setSelected(true);
                        typeGroup.add(primaryRadio);
                    radioPanel.add(secondaryRadio, STRINGS[46]);
                        typeGroup.add(secondaryRadio);
                    radioPanel.add(tertiaryRadio, STRINGS[138]);
                        typeGroup.add(tertiaryRadio);
                primaryPanel = new JPanel();
                    optionsGroupPanel.add(primaryPanel, STRINGS[77]);
                    primaryPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
                    primaryPanel.setLayout(new MigLayout("", STRINGS[144], STRINGS[10]));
                    JLabel sectionNameLabel = new JLabel(Strings2.localize(STRINGS[74]));
                    primaryPanel.add(sectionNameLabel, STRINGS[107]);
                    sectionNameLabel.setToolTipText(Strings2.localize(STRINGS[14]));
                    widthSlider = new JSlider(20, 250);
                    widthSlider.addChangeListener(new RefreshListenerK(this));
                    SliderBinder.bind(widthSlider, i -> {
                        return new Measure<>(HorizontalAxis.CENTIMETER, i)
                        .format(0);
                    });

                    primaryPanel.add(widthSlider, STRINGS[125]);
                    JLabel styleLabel = new JLabel(Strings2.localize(STRINGS[108]));
                    primaryPanel.add(styleLabel, STRINGS[56]);
                    typeCombo = new JComboBox<>();
                    primaryPanel.add(typeCombo, STRINGS[34]);
                        typeCombo.addItem(Strings2.localize(STRINGS[147]));
                        typeCombo.addItem(Strings2.localize(STRINGS[154]));
                        typeCombo.addActionListener(evt -> pushUiToModel());
                displayPanel = new JPanel();
                    optionsGroupPanel.add(displayPanel, STRINGS[38]);
                    displayPanel.setBorder(null);
                    displayPanel.setLayout(new MigLayout("", STRINGS[71], STRINGS[76]));
                    JCheckBox colorsToggle = new JCheckBox(Strings2.localize(STRINGS[39]));
                        colorsToggle.setEnabled(false);
                        displayPanel.add(colorsToggle, STRINGS[145]);
                    JCheckBox edgeToggle = new JCheckBox(Strings2.localize(STRINGS[89]));
                    edgeToggle.setEnabled(true);
                    edgeToggle.setSelected(Action3.isEdgeVisible());
                    displayPanel.add(edgeToggle, STRINGS[68]);
                    edgeToggle.addActionListener(evt -> Action3.setEdgeVisible(edgeToggle.isSelected()));
                    JLabel posisitonLabel = new JLabel(Strings2.localize(STRINGS[18]));
                    posisitonLabel.setToolTipText(Strings2.localize(STRINGS[126]));
                    displayPanel.add(posisitonLabel, STRINGS[36]);
                    heightSlider = new JSlider(10, 300);
                    heightSlider.addChangeListener(new RefreshListenerP(this));
                    SliderBinder.bind(heightSlider, i -> {
                        return new Measure<>(HorizontalAxis.METRE, i * .1f)
                            .format(1);
                    });

                    displayPanel.add(heightSlider, STRINGS[12]);
                    JLabel lengthLabel = new JLabel(Strings2.localize(STRINGS[143]));
                    lengthLabel.setToolTipText(Strings2.localize(STRINGS[11]));
                    displayPanel.add(lengthLabel, STRINGS[97]);
                    lengthSlider = new JSlider(0, 40);
                    lengthSlider.addChangeListener(new RefreshListenerQ(this));
                    SliderBinder.bind(lengthSlider, i -> {
                        return new Measure<>(HorizontalAxis.METRE, i)
                            .format(1);
                    });

                    displayPanel.add(lengthSlider, STRINGS[17]);

                secondaryPanel = new JPanel();
                    secondaryPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
                    optionsGroupPanel.add(secondaryPanel, STRINGS[157]);
                    secondaryPanel.setLayout(new MigLayout("", STRINGS[135], STRINGS[84]));
                    unitSelector = new FontFamilyComboBox();
                        unitSelector.setEditable(false);
                        unitSelector.setFontName(STRINGS[7]);
                        unitSelector.setSelectedIndex(0);
                        unitSelector.setFont(new Font(STRINGS[35], Font.BOLD, 12));
                        unitSelector.addActionListener(evt -> pushUiToModel());
                        secondaryPanel.add(unitSelector, STRINGS[70]);

                    optionOneBox = new JCheckBox(Strings2.localize(STRINGS[20]));
                        optionOneBox.addChangeListener(new RefreshListenerR(this));
                        secondaryPanel.add(optionOneBox, STRINGS[5]);
                    optionTwoBox = new JCheckBox(Strings2.localize(STRINGS[152]));
                        optionTwoBox.setHorizontalAlignment(SwingConstants.TRAILING);
                        optionTwoBox.addChangeListener(new RefreshListenerS(this));
                        secondaryPanel.add(optionTwoBox, STRINGS[117]);
                    JCheckBox rainRulesBox = new JCheckBox(Strings2.localize(STRINGS[23]));
                        secondaryPanel.add(rainRulesBox, STRINGS[100]);
                        rainRulesBox.setVisible(false);
                    JLabel textSpacingLabel = new JLabel(Strings2.localize(STRINGS[28]));
                        textSpacingLabel.setToolTipText(Strings2.localize(STRINGS[24]));
                        secondaryPanel.add(textSpacingLabel, STRINGS[136]);
                    spacingSlider = new JSlider(1, 100);
                    spacingSlider.addChangeListener(new RefreshListenerT(this));
                    SliderBinder.bind(spacingSlider, i -> {
                        return new Measure<>(HorizontalAxis.CENTIMETER, i * 10)
                            .format(0);
                    });
                    secondaryPanel.add(spacingSlider, STRINGS[103]);
        tertiaryRadio.addActionListener(evt -> applyUnitsChange(false));
        secondaryRadio.addActionListener(evt -> applyUnitsChange(true));
        primaryRadio.addActionListener(evt -> applyUnitsChange(true));
    
            sizeLimitsPanel = new JPanel();
                sizeLimitsPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.RAISED, null, null), Strings2.localize(STRINGS[87]), TitledBorder.LEADING, TitledBorder.TOP, null));
                mainPanel.add(sizeLimitsPanel, STRINGS[90]);
                sizeLimitsPanel.setLayout(new MigLayout("", STRINGS[15], STRINGS[64]));

                    JLabel precisionLabel = new JLabel(Strings2.localize(STRINGS[134]));
                        precisionLabel.setToolTipText(Strings2.localize(STRINGS[13]));
                        sizeLimitsPanel.add(precisionLabel, STRINGS[136]);
                    final JLabel lblAsDisplayed = new JLabel(Strings2.localize(STRINGS[9]));
                        lblAsDisplayed.setHorizontalAlignment(SwingConstants.LEFT);
                        sizeLimitsPanel.add(lblAsDisplayed, STRINGS[107]);
                        lblAsDisplayed.setToolTipText(Strings2.localize(STRINGS[81]));

                marginSlider = new JSlider(20, 250);
                SliderBinder.bind(marginSlider, i -> {
                    return new Measure<>(HorizontalAxis.CENTIMETER, i)
                        .format(0);
                });

                sizeLimitsPanel.add(marginSlider, STRINGS[125]);
                marginSlider.addChangeListener(new RefreshListenerU(this));
                offsetSlider = new JSlider(1, 10);
                SliderBinder.bindDefault(offsetSlider);
                sizeLimitsPanel.add(offsetSlider, STRINGS[111]);
                offsetSlider.addChangeListener(new RefreshListenerV(this));
                JLabel regionLabel = new JLabel(Strings2.localize(STRINGS[127]));
                    regionLabel.setToolTipText(Strings2.localize(STRINGS[93]));
                    sizeLimitsPanel.add(regionLabel, STRINGS[41]);
                rotationSlider = new JSlider(1, 10);
                SliderBinder.bindDefault(rotationSlider);
                rotationSlider.addChangeListener(new RefreshListenerW(this));
                sizeLimitsPanel.add(rotationSlider, STRINGS[79]);
            mainPanel.setBounds(0, 0, 425, 500);
    }

    private void applyUnitsChange(boolean imperial) {
        refreshVisibility();
        // Apply changed selection immediately, and refresh views
        project.applyUnits(imperial);
        project.refreshUnits(imperial);
        pushUiToModel();
    }

    private void buildDisplayTab() {

        final JPanel mainPanel = new JPanel();
        tabbedPane.addTab(Strings2.localize(STRINGS[57]), null, mainPanel, null);
        mainPanel.setLayout(new MigLayout(STRINGS[120], STRINGS[55], STRINGS[3]));

        mainPanel.add(new JPanel(), STRINGS[163]);

        JPanel zoomPanel = new JPanel();
        zoomPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.RAISED, null, null), Strings2.localize(STRINGS[133]), TitledBorder.LEADING, TitledBorder.TOP, null));
        mainPanel.add(zoomPanel, STRINGS[63]);
        zoomPanel.setLayout(new MigLayout("", STRINGS[0], STRINGS[4]));

        JLabel lblSelectWantedLabel = new JLabel(Strings2.localize(STRINGS[52]));
        lblSelectWantedLabel.setToolTipText(Strings2.localize(STRINGS[118]));
        zoomPanel.add(lblSelectWantedLabel, STRINGS[123]);

        JLabel lblZoomLabel = new JLabel(Strings2.localize(STRINGS[85]));
        lblZoomLabel.setToolTipText(Strings2.localize(STRINGS[54]));
        lblZoomLabel.setHorizontalAlignment(SwingConstants.LEFT);
        zoomPanel.add(lblZoomLabel, STRINGS[129]);

        maxDistanceSlider = new JSlider(1, GameSettings.getValueA());
        SliderBinder.bind(maxDistanceSlider,
            i -> new Measure<>(HorizontalAxis.METRE, i).format(0));

        maxDistanceSlider.addChangeListener(new SliderIntListenerTwo(this));
        zoomPanel.add(maxDistanceSlider, STRINGS[142]);

        minDistanceSlider = new JSlider(1, GameSettings.getValueB());
        SliderBinder.bind(minDistanceSlider,
            i -> new Measure<>(HorizontalAxis.METRE, i).format(0));

        minDistanceSlider.addChangeListener(new SliderIntListener(this));
        zoomPanel.add(minDistanceSlider, STRINGS[86]);

        JPanel pluginPanel = new JPanel();
        mainPanel.add(pluginPanel, STRINGS[58]);
        pluginPanel.setLayout(new MigLayout("", STRINGS[98], STRINGS[6]));

        ConfigStore2 cm = getSession()
            .getConfig();
        AreaDisplayMode setting = AreaDisplayMode.DEFAULT;
        if (cm != null) {
            setting = AudioDevice.parseAreaMode(cm.getString((Object) STRINGS[16], AreaDisplayMode.DEFAULT.toString()));
        }

        boolean hasSiteModel = false;
        final Model2 suc = Workspace.getCurrent();
        if (suc.getSiteModel() != null) { hasSiteModel = suc.getSiteModel().hasSites(); }
        if (!hasSiteModel && (setting == AreaDisplayMode.DISPLAY_ATTACHED_SITE_LOCAL_AREAS || setting == AreaDisplayMode.DISPLAY_NEAREST_SITE_LOCAL_AREAS)) {
            setting = AreaDisplayMode.DEFAULT;
        }

        // @formatter:off
        JLabel addinLabel = new JLabel(Strings2.localize(STRINGS[37]));
        pluginPanel.add(addinLabel, STRINGS[45]);
        if (!hasSiteModel) {
            addinLabel.setText(Strings2.localize(STRINGS[155]));
        }
        
        JRadioButton[] radios = {
            new JRadioButton(Strings2.localize(STRINGS[116])), 
            new JRadioButton(Strings2.localize(STRINGS[1])),
            new JRadioButton(Strings2.localize(STRINGS[62])), 
            new JRadioButton(Strings2.localize(STRINGS[146]))
        };
        
        pluginPanel.add(radios[0], STRINGS[110]);
        radios[0].setEnabled(true);
        pluginPanel.add(radios[1], STRINGS[53]);
        radios[1].setEnabled(true);
        pluginPanel.add(radios[2], STRINGS[40]);
        pluginPanel.add(radios[3], STRINGS[104]);
        
        // Site area options need a site model
        radios[2].setEnabled(hasSiteModel); 
        radios[3].setEnabled(hasSiteModel);
        
        ButtonGroup displayFieldsGroup = new ButtonGroup();
        Arrays.stream(radios).forEach(displayFieldsGroup::add);
        
        if (setting.getIndex() > 0) {
            radios[setting.getIndex() - 1].setSelected(true);
        }
        
        JPanel fontPanel = new JPanel();
        fontPanel.setLayout(null);
        
        fontPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null), Strings2.localize(STRINGS[21]), TitledBorder.LEADING, TitledBorder.TOP, null));
        mainPanel.add(fontPanel, STRINGS[119]);
        fontPanel.setVisible(false);
        
        JLabel lblFont = new JLabel(Strings2.localize(STRINGS[94]));
            lblFont.setToolTipText(Strings2.localize(STRINGS[82]));
            lblFont.setBounds(10, 77, 64, 14);
            fontPanel.add(lblFont);
        
        FontFamilyComboBox cmbxFontName = new FontFamilyComboBox();
        
            cmbxFontName.setSelectedIndex(0);
            cmbxFontName.setFontName(STRINGS[8]);
            cmbxFontName.setFont(new Font(STRINGS[99], Font.BOLD, 12));
            cmbxFontName.setEditable(false);
            cmbxFontName.setBounds(10, 20, 218, 20);
            fontPanel.add(cmbxFontName);
        
        JCheckBox chkBold = new JCheckBox(Strings2.localize(STRINGS[2]));
            chkBold.setBounds(253, 20, 58, 23);
            fontPanel.add(chkBold);
        
        JCheckBox chkRobot = new JCheckBox(Strings2.localize(STRINGS[29]));
            chkRobot.setHorizontalAlignment(SwingConstants.TRAILING);
            chkRobot.setBounds(313, 20, 70, 23);
            fontPanel.add(chkRobot);
        
        JLabel lblLine = new JLabel(Strings2.localize(STRINGS[128]));
            lblLine.setToolTipText(Strings2.localize(STRINGS[95]));
            lblLine.setBounds(10, 54, 55, 14);
            fontPanel.add(lblLine);

        lineWidthSlider = new JSlider(1, 100);
        lineWidthSlider.setBounds(70, 51, 330, 20);
        SliderBinder.bindDefault(lineWidthSlider);
        fontPanel.add(lineWidthSlider);
        
        lineHeightSlider = new JSlider(1, 30);
        lineHeightSlider.setBounds(70, 74, 330, 20);
        SliderBinder.bindDefault(lineHeightSlider);

        fontPanel.add(lineHeightSlider);
        
        lineDepthSlider = new JSlider(1, 10);
        lineDepthSlider.setBounds(70, 97, 330, 20);
        SliderBinder.bindDefault(lineDepthSlider);

        fontPanel.add(lineDepthSlider);
        
        JLabel label_1 = new JLabel(Strings2.localize(STRINGS[113]));
            label_1.setToolTipText(Strings2.localize(STRINGS[160]));
            label_1.setBounds(10, 100, 64, 14);
            fontPanel.add(label_1);

        JSlider slider = new JSlider(1, 100);
        slider.setBounds(70, 120, 330, 20);
        fontPanel.add(slider);
        SliderBinder.bindDefault(slider);

        
        JLabel lblEm = new JLabel(Strings2.localize(STRINGS[65]));
            lblEm.setBounds(10, 123, 64, 14);
            fontPanel.add(lblEm);
            lblEm.setToolTipText(Strings2.localize(STRINGS[159]));
        
        final JPanel panelJavaFX3D = new JPanel();
            panelJavaFX3D.setLayout(null);
        panelJavaFX3D.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.RAISED, null, null), Strings2.localize(STRINGS[139]), 
            TitledBorder.LEADING, TitledBorder.TOP, null));
        mainPanel.add(panelJavaFX3D, STRINGS[30]);
        
        JLabel lblScaling = new JLabel(Strings2.localize(STRINGS[102]));
            lblScaling.setToolTipText(Strings2.localize(STRINGS[27]));
            lblScaling.setHorizontalAlignment(SwingConstants.LEFT);
            lblScaling.setBounds(10, 53, 58, 14);
            panelJavaFX3D.add(lblScaling);
        
        offsetXSlider = new JSlider(1, 100);
        offsetXSlider.setBounds(70, 50, 330, 20);
        SliderBinder.bindDefault(offsetXSlider);

        panelJavaFX3D.add(offsetXSlider);
        offsetXSlider.addChangeListener(new SliderFloatListener(this));
        offsetYSlider = new JSlider(1, 10);
        offsetYSlider.setEnabled(false);
        offsetYSlider.setVisible(true);
        offsetYSlider.setBounds(70, 73, 330, 20);
        SliderBinder.bindDefault(offsetYSlider);

        panelJavaFX3D.add(offsetYSlider);
        offsetYSlider.setVisible(false);
        
        offsetZSlider = new JSlider(1, 10);
        offsetZSlider.setEnabled(false);
        offsetZSlider.setVisible(true);
        offsetZSlider.setBounds(70, 96, 330, 20);

        SliderBinder.bindDefault(offsetZSlider);
        panelJavaFX3D.add(offsetZSlider);
        offsetZSlider.setVisible(false);
        
        JLabel lblOpacity = new JLabel(Strings2.localize(STRINGS[22]));
            lblOpacity.setToolTipText(Strings2.localize(STRINGS[91]));
            lblOpacity.setHorizontalAlignment(SwingConstants.LEFT);
            lblOpacity.setBounds(10, 30, 58, 14);
            panelJavaFX3D.add(lblOpacity);

        opacitySlider = new JSlider(1, 100);
        opacitySlider.setVisible(true);

        SliderBinder.bindDefault(opacitySlider);
        opacitySlider.setBounds(70, 27, 330, 20);
        panelJavaFX3D.add(opacitySlider);

        opacitySlider.addChangeListener(new SliderPercentListener(this));
    }

    /**
     * Adds the 3D view tab when 3D view is available and the detail level is not very low.
     */
    private void buildView3DTab() {

        if (!Feature.view3D.isAvailable() || SizeLevel.VERY_LOW.appliesTo(getSession().getDetailLevel())) return;

        ColorSettingsPanel viewPanel = new ColorSettingsPanel(project);
        tabbedPane.addTab(Strings2.localize(STRINGS[44]), null, viewPanel, null);
    }

    /**
     * Adds the model tab.
     */
    private void addModelTab() {

        modelPanel = createModelPanel();
        tabbedPane.addTab(Strings2.localize(STRINGS[19]), null, modelPanel, null);
    }

    private void addReportTab() {

        reportPanel = createReportPanel();
        tabbedPane.addTab(Strings2.localize(STRINGS[112]), null, reportPanel, null);
    }

    /**
     * Add a tab for segmentation configuration.
     */

    private void addSegmentationTab() {
        if (!Feature.DEMOL_VIEW.isEnabled()) {
            if (!Feature.CloudSegmentation.isEnabled()) {
                return;
            }
        }
        try {
            final DevicePanel opanel = new DevicePanel();
            final JScrollPane cposition = wrapInScrollPane(opanel);
            tabbedPane.addTab(STRINGS[121], null, cposition, null);
        } catch (final Exception ex) {
            Log.LOGGER.error(Log.describe(ex)); // $NON-NLS-1$
        }
    }

    /**
     * Add a tab for object construction, shown when one of its features is enabled.
     */

    private void addObjectTab() {
        final boolean disabled = !Feature.anyEnabled(Feature.ObjectConstruction, Feature.DebugMode, Feature.AutoDetection);
        if (disabled) {
            return;
        }
        try {
        JComponent ypanel = ViewFactory.createView(new Constants2(getSession()));
        final JPanel panel_1 = new JPanel();
            panel_1.setLayout(new MigLayout(STRINGS[42], STRINGS[109], STRINGS[50]));
            if (ypanel != null) {
                panel_1.add(ypanel);
            }
        tabbedPane.addTab(STRINGS[137], null, panel_1, null);
        } catch (Exception ex) {
            Log.LOGGER.error(Log.describe(ex)); // $NON-NLS-1$
        }
    }

    /**
     * Add the overlay tab, only with proof-of-concept features or debug mode enabled.
     */
    private void addDebugTab() {
        if (!Feature.POCFeatures.isEnabled() && !Feature.DebugMode.isEnabled()) {
            return;
        }
        overlayPopup = createOverlayPopup();
        tabbedPane.addTab(Strings2.localize(STRINGS[66]), null, overlayPopup, null);
    }

    private void addHelpTab() {
        final HelpPanel lhpanel = new HelpPanel();
        final JScrollPane csposition = wrapInScrollPane(lhpanel);
        tabbedPane.addTab(Strings2.localize(STRINGS[162]), null, csposition, null);
    }

    /** Remember the selected tab and validate its component. */
    private void onTabChanged(ChangeEvent evt) {
        Component c = tabbedPane.getSelectedComponent();
        selectedTabIndex = tabbedPane.getSelectedIndex();
        if (c != null) {
            c.validate();
        }
    }

    private JScrollPane wrapInScrollPane(Component panel) {
        JScrollPane scroll = new JScrollPane(panel);
        scroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        return scroll;
    }

    private OverlayPanel overlayPopup;

    /**
     * Create a presentation overlay panel for adjusting viewing parameters.
     */
    private OverlayPanel createOverlayPopup() {

        final CachedFlag bindX = new CachedFlag(this);

        OptionBox optionX = new OptionBox(Strings2.localize(STRINGS[69]), 0, 255, GameSettings.rangeLowB);
        OptionBox optionY = new OptionBox(Strings2.localize(STRINGS[25]), 0, 255, GameSettings.rangeHighB);

        Runnable refreshView = () -> {
            // With imperial units set, the first device is read before hasNext is checked
            boolean skipCheck = isImperialUnits();
            Iterator iterator = getSession().getDevices().iterator();
            while (skipCheck || iterator.hasNext()) {
                skipCheck = false;
                ((AudioDevice) iterator.next()).setPaused(false);
            }
        };

        JRadioButtonMenuItem metricButton = new JRadioButtonMenuItem(Strings2.localize(STRINGS[106]));
        JRadioButtonMenuItem displayButton = new JRadioButtonMenuItem(Strings2.localize(STRINGS[92]));
        ButtonGroup theGroup = new ButtonGroup();
        theGroup.add(metricButton);
        theGroup.add(displayButton);

        ActionListener onSet = evt -> {
            boolean isMetric = isMetricUnits();
            if (metricButton.isSelected()) {
                GameSettings.rangeLowA = optionX.getValue();
                GameSettings.rangeHighA = optionY.getValue();
                if (!isMetric) {
                    GameSettings.rangeLowB = optionX.getValue();
                    GameSettings.rangeHighB = optionY.getValue();
                }
            } else {
                GameSettings.rangeLowB = optionX.getValue();
                GameSettings.rangeHighB = optionY.getValue();
            }
            Debouncer.schedule(refreshView, 500000000L, 50L);
        };

        optionX.setEnabled(true);
        optionY.setEnabled(true);
        optionX.addValueListener(onSet);
        optionY.addValueListener(onSet);

        // Conversion to internal units
        int scaleInt = GameSettings.scaleToInt(GameSettings.offsetA);
        OptionBox optionScale = new OptionBox(Strings2.localize(STRINGS[105]), -100, 100, scaleInt);

        int zoomInt = GameSettings.factorToInt(GameSettings.factorA);
        OptionBox optionZoom = new OptionBox(Strings2.localize(STRINGS[75]), -100, 100, zoomInt);

        int tiltInt = GameSettings.factorToLevel(GameSettings.levelA);
        OptionBox optionTilt = new OptionBox(Strings2.localize(STRINGS[80]), -100, 100, tiltInt);

        ChangeListener updateHz = evt -> {
            boolean isMetric = isMetricUnits();
            if (metricButton.isSelected()) {
                optionScale.setValue(GameSettings.scaleToInt(GameSettings.offsetA));
                optionZoom.setValue(GameSettings.factorToInt(GameSettings.factorA));
                optionTilt.setValue(GameSettings.factorToLevel(GameSettings.levelA));
                optionX.setValue(GameSettings.rangeLowA);
                optionY.setValue(GameSettings.rangeHighA);
                optionX.setEnabled(false);
                optionY.setEnabled(false);
                optionTilt.setEnabled(true);
                if (isMetric) { return; }
            }
            optionScale.setValue(GameSettings.scaleToInt(GameSettings.offsetB));
            optionZoom.setValue(GameSettings.factorToInt(GameSettings.factorB));
            optionTilt.setValue(GameSettings.factorToLevel(GameSettings.levelA));
            optionX.setValue(GameSettings.rangeLowB);
            optionY.setValue(GameSettings.rangeHighB);
            optionX.setEnabled(true);
            optionY.setEnabled(true);
            optionTilt.setEnabled(false);
        };

        Runnable update = () -> {
            boolean isMetric = isMetricUnits();
            boolean metric = false;
            boolean queryEditor = true;
            if (bindX.cached != null) {
                metric = bindX.cached;
                queryEditor = !isMetric;
            }
            if (queryEditor) {
                PovPanel editor = PovPanel.getInstance();
                if (editor != null) {
                    metric = editor.getViewOptions().getColorMode() != DisplayMode.GRAY; } }
            if (metricButton.isSelected() != metric) {
                metricButton.setSelected(metric);
                displayButton.setSelected(!metric);
                if (isMetric) { return; }
            }
            updateHz.stateChanged(null);
        };

        OverlayPanel pPopup = new OverlayPanel(this, SwingConstants.VERTICAL, update);

        pPopup.addFocusListener(new OverlayFocusListener(this, refreshView, update));
        pPopup.addComponentListener(new OverlayComponentListener(this, refreshView, update, metricButton, displayButton, bindX));

        ActionListener onSetValues = evt -> {
            boolean isImperial = isImperialUnits();
            float scale = GameSettings.intToScale(optionScale.getValue().intValue());
            float zoom = GameSettings.intToFactor(optionZoom.getValue().intValue());
            float tilt = GameSettings.levelToFactor(optionTilt.getValue().intValue());
            if (metricButton.isSelected()) {
                GameSettings.offsetA = scale;
                GameSettings.factorA = zoom;
                GameSettings.levelA = tilt;
                if (isImperial) {
                    GameSettings.offsetB = scale;
                    GameSettings.factorB = zoom; } }
            else {
                GameSettings.offsetB = scale;
                GameSettings.factorB = zoom;
            }
            refreshView.run();
        };

        metricButton.addChangeListener(updateHz);

        optionScale.addValueListener(onSetValues);
        optionZoom.addValueListener(onSetValues);
        optionTilt.addValueListener(onSetValues);

        Box groupSet = Box.createHorizontalBox();
        groupSet.add(metricButton);
        groupSet.add(displayButton);
        pPopup.add(groupSet);

        Box groupPosition = Box.createHorizontalBox();
        groupPosition.add(optionX);
        groupPosition.add(optionY);
        pPopup.add(groupPosition);
        pPopup.add(new JSeparator(SwingConstants.HORIZONTAL));

        Box groupScale = Box.createHorizontalBox();
        groupScale.add(optionScale);
        groupScale.add(optionZoom);
        pPopup.add(groupScale);
        pPopup.add(optionTilt);
        optionTilt.setMaximumSize(new Dimension(this.getMaximumSize().width, optionTilt.getMaximumSize().height));
        pPopup.add(new JSeparator(SwingConstants.HORIZONTAL));

        // Reset button restores the defaults.
        final JButton resetBtn = new JButton(STRINGS[26]);
        resetBtn.addActionListener(evt -> {
            GameSettings.restoreDefaults();
            refreshView.run();
            update.run();
        });
            pPopup.add(resetBtn);
        return pPopup;
    }

    /** Collapse a visible overlay popup window, if any. */
    public void hideOverlay() {
        if (overlayPopup != null && overlayPopup.isVisible()) {
            overlayPopup.collapse();
        }
    }

    /**
     * Creates the model tab panel.
     */
    private JPanel createModelPanel() {

        return new ExportPanel(project);
    }

    private PathPickerPanel createReportPanel() {

        return new PathPickerPanel(Config.getDefaults());
    }

    /** Activate a tab, from outside this component. */
    public void selectTab(int index) {

        if (index < tabbedPane.getTabCount()) {
            tabbedPane.setSelectedIndex(index);
            tabbedPane.getSelectedComponent().invalidate();
        }
    }

    private void refreshVisibility() {
        boolean cursor = primaryRadio.isSelected();
        boolean line = secondaryRadio.isSelected();
        primaryPanel.setVisible(cursor);
        secondaryPanel.setVisible(line);
        primaryPanel.revalidate();
        secondaryPanel.revalidate();
        optionsGroupPanel.revalidate();
        tabbedPane.setSelectedIndex(selectedTabIndex);
        revalidate();
    }

    public static boolean isDisabled(String[] bridge) {

        return false;
    }

    /**
     * Passes a scale value to the session unless events are suppressed.
     */
    final void applyPrimaryScale(double value, boolean displayChange) {
        if (suppressEvents) return;
        suppressEvents = true;
        getSession().setPrimaryScale(value, displayChange);
        suppressEvents = false;
    }

    final void applyTertiaryScale(double value, boolean displayChange) {
        if (suppressEvents) return;
        suppressEvents = true;
        getSession().setTertiaryScale(value, displayChange);
        suppressEvents = false;
    }

    final void applySecondaryScale(double value, boolean displayChange) {
        if (suppressEvents) return;
        suppressEvents = true;
        getSession().setSecondaryScale(value, displayChange);
        suppressEvents = false;
    }

    final void applyScaleFromModel(double value, boolean displayChange) {
        if (suppressEvents) return;
        getSession().setScale(value, displayChange);
    }

    /**
     * Pushes the UI settings to the current page's display settings.
     */
    final void pushUiToModel() {
        if (suppressEvents) {
            return;
        }
        if (project == null) {
            return;
        }
        ProjectSession session = project.getCurrentSession();
        DocumentPanel docFrame = (session != null ? session.getDocument() : null);
        if (docFrame == null) return;
        EditorPane editor = docFrame.getEditorView();
        if (editor == null) return;
        PageNode page = editor.getPage();
        if (page == null) return;
        DisplaySettings settings = page.getDisplaySettings();
        if (settings == null) return;
        writeUiToSettings(page, settings);
    }

    /** Writes the UI state into the given settings and refreshes the views. */
    private void writeUiToSettings(final PageNode page, final DisplaySettings settings) {

        if (suppressEvents) return;

        try {
            if (settings != null) {
                boolean cursor = primaryRadio.isSelected();
                boolean line = secondaryRadio.isSelected();
                settings.setEnabled(cursor);
                settings.setLocked(line);
                settings.setVisible(false);

                settings.setSelectedIndex(typeCombo.getSelectedIndex());

                float widthM = widthSlider.getValue();
                settings.setViewDistance(new Measure<>(HorizontalAxis.CENTIMETER, widthM).convertTo(HorizontalAxis.METRE).floatValue());
                float heightM = heightSlider.getValue();
                settings.setSpacing(new Measure<>(HorizontalAxis.DECIMETER, heightM).convertTo(HorizontalAxis.METRE).floatValue());
                float length = lengthSlider.getValue();
                settings.setFontSize(new Measure<>(HorizontalAxis.METRE, length).floatValue());
                float spacingM = spacingSlider.getValue() * 10;
                settings.setDelay(new Measure<>(HorizontalAxis.CENTIMETER, spacingM).convertTo(HorizontalAxis.METRE).floatValue());
                float scaleYMm = (float) marginSlider.getValue();
                settings.setScaleX(1.0F);
                settings.setScaleY(new Measure<>(HorizontalAxis.CENTIMETER, scaleYMm).convertTo(HorizontalAxis.METRE)
                        .floatValue());
                float fontSizeCm = offsetSlider.getValue();
                settings.setOffset((int) fontSizeCm); // DisplaySettings keeps the offset as a whole number (cm)
                float lineSpacing = rotationSlider.getValue() * 200;
                settings.setStrokeWidth(
                        new Measure<>(HorizontalAxis.CENTIMETER, lineSpacing).convertTo(HorizontalAxis.METRE).floatValue());
                settings.setPath((String) unitSelector.getSelectedFontName());
                // Bit flags from the two check boxes
                int result = 0;
                if (this.optionOneBox.isSelected()) { result += 1;
                }
                if (this.optionTwoBox.isSelected()) { result += 2;
                }
                settings.setMode(result);
                refreshViews();
            }
        } catch (Exception ex) {
            Log.LOGGER.debug(Log.describe(ex)); // $NON-NLS-1$
        }
    }

    private void refreshViews() {
        boolean isMetric = isMetricUnits();

        if (project == null) {
            return;
        }
        ProjectSession session = project.getCurrentSession();
        DocumentPanel docFrame = (session != null ? session.getDocument() : null);
        if (docFrame == null) {
            return;
        }
        EditorPane editor = docFrame.getEditorView();

        PageNode page = editor.getPage();
        if (page == null) {
            return;
        }
        if (editor == docFrame.getPrimaryEditor()) {
            editor.refresh();
            // Refresh other editors showing the same page; with imperial units set,
            // the first device is read before hasNext is checked
            boolean skipCheck = !isMetric;
            Iterator iterator = getSession().getDevices().iterator();
            while (skipCheck || iterator.hasNext()) {
                skipCheck = false;
                ControlPanel oview = ((AudioDevice) iterator.next()).getControlPanel();
                if (oview != null) {
                    EditorPane otherView = oview.getView();
                    if (otherView.getPage() == page) {
                        otherView.refresh();
                    }
                }
            }
        }
    }

    /** Computes a thumbnail size from the page image, at most 100. */
    public int computeThumbnailSize(PageNode page) {

        boolean isImperial = isImperialUnits();
        float pageSize = 1000;
        if (page.hasImage() && page.getSource() != null) {
            String fileName = page.getSource().getFileName();
            Dimension measure = ImageUtil.getImageSize(page.getDirectory()
                .resolve(fileName).toFile());
            if (measure.height > measure.width) {
                pageSize = measure.height;
                if (isImperial) { pageSize = measure.width; }
            }
            else { pageSize = measure.width;
            }
        }
        int thumbSize = (int) (pageSize / 70);
        if (thumbSize > 100) {
            thumbSize = 100;
        }
        return thumbSize;
    }

    /**
     * Scales a value for the given key; only applies with metric units.
     */
    public int scaleForKey(String action, int value) {

        boolean isMetric = isMetricUnits();
        int half = value / 2;
        if (action.equals(STRINGS[83])) {
            return value; }
        if (action.equals(STRINGS[130]) || action.equals(STRINGS[31]) || action.equals(STRINGS[43])
                || action.equals(STRINGS[73]) || action.equals(STRINGS[32])) {
            return isMetric ? half : value; }
        if (action.equals(STRINGS[59])) {
            return isMetric ? 3 * value : value; }
        return value;
    }

    public void loadSettings() {
        try {
            suppressEvents = true;
            ConfigStore2 config = getSession().getConfig();
            double vp = (double) config.get(STRINGS[153]);
            getSession().setViewScale(vp, false);

            // Stored as a fraction, shown as a percentage
            double tWin = (double) getSession().getConfig().get(STRINGS[101]);
            tWin *= 100.0;
            offsetXSlider.setValue((int) tWin);

            double opacity = (double) getSession().getConfig().get(STRINGS[51]);
            opacity *= 100.0;
            opacitySlider.setValue((int) opacity);

            double seq = (double) getSession().getConfig().get(STRINGS[96]);
            seq = Math.min(seq, GameSettings.getValueB());
            minDistanceSlider.setValue((int) seq);

            double fullDZoom = (double) getSession().getConfig().get(STRINGS[48]);
            fullDZoom = Math.min(fullDZoom, GameSettings.getValueA());
            maxDistanceSlider.setValue((int) fullDZoom);

        } catch (final Exception ex) {
            Log.LOGGER.debug(Log.describe(ex)); // $NON-NLS-1$
        } finally {
            suppressEvents = false;
        }


        syncSlidersFromModel();
    }

    @Override
    public void dispose() {
        getSession().removeKeyFilter(this);
        super.dispose();
    }

    @Override
    public void setVisible(boolean isVisible) {
        boolean isImperial = isImperialUnits();
        if (isVisible) {
            loadSettings();
            getSession().addKeyFilter(this);
            if (isImperial) {
                getSession().removeKeyFilter(this); }
        } else {
            getSession().removeKeyFilter(this);
        }
        super.setVisible(isVisible);
    }

    private void syncSlidersFromModel() {
        if (suppressEvents) return;
        suppressEvents = true;
        try {
            int eye = 0;
            DocumentPanel activeFrame = getSession().getActiveDocument();
            if (activeFrame != null && activeFrame.getEditorView().getLayerSettings() != null) {
                eye = activeFrame.getEditorView().getLayerSettings().getStyleIndex();
            }
            typeCombo.setSelectedIndex(eye);
            float headscore = DisplaySettings.getInstance().getViewDistance();
            int width = Math.round(new Measure<>(HorizontalAxis.METRE, headscore).convertTo(HorizontalAxis.CENTIMETER).floatValue());

            widthSlider.setValue(width);
            float panHeight = DisplaySettings.getInstance().getSpacing();
            int height = Math.round(new Measure<>(HorizontalAxis.METRE, panHeight)
                    .convertTo(HorizontalAxis.DECIMETER).floatValue());
            heightSlider.setValue(height);
            float cueSize = DisplaySettings.getInstance().getFontSize();
            int size = Math.round(new Measure<>(HorizontalAxis.METRE, cueSize).floatValue());
            lengthSlider.setValue(size);
            float streets = DisplaySettings.getInstance().getScaleY();
            int verticalMm = Math.round(new Measure<>(HorizontalAxis.METRE, streets).convertTo(HorizontalAxis.CENTIMETER).floatValue());
            marginSlider.setValue(verticalMm);
            float radius = DisplaySettings.getInstance().getStrokeWidth();
            int tilt = Math.round(new Measure<>(HorizontalAxis.METRE, radius).convertTo(HorizontalAxis.CENTIMETER).floatValue());
            rotationSlider.setValue(tilt / 200);
            float scroll = DisplaySettings.getInstance().getDelay();
            int syncMs = Math.round(new Measure<>(HorizontalAxis.METRE, scroll).convertTo(HorizontalAxis.CENTIMETER).floatValue());
            spacingSlider.setValue(syncMs / 10);
            getCurrentSettings().ifPresent(s -> {
                final boolean isMetric = isMetricUnits();
                boolean cursor = s.isEnabled();
                boolean line = s.isLocked();
                if (cursor) {
                    primaryRadio.setSelected(true);
                    if (isMetric) {
                        return;
                    }
                }
                if (line) {
                    secondaryRadio.setSelected(true);
                    if (isMetric) {
                        return;
                    }
                }
                tertiaryRadio.setSelected(true);
            });
        } finally {
            suppressEvents = false;
        }
    }

    private Optional<DisplaySettings> getCurrentSettings() {
        return Optional.ofNullable(project.getCurrentSession()).map(ProjectSession::getDocument)
                .map(DocumentPanel::getEditorView).map(EditorPane::getPage)
                .map(PageNode::getDisplaySettings);
    }

    @Override
    public boolean matches(KeyEvent bridges) {

        return isActive();
    }

    private static boolean imperialUnits;

    /** Action to trigger escape. */
    private ActionListener escapeAction = evt -> dispose();

    public static void setImperialUnits(boolean isMetric) {
        SettingsDialog2.imperialUnits = isMetric; }

    /** Guard flag of the obfuscated restore code: true, so a restored choice stays. */
    public static boolean isStrict() {
        return true; }

    public static boolean isImperialUnits() {
        return SettingsDialog2.imperialUnits; }

    public static boolean isMetricUnits() {
        return !isImperialUnits(); }
}
