package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import gfx.Matrix3;
import gfx.Vector3;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javafx.stage.FileChooser.ExtensionFilter;

import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

public class ImportDialog2 extends FileChooserDialog
    implements KeyFilter
{
    // Strings are stored encoded and decoded once when the class is loaded
    private static final String[] STRINGS = decodeStrings();

    public static final ProjectSettings defaultFormat = new ProjectSettings(
	null, null, ProjectKind.USER_DEFINED, STRINGS[29], null);

    private static boolean filterEnabled = true;

    private static final long serialVersionUID = 1L;

    public @Nullable2 ProgressDialog2 progressDialog = null;

    @Nullable2
    ImportWorker importWorker = null;

    private JButton importButton;
    private JButton cancelButton;
    private JTextField pathField;
    private JLabel countLabel;
    private JCheckBox subfoldersCheckBox;
    private JCheckBox overwriteCheckBox;
    private JCheckBox skipExistingCheckBox;
    private @Nullable2 JCheckBox rememberCheckBox;
    private JComboBox<HorizontalAxis> unitBox;
    private JComboBox<PointSource> formatBox;
    private JCheckBox lockedCheckBox;
    private Settings settings;
    private DialogRegistry host;
    private JPanel optionsPanel;
    private JPanel buttonPanel;
    private static ComponentKind sharedState;

    ActionListener escapeListener = new ActionListener()
    {
	@Override
	public void actionPerformed(ActionEvent e)
	{
	    dispose();
	}
    };
    private Vector3 origin;
    private Vector3 offset;

    protected static @Nullable2 File currentFile;

    protected static @Nullable2 ExtensionFilter currentFilter;

    private List<FileSource> importedFiles;

    private static String[] decodeStrings()
    {
	String[] table = new String[77];
	int count = decodeBlock(table, 0, "Q\u007f;\u0007\u000bsd\u00026$\u000c\u000b#\u0006Q{9\u0008N-\u0015I**KM((W2$B\u000b5+\u0012s:\u001bD30\u000eQ\u007f;\u0007\u000bpd\u000260\u0019D6<\u0008Q\u007f;\u0007\u000bqd\u0002\u0012{t4\u0007^%!\u0012i\"\tM.(V\u007f%\u0018\u0012}l2\u0019\\3-F\u007fw\u000eS(7Fs9\u000c\u0008iG\u000c6p\u001c\u001fo\u0014Q\u007f;\u0007\u000bqd\u000266\u0007B&*J:;\u000eM5\u0010q{9\u0005D5dD{;\u0002O 0W:\r[w'\u0004Y5i@\u007f'\u0004Y5\u0019|uw\rB-!\u0012y8\u001eG%dP\u007fw\u0002F1+@n2\u000f\u0013Q\u007f;\u0007\u000bsd\u000260\n[-!TnwZ\u001b\u000b[y8\u0005Xn\"[v2\u0018\n[w'\u0004Y5jBt0\u0008]j2\u0005\u00051*U\nQ{9\u0008N-jBt0\u0019\u0017~w\u0018N-!Qn6\tG$dPu/\u000eXa-\\:r\u0018\rbu>\u0005_a\"]h:\n_{\u0002\u0008\u0010\u0007\u0017iwF\u000bd7\u0006{w'\u0004Y5\u0006ts;\u000eX{\u0010iG\u000c\u000cY.3oA\n0L3+EG\u0016Q\u007f;\u0007\u000bpd\u000260\u0019D6<\u001em:\u0002Ea|\u0002\u000eQ\u007f;\u0007\u000bqd\u000160\u0019D6<\r{w'\u0004Y5d@\u007f'\u0004Y5&y\u007f2\u001b\u000b5,Wi2KD10[u9\u0018\u000b'+@:#\u0003Na*Wb#KB,4]h#@I**KM((W2$B\u000b()Bu%\u001fN%d\u001aaf\u0016\u0002{dI(*KD#.Wy#CXhd[w'\u0004Y5!V6w\u0010\u0018<dAq>\u001b[$ \u001c\u0007v\u007f1\n^-0\u000f{w'\u0004Y5dTs9\u0002X)!V\u0005ts;\u000e\u0011\u0014[y8\u0005Xn%Bjx\u0002F1+@ny\u001bE&\u0010`\u007f:\u000eF#!@:8\u001b_(+\\i\u0006iGf[p\u001c\rQ\u007f;\u0007\u000bpd\u00026$\u000c\u000b#\u000c{w'\u0004Y5-\\}yE\u0005\u000eQ\u007f;\u0007\u000bqd\u000360\u0019D6<\n`L\u001aKB,4]h#\r[t$\u000e_2d\u000761\u0002G-\u0006i}%\u0004\\\u001c\u0002iG(qu8\u0019O(*Sn2KM.6_{#KD'dFr2KB,4]h#\u000eOa4]s9\u001fX\u00018\u000f{w'\u0004Y5d\u0017~w\rB-!A\tFr2KM((WiNI**KM((W2$B\u000b()Bu%\u001fN%d\u001aaf\u0016\u0002{dI(*KD#.Wy#CXhd[w'\u0004Y5!V6w\u0010\u0018<dAq>\u001b[$ \u001e:,_Va!@h8\u0019\u00032m\u001c\ni}%\u0004\\\u001c\u001foA\n\u0001\t\u0005gt>\u001f\u0011\u0015{w'\u0004Y5-\\}w\u0010\u001b<dTs;\u000e\u00032m\u0006~u4\u0000N%\u0006q{9\u0008N-\u000c{w'\u0004Y5dTs;\u000eX\niG\u000c\u000cY.3oA\n\u0006ts;\u000e\u0011a\u000eQ\u007f;\u0007\u000bqd\u000260\u0019D6<\u0014Q\u007f;\u0007\u000bsd\u00026 K\u0018qe\u001erwX\u001b`Cqr8\u0004X$dFr2KM((Wi{K_)!\u0012o9\u0002_a%\\~w\u001fC$dBu>\u0005_a\"]h:\n_mdFr2\u0005\u000b16Wi$Kb,4]h#E\u000eQ\u007f;\u0007\u000bqd\u000060\u0019D6<\raq>\u001b\u000b$<[i#\u0002E&\u000eQ\u007f;\u0007\u000brd\u000260\u0019D6<", 13, 54);
	decodeBlock(table, count, "tX\u0008+v\u001a\nFh#\u0019_30@n%\u0008FV\u001d*p\u000b\u0019@\u0008[Z\n)e\u001aQ=\rtV\u0017*wA\n~A\u0011+j\u001d\u0007N@\u0015)e\u001c\u0012\u000ci]\u001ddb\u0007\u0007x\u0015\u0003ty\u00150\u0018Ui)CF0\u0018Ui)CF0\u0018Ui)Ca\u0019tV\u0017*wA\u0002pE\u00176pA\u001boZ\u001f6a\u001d\u00183E\u0016#\u000ctV\u0017*wA\u0002pE\u00176p\u0002'\u0015\u000eTX\u0008+v\u001aKn@\u0015)e\u001c\u0012\u000eTX\u0008+v\u001aK8QX\"m\u0002\u000e\u0008t[\u000b!p\u001dK-\u000fOc5db\u0007\u0007x\u0015\n!t\u0001\u0019i", 6, 25);
	return table;
    }

    // Each chunk is preceded by its length, except the first one
    private static int decodeBlock(String[] table, int count, String data,
	    int firstLength, int key)
    {
	int length = data.length();
	int chunkLength = firstLength;
	int pos = 0;
	while (true)
	{
	    table[count++] = decodeChunk(
		    data.substring(pos, pos + chunkLength), key);
	    pos += chunkLength;
	    if (pos >= length)
		return count;
	    chunkLength = data.charAt(pos);
	    pos++;
	}
    }

    private static String decodeChunk(String chunk, int key)
    {
	int[] mask = { 4, 44, 97, 93, 29, 119, 114 };
	char[] chars = chunk.toCharArray();
	int i = 0;
	do
	{
	    chars[i] = (char) (chars[i] ^ (key ^ mask[i % 7]));
	    i++;
	} while (i < chars.length);
	return new String(chars).intern();
    }

    public static void open(CommandFrame mainWindow, DialogRegistry host,
	    Settings settings)
    {
	new ImportDialog2(mainWindow, host, settings).show(true, true);
    }

    // Dialog for choosing the files to import and their import options
    public ImportDialog2(Window window, DialogRegistry registry,
	    Settings settings)
    {
	super(window, registry);
	setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	setResizable(true);
	Toolkit toolkit = Toolkit.getDefaultToolkit();
	setIconImage(toolkit.getImage(Resources.resolvePrefixed(STRINGS[32])));
	setTitle(Strings2.lookup(STRINGS[53]));

	optionsPanel = null;
	buttonPanel = null;
	this.settings = settings;
	this.host = registry;
	origin = new Vector3(0.0D, 0.0D, 0.0D);
	offset = new Vector3(0.0D, 0.0D, 0.0D);
	// Close the dialog on Escape
	KeyStroke escapeKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
	rootPane.registerKeyboardAction(escapeListener, escapeKey,
		JComponent.WHEN_IN_FOCUSED_WINDOW);

	getContentPane().setLayout(
		new MigLayout(STRINGS[39], STRINGS[40], STRINGS[7]));

	buildLayout();
	this.host.register(this);
    }

    /*
     * The rows are built in separate methods so that the layout can be
     * rebuilt each time the dialog is shown.
     */
    public void buildLayout()
    {
	// Path row
	buildPathRow();

	// Main options row
	buildFormatRow();

	// Checkbox row
	buildOptionsPanel();

	// Bottom button row
	buildButtonPanel();
	pack();
    }

    /**
     * Returns every source format that matches at least one of the selected
     * files.
     */
    protected Set<SourceFormat> findMatchingTypes()
    {
	Set<SourceFormat> filenames = new HashSet<>();

	for (File file : getSelectedFiles())
	{
	    for (SourceFormat source : SourceFormat.values())
	    {
		if (source.matches(file))
		    filenames.add(source);
	    }
	}
	return filenames;
    }

    private void buildPathRow()
    {
	if (countLabel != null)
	    return;
	JPanel panelPath = new JPanel();
	panelPath.setBorder(null);
	getContentPane().add(panelPath, STRINGS[56]);
	panelPath.setLayout(new MigLayout("", STRINGS[54], STRINGS[41]));

	countLabel = new JLabel();
	panelPath.add(countLabel, STRINGS[8]);

	pathField = new JTextField();
	pathField.addKeyListener(new PathKeyListener(this));

	panelPath.add(pathField, STRINGS[3]);
	pathField.setEditable(false);

	JButton buttonOpen = new JButton();
	buttonOpen.addActionListener(e -> showDialog(this, false));

	buttonOpen.setIcon(IconLoader.loadIconFromParts(STRINGS[13], STRINGS[15], 16));
	buttonOpen.setMaximumSize(new Dimension(30, 30));
	buttonOpen.setFocusPainted(false);
	panelPath.add(buttonOpen, STRINGS[57]);
	JButton folderButton = new JButton(Strings2.lookup("importDialog.folder"));
	folderButton.addActionListener(e -> chooseFolder());
	panelPath.add(folderButton, STRINGS[61]);
	panelPath.revalidate();
    }

    /** Folder mode: a folder chosen in place of the files (the folder chooser picks folders only). */
    private void chooseFolder()
    {
	File folder = ChooserDialogs.open(FileLocation.OPEN_ONE, currentFile == null ? null
		: currentFile.isDirectory() ? currentFile : currentFile.getParentFile(), new Messages("importDialog.folder"));
	if (folder == null)
	    return;
	selectedFiles = new ArrayList<>(List.of(folder));
	acceptFile(folder);
	refreshState();
    }

    private void buildFormatRow()
    {
	if (optionsPanel != null)
	    return;

	// OPTIONS. second row
	optionsPanel = new JPanel();
	getContentPane().add(optionsPanel, STRINGS[37]);
	optionsPanel.setLayout(new MigLayout("", STRINGS[23], STRINGS[64]));

	// Length unit
	JLabel labelDataType = new JLabel(Strings2.lookup(STRINGS[49]));
	optionsPanel.add(labelDataType, STRINGS[4]);

	unitBox = new JComboBox<HorizontalAxis>();
	unitBox.setModel(new DefaultComboBoxModel<HorizontalAxis>(HorizontalAxis
		.values()));
	unitBox.setSelectedItem(HorizontalAxis.METRE);
	optionsPanel.add(unitBox, STRINGS[24]);

	// File format
	JLabel labelType = new JLabel(Messages.format(STRINGS[18]));
	optionsPanel.add(labelType, STRINGS[12]);
	labelType.setToolTipText(Messages.format(STRINGS[42]));
	refreshFormatBox(null);
	optionsPanel.add(formatBox, STRINGS[61]);
    }

    private void refreshFormatBox(Boolean matching)
    {
	PointSource[] current = { defaultFormat };
	if (!Boolean.TRUE.equals(matching))
	{
	    current = new PointSource[0];
	}
	if (formatBox == null)
	{
	    formatBox = (matching == null) ? new JComboBox<>()
		    : createFormatBox(current);
	} else
	{
	    populateBox(formatBox, current);
	}
	formatBox.setSelectedItem((current.length == 0)
		? Workspace.instance().getDefaultSource()
		: current[0]);
    }

    protected boolean allTypesMatch(SourceFormat extType)
    {
	Set<SourceFormat> matching = findMatchingTypes();
	if (matching.size() == 1 && matching.contains(extType))
	{
	    return true;
	}
	return false;
    }

    @Override
    protected Messages getHelpAction()
    {
	return new Messages(STRINGS[58]);
    }

    private void showSettings()
    {
	JFrame rootWindow = Session.current().getFrame();
	Context workspace = Workspace.getCurrentContext();
	PointEntryDialog dlg = new PointEntryDialog(rootWindow, null, workspace,
		DialogMode.IMPORT);

	dlg.setRelativeValues(origin);
	dlg.setAbsoluteValues(offset);
	dlg.setSourceItem((PointSource) formatBox.getSelectedItem());
	dlg.setXUnit((HorizontalAxis) unitBox.getSelectedItem());
	dlg.setVisible(true);
	int result = dlg.getResult();
	if (result == JOptionPane.CANCEL_OPTION)
	{
	    return;
	}
	origin = dlg.getRelativeValues();
	offset = dlg.getAbsoluteValues();
	formatBox.setSelectedItem(dlg.getSourceItem());
	unitBox.setSelectedItem(dlg.getXUnit());
    }

    public Vector3 getOrigin()
    {
	return origin;
    }

    public Vector3 getOffset()
    {
	return offset;
    }

    public static JComboBox<PointSource> newFormatBox()
    {
	return createFormatBox(new PointSource[] {});
    }

    public static JComboBox<PointSource> createFormatBox(
	    PointSource[] compatible)
    {
	JComboBox<PointSource> formatBox = new JComboBox<PointSource>();
	populateBox(formatBox, compatible);
	return formatBox;
    }

    public static PointSource[] formatsFor(PointSource[] compatible)
    {
	PointSource[] formats = Workspace.getPointSources(true);
	if (compatible == null)
	{
	    return formats;
	}
	return CollectionUtils.merge(compatible, formats);
    }

    public static void populateBox(JComboBox<PointSource> formatBox,
	    PointSource[] compatible)
    {
	formatBox.setRenderer(new PointSourceRenderer());
	formatBox.setModel(new DefaultComboBoxModel<>(
		formatsFor(compatible)));
    }

    private void buildOptionsPanel()
    {
	// CHECKBOX row
	if (buttonPanel == null)
	{
	    buttonPanel = new JPanel();
	} else
	{
	    buttonPanel.removeAll();
	}
	getContentPane().add(buttonPanel, STRINGS[59]);
	buttonPanel.setLayout(new MigLayout(STRINGS[75], STRINGS[63], ""));

	subfoldersCheckBox = new JCheckBox(Strings2.lookup(STRINGS[5]));
	buttonPanel.add(subfoldersCheckBox);

	lockedCheckBox = new JCheckBox(Strings2.lookup(STRINGS[51]));
	lockedCheckBox.setSelected(true);
	lockedCheckBox.setEnabled(false);
	buttonPanel.add(lockedCheckBox);

	overwriteCheckBox = new JCheckBox(Strings2.lookup(STRINGS[6]));
	buttonPanel.add(overwriteCheckBox);
	overwriteCheckBox.setSelected(true);
	overwriteCheckBox.setEnabled(filterEnabled);
	skipExistingCheckBox = new JCheckBox(Strings2.lookup(STRINGS[60]));
	skipExistingCheckBox.setSelected(true);
	buttonPanel.add(skipExistingCheckBox);

	rememberCheckBox = new JCheckBox((Icon) null,
		Config.current().isRemember());
	rememberCheckBox.setText(Messages.format(STRINGS[33]));
	rememberCheckBox.setToolTipText(Messages.format(STRINGS[27]));

	buttonPanel.add(rememberCheckBox);
    }

    private void buildButtonPanel()
    {
	// BUTTON row
	if (cancelButton != null)
	    return;

	JPanel panel = new JPanel();
	panel.setBorder(null);
	getContentPane().add(panel, STRINGS[25]);
	panel.setLayout(
		new MigLayout("", STRINGS[47], STRINGS[34]));

	cancelButton = new JButton(Strings2.lookup(STRINGS[52]));

	cancelButton.setIcon(IconLoader.loadIconFromParts(STRINGS[66], STRINGS[16], 12));
	panel.add(cancelButton, STRINGS[35]);
	cancelButton.addActionListener(e -> dispose());
	cancelButton.setActionCommand(STRINGS[1]);

	importButton = new JButton(Strings2.lookup(STRINGS[21]));

	importButton.setIcon(IconLoader.loadIconFromParts(STRINGS[71], STRINGS[14], 16));
	panel.add(importButton, STRINGS[0]);
	importButton.addActionListener(e -> startImport());
	importButton.setActionCommand(STRINGS[62]);
	JButton positionButton = new JButton(Strings2.lookup("importDialog.position"));
	positionButton.addActionListener(e -> showSettings());
	panel.add(positionButton, "cell 0 0");
	getRootPane().setDefaultButton(importButton);
    }

    /**
     * Enables the import button when the first entry of the path field exists
     * as a file.
     */
    final void updateImportButton()
    {
	String file = pathField.getText().trim();
	for (String path : pathField.getText().trim()
		.split(";"))
	{
	    file = path;
	    break;
	}
	importButton.setEnabled(new File(file).exists());
    }

    public void show(boolean isVisible, boolean wipePath)
    {
	if (wipePath)
	{
	    pathField.setText("");
	}
	if (isVisible)
	{
	    showDialog(this.getParent(), true);
	}
    }

    private void showDialog(Component parent, boolean revertFilter)
    {
	Callback views = AppContext.getInstance().getCallback();
	JFrame rootFrame = host.getFrame();
	rootFrame.setCursor(Cursor.getDefaultCursor());
	if (parent == null)
	{
	    parent = rootFrame;
	}
	currentFile = resolveFileOrDefault(currentFile, settings, views);
	if (!showChooser())
	{
	    if (!isVisible())
		dispose();
	    return;
	}

	// Rebuild the UI
	buildLayout();
	refreshState();
	setLocationRelativeTo(parent);
	setVisible(true);
    }

    // Sets the state of the checkboxes, the path field and the format box
    // from the selected files.
    public void refreshState()
    {
	// Flags
	boolean lockFlag = true;
	overwriteCheckBox.setEnabled(false);
	skipExistingCheckBox.setEnabled(false);
	this.subfoldersCheckBox.setEnabled(false);
	StringBuilder sb = new StringBuilder();
	boolean nestedFolders = true;
	boolean singlePath = true;
	boolean overwriteVisible = true;
	boolean skipFlag = true;
	for (File file : getSelectedFiles())
	{
	    Checksum digest = Checksum.fromFile(file);

	    if (FilterRegistry.GROUP.findFor(digest) instanceof SourceItem source)
	    {
		nestedFolders = source.supportsSubfolders();
		// Stays true only while every file is accepted
		if (singlePath == true)
		{
		    singlePath = source.acceptsFile(file);
		}
		lockFlag = source.supportsLocking();
		overwriteVisible = source.supportsOverwrite();
	    }
	    sb.append(file.getPath()).append(STRINGS[48]);
	}
	this.subfoldersCheckBox.setEnabled(nestedFolders);
	overwriteCheckBox.setVisible(overwriteVisible);
	overwriteCheckBox.setEnabled(overwriteVisible);
	this.skipExistingCheckBox.setEnabled(skipFlag);
	pathField.setText(sb.toString());

	refreshFormatBox(Boolean.valueOf(singlePath));
	int fileCount = getSelectedFiles().size();
	countLabel.setText(fileCount == 1 ? Strings2.lookup(STRINGS[31])
		: Strings2.lookup(STRINGS[22]));

	importButton.setText(String.format(
		fileCount == 1 ? Strings2.lookup(STRINGS[74])
			: Strings2.lookup(STRINGS[44]),
		fileCount));
	for (File f : getSelectedFiles())
	{
	    if (f.isDirectory()) // folder mode: its model files are scanned in the background
	    {
		folderScans.put(f.getPath(), new DirectoryScanner(f, countLabel, null, null));
		folderScans.get(f.getPath()).loadDirectory(f);
	    }
	}
	singlePath = true;
	for (File f : getSelectedFiles())
	{
	    if (!FileSource.isSupported(f))
	    {
		singlePath = false;
		break;
	    }
	}
	this.skipExistingCheckBox.setEnabled(singlePath);
	skipExistingCheckBox.setSelected(true);
	// recursively set fields
	UiHelper.setEnabledRecursive(optionsPanel, lockFlag);
	if (rememberCheckBox != null)
	{
	    rememberCheckBox
		    .setSelected(Config.current().isRemember());
	}
	importButton.requestFocus();
	importButton.setEnabled(true);
    }

    /** Returns true if any of the imported files is valid */
    private boolean countValidFiles()
    {
	int validFiles = 0;
	for (String path : pathField.getText().trim().split(";"))
	{
	    path = path.trim();
	    Checksum digest = new Checksum(path);
	    if (ReportWriter2.isSpecialComponent(digest))
	    {
		try
		{
		    if (FileValidator.validate(path))
		    {
			validFiles++;
		    }
		} catch (IOException e)
		{
		    Log.logger.error(STRINGS[9] + path + STRINGS[72]
			    + e.getMessage());
		}
	    }
	}
	return (validFiles > 0) ? true : false;
    }

    public void onImportFinished()
    {
	progressDialog.setVisible(false);
	Log.logger.info(STRINGS[30]);
	showSummary();
    }

    private void startImport()
    {
	// Set whether the user wants the import options to be remembered.
	Config.current().setRemember(rememberCheckBox.isSelected());
	host.register((Object) this);

	Thread.yield();

	importButton.setEnabled(false);
	cancelButton.setEnabled(false);
	SwingUtilities.invokeLater(() -> importButton.setText(STRINGS[36]));
	Thread.yield();
	String[] paths = expandFolders(pathField.getText().trim()
		.split(";"));
	Context workspace = Workspace.getCurrentContext();
	Registry reg = workspace.getRegistry();
	Document2 imported = reg.getDocument(SourceKind.ImportedFiles);
	Document2 project = reg.getDefaultDocument();

	importedFiles = new ArrayList<>();
	int size = paths.length;
	progressDialog = new ProgressDialog2(this,
		Dialog.ModalityType.APPLICATION_MODAL,
		Messages.format(STRINGS[50], size), true, true, STRINGS[70]);
	BiConsumer<Float, String> progress = (pctDone, token) -> {
	    if (progressDialog == null)
	    {
		return;
	    }
	    progressDialog.setProgress(pctDone / 100.0f);
	    progressDialog.getStatusLabel().setText(token);
	};
	// Our task
	importWorker = new ImportWorker(null, progressDialog, progress,
		this::onImportFinished);
	// Set up the reporter of the import job
	int fileCt = 0;
	float creationTime = 0.0f;
	ErrorReporter errorReporter = (ErrorReporter) JsBridge.create(STRINGS[26],
		STRINGS[10], creationTime);
	importWorker.setReporter(errorReporter);
	List<FileSource> reporters = importWorker.getResults();
	boolean append = !skipExistingCheckBox.isSelected();
	Document2 modelDoc = append ? project : imported;
	ColorMap scene = modelDoc.getColorMap();
	// Import the files
	for (String path : paths)
	{
	    path = path.trim();
	    fileCt++;
	    FileSource report = importFile(workspace, importedFiles,
		    append, scene, path);
	    reporters.add(report);
	}
	dispose();

	if (importedFiles.isEmpty() && reporters.isEmpty())
	{
	    Log.logger.error(STRINGS[11]);
	    return;
	}
	if (!importWorker.getResults().isEmpty())
	{
	    errorReporter.setStatus(Messages.format(
		    STRINGS[2], importWorker.getResults().size()));
	    importWorker.execute();
	    progressDialog.setVisible(true);
	}
    }

    /** The folder scans of the chosen folders, by path (folder mode). */
    private final java.util.Map<String, DirectoryScanner> folderScans = new java.util.HashMap<>();

    /** The paths to import: a chosen folder stands for the model files its scan found (folder mode). */
    private String[] expandFolders(String[] paths)
    {
	List<String> files = new ArrayList<>();
	for (String path : paths)
	{
	    DirectoryScanner scan = folderScans.get(path.trim());
	    if (scan == null)
		files.add(path);
	    else
		for (ModelFile model : scan.busy || scan.count == 0 ? scan.scanDirectory(new File(path.trim()), null, null) : scan.getEntries())
		    files.add(model.getFile().getPath());
	}
	return files.toArray(new String[0]);
    }

    public FileSource importFile(Context ds, List<FileSource> results,
	    boolean useMaxLOD, ColorMap colorMap, String path)
    {
	String fileTitle = new File(path).getName();
	FileSource source = new FileSource(host, new File(path));
	source.setOverwrite(useMaxLOD);
	source.setRecursive(false);
	source.configure(false, false, false);
	source.setTrimmed(false);
	source.setValidated(true);
	source.setCompact(true);
	source.setAppend(!useMaxLOD);
	source.setFlatten(true);
	source.setColorMap(colorMap);
	source.setReadOnly(false);
	source.setHidden(false);
	source.setRetainOriginal(overwriteCheckBox.isSelected());

	SourceItem sourceItem = (SourceItem) source
		.getSourceItem();
	getReporter()
		.report(STRINGS[65]
			+ sourceItem.getInfo().getLabel());

	if (sourceItem instanceof SourceFormat)
	{
	    applyFormat(results, fileTitle, source, (SourceFormat) sourceItem);
	}

	// Set default file import scale
	double scale = selectedUnitScale();

	Matrix3 transform = TransformFactory.create(sourceItem, source.getFile().toPath(),
		(PointSource) formatBox.getSelectedItem(), scale, ds);
	// the position typed with Position...: the file moved by the origin and the offset
	Matrix3 position = AngleConverter.newMatrix();
	position.setTranslation(new org.jogamp.vecmath.Vector3d(getOrigin().x + getOffset().x,
		getOrigin().y + getOffset().y, getOrigin().z + getOffset().z));
	transform = AngleConverter.combine(new Matrix3[] { position, transform });
	if (ReportWriter2.isSpecialComponent(sourceItem) == subfoldersCheckBox.isSelected())
	{
	    transform = AngleConverter.combine(new Matrix3[] { transform,
		    VectorFactory.IDENTITY });
	}
	source.setTransform(transform);
	return source;
    }

    public @Nullable2 ErrorReporter getReporter()
    {
	return (importWorker == null) ? null
		: importWorker.getReporter();
    }

    /**
     * Apply a format to the import job according to user-selected parameters
     */
    private void applyFormat(List<FileSource> results, String fileTitle,
	    FileSource source, SourceFormat sourceType)
    {
	switch (sourceType)
	{
	case MSZ:
	    applyRename(source);
	    break;
	case OBJ:
	    if (!overwriteCheckBox.isSelected() || !filterEnabled)
	    {
		break;
	    }
	    source.setPreserveNames(Boolean.TRUE);
	    break;
	case RVM:
	    addSummaryConsumer(fileTitle, source);
	    results.add(source);
	    break;
	default:
	    break;
	}

    }

    private void applyRename(FileSource source)
    {
	String name = source.getFile().getName();
	FileEntry info = FileEntry.find(source.getFile().toPath(), SourceKind.ImportedFiles);
	String displayName = (info != null) ? info.getDisplayName()
		: name.toLowerCase();
	boolean rename = !displayName.equalsIgnoreCase(name);
	source.setNeedsRename(rename);
    }

    private void addSummaryConsumer(String fileTitle, FileSource source)
    {
	// Logs the count of selectable box shapes and shows the file's report
	Consumer<Document2> consumer = doc ->
	{
	    int[] ct = new int[1];
	    ct[0] = 0;
	    doc.forEachConstraint(e ->
	    {
		if (e instanceof BoxShape)
		{
		    if (e instanceof SelectableShape)
		    {
			ct[0]++;
		    }
		}
	    });
	    Log.logger.debug(
		    String.format(STRINGS[17],
			    ct[0], fileTitle, ct));
	    String title = String.format(STRINGS[20],
		    STRINGS[38],
		    STRINGS[67]);
	    TextViewDialog dlg = new TextViewDialog(this,
		    STRINGS[76], title, source.getReport().getSummary());
	    dlg.setVisible(true);
	    Dimension screenDimension = Toolkit.getDefaultToolkit()
		    .getScreenSize();
	    dlg.setLocation(screenDimension.width / 2
		    - dlg.getSize().width / 2, screenDimension.height / 2
		    - dlg.getSize().height / 2);
	};
	fileReports.put(source, consumer);
    }

    /** The report of each imported file, shown with the import's summary. */
    private final java.util.Map<FileSource, Consumer<Document2>> fileReports = new java.util.HashMap<>();

    private void showSummary()
    {
	int count = importedFiles.size();
	if (count <= 0)
	{
	    return;
	}
	String summary = "";
	int objectCt = 0;
	int imported = 0;
	int skipped = 0;
	for (FileSource s : importedFiles)
	{
	    imported += s.getImportedCount();
	    skipped += s.getSkippedCount();
	    summary += "\n";
	    summary += Strings2.lookup(STRINGS[55]);
	    summary += s.getFile().getAbsolutePath() + STRINGS[19];
	    summary += s.getReport().getSummary() + STRINGS[43];
	    fileReports.get(s).accept(s.getColorMap().getDocument());
	    summary += STRINGS[69];
	    List<?> lines = s.getReport().findByLevel(Severity.ERROR.getLevel());
	    if (!CollectionUtils.isEmpty(lines))
	    {
		objectCt += lines.size();
	    }
	}

	Messages msg;
	if (count == 1)
	{
	    String label = importedFiles.get(0).getFile().getName();
	    msg = new Messages(STRINGS[68], label);
	} else
	{
	    msg = new Messages(STRINGS[45]);
	}
	String message0 = (objectCt > 0) ? STRINGS[46]
		: STRINGS[28];
	Messages message = new Messages(message0, count, msg, imported,
		skipped, objectCt);
	// Dialog box containing the output of the process
	Messages title = new Messages(STRINGS[73]);
	host.showMessage(this, title, message, summary);
    }

    /**
     * @return The currently selected length multiplier
     */
    private double selectedUnitScale()
    {
	return ((HorizontalAxis) unitBox.getSelectedItem()).getFactor();
    }

    @Override
    public void dispose()
    {
	host.unregister((Object) this);
	host.unregister(this);
	super.dispose();
    }

    @Override
    public boolean matches(KeyEvent keyEvent)
    {
	return true;
    }

    /**
     * Returns true if the filter accepts any of the selected files.
     */
    protected boolean filesMatch(@NonNull FileFilter2 filter)
    {
	for (File select : getSelectedFiles())
	{
	    if (filter.acceptFile(select))
	    {
		return true;
	    }
	}
	return false;
    }

    @Override
    public List<ExtensionFilter> getExtensionFilters()
    {
	List<ExtensionFilter> filters = new ArrayList<>();
	FilterRegistry.register(filters);
	return filters;
    }

    @Override
    public FileLocation getStartDirectory()
    {
	return FileLocation.OPEN_MULTIPLE;
    }

    @Override
    public File getInitialFile()
    {
	return currentFile;
    }

    @Override
    public boolean acceptFile(File file)
    {
	currentFile = file;
	return true;
    }

    @Override
    public ExtensionFilter getDefaultFilter()
    {
	return currentFilter;
    }

    @Override
    protected boolean acceptFilter(ExtensionFilter selectedFilter)
    {
	currentFilter = selectedFilter;
	return true;
    }
}
