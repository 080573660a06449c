package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.Position;

import net.miginfocom.swing.MigLayout;

/**
 * Modal preferences dialog with general, sharing, bindings, interface and system tabs.
 */
public class SettingsDialog extends JDialog implements ValueListener, KeyFilter {

    private static final long serialVersionUID = 1L;

    ActionListener escapeAction = event -> handleCloseRequest();

    @NonNull private final Application settings;
    @NonNull private final Settings config;

    private boolean initialized = false;
    @Deprecated boolean updating = false;
    boolean cacheDirChanged = false;
    boolean logDirChanged = false;
    boolean binDirChanged = false;

    private JButton applyButton;

    boolean dirty = false;
    protected static JList<?> itemList;

    protected int lastSelected = 0;
    protected ListSelectionListener selectionListener = null;
    @NonNull private final JTabbedPane tabs;

    private JTextField versionField;
    private JTextField nameField;
    private JTextField configPathField;
    private JTextField baseDirField;
    private JCheckBox sharingCheckBox;
    private JButton actionButton;
    private JButton browseBaseButton;
    private JTextField dataDirField;
    private JLabel titleLabel;

    private JPanel generalPanel;
    private EntryComboBox languageCombo;
    private String pathCache = "";
    public String selectedLanguage = "";
    private JCheckBox flagCheckBox;
    private JLabel dataLabel;
    private JTextField dataPathField;
    private JCheckBox optionOneBox;

    private JCheckBox optionTwoBox;
    private static int selectedTab = 0;
    private JCheckBox tooltipsBox;
    private JLabel statusLabel;


    private JTextField cacheDirField;
    private JLabel cacheIconLabel;
    private JLabel cacheLabel;
    private JTextField logDirField;
    private JLabel logIconLabel;

    private JLabel logLabel;
    @NonNull private final JPanel rootPanel;
    private JPanel interfacePanel;
    private PathChooserPanel pathChooser;
    private String language = ThemeManager.currentTheme;
    @Nullable2 private FileEventHandler handler;

    private JTextField extraPathField;
    private JLabel themeLabel;
    private JRadioButton modeRadio16;
    private JRadioButton modeRadio32;
    private JRadioButton modeRadio48;
    @NonNull private List<Callable<Boolean>> validators = new ArrayList<>();
    protected Application getSettings() {
        return this.settings;
    }

    @NonNull private final Path dataPath;
    
    /**
     * Select the item in the list that starts with the given
     * searchString.
     */
    public static void selectMatchingItem(String searchString) {
        boolean w = BranchFlags.secondary();
        try {
            int index = itemList.getNextMatch(searchString, 0, Position.Bias.Forward);
            try {
                if (index != -1) {
                    itemList.setSelectedIndex(index);
                    if (w) {
                        return;
                    }
                }
            } catch (Exception e) {
                throw wrapException(e);
            }
            itemList.clearSelection();
        } catch (Exception e) {
            Log.logger.error(e);
        }
    }
    
