package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.event.EventListenerList;

import net.miginfocom.swing.MigLayout;

/**
 * A search panel that filters over selected fields,
 * with a filter selection panel that can be toggled open/closed.
 */
public class FilterSearchPanel extends JPanel {
    private static final String stringKeyG;
    private static final Font textFont;
    private static final String stringKeyF;
    private static final String stringKeyE;
    private static final String stringKeyD;
    private static final String stringKeyC;
    private static final String stringKeyB;
    private static Counter2[] guardState;
    Session host;

    JTextField searchField;
    String defaultText;
    Color backgroundColor;
    private Color foregroundColor;
    private Color activeColor;
    private boolean modified;
    private ArrayList<ConfigStore2> filters;
    private JButton clearButton;
    private final EventListenerList listenerList;
    private String[] selectedValues;

    public void addListener(ActionHandler l) {
        ActionHandler[] handlers = this.listenerList.getListeners(ActionHandler.class);

        for (ActionHandler current : handlers) {
            if (current == l) return;
        }

        this.listenerList.add(ActionHandler.class, l);
    }

    public void removeListener(ActionHandler l) {
        this.listenerList.remove(ActionHandler.class, l);
    }

    public ActionHandler[] getListeners() {
        return this.listenerList.getListeners(ActionHandler.class);
    }

    ActionListener escapeAction;

    private void bindEscapeKey() {
        KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        registerKeyboardAction(escapeAction, ks,
            WHEN_IN_FOCUSED_WINDOW);
    }

    private void unbindEscapeKey() {
        KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        unregisterKeyboardAction(ks);
    }

    public FilterSearchPanel(Session host, String[] filterDef) {
        this(host, filterDef, null);
    }

    public FilterSearchPanel(Session host, String[] filterDef, String[] selectedValues) {
        Counter2[] guards = FilterSearchPanel.getGuardState();
        this.defaultText = Messages.format(strings[25]);
        this.backgroundColor = null;
        this.foregroundColor = Color.GRAY;
        this.activeColor = Color.BLUE;
        this.modified = false;
        this.filters = null;
        this.listenerList = new EventListenerList();
        this.selectedValues = null;

        this.escapeAction = e -> {
            if (!searchField.getText().equals(defaultText)) {
                reset();
                searchField.setText(defaultText);
            }

            if (this.host != null)
                this.host.notifyReset();
        };

        this.host = host;
        this.filters = parseFilters(filterDef);
        this.selectedValues = selectedValues;
        this.buildUi();

        if (guards != null) {
            int count = Counter2.getCount();
            count++;
            Counter2.setCount(count);
        }
    }

    private static ArrayList<ConfigStore2> parseFilters(String[] filterDef) {
        ArrayList<ConfigStore2> filters = new ArrayList();
        String modifiedConstant;

        for (String filter : filterDef) {
            String trimmedFilter = filter.trim();
            String[] fields = trimmedFilter.split(";");
            ConfigStore2 filterInfo = new ConfigStore2();
            String[] entry;
            String key, value;

            for (String field : fields) {
                entry = field.trim().split("=");

                if (entry.length == 2) {
                    key = entry[0].trim();
                    value = entry[1].trim();

                    if (key.equals(strings[6])) {
                        filterInfo.put(stringKeyC, value);
                    } else if (key.equals(strings[2])) {
                        filterInfo.put(strings[35], Criterion.forText(value));
                    } else if (key.equals(strings[37])) {
                        filterInfo.put(strings[29], Criterion.forPattern(value));
                    } else if (key.equals(strings[3])) {
                        modifiedConstant = Messages.format(new StringBuilder(strings[30]).append(value).toString());
                        filterInfo.put(stringKeyB, modifiedConstant.startsWith("filter.label.") ? value : modifiedConstant);
                    } else {
                        Log.logger.warn(strings[34], key);
                    }
                }
            }

            filters.add(filterInfo);
        }

        return filters;
    }

