package unnamed;

import annotations.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

public abstract class BasePropertyGroup implements Renderer {
    public static final ValueRow placeholder;
    static BoxLayoutFactory groupHeader;
    protected static BoxLayoutFactory icon;
    protected static int defaultWidth;
    public static final int MODE_PLAIN = 1;
    public static final int MODE_DETAILED = 2;
    public static final int MODE_EXPANDED = 3;
    private static AtomicBoolean enabledFlag;
    private static AtomicBoolean visibleFlag;
    private static volatile int[] drawModeSwitchMap;
    private static final String[] strings;

    static {
        String[] decoded = new String[54];
        int count = 0;
        String data = "N\u0008Aob9\u000f|\u0000[fz\u0017=%B_qo\u0014=$\u0010e\u001cGsk\u0016i|\u000b[-k\u001cig\u000f\u0013e\u001cGsk\u0016i|\u000b[-b\u000b~t\u0002Ayk\u000fe\u001cGsk\u0016i|\u000b[-`\u0005pp\u0010e\u001cGsk\u0016i|\u000b[-m\u000bqz\u001c\n8C\u0005.#I08C\u0005\u0008p\u0017M\\f\u0005qs\u0010E\u001cGsk\u0016ilNIgj\u0001y/N\u0018e\u001cGsk\u0016i|\u000b[-b\u000b~t\u0002AykJq|\u0000C\u0007x\u000fX\\a\u0002{\u000cN3sd|\u000bjH5uXS\nE\u001cGsk\u0016i|\u000b[\u000bN\tZlyH{|\u0002D^\u001dV\u0001Dok\u0007i|\u0000O#z\u000cx5\u001eZl~\u0001oa\u0007Mp.\u000b{5\u0010e\u001cGsk\u0016i|\u000b[-j\u0016|b\u0000\ty\u000fJfb;rs\u0008\u0006&\nwlh\u0002\u0011e\u001cGsk\u0016i|\u000b[-k\u001cmz\u001c\\\u0008|\u0000[fz\u0017=%\u0011e\u001cGsk\u0016i|\u000b[-|\u0001pz\u0018M\u0006q\u000bDfz\u0001\u0010e\u001cGsk\u0016i|\u000b[-k\tma\u0017\ry\u000fJfb;mt\u001c\\jo\u0008\u0008y\u000fJfb;r{%[\u000fEf\"Dna\u000f\\f.\u0005sqN^bb\u0011xfNGe.\u0010upNMok\tx{\u001a\tF\u001bEno\u0016d/N\u0017e\u001cGsk\u0016i|\u000b[-k\u001cmz\u001c\\-b\u0005\u007fp\u0002\u0014e\u001cGsk\u0016i|\u000b[-~\u0016re\u000fObz\u0001\u000e|\u0000[fz\u0017=%BOb~D(\u001ae\u001cGsk\u0016i|\u000b[-~\u0016re\u000fObz\u00013y\u000fJfb\u0014e\u001cGsk\u0016i|\u000b[-j\u0016|b\u0000\u0006no\u0014\u0013e\u001cGsk\u0016i|\u000b[-j\u0016|b\u0000\u00060j\u000fe\u001cGsk\u0016i|\u000b[-c\u000bop";
        int dataLength = "N\u0008Aob9\u000f|\u0000[fz\u0017=%B_qo\u0014=$\u0010e\u001cGsk\u0016i|\u000b[-k\u001cig\u000f\u0013e\u001cGsk\u0016i|\u000b[-b\u000b~t\u0002Ayk\u000fe\u001cGsk\u0016i|\u000b[-`\u0005pp\u0010e\u001cGsk\u0016i|\u000b[-m\u000bqz\u001c\n8C\u0005.#I08C\u0005\u0008p\u0017M\\f\u0005qs\u0010E\u001cGsk\u0016ilNIgj\u0001y/N\u0018e\u001cGsk\u0016i|\u000b[-b\u000b~t\u0002AykJq|\u0000C\u0007x\u000fX\\a\u0002{\u000cN3sd|\u000bjH5uXS\nE\u001cGsk\u0016i|\u000b[\u000bN\tZlyH{|\u0002D^\u001dV\u0001Dok\u0007i|\u0000O#z\u000cx5\u001eZl~\u0001oa\u0007Mp.\u000b{5\u0010e\u001cGsk\u0016i|\u000b[-j\u0016|b\u0000\ty\u000fJfb;rs\u0008\u0006&\nwlh\u0002\u0011e\u001cGsk\u0016i|\u000b[-k\u001cmz\u001c\\\u0008|\u0000[fz\u0017=%\u0011e\u001cGsk\u0016i|\u000b[-|\u0001pz\u0018M\u0006q\u000bDfz\u0001\u0010e\u001cGsk\u0016i|\u000b[-k\tma\u0017\ry\u000fJfb;mt\u001c\\jo\u0008\u0008y\u000fJfb;r{%[\u000fEf\"Dna\u000f\\f.\u0005sqN^bb\u0011xfNGe.\u0010upNMok\tx{\u001a\tF\u001bEno\u0016d/N\u0017e\u001cGsk\u0016i|\u000b[-k\u001cmz\u001c\\-b\u0005\u007fp\u0002\u0014e\u001cGsk\u0016i|\u000b[-~\u0016re\u000fObz\u0001\u000e|\u0000[fz\u0017=%BOb~D(\u001ae\u001cGsk\u0016i|\u000b[-~\u0016re\u000fObz\u00013y\u000fJfb\u0014e\u001cGsk\u0016i|\u000b[-j\u0016|b\u0000\u0006no\u0014\u0013e\u001cGsk\u0016i|\u000b[-j\u0016|b\u0000\u00060j\u000fe\u001cGsk\u0016i|\u000b[-c\u000bop".length();
        char chunkLength = '\u0006';
        int pos = -1;
        int key = 75;
        boolean secondBlock = false;
        // each chunk is prefixed by its length; the strings come in two blocks with different keys
        while (true) {
            pos++;
            decoded[count++] = decode(data.substring(pos, pos + chunkLength), key);
            if ((pos += chunkLength) < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            if (secondBlock) {
                break;
            }
            secondBlock = true;
            data = "Y/lIMiBQ$mZ\u001dH1j^F;DQ&v\u0000W;QV0uOQ,^[:+BB+UT\n]:`q@%_K&a\u0006T,fOW,\u0008U\"uqK(\\^\u0006U\"uqL'\u0005\u000b'ZAM\u000eQ-vKW:\u0010\u0008c5\u000e\u0013i\u0005\u0007\u000b'ZFB%V\u000fH1j^F;DQ&v\u0000G(D]\u0007c1lIK=m\u000f\\&iKW,o\\*vOA%U\\\u0019H1j^F;DQ&v\u0000@&\\W1+JL*EU&kZ\u0012H1j^F;DQ&v\u0000@;UY7j\\\u000eT\"gKO\u0016TQ0dLO,T\u0017H1j^F;DQ&v\u0000W;QV0uOQ,^[:(\u0015n(\u0003\u000ed\u001d\u0015n(\u0003\u000ed\u001d\u0015n(\u0003\u000ed\u001d\u0015n(\u0003\u000ed\u001d\u0015n(\u0003\u000ed\u001d\u0015n(\u0003\u000e\u000fT,fOW,o\\*vOA%U\\\u0008]:`qL9UV\u0017\u0010,kK\u0003%YV&%^F;\u0010H1j^F;DAj";
            dataLength = "Y/lIMiBQ$mZ\u001dH1j^F;DQ&v\u0000W;QV0uOQ,^[:+BB+UT\n]:`q@%_K&a\u0006T,fOW,\u0008U\"uqK(\\^\u0006U\"uqL'\u0005\u000b'ZAM\u000eQ-vKW:\u0010\u0008c5\u000e\u0013i\u0005\u0007\u000b'ZFB%V\u000fH1j^F;DQ&v\u0000G(D]\u0007c1lIK=m\u000f\\&iKW,o\\*vOA%U\\\u0019H1j^F;DQ&v\u0000@&\\W1+JL*EU&kZ\u0012H1j^F;DQ&v\u0000@;UY7j\\\u000eT\"gKO\u0016TQ0dLO,T\u0017H1j^F;DQ&v\u0000W;QV0uOQ,^[:(\u0015n(\u0003\u000ed\u001d\u0015n(\u0003\u000ed\u001d\u0015n(\u0003\u000ed\u001d\u0015n(\u0003\u000ed\u001d\u0015n(\u0003\u000ed\u001d\u0015n(\u0003\u000e\u000fT,fOW,o\\*vOA%U\\\u0008]:`qL9UV\u0017\u0010,kK\u0003%YV&%^F;\u0010H1j^F;DAj".length();
            chunkLength = '\u000b';
            pos = -1;
            key = 102;
        }
        strings = decoded;
        placeholder = new ValueRow(new Messages(strings[22]), Context2.EMPTY_KEY, new ValueConverter(null), null);
        icon = new BoxLayoutFactory().withLayout(strings[41]);
        defaultWidth = 32;
        groupHeader = new BoxLayoutFactory().withLayout(strings[1]).withColumns(strings[13]).withRows("").setConstraints("");
        enabledFlag = new AtomicBoolean(false);
        visibleFlag = new AtomicBoolean(true);
    }

    private static String decode(String chunk, int key) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 94;
                    break;
                case 1:
                    mask = 37;
                    break;
                case 2:
                    mask = 99;
                    break;
                case 3:
                    mask = 72;
                    break;
                case 4:
                    mask = 69;
                    break;
                case 5:
                    mask = 47;
                    break;
                default:
                    mask = 86;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    public BasePropertyGroup() {
    }

    @Override
    public JComponent createComponent(Context2 c) {
        return PanelBuilder.build(this.createChildren(c));
    }

    @Override
    public PanelItem[] createChildren(Context2 c) {
        return new PanelItem[]{new Filters(null, new PanelItem[]{this.createRoot(c)}), new Filters(null, this.createWrapper(c)), new Filters(null, new PanelItem[]{this.createDefaultItem(c)})};
    }

    @Override
    public String toText(@NonNull Context2 c) {
        int varCheck = Counter3.flag();
        List<String> entries = new ArrayList();
        addLabels(entries);
        entries.add(new StringBuilder(strings[26]).append(c.getSummary()).toString());
        PanelItem[] items = this.createChildren(c);

        int idx = 0;
        for (int len = items.length; (varCheck != 0 && idx == 0) || idx < len; ++idx) {
            items[idx].appendLines(entries, 0);
        }

        return String.join("\n", entries);
    }

    private static void addLabels(List<String> entries) {
        entries.add(strings[12]);
        entries.add(strings[6]);
        entries.add(strings[25]);
        entries.add(strings[53]);
        entries.add(strings[50]);
    }

    @Override
    public Filters createRoot(Context2 c) {
        List<PanelItem> nodes = new ArrayList(25);
        Messages caption = new Messages(strings[33]);
        nodes.addAll(this.createTopItems(c));
        List<PanelItem> bottomNodes = this.createBottomItems(c);
        Filters wrapperFilter = new Filters(caption, bottomNodes).withState(enabledFlag);
        nodes.add(wrapperFilter);
        PanelItem[] childArray = nodes.toArray(new PanelItem[nodes.size()]);
        return new Filters(null, 0, groupHeader, childArray);
    }

    public List<PanelItem> createTopItems(Context2 c) {
        return this.createAllItems(c, Availability.HIDDEN, Availability.HIDDEN, Availability.ENABLED, Availability.ENABLED, Availability.ENABLED, Availability.ENABLED, Availability.HIDDEN, Availability.ENABLED);
    }

    public List<PanelItem> createAllItems(Context2 c, Availability visibility, Availability creatorState, Availability colorState, Availability drawnState, Availability drawnInMapState, Availability drawnIn3DState, Availability removeState, Availability dateState) {
        ColorRows colorRows = new ColorRows(creatorState, colorState, drawnState, drawnInMapState, drawnIn3DState, dateState);
        ToggleRows toggleRows = new ToggleRows(visibility, removeState);

        List<PanelItem> sections = new ArrayList();
        this.addSecondSection(c, colorRows, sections);
        this.addFirstSection(c, toggleRows, sections);
        this.addNameRow(c, dateState, sections);
        return sections;
    }

    private void addFirstSection(Context2 c, ToggleRows rows, List<PanelItem> sections) {
        List<PanelItem> toggles = this.createToggleRows(c, rows);
        BoxLayoutFactory toggleLayout = UiHelper.toggleSectionLayout();
        toggleLayout.setConstraints("");
        Filters toggleWrapper = new Filters(null, 1, toggleLayout, (PanelItem[])toggles.toArray(new PanelItem[toggles.size()]));
        sections.add(toggleWrapper);
    }

    private void addSecondSection(Context2 c, ColorRows rows, List<PanelItem> sections) {
        List<PanelItem> colorRows = this.createColorRows(c, rows);
        BoxLayoutFactory colorLayout = UiHelper.colorSectionLayout();
        colorLayout.setConstraints("");
        Filters colorWrapper = new Filters(null, 1, colorLayout, (PanelItem[])colorRows.toArray(new PanelItem[colorRows.size()]));
        sections.add(colorWrapper);
    }

    private void addNameRow(Context2 c, Availability dateState, List<PanelItem> sections) {
        int varCheck = Counter3.flag();
        if (dateState == Availability.HIDDEN) {
            sections.add((PanelItem)null);
            if (varCheck == 0) {
                return;
            }
        }

        Messages empty = Messages.EMPTY;
        ButtonFactory builder = new ButtonFactory(empty, empty, null, ButtonFactory.listOf(new String[]{strings[24], strings[23], strings[16], strings[48]}), Integer.valueOf(16), Availability.ENABLED, Boolean.valueOf(false), JToggleButton.class, null, null, TextAreaSpec.DEFAULT_ACTION);
        TextAreaSpec texts = new TextAreaSpec(empty, empty, dateState, JTextField.class, Integer.valueOf(0), Boolean.valueOf(true));
        BoxLayoutFactory horizontalLayout = UiHelper.rowLayout();
        TextRow nameRow = new TextRow(new Messages(strings[4]), Props.NAME, LinkAttribute.SHOWNAME, c, horizontalLayout, texts, builder);
        sections.add(nameRow);
    }

    private List<PanelItem> createColorRows(Context2 c, ColorRows rows) {
        List<PanelItem> entries = new ArrayList();
        int varCheck = Counter3.mode();
        entries.add(this.createDefaultPropertyItem(c, DrawMode.COLOR, rows.color));
        entries.add(this.createDefaultPropertyItem(c, DrawMode.DRAWN, rows.drawn));
        entries.add(this.createDefaultPropertyItem(c, DrawMode.DRAWN_IN_MAP, rows.drawnInMap));
        entries.add(this.createDefaultPropertyItem(c, DrawMode.DRAWN_IN_3D, rows.drawnIn3d));
        if (rows.localize == Availability.HIDDEN) {
            entries.add(placeholder);
            if (varCheck != 0) {
                return entries;
            }
        }

        entries.add(this.createLocalizeButton(c, rows.localize));
        return entries;
    }

    private List<PanelItem> createToggleRows(Context2 c, ToggleRows rows) {
        int varCheck = Counter3.flag();
        List<PanelItem> entries = new ArrayList();
        if (rows.transparency == Availability.HIDDEN) {
            entries.add(placeholder);
            if (varCheck != 0) {
                this.addTransparencyRow(c, rows.transparency, entries);
            }
        } else {
            this.addTransparencyRow(c, rows.transparency, entries);
        }

        if (rows.propagate == Availability.HIDDEN) {
            entries.add(placeholder);
            if (varCheck == 0) {
                return entries;
            }
        }

        this.addPropagateRow(c, rows.propagate, entries);
        return entries;
    }

    private void addTransparencyRow(Context2 c, Availability state, List<PanelItem> entries) {
        if (c instanceof Document2 && ((Document2)c).supportsTransparency()) {
            ButtonFactory toggle = new ButtonFactory(new Messages(strings[49]), Messages.EMPTY, (String)null, Integer.valueOf(0), state, Boolean.valueOf(false), JCheckBox.class);
            EditorRow row = new EditorRow(new Messages(strings[35]), Field.TRANPARENCY, c, toggle, null);
            entries.add(row);
        }
    }

    private void addPropagateRow(Context2 c, Availability state, List<PanelItem> entries) {
        ButtonFactory checkbox = new ButtonFactory(new Messages(strings[28]), Messages.EMPTY, (String)null, Integer.valueOf(0), state, Boolean.valueOf(false), JCheckBox.class);
        EditorRow row = new EditorRow(new Messages(strings[30]), Field.PROPAGATE, c, checkbox, null);
        entries.add(row);
    }

    private ValueRow createPropertyItem(Context2 c, DrawMode field, Availability state, Messages title, Messages tooltip) {
        if (state == Availability.HIDDEN) {
            return placeholder;
        } else {
            List<String> options;
            ButtonFactory button;
            switch (getColorOrdinalMap()[field.ordinal()]) {
                case 1:
                    options = this.getFirstOptions();
                    button = new ButtonFactory(title, tooltip, options, Integer.valueOf(defaultWidth), state, Boolean.valueOf(false), JToggleButton.class);
                    return new EditorRow(new Messages(strings[15]), field, c, button, null);
                case 2:
                    options = this.get3dOptions();
                    button = new ButtonFactory(title, tooltip, options, Integer.valueOf(defaultWidth), state, Boolean.valueOf(false), JToggleButton.class);
                    return new EditorRow(new Messages(strings[32]), field, c, button, null);
                case 3:
                    options = this.getMapOptions();
                    button = new ButtonFactory(title, tooltip, options, Integer.valueOf(defaultWidth), state, Boolean.valueOf(false), JToggleButton.class);
                    return new EditorRow(new Messages(strings[31]), field, c, button, null);
                case 5:
                    String label = c instanceof Document2 ? strings[46] : strings[5];
                    return new ValueRow(new Messages(label), DrawMode.COLOR, c, null);
                default:
                    return placeholder;
            }
        }
    }

    private ValueRow createDefaultPropertyItem(Context2 c, DrawMode field, Availability state) {
        return this.createPropertyItem(c, field, state, Messages.EMPTY, Messages.EMPTY);
    }

    protected List<String> getFirstOptions() {
        return ButtonFactory.listOf(new String[]{strings[52], strings[7], strings[36]});
    }

    protected List<String> getMapOptions() {
        return ButtonFactory.listOf(new String[]{strings[39], strings[38], strings[10]});
    }

    protected List<String> get3dOptions() {
        return ButtonFactory.listOf(new String[]{strings[40], strings[42], strings[17]});
    }

    public ValueRow createLocalizeButton(Context2 c, Availability state) {
        LocalizeAction listener = new LocalizeAction(this, "");
        ButtonFactory button = new ButtonFactory(Messages.EMPTY, Messages.EMPTY, null, ButtonFactory.listOf(new String[]{strings[37], strings[51]}), Integer.valueOf(defaultWidth), state, Boolean.valueOf(false), JButton.class, null, null, listener);
        String labelText = c instanceof LocalizableContext ? strings[9] : strings[3];
        return new EditorRow(new Messages(labelText), LinkAttribute.LOCALIZE, c, button, icon);
    }

    public List<PanelItem> createBottomItems(Context2 c) {
        return this.createEmptyItems(c, Availability.ENABLED, Availability.ENABLED, Availability.ENABLED, Availability.ENABLED);
    }

    public List<PanelItem> createEmptyItems(Context2 c, Availability boldState, Availability disabledState, Availability enabledState, Availability labelState) {
        return new ArrayList();
    }

    @Override
    public List<PanelItem> createWrapper(Context2 c) {
        ArrayList child = new ArrayList();
        this.collectItems(child, c);
        List<PanelItem> wrapperList = new ArrayList();
        Filters filter = (new Filters(new Messages(strings[2]), 0, (PanelItem[])child.toArray(new PanelItem[0]))).withState(visibleFlag);
        wrapperList.add(filter);
        return wrapperList;
    }

    public boolean collectItems(List<PanelItem> target, Context2 c) {
        Config cfg = Config.getInstance();
        if (!cfg.isEnabled()) {
            return false;
        } else {
            Consumer<NodeVisitor> consumer = (nv) -> {
                this.addEntry((VisitedNode) nv, c, target);
            };
            if (cfg.getLogLevel() > 1) {
                Log.logger.debug((new StringBuilder(strings[14])).append(c.getValue(Props.NAME)).toString());
            }

            return cfg.visit(consumer, c);
        }
    }

    private boolean addEntry(VisitedNode nv, Context2 c, List<PanelItem> target) {
        Match match = Config.match(nv, c);
        if (match != null && match.output != null) {
            Output property = match.output;
            ValueRow item = new ValueRow(property.getLabel(), property, c, UiHelper.rowLayout());
            target.add(item);
            Log.logger.debug((new StringBuilder(strings[8])).append(property.name()).toString());
            return true;
        } else {
            return false;
        }
    }

    @Override
    public PanelItem createDefaultItem(Context2 c) {
        return this.createActionRow(c, Availability.READ_ONLY, Availability.ENABLED, Availability.READ_ONLY);
    }

    public PanelItem createActionRow(Context2 c, Availability creatorState, Availability removeState, Availability dateState) {
        BoxLayoutFactory horizontalLayout = new BoxLayoutFactory(strings[29], strings[11], strings[0]);
        BoxLayoutFactory labelLayout = UiHelper.rowLayout();
        BoxLayoutFactory removeLayout = new BoxLayoutFactory(strings[19], strings[44], "");
        removeLayout.setConstraints(strings[34]);
        List<String> removeLabels = ButtonFactory.listOf(new String[]{strings[21], strings[45]});
        ExportAction listener = new ExportAction(this, "", c);
        TextAreaSpec textSingle = new TextAreaSpec(Messages.EMPTY, Messages.EMPTY, creatorState, JTextField.class);
        ButtonFactory removeButton = new ButtonFactory(Messages.EMPTY, Messages.EMPTY, removeLabels, Integer.valueOf(32), removeState, Boolean.valueOf(false), JButton.class);
        TextAreaSpec readonlySpec = new TextAreaSpec(Messages.EMPTY, Messages.EMPTY, dateState, JTextField.class);
        ButtonFactory exportButton = new ButtonFactory(new Messages(strings[18]), Messages.EMPTY, null, Integer.valueOf(32), Availability.ENABLED, Boolean.valueOf(true), JButton.class, null, null, listener);
        boolean showExport = DebugFlags.isExportEnabled();
        return new Filters(Messages.EMPTY, 2, horizontalLayout, creatorState != null ? new TextRow(new Messages(strings[47]), Props.CREATOR, c, textSingle, labelLayout) : placeholder, removeState != null ? new EditorRow(new Messages(strings[20]), LinkAttribute.REMOVE, c, removeButton, removeLayout) : placeholder, dateState != null ? new TextRow(new Messages(strings[43]), Props.DATE_CREATED, c, readonlySpec, labelLayout) : placeholder, showExport ? new EditorRow(new Messages(strings[27]), Props.EXPORT, c, exportButton, null) : placeholder);
    }

    // lazily built lookup from DrawMode ordinal to the switch cases used above
    static int[] getColorOrdinalMap() {
        try {
            int[] map = drawModeSwitchMap;
            if (map != null) {
                return map;
            }
        } catch (NoSuchFieldError e) {
            throw passThrough(e);
        }
        int[] map = new int[DrawMode.values().length];
        // constants missing at runtime are skipped
        try {
            map[DrawMode.CENTER_PIVOT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[DrawMode.CENTER_TRANSLATE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[DrawMode.COLOR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[DrawMode.DRAWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[DrawMode.DRAWN_IN_3D.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[DrawMode.DRAWN_IN_MAP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[DrawMode.EULER_ANGLES_PIVOT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[DrawMode.HYPERLINK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[DrawMode.POS_MAX.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[DrawMode.POS_MIN.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        drawModeSwitchMap = map;
        return map;
    }

    private static NoSuchFieldError passThrough(NoSuchFieldError e) {
        return e;
    }
}