    public void refreshState() {
        boolean folderValid = true;
        boolean nameValid = false;
        String[] ab = strings;
        boolean s = BranchFlags.primary();
        if (initialized) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            settings.getMainFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            Log.trace(ab[153]);


            if (!this.updating) {
                this.updating = true;

                nameCheck:
                if (nameField.getText().trim() != "") {

                    FileRef fp = AppContext.getInstance().lookup(FileRef.class);
                    JLabel icon = new JLabel();
                    JLabel button = new JLabel();

                    if (fp != null) {

                        icon.setIcon(IconLoader.loadIconFromParts(ab[62], ab[127], 14));
                        icon.setToolTipText(Strings2.translate(ab[155]));

                        titleLabel.setText(fp.getTitle() + ab[31] + fp.getVersion());
                        titleLabel.setToolTipText(null);
                        nameField.setToolTipText(null);

                        button.setVisible(true);
                        button.setToolTipText(ReportToolTip.buildHtml(fp));
                        nameValid = true;
                        if (!s) {
                            break nameCheck;
                        }
                    }

                    icon.setIcon(IconLoader.loadIconFromParts(ab[62], ab[11], 14));
                    icon.setToolTipText(Strings2.translate(ab[94]));

                    titleLabel.setForeground(Color.RED);
                    titleLabel.setToolTipText(Strings2.translate(ab[97]));

                    nameField.setForeground(Color.RED);
                    nameField.setToolTipText(Strings2.translate(ab[97]));
                    button.setVisible(false);
                }

                boolean buttonLabel = !(versionField.getText().trim().equals(""));
                Boolean outcome = Boolean.valueOf(false);

                JLabel statusDirLabel = new JLabel();
                JLabel dataDirLabel = new JLabel();


                if (buttonLabel && nameValid) {

                    sharingCheck: {
                        if (sharingCheckBox.isSelected()) {
                            actionButton.setEnabled(true);
                            baseDirField.setEnabled(true);
                            browseBaseButton.setEnabled(true);
                            statusDirLabel.setVisible(true);
                            outcome = PathChooserPanel.validatePath(this.baseDirField, statusDirLabel, "", "", false, false);
                            if (outcome != null) {
                                break sharingCheck;
                            }
                            folderValid = false;
                            if (!s) {
                                break sharingCheck;
                            }
                        }
                        statusDirLabel.setVisible(false);
                        actionButton.setEnabled(false);
                        baseDirField.setEnabled(false);
                        browseBaseButton.setEnabled(false);
                    }
                    
                    dataDirLabel.setVisible(true);
                    outcome = PathChooserPanel.validatePath(this.dataDirField, dataDirLabel, "", "", false, false);
                    
                    if (binDirChanged && outcome == null) {
                        folderValid = false;
                    }
                }

                outcome = PathChooserPanel.validatePath(cacheDirField, cacheIconLabel, "", "", false, false);
                
                if (cacheDirChanged && outcome == null) {
                    folderValid = false;
                }

                outcome = PathChooserPanel.validatePath(logDirField, logIconLabel, "", "", true, false);

                if (this.logDirChanged && outcome == null) {
                    folderValid = false;
                }

                this.updating = false;
            }
            this.applyButton.setEnabled(false);
            if (this.dirty && folderValid) {
                this.applyButton.setEnabled(true);
            }
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            settings.getMainFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    public void refreshTabIcons() {
        selectedTab = tabs.getSelectedIndex();
        String s = "";
        
        boolean v = BranchFlags.secondary();
        // without the flag the first tab is handled before the bound is checked
        boolean check = v;

        for (int i = 0; !check || i < tabs.getTabCount(); i++) {

            check = true;
            if (i != selectedTab) {
                s = strings[8];
                if (!v) {
                    s = strings[157];
                }
            } else {
                s = strings[157];
            }
            TabKind kind = TabKind.fromIndex(i);
            if (kind != null) {
                ImageIcon icon = IconLoader.loadIconFromParts(strings[62] + s, kind.getIconName(), 24);
                tabs.setIconAt(i, icon);
            }
        }
        tabs.repaint();
    }

    @NonNull
    public SettingsDialog selectTab(int mode) {
        if (mode > -1 && mode < tabs.getTabCount()) {
            selectedTab = mode;
            tabs.setSelectedIndex(selectedTab);
        }
        return this;
    }


    public SettingsDialog(Window parent, @NonNull Application settings) {

        super(parent, Dialog.ModalityType.APPLICATION_MODAL);

        addWindowListener(new WindowCloseListenerV(this));
        PlotRegistry.addObserverToAll(new ViewObserver(this));

        Container contentPane = this.getContentPane();
        String[] ab = strings;
        contentPane.setLayout(
            new MigLayout("", ab[55], ab[101]));

        this.rootPanel = buildRootPanel();
        this.tabs = new JTabbedPane(SwingConstants.TOP);

        this.settings = Objects.requireNonNull(settings, ab[124]);
        this.config = settings.getConfig();
        this.dataPath = config.getLogDir();

        try {
            KeyStroke escKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
            getRootPane().registerKeyboardAction(escapeAction, escKeyStroke,
                JComponent.WHEN_IN_FOCUSED_WINDOW);

            setSize(650, 720);
            setResizable(true);

            Log.logger.debug(ab[22]);

            rootPanel.add(tabs);

            tabs.setFocusable(false);
            tabs.addChangeListener(new VisibilityChangeListener(this));

            applyButton = buildButtonBar(ab[131]);

            tabs.addTab(TabKind.GENERAL.getTitle(), TabKind.GENERAL.getIcon(), buildGeneralTab(ab[131]), null);
            tabs.addTab(TabKind.SHARING.getTitle(), TabKind.SHARING.getIcon(), buildSharingTab(ab[131]), null);
            tabs.addTab(TabKind.BINDINGS.getTitle(), TabKind.BINDINGS.getIcon(), buildBindingsTab(), null);
            tabs.addTab(TabKind.INTERFACE.getTitle(), TabKind.INTERFACE.getIcon(), buildInterfaceTab(ab[131]), null);
            tabs.addTab(TabKind.SYSTEM.getTitle(), TabKind.SYSTEM.getIcon(), buildSystemTab(), null);

            loadFromSettings();
            refreshFields();
            updateLanguageSelection();

            this.initialized = true;
            dirty = false;
            selectTab(selectedTab);
            setLocationRelativeTo(parent);
        } catch (Exception caught) {

            Log.logger.error(Strings2.translate(ab[17]) + caught.getMessage());
            Log.logger.error(Log.stackTrace(caught));
        }
    }

    private JPanel buildRootPanel() {
        JPanel temp = new JPanel();
        temp.setLayout(new BorderLayout(0, 0));
        getContentPane().add(temp, strings[64]);
        return temp;
    }
    
    private SettingsPanel buildBindingsTab() {
        SettingsPanel temp = new SettingsPanel(getSettings(), this::markDirty);
        validators.add(temp::confirmAndCommit);
        return temp;
    }

    public boolean runValidators() {
        boolean v = BranchFlags.primary();
        Iterator<Callable<Boolean>> iterator = validators.iterator();
        // with the flag set the first validator is taken before hasNext is checked
        boolean check = !v;
        while (!check || iterator.hasNext()) {
            check = true;
            Callable<Boolean> validator = iterator.next();
            try {
                if (!Boolean.TRUE.equals(validator.call())) return false;
            } catch (Exception e) {
                Log.logger.error(Log.stackTrace(e));
                return false;
            }
        }
        return true;
    }

    private JPanel buildGeneralTab(String sysFont) {

        String sharingTooltip;
        String [] ab;

        JPanel fullPanel = new JPanel();
        this.generalPanel = new JPanel();
        generalPanel.setPreferredSize(new Dimension(503, 90));

        ab = strings;

        JLabel headerLabel = new JLabel(Strings2.translate(ab[96]));
        headerLabel.setOpaque(true);
        headerLabel.setFont(headerLabel.getFont().deriveFont(1 | 2));

        fullPanel.setLayout(new MigLayout("", ab[80], ab[120]));

        LabelledBorder sptlabelledBorder = new LabelledBorder(
            headerLabel,
            generalPanel,
            BorderFactory.createEtchedBorder());

        generalPanel.setBorder(sptlabelledBorder);
        fullPanel.add(generalPanel, ab[53]);

        generalPanel.setLayout(new MigLayout("", ab[59], ab[109]));

        JLabel configPathLbl = new JLabel(Strings2.translate(ab[179]));
        configPathLbl.setToolTipText(Strings2.translate(ab[38]));
        generalPanel.add(configPathLbl, ab[140]);
        configPathLbl.setFont(new Font(sysFont, Font.ITALIC, 11));

        configPathField = new JTextField();
        generalPanel.add(configPathField, ab[6]);
        configPathField.setEnabled(false);
        configPathField.setEditable(false);
        configPathField.setToolTipText(Strings2.translate(ab[164]));
        configPathField.setFont(new Font(sysFont, Font.PLAIN, 11));
        configPathField.setColumns(10);
        configPathField.setBorder(BorderFactory.createCompoundBorder(configPathField.getBorder(),
            BorderFactory.createEmptyBorder(0, 5, 0, 0)));

        sharingCheckBox = new JCheckBox(Strings2.translate(ab[60]));
        sharingCheckBox.setEnabled(false);
        generalPanel.add(sharingCheckBox, ab[133]);
        sharingCheckBox.addActionListener(event -> {
            if (!this.updating)  {
                this.dirty = true;
                refreshState();
            }
        });
        sharingTooltip = Strings2.translate(ab[134]);
        sharingCheckBox.setToolTipText(ab[16] + sharingTooltip + ab[113]);

        sharingCheckBox.setFont(new Font(sysFont, Font.PLAIN, 11));

        // BASE DIR FIELD
        baseDirField = new JTextField();
        baseDirField.setToolTipText(Strings2.translate(ab[49]));
        baseDirField.addKeyListener(new ValueKeyListener(this));

        generalPanel.add(baseDirField, ab[110]);
        baseDirField.setEnabled(false);
        baseDirField.setFont(new Font(sysFont, Font.PLAIN, 11));
        baseDirField.setColumns(10);
        baseDirField.setBorder(BorderFactory.createCompoundBorder(baseDirField.getBorder(),
            BorderFactory.createEmptyBorder(0, 5, 0, 0)));

        // BASE DIR BROWSE BUTTON
        browseBaseButton = new JButton("");
        browseBaseButton.setIcon(IconLoader.loadIconFromParts(ab[62], ab[44], 24));
        generalPanel.add(browseBaseButton, ab[92]);

        browseBaseButton.addActionListener(event -> {
            File currentDir = new File(baseDirField.getText());

            ExtendedFileChooser fc = new ExtendedFileChooser();
            fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
            fc.setCurrentDirectory(currentDir.getAbsoluteFile());
            fc.setSelectedFile(currentDir.getAbsoluteFile());
            fc.setDialogTitle(Strings2.translate(strings[112]));
            fc.setApproveButtonText(Strings2.translate(strings[169]));

            int choice = fc.showOpenDialog(SettingsDialog.this);
            File sel = null;
            SettingsDialog.this.requestFocus();
            switch (choice) {
                case ExtendedFileChooser.APPROVE_OPTION:
                    if (fc.getSelectedFile() != null) {
                        if (fc.getSelectedFile().exists()) {
                            sel = fc.getSelectedFile();
                        } else {
                            sel = new File(fc.getSelectedFile().getParent());
                        }
                        dirty = true;
                        baseDirField.setText(sel.getAbsolutePath());
                        baseDirField.setToolTipText(baseDirField.getText());
                    }

                    break;
                default:
                    break;
            }
            fc.removeAll();
            fc = null;
        });

        browseBaseButton.setEnabled(false);

        dataDirField = new JTextField();
        dataDirField.addKeyListener(new ExtraDirKeyListener(this));

        JLabel extraLabel = new JLabel(Strings2.translate(ab[39]));
        generalPanel.add(extraLabel, ab[27]);
        extraLabel.setToolTipText(null);
        extraLabel.setFont(new Font(sysFont, Font.ITALIC, 11));


        generalPanel.add(dataDirField, ab[78]);
        dataDirField.setToolTipText(Strings2.translate(ab[67]));
        dataDirField.setFont(new Font(sysFont, Font.PLAIN, 11));
        dataDirField.setColumns(10);
        dataDirField.setBorder(BorderFactory.createCompoundBorder(dataDirField.getBorder(),
            BorderFactory.createEmptyBorder(0, 5, 0, 0)));

        JLabel statusIcon = new JLabel("");
        statusIcon.setIcon(IconLoader.loadIconFromParts(ab[62], ab[127], 14));
        statusIcon.setHorizontalAlignment(SwingConstants.CENTER);
        statusIcon.setFont(new Font(sysFont, Font.PLAIN, 11));
        generalPanel.add(statusIcon, ab[72]);
        
        statusIcon = new JLabel("");
        statusIcon.setIcon(IconLoader.loadIconFromParts(ab[62], ab[127], 14));
        statusIcon.setHorizontalAlignment(SwingConstants.CENTER);
        statusIcon.setFont(new Font(sysFont, Font.PLAIN, 11));
        generalPanel.add(statusIcon, ab[63]);

        statusIcon = new JLabel("");
        statusIcon.setIcon(IconLoader.loadIconFromParts(ab[62], ab[127], 14));
        statusIcon.setHorizontalAlignment(SwingConstants.CENTER);
        statusIcon.setFont(new Font(sysFont, Font.PLAIN, 11));
        generalPanel.add(statusIcon, ab[159]);

        
        final JButton dataDirBrowseButton = new JButton();
        dataDirBrowseButton.setIcon(IconLoader.loadIconFromParts(ab[62], ab[44], 24));
        dataDirBrowseButton.setMaximumSize(new Dimension(30, 30));
        dataDirBrowseButton.setEnabled(!config.isDataDirFixed());
        
        generalPanel.add(dataDirBrowseButton, ab[18]);

        actionButton = new JButton(Strings2.translate(ab[10]));
        generalPanel.add(actionButton, ab[175]);
        actionButton.setEnabled(false);

        dataDirBrowseButton.addActionListener(event -> {
            final File currentDir = new File(dataDirField.getText());

            ExtendedFileChooser fc = new ExtendedFileChooser();
            fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
            fc.setCurrentDirectory(currentDir.getAbsoluteFile());
            fc.setSelectedFile(currentDir.getAbsoluteFile());
            fc.setDialogTitle(Strings2.translate(ab[52]));
            fc.setApproveButtonText(Strings2.translate(ab[85]));

            int choice = fc.showOpenDialog(SettingsDialog.this);

            File sel = null;
            requestFocus();
            switch (choice) {
                case ExtendedFileChooser.APPROVE_OPTION:
                    if (fc.getSelectedFile() != null) {
                        if (fc.getSelectedFile().exists()) {
                            sel = fc.getSelectedFile();
                        } else {
                            sel = new File(fc.getSelectedFile().getParent());
                        }
                        dirty = true;
                        binDirChanged = true;
                        dataDirField.setText(sel.getAbsolutePath());
                        dataDirField.setToolTipText(dataDirField.getText());
                    }

                    break;
                default:
                    break;
            }
            fc.removeAll();
            fc = null;
        });

        // UPPER PANEL
        JPanel upperPanel = new JPanel();
        upperPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));

        fullPanel.add(upperPanel, ab[159]);