    private void buildUi() {
        setLayout(new MigLayout(strings[39], strings[40], strings[28]));

        JPanel filterPanel = new JPanel();
        add(filterPanel, strings[8]);
        filterPanel.setLayout(new MigLayout(strings[11], strings[4], strings[0]));

        this.buildSearchField(filterPanel);
        this.buildFilterPanel(filterPanel);
        this.buildClearButton(filterPanel);
    }

    private void buildSearchField(JPanel panel) {
        this.searchField = new JTextField();
        this.searchField.setFont(textFont);
        this.searchField.setText(this.defaultText);
        this.searchField.setForeground(this.foregroundColor);
        panel.add(this.searchField, strings[36]);
        this.searchField.setColumns(10);
        this.searchField.addFocusListener(this.createFocusHandler());
        this.searchField.addKeyListener(new SearchKeyListener(this));
    }

    private FocusAdapter createFocusHandler() {
        return new SearchFocusListener(this);
    }

    private void buildClearButton(JPanel panel) {
        this.clearButton = new JButton();
        this.clearButton.setFocusPainted(false);
        this.clearButton.setIcon(IconLoader.loadIconFromParts(stringKeyG, strings[5], 12));
        this.clearButton.setEnabled(false);
        this.clearButton.addActionListener((e) ->{
            this.reset();
            this.searchField.setText(this.defaultText);
            this.searchField.setForeground(foregroundColor);
        });

        panel.add(this.clearButton, strings[14]);
    }

    private void buildFilterPanel(JPanel panel) {
        JPanel filterGroup = new JPanel();
        filterGroup.setBorder(null);
        filterGroup.setVisible(false);
        filterGroup.setLayout(new MigLayout("", strings[10], strings[17]));

        this.add(filterGroup, strings[9]);

        JCheckBox[] boxes = new JCheckBox[this.filters.size()];
        int index = 0;
        String label;
        String attr;

        for (ConfigStore2 filter : this.filters) {
            label = (String) filter.get(strings[26]);
            attr = (String) filter.get(strings[19]);
            boxes[index] = new JCheckBox(label);
            filter.put(strings[33], boxes[index]);
            boxes[index].addActionListener((e) -> this.onTextChanged());
            boxes[index].setSelected(this.matchesSelection(attr));
            filterGroup.add(boxes[index], new StringBuilder(strings[22]).append(index).append(strings[12]).toString());
            ++index;
        }

        JToggleButton filterToggle = new JToggleButton();
        filterToggle.setFocusPainted(false);

        filterToggle.setIcon(IconLoader.loadIconFromParts(strings[21], strings[18], 12));
        filterToggle.setRolloverIcon(IconLoader.loadIconFromParts(stringKeyG, strings[20], 12));
        filterToggle.setSelectedIcon(IconLoader.loadIconFromParts(stringKeyG, strings[1], 12));
        filterToggle.addActionListener((e) -> filterGroup.setVisible(filterToggle.isSelected()));
        panel.add(filterToggle, strings[31]);
    }

    private boolean matchesSelection(String value) {
        return CollectionUtils.isEmpty(this.selectedValues)
            || Arrays.asList(this.selectedValues).indexOf(value) != -1;
    }

    final void onTextChanged() {
        if (!searchField.getText().equals(defaultText)) {
            this.applyFilters(this.searchField.getText().trim());

            if (!this.modified) {
                this.searchField.setForeground(this.activeColor);
                this.searchField.setFont(new Font(strings[7], 1, 11));
                this.modified = true;
                this.bindEscapeKey();
                this.clearButton.setEnabled(true);
            }

            if (host != null)
                host.notifyChanged(null);
        }


    }

    /** Filters the rows of {@code table} by the search text. */
    public <T extends TreeTableBase & ActionHandler> void setTable(T table) {
        addListener(table);
        table.setHandler(this);
    }