        upperPanel.setLayout(new MigLayout("", ab[178], ab[70]));

        JLabel topIcon = new JLabel("");

        upperPanel.add(topIcon, ab[40]);
        topIcon.setIcon(IconLoader.loadIconFromParts(ab[62], ab[141], 24));
        topIcon.setHorizontalAlignment(SwingConstants.CENTER);
        topIcon.setFont(new Font(sysFont, Font.PLAIN, 11));

        titleLabel = new JLabel(ab[125]);
        upperPanel.add(titleLabel, ab[137]);

        titleLabel.setFont(new Font(sysFont, Font.BOLD, 11));

        JLabel nameIcon = new JLabel("");
        upperPanel.add(nameIcon, ab[165]);
        nameIcon.setIcon(IconLoader.loadIconFromParts(ab[62], ab[127], 14));
        nameIcon.setHorizontalAlignment(SwingConstants.CENTER);
        nameIcon.setFont(new Font(sysFont, Font.PLAIN, 11));

        nameField = new JTextField("");
        upperPanel.add(nameField, ab[33]);
        nameField.setEnabled(false);
        nameField.setEditable(false);
        nameField.setFont(new Font(sysFont, Font.PLAIN, 11));
        nameField.setColumns(10);
        nameField.setBorder(BorderFactory.createCompoundBorder(nameField.getBorder(),
            BorderFactory.createEmptyBorder(0, 5, 0, 0)));

        Callback currentCallback = AppContext.getInstance().getCallback();
        String nodeName = Messages.format(ab[115]);

        pathChooser = new PathChooserPanel(this,
            config.getWorkspace(), currentCallback.getDirectory(),
            nodeName,
            "", ab[146],
            true, true, false);

        upperPanel.add(pathChooser, ab[20]);
        UiHelper.setEnabledRecursive(pathChooser, false);

        // LOWER PANEL
        JPanel TitlePanel = new JPanel();

        TitlePanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        fullPanel.add(TitlePanel, ab[104]);
        
        TitlePanel.setLayout(new MigLayout("", ab[149], ab[84]));

        statusLabel = new JLabel("");
        TitlePanel.add(statusLabel, ab[150]);

        statusLabel.setFont(new Font(sysFont, Font.PLAIN, 11));
        JLabel versionLabel = new JLabel(Strings2.translate(ab[81]));
        TitlePanel.add(versionLabel, ab[147]);

        versionLabel.setFont(new Font(sysFont, Font.PLAIN, 11));

        versionField = new JTextField();
        TitlePanel.add(versionField, ab[76]);
        versionField.setEditable(false);
        versionField.setToolTipText(Strings2.translate(ab[122]));
        versionField.setFont(new Font(sysFont, Font.BOLD, 14));
        versionField.setColumns(10);

        JTextField version2 = new JTextField();
        TitlePanel.add(version2, ab[36]);
        version2.setEditable(false);
        version2.setEnabled(false);
        version2.setColumns(10);

        // BOTTOM PANEL - OTHERS
        JPanel checkGroupPanel = new JPanel();

        checkGroupPanel.setBorder(new TitledBorder(UIManager.getBorder(ab[163]), Strings2.translate(ab[83]),
            TitledBorder.LEADING, TitledBorder.TOP, null));
        checkGroupPanel.setLayout(new MigLayout(ab[90], ab[123], ab[130]));

        optionOneBox = new JCheckBox(Strings2.translate(ab[69]));

        optionOneBox.setEnabled(false);
        optionOneBox.addActionListener(event -> markDirty());
        checkGroupPanel.add(optionOneBox, ab[132]);

        optionTwoBox = new JCheckBox(Strings2.translate(ab[106]));

        optionTwoBox.setEnabled(false);
        optionTwoBox.addActionListener(event -> markDirty());
        optionTwoBox.setSelected(false);
        checkGroupPanel.add(optionTwoBox, ab[3]);
        fullPanel.add(checkGroupPanel, ab[13]);
        return fullPanel;
    }

    private Component buildSharingTab(String sysFont) {
        JPanel panel = new JPanel();

        String[] ab;

        ab = strings;

        panel.setLayout(new MigLayout("", ab[95], ab[82]));

        JPanel panel_1 = new JPanel();

        panel_1.setPreferredSize(new Dimension(503, 90));
        panel_1.setBounds(3, 339, 581, 119);
        JLabel lblCache = new JLabel(Strings2.translate(ab[32]));
        lblCache.setOpaque(true);
        lblCache.setFont(lblCache.getFont().deriveFont(1 | 2));
        final LabelledBorder labelledBorder_1 = new LabelledBorder(lblCache, panel_1, BorderFactory.createEtchedBorder());

        panel_1.setBorder(labelledBorder_1);
        panel.add(panel_1, ab[104]);

        panel_1.setLayout(new MigLayout(ab[151], ab[47], ab[107]));

        cacheLabel = new JLabel(Strings2.translate(ab[50]));
        cacheLabel.setToolTipText(ab[5]);
        cacheLabel.setFont(new Font(sysFont, Font.ITALIC, 11));
        panel_1.add(cacheLabel, ab[51]);

        cacheIconLabel = new JLabel("");
        cacheIconLabel.setIcon(IconLoader.loadIconFromParts(ab[62], ab[127], 14));
        cacheIconLabel.setHorizontalAlignment(SwingConstants.CENTER);
        cacheIconLabel.setFont(new Font(sysFont, Font.PLAIN, 11));
        panel_1.add(cacheIconLabel, ab[58]);

        cacheDirField = new JTextField();

        cacheDirField.addKeyListener(new CacheDirKeyListener(this));
        cacheDirField.setFont(new Font(sysFont, Font.PLAIN, 11));
        cacheDirField.setColumns(10);
        cacheDirField.setBorder(BorderFactory.createCompoundBorder(dataDirField.getBorder(),
            BorderFactory.createEmptyBorder(0, 5, 0, 0)));
        panel_1.add(cacheDirField, ab[74]);

        JButton browseButtonLabel = new JButton("");

        panel_1.add(browseButtonLabel, ab[42]);
        browseButtonLabel.setMaximumSize(new Dimension(30, 30));
        browseButtonLabel.setIcon(IconLoader.loadIconFromParts(ab[62], ab[25], 24));
        browseButtonLabel.setEnabled(!config.isCacheDirFixed());
        ActionListener sharingBrowseListener = event -> {
            settings.getSession().releaseFocus();

            final File currentDir = new File(cacheDirField.getText());
            Messages nodeName = new Messages(strings[129]);
            final File file = ChooserDialogs.open(FileLocation.OPEN_ONE, currentDir, nodeName);
            requestFocus();
            if (file != null) {
                final File sel = (file.exists()) ? file : file.getParentFile();

                cacheDirField.setText(sel.getAbsolutePath());
                this.dirty = true;
                cacheDirChanged = true;
                refreshState();
            }
        };

        browseButtonLabel.addActionListener(sharingBrowseListener);

        JPanel checkGroupPanel = new JPanel();

        panel_1.add(checkGroupPanel, ab[54]);
        checkGroupPanel.setLayout(new MigLayout(ab[90], ab[34], ab[19]));

        flagCheckBox = new JCheckBox(Strings2.translate(ab[167]));
        flagCheckBox.setEnabled(false);
        checkGroupPanel.add(flagCheckBox, ab[23]);

        dataLabel = new JLabel(Strings2.translate(ab[160]));
        checkGroupPanel.add(dataLabel, ab[168]);

        dataPathField = new JTextField();
        dataPathField.addKeyListener(new DataPathKeyListener(this));
        checkGroupPanel.add(dataPathField, ab[172]);
        dataPathField.setColumns(10);

        JPanel panel_3 = new JPanel();

        panel_3.setPreferredSize(new Dimension(503, 90));
        panel_3.setBounds(3, 339, 581, 119);
        JLabel lblLog = new JLabel(Strings2.translate(ab[24]));
        lblLog.setOpaque(true);
        lblLog.setFont(lblLog.getFont().deriveFont(1 | 2));
        final LabelledBorder labelledBorder_3 = new LabelledBorder(lblLog, panel_3,
            BorderFactory.createEtchedBorder());

        panel_3.setBorder(labelledBorder_3);
        panel.add(panel_3, ab[159]);
        panel_3.setLayout(new MigLayout(ab[90], ab[77], ab[170]));

        logLabel = new JLabel(Strings2.translate(ab[79]));
        logLabel.setToolTipText(ab[177]);
        logLabel.setFont(new Font(sysFont, Font.ITALIC, 11));
        panel_3.add(logLabel, ab[65]);

        logIconLabel = new JLabel();
        logIconLabel.setIcon(IconLoader.loadIconFromParts(ab[62], ab[127], 14));
        logIconLabel.setHorizontalAlignment(SwingConstants.CENTER);
        panel_3.add(logIconLabel, ab[89]);

        logDirField = new JTextField();

        logDirField.addKeyListener(new LogDirKeyListener(this));
        logDirField.setFont(new Font(sysFont, Font.PLAIN, 11));
        logDirField.setColumns(10);
        logDirField.setBorder(BorderFactory.createCompoundBorder(dataDirField.getBorder(),
            BorderFactory.createEmptyBorder(0, 5, 0, 0)));
        panel_3.add(logDirField, ab[36]);

        final JButton dataDirBrowseButton = new JButton("");
        panel_3.add(dataDirBrowseButton, ab[37]);
        dataDirBrowseButton.setMaximumSize(new Dimension(30, 30));
        dataDirBrowseButton.setIcon(IconLoader.loadIconFromParts(ab[62], ab[44], 24));
        dataDirBrowseButton.setEnabled(!config.isLogDirFixed());
        
        DialogRegistry dialogRegistry = DialogRegistry.getInstance();
        
        if (dialogRegistry.getService() != null) {

            panel_3.add(new JLabel(Strings2.translate(ab[2])), ab[118]);
            this.extraPathField = new JTextField();

            extraPathField.setEditable(false);
            extraPathField.setText(dialogRegistry.getHandler().getFolder().toString());
            panel_3.add(extraPathField, ab[136]);
            extraPathField.setColumns(10);
        }

        ActionListener logBrowseListenerInner = event -> {

            settings.getSession().releaseFocus();
            final File currentDir = new File(logDirField.getText());
            Messages nodeName = new Messages(strings[28]);
            final File file = ChooserDialogs.open(FileLocation.OPEN_ONE, currentDir, nodeName);
            requestFocus();

            if (file != null) {
                final File sel = (file.exists()) ? file : file.getParentFile();

                logDirField.setText(sel.getAbsolutePath());
            }

            this.dirty = true;
            this.logDirChanged = true;
            refreshState();
        };

        dataDirBrowseButton.addActionListener(logBrowseListenerInner);
        return panel;
    }

    private Component buildInterfaceTab(String sysFont) {

        JPanel panel = new JPanel();
        
        selectionListener = event -> {
            
            boolean v = BranchFlags.primary();
            
            if (event.getValueIsAdjusting()) {
                return;
            }
            if (!this.updating) {
                this.dirty = true;
            }

            if (itemList.getSelectedIndex() != -1) {

                if (this.lastSelected == itemList.getSelectedIndex()) {
                    return;
                }

                markDirty();
                this.lastSelected = itemList.getSelectedIndex();

                SwingUtilities.invokeLater(() -> refreshLookAndFeel());
                if (!v) {
                    return;
                }
            }
            itemList.setSelectedIndex(this.lastSelected);
        };
        

        String[] ab = strings;
        panel.setLayout(new MigLayout("", ab[173], ab[86]));

        // TOP PANEL
        this.interfacePanel = new JPanel();

        panel.add(interfacePanel, ab[104]);
        interfacePanel.setLayout(new MigLayout("", ab[117], ab[87]));

        JLabel lblLanguage = new JLabel(Strings2.translate(ab[68]));

        interfacePanel.add(lblLanguage, ab[174]);

        languageCombo = new EntryComboBox();

        interfacePanel.add(languageCombo, ab[71]);
        languageCombo.addActionListener(event -> {
            if (!this.initialized) {
                return;
            }

            String stringKey = languageCombo.getSelectedKey();
            this.selectedLanguage = stringKey;
            Locale newDisplayLocale = new Locale(stringKey);

            Strings2.setLocale(newDisplayLocale);

            PlotRegistry.setDisplayLocale(newDisplayLocale);

            String[] ab1 = SettingsDialog.strings;

            JOptionPane.showMessageDialog(
                this, Strings2.translate(ab1[57]),
                Strings2.translate(ab1[21]),
                JOptionPane.INFORMATION_MESSAGE);
            markDirty();

            updateLanguageSelection();
        });

        JLabel themeListLabel = new JLabel(Strings2.translate(ab[88]));
        boolean v = BranchFlags.secondary();
        interfacePanel.add(themeListLabel, ab[138]);

        itemList = new JList<>(ThemeManager.themeLabels);
        interfacePanel.add(itemList, ab[9]);
        itemList.setFont(new Font(sysFont, Font.PLAIN, 12));
        itemList.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        itemList.setSelectedIndex(0);
        itemList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        itemList.addListSelectionListener(this.selectionListener);
        boolean s = v;
        tooltipsBox = new JCheckBox(Strings2.translate(ab[66]));

        tooltipsBox.setEnabled(false);
        interfacePanel.add(tooltipsBox, ab[7]);
        tooltipsBox.setSelected(true);
        JCheckBox showTipsCheckBox = new JCheckBox(Strings2.translate(ab[0]));

        interfacePanel.add(showTipsCheckBox, ab[111]);
        showTipsCheckBox.addActionListener(event -> {
            markDirty();
            ToolTipManager.sharedInstance().setEnabled(showTipsCheckBox.isSelected());
        });
        showTipsCheckBox.setSelected(true);

        themeLabel = new JLabel(Strings2.translate(ab[176]));
        interfacePanel.add(themeLabel, ab[43]);

        ButtonGroup group = new ButtonGroup();


        modeRadio16 = new JRadioButton(Strings2.translate(ab[144]));
        interfacePanel.add(modeRadio16, ab[46]);


        modeRadio32 = new JRadioButton(Strings2.translate(ab[142]));
        interfacePanel.add(modeRadio32, ab[152]);

        modeRadio48 = new JRadioButton(Strings2.translate(ab[108]));
        interfacePanel.add(modeRadio48, ab[121]);

        group.add(modeRadio16);
        group.add(modeRadio32);
        group.add(modeRadio48);

        this.modeRadio16.addActionListener(this::onModeChanged);
        this.modeRadio32.addActionListener(this::onModeChanged);
        this.modeRadio48.addActionListener(this::onModeChanged);


        if (settings.getMode() == 16) {
            modeRadio16.setSelected(true);
            if (s) {
                return panel;
            }
        }
        if (settings.getMode() == 48) {
            modeRadio48.setSelected(true);
            if (s) {
                return panel;
            }
        }

        modeRadio32.setSelected(true);
        return panel;
    }


    private JButton buildButtonBar(String sysFont) {
        final JPanel buttonBar = new JPanel();
        buttonBar.setBorder(null);
        buttonBar.setBounds(0, 513, 589, 37);
        
        String[] ab = strings;
        final JButton applyButton = new JButton(Strings2.translate(ab[102]));

        applyButton.setIcon(IconLoader.loadIconFromParts(ab[1], ab[41], 24));

        applyButton.setFont(new Font(sysFont, Font.BOLD, 11));
        applyButton.addActionListener(event -> closeDialog(true));

        JButton cancelButton = new JButton(Strings2.translate(ab[166]));
        cancelButton.addActionListener(event -> handleCloseRequest());

        buttonBar.setLayout(new MigLayout("", ab[93], ab[162]));
        cancelButton.setIcon(IconLoader.loadIconFromParts(ab[62], ab[119], 24));

        cancelButton.setActionCommand(ab[100]);
        buttonBar.add(cancelButton, ab[104]);
        applyButton.setActionCommand(ab[15]);
        buttonBar.add(applyButton, ab[158]);
        getRootPane().setDefaultButton(applyButton);
        getContentPane().add(buttonBar, ab[35]);
        return applyButton;
    }

    private JPanel buildSystemTab() {
        JPanel panel_4 = new JPanel();
        String[] ab = strings;
        panel_4.setBorder(new TitledBorder(UIManager.getBorder(ab[12]),
            Strings2.translate(ab[139]), TitledBorder.LEADING,
            TitledBorder.TOP, null));

        BoxLayoutFactory boxFactory = new BoxLayoutFactory();
        panel_4.setLayout(boxFactory.withColumns(ab[116]).withRows(ab[171]).build());

        JRadioButton firstRadio = new JRadioButton(Strings2.translate(ab[135]));

        firstRadio.setSelected(true);
        panel_4.add(firstRadio, ab[154]);

        JRadioButton secondRadio = new JRadioButton(Strings2.translate(ab[45]));
        secondRadio.setEnabled(false);
        panel_4.add(secondRadio, ab[48]);

        panel_4.add(new JLabel(Strings2.translate(ab[103])), ab[126]);

        panel_4.add(new JLabel(ab[128]), ab[73]);

        JTextField firstField = new JTextField();

        firstField.setEnabled(false);
        firstField.setText("");
        firstField.setHorizontalAlignment(SwingConstants.RIGHT);
        firstField.setColumns(10);
        panel_4.add(firstField, ab[161]);

        panel_4.add(new JLabel(ab[156]), ab[145]);

        JTextField secondField = new JTextField();

        secondField.setEnabled(false);
        secondField.setText("");
        secondField.setHorizontalAlignment(SwingConstants.RIGHT);
        secondField.setColumns(10);
        panel_4.add(secondField, ab[75]);

        panel_4.add(new JLabel(ab[105]), ab[56]);

        JTextField thirdField = new JTextField();

        thirdField.setEnabled(false);
        thirdField.setText("");
        thirdField.setHorizontalAlignment(SwingConstants.RIGHT);
        thirdField.setColumns(10);
        panel_4.add(thirdField, ab[26]);
        
        JCheckBox optionBox = new JCheckBox(Strings2.translate(ab[143]));
        optionBox.setEnabled(false);
        panel_4.add(optionBox, ab[99]);
        panel_4.add(new LocaleSettingsPanel(), ab[148]);
        return panel_4;
    }

    public void onModeChanged(ActionEvent event) {
        boolean w = BranchFlags.secondary();
        String theme;
        modeSwitch: {
            if (this.modeRadio48.isSelected()) {
                if (settings.getMode() == 48) {
                    return;
                }
                this.settings.setMode(48);
                if (w) {
                    break modeSwitch;
                }
            }
            if (this.modeRadio16.isSelected()) {
                if (settings.getMode() == 16) {
                    return;
                }
                this.settings.setMode(16);
                if (w) {
                    break modeSwitch;
                }
            }
            if (this.settings.getMode() == 32) {
                return;
            }
            this.settings.setMode(32);
        }
        Settings.saveMode(this.settings.getMode());
        this.settings.updateStyles();
        this.settings.updatePanels();

        theme = ThemeManager.getThemeName();
        ThemeManager.setTheme(ThemeManager.themeNames[8]);
        ThemeManager.setTheme(theme);
        this.settings.updateComponents();

        SwingUtilities.updateComponentTreeUI(this.settings.getMainFrame());
        markDirty();
    }

    @Override
    public void dispose() {
        this.settings.getSession().removeListener(this);
        super.dispose();
    }

    @Override
    public void setVisible(boolean b) {
        
        boolean v = BranchFlags.primary();

        if (b) {
            this.settings.getSession().addListener(this);
            if (v) {
                this.settings.getSession().removeListener(this);
            }
        }
        else {
            this.settings.getSession().removeListener(this);
        }
        super.setVisible(b);
    }

    public void markDirty() {
        if (this.updating) {
            return;
        }

        this.dirty = true;

        if (this.applyButton != null) {
            this.applyButton.setEnabled(true);
        }
    }

    public void loadFromSettings() {

        this.updating = true;

        try {

            Callback currentCallback = AppContext.getInstance().getCallback();

            try {

                this.dirty = false;
                cacheDirChanged = false;

                binDirChanged = false;
                this.applyButton.setEnabled(false);

                if (this.pathCache.isEmpty()) {
                    this.pathCache = Settings.loadLanguage();
                }

            } catch (Exception e) {
                throw wrapException(e);
            }

            this.selectedLanguage = this.pathCache;

            this.baseDirField.setText(this.config.getBaseDir(currentCallback));

            this.baseDirField.setToolTipText(this.baseDirField.getText());

            this.sharingCheckBox.setSelected(this.config.isSharingEnabled());

            this.dataDirField.setText(this.config.getDataDir(currentCallback).toString());

            this.dataDirField.setToolTipText(this.dataDirField.getText());

            Context context = Workspace.getContext();

            final String pathOnly = context.getPath().toString();
            this.pathChooser.setPath(pathOnly);

            String pathText = this.config.getDataPath();

            if (pathText.isEmpty()) {
                pathText = this.config.getVersion();
            }

            this.dataPathField.setText(pathText);
            this.optionOneBox.setSelected(false);
            this.optionTwoBox.setSelected(false);
        }

        catch (Exception e) {
            Log.logger.error(Log.stackTrace(e));
        }

        refreshFields();
    }

    private boolean validateAndSave() {

        boolean v = BranchFlags.primary();

        final String dilim = "\n";
        
        String dirErrors = "";

        try {

            if (!runValidators()) {
                return false;
            }

            String msg = Messages.format(strings[4]);

            // BASE FOLDER
            final File ws = new File(this.baseDirField.getText());
            if (!ws.exists()) {
                try {
                    ws.mkdirs();
                } catch (Exception e) {
                    dirErrors = dirErrors + dilim + msg + ws.getAbsolutePath();
                    Log.logger.error(dirErrors);
                }
            }

            // DATA FOLDER
            final File bins = new File(this.dataDirField.getText());
            if (!bins.exists()) {
                try {
                    bins.mkdirs();
                } catch (Exception e) {
                    dirErrors = dirErrors + dilim + msg + bins.getAbsolutePath();
                    Log.logger.error(dirErrors);
                }
            }

            if (!bins.exists()) {
                try {
                    bins.mkdirs();
                } catch (Exception e) {
                    dirErrors = dirErrors + dilim + msg + bins.getAbsolutePath();
                    Log.logger.error(dirErrors);
                }
            }

            try {

                config.setBaseDir(this.baseDirField.getText());
                config.setSharingEnabled(String.valueOf(this.sharingCheckBox.isSelected()));

                if (!config.isDataDirFixed()) {
                    config.setDataDir(this.dataDirField.getText());
                }
            } catch (Exception e) {
                throw wrapException(e);
            }

            // CACHE FOLDER
            cacheCheck:
            if (!cacheDirField.getText().equalsIgnoreCase(this.config.getCacheDir().toString())) {
                final File cacheDir = new File(this.cacheDirField.getText());

                if (!cacheDir.exists()) {
                    try {
                        cacheDir.mkdirs();
                        this.config.setCacheDir(cacheDirField.getText());
                        break cacheCheck;
                    } catch (Exception e) {
                        dirErrors = dirErrors + dilim + msg + dilim + cacheDir.getAbsolutePath();
                        Log.logger.error(dirErrors);
                        if (!v) {
                            break cacheCheck;
                        }
                    }
                }

                this.config.setCacheDir(this.cacheDirField.getText());
            }
            
            try {

                this.config.setFlagEnabled(String.valueOf(this.flagCheckBox.isSelected()));
                if (!this.config.isDataPathFixed()) {
                    this.config.setDataPath(this.dataPathField.getText());
                }
            } catch (Exception e) {
                throw wrapException(e);
            }

            // LOG FOLDER
            logCheck:
            if (!logDirField.getText().equalsIgnoreCase(this.config.getLogDir().toString())) {
                final File logDir = new File(this.logDirField.getText());

                if (!logDir.exists()) {
                    String msg2 = Messages.format(strings[30]);
                    dirErrors = dirErrors + dilim + msg2 + dilim + logDir.getAbsolutePath();
                    Log.logger.error(dirErrors);
                    if (!v) {
                        break logCheck;
                    }
                }

                this.config.setLogDir(this.logDirField.getText());
            }

            final Session session = getSettings().getSession();

            try {

                session.setOptionOne(this.optionOneBox.isSelected());
                session.setOptionTwo(this.optionTwoBox.isSelected());
                this.pathCache = Settings.loadLanguage();
                if (dirErrors.isEmpty()) {
                    return true;
                }
            } catch (Exception e) {
                throw wrapException(e);
            }

            JOptionPane.showMessageDialog(
                this,
                dirErrors,
                strings[98],
                JOptionPane.ERROR_MESSAGE);
            return false;
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    private void closeDialog(boolean applyChangesOnClose) {
        boolean v = BranchFlags.primary();
        if (applyChangesOnClose) {
            if (!validateAndSave()) {
                setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
                return;
            } else {
                if (!this.selectedLanguage.equals(this.pathCache)) {
                    Settings.saveLanguage(this.selectedLanguage);
                }

                if (this.language != null) {
                    this.config.setTheme(this.language);
                }

                Environment.setSpeed(SpeedSetting.current());

                Environment.setSpeedFactor(
                    (int) SpeedSetting.factor());
                Environment.setLevel(
                    LevelSetting.current());
                Environment.setLimit(this.settings.lowerLimit);
                Environment.setExtent(this.settings.extent);
                Environment.setSpeed(this.settings.speed);
                Environment.setLevel(this.settings.level);
                Environment.setLimit(this.settings.upperLimit);
                Callback callback = AppContext.getInstance().getCallback();
                File logDir = this.config.getLogDir().toFile();
                DialogRegistry registry = DialogRegistry.getInstance();
                this.handler = null;
                if (registry != null) {
                    this.handler = registry.getHandler();
                }

                if (handler != null && this.handler.prepare(logDir) == Outcome.SUCCESS) {
                    this.handler.migrateFrom(dataPath);
                }

                this.config.save();
                this.config.applyTo(callback);

                if (v) {
                    this.settings.restoreState();
                    loadFromSettings();
                }
            }
        } else {
            this.settings.restoreState();
            loadFromSettings();
        }
        dirty = false;
        dispose();
    }

    final void handleCloseRequest() {
        boolean v = BranchFlags.primary();
        int result = 1;
        if (dirty) {
            String[] ab = strings;
            result = JOptionPane.showConfirmDialog(this, Strings2.translate(ab[29]), Strings2.translate(ab[91]),
                JOptionPane.YES_NO_CANCEL_OPTION);
        }
        
        switch (result) {
            case JOptionPane.YES_OPTION:
                break;
            case JOptionPane.NO_OPTION:
                closeDialog(false);
                return;
            case JOptionPane.CANCEL_OPTION:
                setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
                if (v) {
                    break;
                }
                return;
            default:
                return;
        }
        closeDialog(true);
        if (!v) {
            return;
        }
        closeDialog(false);
    }
    
    public void refreshLookAndFeel() {
        boolean v = BranchFlags.secondary();
        
        try {
            ThemeManager.setTheme(ThemeManager.themeNames[8]);
            ThemeManager.applyThemeByIndex(this.lastSelected);

            this.language = ThemeManager.getThemeName();

            this.settings.updateStyles();
            this.settings.updatePanels();

            this.settings.updateComponents();
            int count;
            Window[] windows;

            SwingUtilities.updateComponentTreeUI(this.settings.getMainFrame());
            windows = Window.getWindows();

            count = windows.length;

            // without the flag the first window is handled before the bound is checked
            boolean check = v;
            for (int index = 0; !check || index < count; index++) {

                check = true;
                Window w = windows[index];
                
                if (w.isDisplayable()) {
                    SwingUtilities.updateComponentTreeUI(w);
                }
            }
            pack();
            markDirty();

        } catch (Exception e) {
            Log.logger.debug(Log.stackTrace(e));
        }
    }
    
    public void scrollToLeadSelection(JList<?> list) {
        int lead = list.getLeadSelectionIndex();

        final Rectangle rect = list.getCellBounds(lead, lead);
        if (rect != null) {
            list.scrollRectToVisible(rect);
        }
    }

    @Override
    public void onChange(ValueEvent event) {
        this.dirty = true;
        refreshState();
    }

    private void refreshFields() {
        String[] ab = strings;
        setTitle(Strings2.translate(ab[114]));
        this.statusLabel.setText(Strings2.translate(ab[61]));

        Callback currentCallback = AppContext.getInstance().getCallback();

        versionField.setText(config.getVersion());
        configPathField.setText(config.getConfigPath(currentCallback, false).toString());
        baseDirField.setText(config.getBaseDir(currentCallback));

        sharingCheckBox.setSelected(config.isSharingEnabled());
        dataDirField.setText(config.getDataDir(currentCallback).toString());
        dataDirField.setEnabled(!config.isDataDirFixed());
        cacheDirField.setText(config.getCacheDir().toString());
        cacheDirField.setEnabled(!config.isCacheDirFixed());
        cacheDirField.setToolTipText(this.cacheDirField.getText());

        flagCheckBox.setSelected(config.isFlagEnabled());
        dataPathField.setText(config.getDataPath());
        dataPathField.setEnabled(!config.isDataPathFixed());
        logDirField.setText(config.getLogDir().toString());
        logDirField.setEnabled(!config.isLogDirFixed());
        logDirField.setToolTipText(this.logDirField.getText());
        
        this.updating = false;

        refreshState();
    }

    private void updateLanguageSelection() {
        this.updating = true;

        Locale displayLocale = Strings2.getLocale();
        String languageName = displayLocale.getLanguage().equals("") ? strings[14]: displayLocale.getLanguage();

        languageCombo.selectByName(languageName);
        refreshState();

        this.updating = false;
    }

    public void showDialog() {
        setVisible(true);
        toFront();
    }

    @Override
    public boolean matches(KeyEvent event) {
        return true;
    }

    private static Exception wrapException(Exception e) {
        return e;
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    static final private String[] strings;

    // Decodes the string table: two segments, each split into chunks whose
    // lengths are stored inline, every chunk xor-ed with a segment key and a 7-value mask.
    static {
        String[] decoded = new String[180];
        int count = 0;
        String data = "1~9X7uP\rz\"Fgr\u001f\u0015~3A7uW\u00076;@brZBf9FyuZ\u00106$JduLBy8\u000ftnQ\u0016d9Cd\r\u000bu9Ad.]\u0017b\"@yr\u0011!c$]roKBz9H7gV\u000esl\u0008\u0001s:C71\u001fS\u001d!y#Cs!Q\rbvLed^\u0016sv[\u007fd\u001f\u0004y:Krs\u0005B-$y:Krs\u001f\u0004y$\u000fciZBb3BgnM\u0003d/\u000fqhS\u0007ev@q!K\nsv_enX\u0010w;\u0012\u0001s:C73\u001fR6d\u000f&-X\u0010y!W\u0008\u0001s:C70\u001fP\u0005Mq$Nn\r\u0001s:C70\u001fS:1]xv\u000f1o8L\u007fsP\u000c\u007f%J7oP\u0015\u0005\u0007d$@e\u00186\u007f\"Cre}\rd2Je/^\u0013c7yvsV\u0003x\"\r\u0001s:C71\u001fQ:1]xv\u0002\u0007x\u0002\r}\u0006^~\"B{?%!y#Cs!Q\rbvMbhS\u00066\"Gr!L\u0007b\"FyfLBr?N{nXX6\u0008\u0001s:C72\u001fP\u00049K\rr\u0012\u0001s:C71\u001fP6e\u000f&-X\u0010y!W\u0008.w8Hb`X\u0007\u001c c?CshQ\u00056\"Gr!L\u0007b\"FyfLBr?N{nX\u000c\u0001s:C71\u001fR6d\u000f&\u0003.y1\u0004\rf3A\u000e\u0001s:C70\u001fW:1]xvG\u0018\u0001s:C70\u001fP:7C~fQ\u001a6\"]vhS\u000bx1\u00151s:Jtu\u001f\u0016~3\u000f{nXBp9CsdM!1w J7uW\u000765GvoX\u0007ev[x!K\nsv\\ruK\u000bx1\\(\u001f6~3\u000f{nXBp9CsdMBr9Jd!Q\rbvJohL\u0016,v\u0002B`\u0005!w5Gr\u000e\u0001s:C73\u001fS:1]xvG\r9K\rHenHNp?C{\\\r\u0001s:C71\u001fS:1]xv\u000e\u0001s:C73\u001fR:1]xvG\u0008\u0001s:C72\u001fR\".y5NchP\u000c69I7uW\u000765@ygV\u0005c$NchP\u000c60F{d\u000c&w\"N7gP\u000er3]-\u0013\u0001s:C71\u001fR6g\u000f%-\\\u0007x\"Je\u0005\u0003f&Cn\u0015\u0001s:C72\u001fR:7C~fQ\u001a6$FpiK\u0008\u0001s:C71\u001fV\u0006\u0004y:Krs\u000e+{&Jeh^\u000e6#A~uL\u0008\u0001s:C70\u001fV\u00159K\r\u001d'qG?M1]xv\u0013\u0004\u007f:CJZb\u000c\u0001s:C71\u001fS6d\u000f&\u001b w%J7gP\u000er3]7nYBb>J7qM\r|3Lcr\r!w5Gr!Y\rz2Je;\u0014\u0001s:C71\u001fR:7C~fQ\u001a6:Jqu\u00161s:Jtu\u001f\u0016~3\u000fs`K\u000360@{eZ\u0010\r\u0001s:C71\u001fP:1]xv\u0012\u0001s:C71\u001fS6b\u000f&-X\u0010y!W\u000b9q$@`-Y\u000bz:r\u0018\u0001s:C71\u001fW:7C~fQ\u001a6\"]vhS\u000bx186~3\u000fydHBz7Apt^\u0005svFd!J\u0011s2\u000fvgK\u0007dvN7sZ\u0011b7]c!P\u00046\"Gr!O\u0010y1]vl\u0011\u0016\u0001s:C70\u001fR:7C~fQ\u001a65JyuZ\u0010\u00159$f_o\\d?M1]xv\u0013\u0004\u007f:CJZb\u000e1~7]re\u001f\u0004y:Krs\u0005\u0013.\u007f5JybZBw8K7wZ\u0010e?@y\u000e\u000bu9Ad.L\u0007b\"FyfL\u0008\u0001s:C71\u001fP\r\u0001s:C71\u001fR:1]xv\u0017\u0001s:C71\u001fR:7C~fQ\u001a6:JveV\u000cq#1~9X7uW\u00076\"Fg!P\u00046\"Gr![\u0003ovNc!L\u0016w$[:tO'$y:Krs\u001f\u0015~3]r!K\nsv_enX\u0010w;\u000f|dZ\u0012evFcr\u001f\u0006w\"N\t.w8Hb`X\u0007,\u001f1s8K7`Q\rx/BxtLBc%Npd\u001f\u0011b7[~rK\u000bu%\u00069K\rrL\\\u000e\u0001s:C70\u001fR:1]xvG\u0016\u0001s:C71\u001fR:7C~fQ\u001a65JyuZ\u0010\u0018\u0001s:C71\u001fQ:7C~fQ\u001a6\"]vhS\u000bx1\r\u0001s:C73\u001fR:1]xv\u000e\u0001s:C70\u001fV:1]xvG\r\u0001s:C70\u001fR:1]xv\u00149K\r\u001d' b9q$@`-Y\u000bz:rL\\\u000e\u0001s:C73\u001fP:1]xvG\u000b.y1\u000fqnS\u0006s$\u0015\u00069q$@`\\\u00084s$\\~nQX\u00089K\rHenH?\u0007-f\"FxoL\u00059KctJ\u000f7e3\u000fciV\u001160@{eZ\u0010\u00059b9_J\u00129K\rHenH?M\u000btJZb9K\rr\u00066~3Br;\u0016\u0001s:C70\u001fR:7C~fQ\u001b65JyuZ\u0010\u0008\u000bx%Jcr\u001fV\u000f7x%Nad[Bu>NyfZ\u0011\u0008\u0001s:C72\u001fS\u0008\u0012c%GL\\d?\u0010,yvC~bZ\u000cu3\u000fqnJ\u000cr\u000b9p?C{-X\u0010y!r\u0007$y:KrsL#6~3\u000f{h\\\u0007x5J7hLB{?\\dhQ\u000569]7oP\u00166 N{h[\r$y:Krs\u001f\u0007d$@er\u000c\u0001s:C71\u001fT6d\u000f&\u0006\u0001w8Lrm\r9q$@`-Y\u000bz:rL\\\u0002-]\r,c;Mrs\u001f\u0004y$Bvu\u000e\u0001s:C71\u001fR:1]xvG\u000e%d9ZghQ\u00056%Fmd\u0005\u001d!~3L|!Y\rdvZge^\u0016s%\u000fvu\u001f\u0011b7]c,J\u0012\u00089K\rrgtL\n\r.w$Hr!\u0017V.v_o(\u00089K\rrL\\d?\r\u0001s:C73\u001fS:1]xv\u0008\u0001s:C70\u001fQ\u00161s:Jtu\u001f\u0016~3\u000fu`L\u000760@{eZ\u0010\u0007^9>[zm\u0001\u000b2d3IrsZ\u000cu3\\\t5y$Ddq^\u0001s\n9Kg\u001fLfM\ra\u000b\u00129d?H\u007fub9q$@`-Y\u000bz:r\u0018\u0001s:C71\u001fS:7C~fQ\u001a6\"]vhS\u000bx1\u0005\u0001d9\\d\u000c9K\rrL\\d\u0005d9XJ\u0008\u0001s:C70\u001fT\u0011+x%[vmS\u0007rvYrsL\u000by8\u00069z3Ic\\\u0008\u0011s\"[~oX\u0011\n,yvC~bZ\u000cu3\u000c\u0001s:C71\u001fP6d\u000f&\u0005\u0001~3L|\u0012&s5Fz`SBe3_vs^\u0016y$\u0015\u00171s:Jtu\u001f\u0016~3\u000ft`\\\nsvIxm[\u0007d\u00059KdtJ\t1w8\\DdM\u000bp\u0008\u0001s:C71\u001fR\u0018\u0001s:C70\u001fS:7C~fQ\u001a6\"]vhS\u000bx1Z)s3_7uW\u000764Ndd\u001f\u0004y:Krs\u001f\u000bxvN7rW\u0003d3K7qS\u0003u3\u000fdn\u001f\u0016~7[7rZ\u0014s$N{!J\u0011s$\\7b^\u000c6!@ej\u001f\rxv[\u007fd\u001f\u0011w;J7qM\r|3Lcr\u000c/s\"]~b\u001f\u0017x?[d\u0012\u0001s:C70\u001fS6e\u000f&-X\u0010y!W\u000c\u0001s:C70\u001fR6d\u000f&\u0013\u0001s:C71\u001fS:7C~fQ\u001b6\"@g\u00117x?[d!^\u000crvAbl]\u0007d%\u0018\u0001s:C70\u001fR:7C~fQ\u001a6\"]vhS\u000bx1\u0004\u000ey1@\u000e/s2Fbl\u001fJ%d\u000fgy\u0016\u00157e3\u000fciZBe/\\cdRBz9LvmZ\r1{7C{!\u0017S v_o(\u0018\u0001s:C71\u001fV:7C~fQ\u001a6\"]vhS\u000bx1\u001f$y:Krs\u001f\rpv[\u007fd\u001f\u0001c$]roKBa9]|rO\u0003u3\u0018\u0001s:C71\u001fR:7C~fQ\u001a6\"]vhS\u000bx1\u0011\u0001s:C71\u001fU6d\u000f&-X\u0010y!\u00189K\rHenHNp?C{\\d\u0005d9X;gV\u000ez\u000b\u000c\u0001s:C71\u001fS6e\u000f&\u0008\u000bx%Jcr\u001fW\u0008\u0001s:C70\u001fW\u001e0s0]rrW\u000bx1\u000fciZBe3[chQ\u0005evK~`S\rq\u0018\u0001s:C71\u001fR6d\u000f&-^\u000e\u007f1Ao!S\u0007p\"\r.\u007f5JybZBp9Zye\u0013%d9ZghQ\u00056%Jg`M\u0003b9]-\u0006Mu9Cxs\u0008\u0001s:C70\u001fR\u000e\u0001s:C71\u001fS:1]xvG\n&w\"N7q^\u0016~l\u000e\u0001s:C70\u001fQ:1]xvG\u00029K\u00136\u007f\"Cre}\rd2Je/]\rd2Je\u001d6~3\u000ftnQ\u0004\u007f1Ze`K\u000by8\u000fqhS\u00076?A7tL\u0007";
        int dataLength = "1~9X7uP\rz\"Fgr\u001f\u0015~3A7uW\u00076;@brZBf9FyuZ\u00106$JduLBy8\u000ftnQ\u0016d9Cd\r\u000bu9Ad.]\u0017b\"@yr\u0011!c$]roKBz9H7gV\u000esl\u0008\u0001s:C71\u001fS\u001d!y#Cs!Q\rbvLed^\u0016sv[\u007fd\u001f\u0004y:Krs\u0005B-$y:Krs\u001f\u0004y$\u000fciZBb3BgnM\u0003d/\u000fqhS\u0007ev@q!K\nsv_enX\u0010w;\u0012\u0001s:C73\u001fR6d\u000f&-X\u0010y!W\u0008\u0001s:C70\u001fP\u0005Mq$Nn\r\u0001s:C70\u001fS:1]xv\u000f1o8L\u007fsP\u000c\u007f%J7oP\u0015\u0005\u0007d$@e\u00186\u007f\"Cre}\rd2Je/^\u0013c7yvsV\u0003x\"\r\u0001s:C71\u001fQ:1]xv\u0002\u0007x\u0002\r}\u0006^~\"B{?%!y#Cs!Q\rbvMbhS\u00066\"Gr!L\u0007b\"FyfLBr?N{nXX6\u0008\u0001s:C72\u001fP\u00049K\rr\u0012\u0001s:C71\u001fP6e\u000f&-X\u0010y!W\u0008.w8Hb`X\u0007\u001c c?CshQ\u00056\"Gr!L\u0007b\"FyfLBr?N{nX\u000c\u0001s:C71\u001fR6d\u000f&\u0003.y1\u0004\rf3A\u000e\u0001s:C70\u001fW:1]xvG\u0018\u0001s:C70\u001fP:7C~fQ\u001a6\"]vhS\u000bx1\u00151s:Jtu\u001f\u0016~3\u000f{nXBp9CsdM!1w J7uW\u000765GvoX\u0007ev[x!K\nsv\\ruK\u000bx1\\(\u001f6~3\u000f{nXBp9CsdMBr9Jd!Q\rbvJohL\u0016,v\u0002B`\u0005!w5Gr\u000e\u0001s:C73\u001fS:1]xvG\r9K\rHenHNp?C{\\\r\u0001s:C71\u001fS:1]xv\u000e\u0001s:C73\u001fR:1]xvG\u0008\u0001s:C72\u001fR\".y5NchP\u000c69I7uW\u000765@ygV\u0005c$NchP\u000c60F{d\u000c&w\"N7gP\u000er3]-\u0013\u0001s:C71\u001fR6g\u000f%-\\\u0007x\"Je\u0005\u0003f&Cn\u0015\u0001s:C72\u001fR:7C~fQ\u001a6$FpiK\u0008\u0001s:C71\u001fV\u0006\u0004y:Krs\u000e+{&Jeh^\u000e6#A~uL\u0008\u0001s:C70\u001fV\u00159K\r\u001d'qG?M1]xv\u0013\u0004\u007f:CJZb\u000c\u0001s:C71\u001fS6d\u000f&\u001b w%J7gP\u000er3]7nYBb>J7qM\r|3Lcr\r!w5Gr!Y\rz2Je;\u0014\u0001s:C71\u001fR:7C~fQ\u001a6:Jqu\u00161s:Jtu\u001f\u0016~3\u000fs`K\u000360@{eZ\u0010\r\u0001s:C71\u001fP:1]xv\u0012\u0001s:C71\u001fS6b\u000f&-X\u0010y!W\u000b9q$@`-Y\u000bz:r\u0018\u0001s:C71\u001fW:7C~fQ\u001a6\"]vhS\u000bx186~3\u000fydHBz7Apt^\u0005svFd!J\u0011s2\u000fvgK\u0007dvN7sZ\u0011b7]c!P\u00046\"Gr!O\u0010y1]vl\u0011\u0016\u0001s:C70\u001fR:7C~fQ\u001a65JyuZ\u0010\u00159$f_o\\d?M1]xv\u0013\u0004\u007f:CJZb\u000e1~7]re\u001f\u0004y:Krs\u0005\u0013.\u007f5JybZBw8K7wZ\u0010e?@y\u000e\u000bu9Ad.L\u0007b\"FyfL\u0008\u0001s:C71\u001fP\r\u0001s:C71\u001fR:1]xv\u0017\u0001s:C71\u001fR:7C~fQ\u001a6:JveV\u000cq#1~9X7uW\u00076\"Fg!P\u00046\"Gr![\u0003ovNc!L\u0016w$[:tO'$y:Krs\u001f\u0015~3]r!K\nsv_enX\u0010w;\u000f|dZ\u0012evFcr\u001f\u0006w\"N\t.w8Hb`X\u0007,\u001f1s8K7`Q\rx/BxtLBc%Npd\u001f\u0011b7[~rK\u000bu%\u00069K\rrL\\\u000e\u0001s:C70\u001fR:1]xvG\u0016\u0001s:C71\u001fR:7C~fQ\u001a65JyuZ\u0010\u0018\u0001s:C71\u001fQ:7C~fQ\u001a6\"]vhS\u000bx1\r\u0001s:C73\u001fR:1]xv\u000e\u0001s:C70\u001fV:1]xvG\r\u0001s:C70\u001fR:1]xv\u00149K\r\u001d' b9q$@`-Y\u000bz:rL\\\u000e\u0001s:C73\u001fP:1]xvG\u000b.y1\u000fqnS\u0006s$\u0015\u00069q$@`\\\u00084s$\\~nQX\u00089K\rHenH?\u0007-f\"FxoL\u00059KctJ\u000f7e3\u000fciV\u001160@{eZ\u0010\u00059b9_J\u00129K\rHenH?M\u000btJZb9K\rr\u00066~3Br;\u0016\u0001s:C70\u001fR:7C~fQ\u001b65JyuZ\u0010\u0008\u000bx%Jcr\u001fV\u000f7x%Nad[Bu>NyfZ\u0011\u0008\u0001s:C72\u001fS\u0008\u0012c%GL\\d?\u0010,yvC~bZ\u000cu3\u000fqnJ\u000cr\u000b9p?C{-X\u0010y!r\u0007$y:KrsL#6~3\u000f{h\\\u0007x5J7hLB{?\\dhQ\u000569]7oP\u00166 N{h[\r$y:Krs\u001f\u0007d$@er\u000c\u0001s:C71\u001fT6d\u000f&\u0006\u0001w8Lrm\r9q$@`-Y\u000bz:rL\\\u0002-]\r,c;Mrs\u001f\u0004y$Bvu\u000e\u0001s:C71\u001fR:1]xvG\u000e%d9ZghQ\u00056%Fmd\u0005\u001d!~3L|!Y\rdvZge^\u0016s%\u000fvu\u001f\u0011b7]c,J\u0012\u00089K\rrgtL\n\r.w$Hr!\u0017V.v_o(\u00089K\rrL\\d?\r\u0001s:C73\u001fS:1]xv\u0008\u0001s:C70\u001fQ\u00161s:Jtu\u001f\u0016~3\u000fu`L\u000760@{eZ\u0010\u0007^9>[zm\u0001\u000b2d3IrsZ\u000cu3\\\t5y$Ddq^\u0001s\n9Kg\u001fLfM\ra\u000b\u00129d?H\u007fub9q$@`-Y\u000bz:r\u0018\u0001s:C71\u001fS:7C~fQ\u001a6\"]vhS\u000bx1\u0005\u0001d9\\d\u000c9K\rrL\\d\u0005d9XJ\u0008\u0001s:C70\u001fT\u0011+x%[vmS\u0007rvYrsL\u000by8\u00069z3Ic\\\u0008\u0011s\"[~oX\u0011\n,yvC~bZ\u000cu3\u000c\u0001s:C71\u001fP6d\u000f&\u0005\u0001~3L|\u0012&s5Fz`SBe3_vs^\u0016y$\u0015\u00171s:Jtu\u001f\u0016~3\u000ft`\\\nsvIxm[\u0007d\u00059KdtJ\t1w8\\DdM\u000bp\u0008\u0001s:C71\u001fR\u0018\u0001s:C70\u001fS:7C~fQ\u001a6\"]vhS\u000bx1Z)s3_7uW\u000764Ndd\u001f\u0004y:Krs\u001f\u000bxvN7rW\u0003d3K7qS\u0003u3\u000fdn\u001f\u0016~7[7rZ\u0014s$N{!J\u0011s$\\7b^\u000c6!@ej\u001f\rxv[\u007fd\u001f\u0011w;J7qM\r|3Lcr\u000c/s\"]~b\u001f\u0017x?[d\u0012\u0001s:C70\u001fS6e\u000f&-X\u0010y!W\u000c\u0001s:C70\u001fR6d\u000f&\u0013\u0001s:C71\u001fS:7C~fQ\u001b6\"@g\u00117x?[d!^\u000crvAbl]\u0007d%\u0018\u0001s:C70\u001fR:7C~fQ\u001a6\"]vhS\u000bx1\u0004\u000ey1@\u000e/s2Fbl\u001fJ%d\u000fgy\u0016\u00157e3\u000fciZBe/\\cdRBz9LvmZ\r1{7C{!\u0017S v_o(\u0018\u0001s:C71\u001fV:7C~fQ\u001a6\"]vhS\u000bx1\u001f$y:Krs\u001f\rpv[\u007fd\u001f\u0001c$]roKBa9]|rO\u0003u3\u0018\u0001s:C71\u001fR:7C~fQ\u001a6\"]vhS\u000bx1\u0011\u0001s:C71\u001fU6d\u000f&-X\u0010y!\u00189K\rHenHNp?C{\\d\u0005d9X;gV\u000ez\u000b\u000c\u0001s:C71\u001fS6e\u000f&\u0008\u000bx%Jcr\u001fW\u0008\u0001s:C70\u001fW\u001e0s0]rrW\u000bx1\u000fciZBe3[chQ\u0005evK~`S\rq\u0018\u0001s:C71\u001fR6d\u000f&-^\u000e\u007f1Ao!S\u0007p\"\r.\u007f5JybZBp9Zye\u0013%d9ZghQ\u00056%Jg`M\u0003b9]-\u0006Mu9Cxs\u0008\u0001s:C70\u001fR\u000e\u0001s:C71\u001fS:1]xvG\n&w\"N7q^\u0016~l\u000e\u0001s:C70\u001fQ:1]xvG\u00029K\u00136\u007f\"Cre}\rd2Je/]\rd2Je\u001d6~3\u000ftnQ\u0004\u007f1Ze`K\u000by8\u000fqhS\u00076?A7tL\u0007".length();
        int chunkLength = '6';
        int key = 117;
        int index = -1;
        boolean secondPart = false;

        while (true) {
            index++;
            String chunk = data.substring(index, index + chunkLength);
            char[] chars = chunk.toCharArray();
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 23;
                        break;
                    case 1:
                        mask = 99;
                        break;
                    case 2:
                        mask = 35;
                        break;
                    case 3:
                        mask = 90;
                        break;
                    case 4:
                        mask = 98;
                        break;
                    case 5:
                        mask = 116;
                        break;
                    default:
                        mask = 74;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                pos++;
            } while (pos < chars.length);
            decoded[count++] = new String(chars).intern();

            index += chunkLength;
            if (index < dataLength) {
                chunkLength = data.charAt(index);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "*X\u0011h\u001c\u001b4x\u0006\n\\\u0013gYF\u000f\u001aU\u001cvY\n`!X]g]I|,\u0014*X\u0011h\u001c\u001a4x\u0011\u001chUMz1\u001d\u0011aZ^\u0006\u001aX\u0011a_^\u0005\u0012`N_a\u0014\u0012`&YgwO\u0014f _aqI\u0012Z\u000fkKw\u000e*X\u0011h\u001c\u001b4x\u0011\u001avS]l\u000f\u0012Z\u000fkK\n%y\rQbUFx\u0014\u0015*X\u0011h\u001c\u001a4y\u0011\u001chUMz1\u001d\u000fm[B`\u0015*X\u0011h\u001c\u00184z\u0011\u001chUMz1\u001d\u000fm[B`\n\u0000^\u0012j\u001cY}3XG\u0018\u000fR\u0011`YX4/R\u000f$HBqiQ\u0012c\u001cL}%X\u000e\u0017\u0012\tMtDwO{\r\r|aqs;R\n(ZCx%`\u0013\nR\u0013bUMa;\\\tmSD4/T\u0011a\u0006";
            dataLength = "*X\u0011h\u001c\u001b4x\u0006\n\\\u0013gYF\u000f\u001aU\u001cvY\n`!X]g]I|,\u0014*X\u0011h\u001c\u001a4x\u0011\u001chUMz1\u001d\u0011aZ^\u0006\u001aX\u0011a_^\u0005\u0012`N_a\u0014\u0012`&YgwO\u0014f _aqI\u0012Z\u000fkKw\u000e*X\u0011h\u001c\u001b4x\u0011\u001avS]l\u000f\u0012Z\u000fkK\n%y\rQbUFx\u0014\u0015*X\u0011h\u001c\u001a4y\u0011\u001chUMz1\u001d\u000fm[B`\u0015*X\u0011h\u001c\u00184z\u0011\u001chUMz1\u001d\u000fm[B`\n\u0000^\u0012j\u001cY}3XG\u0018\u000fR\u0011`YX4/R\u000f$HBqiQ\u0012c\u001cL}%X\u000e\u0017\u0012\tMtDwO{\r\r|aqs;R\n(ZCx%`\u0013\nR\u0013bUMa;\\\tmSD4/T\u0011a\u0006".length();
            chunkLength = '\b';
            key = 94;
            index = -1;
            secondPart = true;
        }
        strings = decoded;
        itemList = null;
        selectedTab = 0;
    }
    
}