    public void reset() {
        notifyCleared();
        this.modified = false;
        this.searchField.setText(this.defaultText);
        this.unbindEscapeKey();
        this.clearButton.setEnabled(false);
        this.searchField.setForeground(foregroundColor);
        this.searchField.setFont(textFont);
        Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);
        if (host != null && host.getRootComponent() != null) {
            host.getRootComponent().setCursor(cursor);
        }
        this.setCursor(cursor);
        if (Counter2.getCount() == 0)
            setGuardState(new Counter2[2]);
    }

    private void applyFilters(String text) {
        // initialize the parent as null
        CompositeFilter parent = null;
        CompositeFilter current = null;

        if (!CollectionUtils.isNullOrEmpty(text)) {
            for (ConfigStore2 filterInfo : this.filters) {
                String attr = (String) filterInfo.get(stringKeyC);
                Operand cond = (Operand) filterInfo.get(stringKeyD);
                Comparator2 comp = (Comparator2) filterInfo.get(stringKeyE);
                JCheckBox chk = (JCheckBox) filterInfo.get(stringKeyF);

                if (chk != null && chk.isSelected()) {
                    Criterion term = new Criterion(attr, cond, text, comp);
                    CompositeFilter stmt = new CompositeFilter(term);

                    if (parent == null) {
                        parent = stmt;
                        current = parent;
                    } else {
                        // combine the previous statement with this one
                        current.combine(stmt, LogicalOperator.L_OR);
                        current = stmt;
                    }
                }
            }
        }

        ActionEvent2 event = null;

        for (ActionHandler handler : this.getListeners()) {
            if (event == null) {
                ConfigStore2 data = new ConfigStore2();
                data.put(strings[24], parent);
                event = new ActionEvent2(data);
            }

            handler.handleAction(event);
        }
    }

    private void notifyCleared() {
        ActionEvent2 event = null;

        for (ActionHandler handler : this.getListeners()) {
            if (event == null) {
                event = new ActionEvent2(null);
            }

            handler.handleCancel(event);
        }
    }

    public void enableEditing() {
        this.searchField.setEditable(true);
    }

    public void disableEditing() {
        this.searchField.setEditable(false);
    }

    public static void setGuardState(Counter2[] guardState) {
        FilterSearchPanel.guardState = guardState;
    }

    public static Counter2[] getGuardState() {
        return guardState;
    }

    private static final String[] strings;

    // Decodes the packed string table: a first block with key 42, then a second block with key 119
    static {
        String[] pointer = new String[41];
        int stringIndex = 0;
        String stringData = "X+\u000fe\u001frbd&+p\u0013rsb \u0011g\u0004w\u0013fb\u0005o\u0017|sm\nX\u0011lyv\t/^-C\u0005`\u001a{ws\u0005e\u001f{ze\u0006W\u0017vyl5\u000f`\u0013rz!dT3Z>qs;\u0003{\u001b`\u0013rz!dT2Z>qs;\u0003{Z>~h0\u0011n\u0019zs!g\u0008X+EKZ\t/^\u0008j\u0018msu'T3\u0002#F\u0006G\u001f\u007fzn3\u000ctV,& xTkV,& \n`\u0019sf`&\u0015w\u0019l\tb\u0002jdh6\u0001w\u0013\u0005X\u0002qf\\\u0006e\u001frbd&\tb\u0002jdh6\u0001w\u0013\u000ce\u001frbd&+k\u0019hss\u0007e\u001frbd&\u0007\u0005`\u0013rz!\u0008`\u001e{uj6\u001b{\u0006e\u001frbd&\u0015e\u001frbd&Zp\u0013\u007fdb<Zg\u0013xwt8\u0000\to\u0017|sm\u0000\u0011{\u0002\u0007l\u0006{d`:\u0010\u0004X+EK\n`\u0019sf`&\u0015w\u0019l\re\u001frbd&Zo\u0017|smz\u0005tV,& \to\u0017|sm\u0000\u0011{\u0002\u0008`\u001e{uj6\u001b{\u0016V\u0018uxn#\u001a#\u0010wzu1\u0006#\u001d{o;t\u000f~\u0007l\u0006{d`:\u0010";
        int length = "X+\u000fe\u001frbd&+p\u0013rsb \u0011g\u0004w\u0013fb\u0005o\u0017|sm\nX\u0011lyv\t/^-C\u0005`\u001a{ws\u0005e\u001f{ze\u0006W\u0017vyl5\u000f`\u0013rz!dT3Z>qs;\u0003{\u001b`\u0013rz!dT2Z>qs;\u0003{Z>~h0\u0011n\u0019zs!g\u0008X+EKZ\t/^\u0008j\u0018msu'T3\u0002#F\u0006G\u001f\u007fzn3\u000ctV,& xTkV,& \n`\u0019sf`&\u0015w\u0019l\tb\u0002jdh6\u0001w\u0013\u0005X\u0002qf\\\u0006e\u001frbd&\tb\u0002jdh6\u0001w\u0013\u000ce\u001frbd&+k\u0019hss\u0007e\u001frbd&\u0007\u0005`\u0013rz!\u0008`\u001e{uj6\u001b{\u0006e\u001frbd&\u0015e\u001frbd&Zp\u0013\u007fdb<Zg\u0013xwt8\u0000\to\u0017|sm\u0000\u0011{\u0002\u0007l\u0006{d`:\u0010\u0004X+EK\n`\u0019sf`&\u0015w\u0019l\re\u001frbd&Zo\u0017|smz\u0005tV,& \to\u0017|sm\u0000\u0011{\u0002\u0008`\u001e{uj6\u001b{\u0016V\u0018uxn#\u001a#\u0010wzu1\u0006#\u001d{o;t\u000f~\u0007l\u0006{d`:\u0010".length();
        int pieceLength = 2;
        int offset = -1;
        int key = 42;
        boolean secondBlock = false;
        setGuardState(null);
        while (true) {
            offset += 1;
            char[] stringChars = stringData.substring(offset, offset + pieceLength).toCharArray();
            int c = 0;
            do {
                int mask;
                switch (c % 7) {
                    case 0:
                        mask = 41;
                        break;
                    case 1:
                        mask = 92;
                        break;
                    case 2:
                        mask = 52;
                        break;
                    case 3:
                        mask = 60;
                        break;
                    case 4:
                        mask = 43;
                        break;
                    case 5:
                        mask = 126;
                        break;
                    default:
                        mask = 94;
                        break;
                }
                stringChars[c] = (char) (stringChars[c] ^ (key ^ mask));
                c++;
            } while (c < stringChars.length);

            pointer[stringIndex] = new String(stringChars).intern();
            stringIndex += 1;
            offset += pieceLength;
            if (offset < length) {
                pieceLength = stringData.charAt(offset);
            } else if (!secondBlock) {
                stringData = "9Y,<$\u0007.J7?9{G\u0006-N\"9?a\u000f7E0.(z\tn\u0007c-5eE&\u0006\u0005L1$+T";
                length = "9Y,<$\u0007.J7?9{G\u0006-N\"9?a\u000f7E0.(z\tn\u0007c-5eE&\u0006\u0005L1$+T".length();
                pieceLength = 5;
                offset = -1;
                key = 119;
                secondBlock = true;
            } else {
                break;
            }
        }

        strings = pointer;
        stringKeyB = strings[32];
        stringKeyG = strings[38];
        stringKeyD = strings[27];
        stringKeyE = strings[15];
        stringKeyC = strings[16];
        stringKeyF = strings[23];
        textFont = new Font(strings[13], Font.PLAIN, 11);
    }

    /** Filters the rows of a tree table of the main window by the search text. */
    public void attachTable(TreeTableBase table) {
        addListener(table instanceof ActionHandler ? (ActionHandler) table : new ActionHandler() {
            @Override
            public void handleAction(ActionEvent2 event) {
                table.handleAction(event);
            }

            @Override
            public void handleCancel(ActionEvent2 event) {
                table.handleCancel(event);
            }
        });
        table.setHandler(this);
    }

}
