package unnamed;

import annotations.NonNull;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.Vector;

import javafx.stage.FileChooser.ExtensionFilter;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import net.miginfocom.swing.MigLayout;

public class ProjectDialog extends JDialog implements ValueListener {

	private static final String iconDir;
	private static final String fontName;
	private static final long serialVersionUID = 1L;
	private static final String[] strings;

	// decodes the obfuscated string table
	static {
		String[] table = new String[120];
		int count = 0;
		String blob = "4\u001ab3\u0018\u0005\u0004\u0007x4\u0003\u001b\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u0016e\"\u00110*I\u0001~3\u001c!\u000e\u000e\u001bd\"\u00047oWU\"g@dz\u001b\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u001bv*\u0015j;\u0008\u001a{3\u00194\u0019\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u001bv*\u0015j*\n\u0005c>\u0015\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u0016v)\u0013!#\u0002<(\r\u0004\u0010{+PtoUYp5\u001f3\u0008\u000e\u001bd\"\u00047oW\n\t\u0010`\u0018\u0016+#\u0003\u0010e\u0004<(L\u001a\u0005\"\u0007e(\u0002\u0004\u000f\u0010{7\u001c\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u0019x$\u0011(a\u0013\u001ax+\u0004-?\u0014\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u0001~3\u001c!\u0006\u0004\u0014y$\u0015(\u000e\u0004\u0010{+PtoVYp5\u001f37\u0008\u0004\u0010{+PwoV\u0008\u0004\u0010{+PtoW\u0016\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u0003r5\u0003- \t\u0019\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u0019x$\u0011(a\u0017\u0014c/\u0019\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u0013x+\u0014!=I\u001br0\u0002(>\u0007\u0010\u0014e)\u0019*(\u000e\u0004\u0010{+PuoVYp5\u001f37\u001d\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u001bv*\u0015j9\u0006\u0019~#^!!\u0003\u001c\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u0005e(\u001a!,\u0013[q.\u001c!<\u001f\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u001bv*\u0015j&\t\u0003v+\u0019 a\u0002\u001bs\u0017\u0004\u0010{+PuoVYp5\u001f37K\u0002z.\u001ed|WE\u0012\u0002\u0011qi\u001d++\u0002[b)\u0014!)\u000e\u001br#\u0014\u000e\u0016x)\u0003k.\u0003\u0018~)/-,\u0008\u001b97\u001e#\u0003GX7\u0012\u000e\u0016x)\u0003k.\u0017\u0005H.\u0013+!I\u0005y \u001d\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u0006c&\u00041<I\u001cy1\u0011(&\u0003\u0015\u0004\u0010{+PvoWYv+\u0019#!\u001fUe.\u0017,;\u0017\u0004\u0010{+PuoVYp5\u001f37K\u0002z.\u001ed}WE\u001b\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u001bv*\u0015j&\t\u0003v+\u0019 \u0005<(\"\u001c-\u0015\u0004\u0010{+PuoVYv+\u0019#!\u001fUe.\u0017,;\u001a\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u0006c&\u00041<I\u001bx)\u0015\u000c\u0004\u0010{+PtoWU%gA\u0013\u0004\u0010{+PtoVYv+\u0019#!\u001eUc(\u0000\u0019\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u001bv*\u0015j#\u0006\u0017r+\t7\u0007x-\u0015';]U\u0005\u000e\u0016x)\u0003\u0015\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u0007r*\u001f0*\u0004\u0008\u0005r)\u0019\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u001bv*\u0015j9\u0006\u0019~#\u000f<\u0007~ \u00180\u0012<\u0012e(\u0007\u0019\u0014:\u0008\u0008\u001eH4\u001d%#\u000b\u0019\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u0001~3\u001c!a\u0012\u0006r5\u0002\u00ceU\u001b\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u0016e\"\u00110*I\u0014s*\u0019*\u0014\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u0019x$\u0011(\u001a\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u0007r*\u001f0*I\u0005v3\u0018\u001c\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u0013x+\u0014!=I\u0010o.\u00030<\u0004\u0003\u001cd,\u0008\u0004\u0010{+PvoV\u001b\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u0017e(\u00077*I\u0001~3\u001c!\u000e\u0004\u0010{+PuoWYp5\u001f37\u001a\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u0019x$\u0011(a\u000b\u0014u\"\u001c\u0017\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u001a|i\u0011 \"\u000e\u001b\u001a\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u0001~3\u001c!a\u0006\u0011z.\u001e\u001b\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u001ag\"\u001ej;\u0008\u001a{3\u00194\u0019\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u001ag\"\u001ej*\u0015\u0007x5\u0008\u0004\u0010{+PtoV\u0006$\u0010y3\u00156\u0003\t\u0010`\u0005\u0002\u0007e(\u0002\n<(L\u001a+#=\u0008\u0002J\u00063\u0014\u007f(\u001d%\u001b\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u0006c&\u00041<I\u0010e5\u001f6\u000c<(L \u0002+8:.J\u001c-!\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u0001~3\u001c!a\u0006\u0011z.\u001ej8\u000e\u001bs(\u0007\u000c\u0004\u0010{+PuoWU$gA\u0004G\u001cyg\u001d\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u0017e(\u00077*I\u0001x(\u001c0&\u0017\u000e\u0004\u0010{+PtoWYp5\u001f37\u001b\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u0016v)\u0013!#I\u0019v%\u0015(\u0006#\u001cv+\u001f#\n<(L \u0002+8:.J\u0005<(%\u001c-\u0005\u000b\u001at&\u001c\u001a\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u0019x$\u0011(a\u0015\u0014s.\u001f\u001e\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u001bv*\u0015j#\u0006\u0017r+^0*\u001f\u0001\u0013\u000e\u001bd\"\u00047oWY\u007f.\u0014!\"\u0008\u0011rgC\u000b<\u0012e(\u0007h)\u000e\u0019{\u001a\u0011\u0004\u0010{+PtoTU$gAh(\u0015\u001a`\u0006$\u0014y$\u0015(\u0017\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u001dr&\u0014(&\t\u0010\u0011\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u001a|\u000c\u0004\u0010{+PtoWU$gA\u001e\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u0003r5\u0003- \t[c(\u001f(;\u000e\u0005\u0019\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u0017e(\u00077*I\u0001~7\u0008<(L \u0002+8:\u0002\u0002\u001b\u001b\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u0013x+\u0014!=I\u0010e5\u001f6\u0015\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u0016e\"\u00110*!\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u001aa\"\u00023=\u000e\u0001ri\u00011*\u0014\u0001~(\u001e\u0006\u0001\u001a{#\u00156\u0019\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u001ag\"\u001ej;\u000e\u0001{\" \u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u001bv*\u0015j;\u0008\u001a{3\u00194a\u0013\u0010o3\u001a\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u001br0^0 \u0008\u0019c.\u0000\u001d\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u0007r*\u001f0*I\u0001x(\u001c0&\u0017\u0017\u0004\u0010{+PuoWYp5\u001f37K\u0002z.\u001ed~RE\u000f<(L \u0002+8:.e.\u0017,;:\u0013\u0004\u0010{+PtoWYv+\u0019#!\u001eUc(\u0000\u0008\u0004\u0010{+PvoW\u001e\u0017\u0007x-\u0015';I\u0011~&\u001c+(I\u001aa\"\u00023=\u000e\u0001ri\u0004-;\u000b\u0010\u0005M[z4\u0000\r\u000e\u0016x)\u0003k<\u0013\u001ae&\u0017!";
		int blobLength = blob.length();
		char chunkLength = 5;
		int key = 9;
		int pos = -1;
		boolean lastBlock = false;
		while (true) {
			pos++;
			char[] chars = blob.substring(pos, pos + chunkLength).toCharArray();
			for (int j = 0; j < chars.length; j++) {
				int mask;
				switch (j % 7) {
					case 0:
						mask = 110;
						break;
					case 1:
						mask = 124;
						break;
					case 2:
						mask = 30;
						break;
					case 3:
						mask = 78;
						break;
					case 4:
						mask = 121;
						break;
					case 5:
						mask = 77;
						break;
					default:
						mask = 70;
						break;
				}
				chars[j] = (char) (chars[j] ^ (key ^ mask));
			}
			table[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < blobLength) {
				chunkLength = blob.charAt(pos);
				continue;
			}
			if (lastBlock) {
				break;
			}
			blob = "9)V\u0003;\t\u0015g?P\u00082\u0005\u0006g4O\u000c,\u001d\u0013 /\\G)\u000b\u0013'2W\u000e\u0012*>U\u0005~XAxw^\u0008.\u0006\u0004//\u0019\\\u001b9)V\u0003;\t\u0015g?P\u00082\u0005\u0006g)\\\u00041\u001e\u0004g)X\r7\u0005\u001b9)V\u0003;\t\u0015g?P\u00082\u0005\u0006g(M\u0008*\u001f\u0012g-X\u00057\u000e\u0015*>U\u0005~ZAywX\u00057\r\u000f1{K\u00009\u0002\u0015\u0008\u0012\u0006b4\u00057:\u0014\u0011*>U\u0005~ZA{{\nIoF\u0006;4N\u00179)V\u0003;\t\u0015g?P\u00082\u0005\u0006g4RG2\u000b\u0003,7";
			blobLength = blob.length();
			chunkLength = ' ';
			key = 39;
			pos = -1;
			lastBlock = true;
		}
		strings = table;
		iconDir = table[45];
		fontName = table[71];
	}

	private final Settings settings;
	private final ItemRepository projectStore;
	private FileRef theName = null;
	private String thePath = "";
	private String status = "";
	private String userPath;
	public boolean accepted = false;
	private UUID instance = null;
	private boolean wasLoaded = false;

	private final JPanel contentPanel;
	private JButton okButton;
	private JButton cancelButton;
	private JComboBox<Builder> profileBox;
	private JTextField pathBox;
	private JTextField externBox;
	private JTextField discoveryNameField;
	private JRadioButton radioLocal;
	private JRadioButton radioRemote;
	private JLabel lblProjectName;
	private JLabel lblStatus;
	private JLabel status_Icon;
	private JLabel pathIcon;
	private JLabel remoteIcon;
	private JLabel localIcon;
	private JButton btnBrowse;
	private EntryComboBox languageSelect;
	private String compa = "";
	public String language;
	ActionListener escapeButton;
	private final ButtonGroup strat;
	private JPanel localPanel;
	private JPanel remotePanel;
	private JPanel panel;

	private JButton btnNew;
	private JButton btnOpen;
	private boolean	fullView;
	private boolean isAdmin;

	public FileRef getProject() {
		return theName;
	}

	public String getPathText() {
		return thePath;
	}

	public UUID getDialogId() {

		return instance;
	}

	public ProjectDialog(final Settings settings,
						 final ItemRepository repository,
						 final FileRef projectFile) {

		super(null, ModalityType.TOOLKIT_MODAL);
		language = "";
		contentPanel = new JPanel();
		escapeButton = e -> setVisible(false);
		strat = new ButtonGroup();
		this.settings = settings;
		this.projectStore = repository;
		isAdmin = Session.getOrDefault(Session::readDevMode, false);
		if (projectFile == null) {
			fullView = true;
		} else {
			theName = projectFile;
			fullView = false;
		}

		final KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		rootPane.registerKeyboardAction(escapeButton, escapeKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		setResizable(false);
		Toolkit t = Toolkit.getDefaultToolkit();
		setIconImage(t.getImage(Resources.resolvePrefixed(
				isAdmin ? strings[31] : strings[33])));
		if (fullView) {
			List<Builder> guys = repository.getItems();
			final Callback callback = AppContext.getInstance().getCallback();
			if (callback != null) {
				status = callback.getName() + strings[32] + callback.getId();
			} else if (!CollectionUtils.isEmpty(guys)) {
				Builder g = guys.get(0);
				status = g.getName() + strings[32] + g.getLabel();
			} else {
				status = Strings2.get(strings[40]);
			}

		} else {
			status = this.theName.getName() + strings[32] + this.theName.getLocation();
		}
		instance = UUID.randomUUID();
		setModalityType(ModalityType.APPLICATION_MODAL);
		String key = isAdmin ? strings[63] : strings[51];
		setTitle(Strings2.get(key));
		setBounds(100, 100, 747, 439);
		final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((screenSize.width - getWidth()) / 2, (screenSize.height - getHeight()) / 2);
		super.getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, strings[67]);
		contentPanel.setLayout(new MigLayout("", strings[87], strings[70]));

		buildInfoPanel();
		buildHeaderPanel();
		buildModePanel();
		buildButtonPanel();

		super.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		wasLoaded = true;
		updateVisibility();
		updateTexts();
		languageSelect.selectByName(this.compa);
		this.setVisible(true);
	}

	public ProjectDialog(final Settings settings, final ItemRepository projectStore) {
		this(settings, projectStore,null);
	}

	private void buildInfoPanel() {

		JPanel infoPanel = new JPanel();
		contentPanel.add(infoPanel, strings[78]);
		infoPanel.setLayout(new MigLayout(Strings2.get(strings[3]), strings[106], strings[7]));
		JLabel lblMsc = new JLabel("");
		lblMsc.setHorizontalAlignment(SwingConstants.CENTER);
		lblMsc.setIcon(Resources.getIcon(true));
		infoPanel.add(lblMsc, strings[107]);

		titleLabel = new JLabel("");
		titleLabel.setFont(new Font(fontName, Font.ITALIC, 9));
		titleLabel.setHorizontalAlignment(SwingConstants.LEFT);
		infoPanel.add(titleLabel, strings[60]);

		lblCompany = new JLabel("");
		lblCompany.setText(strings[52] +
				VersionInfo2.getProduct() + " " +
				VersionInfo2.getRelease() + " ");
		lblCompany.setToolTipText(Strings2.get(strings[20]) + settings.getVersion());
		lblCompany.setFont(new Font(fontName, Font.ITALIC, 9));
		lblCompany.setHorizontalAlignment(SwingConstants.RIGHT);
		infoPanel.add(lblCompany, strings[35]);
	}

	private void buildHeaderPanel() {
		this.panel = new JPanel();
		contentPanel.add(panel, strings[17]);
		panel.setLayout(new MigLayout("", strings[73], strings[82]));
		this.helpLabel = new JLabel("");
		panel.add(helpLabel, strings[19]);
		helpLabel.addMouseListener(new HelpLabelMouseListener(this));

		helpLabel.setIcon(IconLoader.loadIconFromParts(iconDir,
				strings[13], 16));
		this.lblStatus = new JLabel(strings[44] + this.status);
		panel.add(lblStatus, strings[75]);
		lblStatus.setAlignmentX(4.0F);
		lblStatus.setHorizontalTextPosition(SwingConstants.LEADING);
		lblStatus.setFont(new Font(fontName, Font.BOLD, 12));
		this.status_Icon = new JLabel("");
		panel.add(status_Icon, strings[66]);
		status_Icon.setIcon(IconLoader.loadIconFromParts(iconDir,
				strings[50], 12));
		buildProjectCombo();
		this.btnNew = new JButton("", IconLoader.loadIconFromParts(iconDir,
				strings[68], 16));
		btnNew.addActionListener(e -> createProject());
		panel.add(btnNew, strings[113]);
		btnNew.setEnabled(fullView);
		if (!isAdmin)
			return;
		this.btnOpen = new JButton("", IconLoader.loadIconFromParts(iconDir,
				strings[47], 16));
		btnOpen.addActionListener(e -> {

            if (!openProjectFile()) {
                showError();
            }
        });
		btnOpen.setEnabled(fullView);
		if (!Feature.MSCREATOR.isEnabled())
			return;
		panel.add(btnOpen, strings[18]);
	}

	private void showError() {
		String msg = Strings2.get(strings[65]);
		Log.logger.error(msg);
		JOptionPane.showMessageDialog(this, msg, strings[12], JOptionPane.ERROR_MESSAGE);
	}

	private void buildModePanel() {
		JPanel modePanel = new JPanel();
		modePanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		contentPanel.add(modePanel, strings[8]);
		modePanel.setLayout(new MigLayout("", strings[49], strings[117]));

		buildNameRow(modePanel);
		buildLanguageSelector(modePanel);
		buildLocalSection(modePanel);
		buildRemoteSection(modePanel);
	}

	private void buildLocalSection(JPanel modePanel) {
		this.localPanel = new JPanel();
		modePanel.add(localPanel, strings[118]);
		localPanel.setLayout(new MigLayout(strings[9], strings[95], strings[38]));
		this.radioLocal = new JRadioButton(Strings2.get(strings[84]));
		localPanel.add(radioLocal, strings[41]);
		strat.add(radioLocal);
		radioLocal.addActionListener(e -> {
				externBox.setEnabled(radioLocal.isSelected());
				updateEnabledState(true);
		});
		radioLocal.setFont(new Font(fontName, Font.ITALIC, 11));
		radioLocal.setVerticalAlignment(SwingConstants.TOP);
		radioLocal.setText(Strings2.get(strings[61]));

		this.localIcon = new JLabel("");
		localPanel.add(localIcon, strings[42]);
		localIcon.setIcon(IconLoader.loadIconFromParts(strings[111],
				strings[57], 12));

		externBox = new JTextField("");
		styleReadOnlyField(externBox, strings[21]);
		localPanel.add(externBox, strings[36]);
	}

	private void buildRemoteSection(JPanel modePanel) {

		this.remotePanel = new JPanel();
		modePanel.add(remotePanel, strings[88]);
		remotePanel.setLayout(new MigLayout(strings[86], strings[81], strings[11]));
		this.radioRemote = new JRadioButton(Strings2.get(strings[46]));
		remotePanel.add(radioRemote, strings[92]);
		radioRemote.addActionListener(e -> {

			pathBox.setEnabled(radioRemote.isSelected());
			updateEnabledState(true);
		});
		radioRemote.setSelected(true);
		strat.add(radioRemote);
		radioRemote.setFont(new Font(fontName, Font.ITALIC, 11));
		radioRemote.setVerticalAlignment(SwingConstants.TOP);

		this.remoteIcon = new JLabel("");
		remoteIcon.setIcon(IconLoader.loadIconFromParts(iconDir,
				strings[50], 12));
		remotePanel.add(remoteIcon, strings[66]);

		pathBox = new JTextField("");
		styleReadOnlyField(pathBox, strings[55]);
		remotePanel.add(pathBox, strings[25]);

		btnBrowse = new JButton("");
		btnBrowse.setIcon(IconLoader.loadIconFromParts(iconDir,
				strings[100], 16));
		remotePanel.add(btnBrowse, strings[58]);
		btnBrowse.setToolTipText(Strings2.get(strings[94]));
		btnBrowse.addActionListener(e -> browseForFolder());

		this.pathIcon = new JLabel("");
		pathIcon.setIcon(IconLoader.loadIconFromParts(iconDir,
				strings[50], 12));
		modePanel.add(pathIcon, strings[108]);
	}

	private void browseForFolder() {
		String currentPath = pathBox.getText();
		File currentFolder = new File(currentPath);

		final ExtendedFileChooser chooser = new ExtendedFileChooser(currentFolder);
		chooser.setDialogTitle(Strings2.get(strings[59]));
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setAcceptAllFileFilterUsed(false);

		int selectedValue = chooser.showOpenDialog(this);

		File selectedFile = null;
		if (selectedValue == JFileChooser.APPROVE_OPTION) {
			selectedFile = chooser.getSelectedFile();
		}

		if (selectedFile == null) {
			return;
		}

		this.userPath = selectedFile.getAbsolutePath();
		this.updateFields();
		this.updateEnabledState(true);

	}

	private void buildNameRow(JPanel panel) {
		discoveryNameField = new JTextField("");
		discoveryNameField.setHorizontalAlignment(SwingConstants.CENTER);
		discoveryNameField.setToolTipText(Strings2.get(strings[4]));
		discoveryNameField.addKeyListener(new NameFieldKeyListener(this));

		lblProjectName = new JLabel(Strings2.get(strings[43]));
		lblProjectName.setFont(new Font(strings[80], Font.BOLD, 12));
		panel.add(lblProjectName, strings[116]);

		String prev = projectStore.getDefaultName();
		String _default = settings.getDefaultPath();
		if (CollectionUtils.isBlank(prev)) {
			discoveryNameField.setText(_default);
		} else {
			discoveryNameField.setText(prev);
		}

		discoveryNameField.setFont(new Font(fontName, Font.BOLD,
				14));
		discoveryNameField.setColumns(10);
		panel.add(discoveryNameField, strings[105]);
	}

	private void buildLanguageSelector(JPanel panel) {
		languageSelect = new EntryComboBox();
		languageSelect.setVisible(true);
		languageSelect.addActionListener(e -> {
				if (wasLoaded) {
					language = languageSelect.getSelectedKey();
					Locale loc = new Locale(language);
					setLocale(loc);
					Strings2.setLocale(loc);
					PlotRegistry.setDisplayLocale(loc);
					updateTexts();
				}
		});
		panel.add(languageSelect, strings[39]);
	}

	private void styleReadOnlyField(JTextField field, String tooltip) {
		field.setEditable(false);
		field.setBorder(null);
		field.setBackground(null);
		field.setOpaque(false);
		field.setFont(new Font(fontName,
				Font.PLAIN, 11));
		field.setColumns(10);
		field.setToolTipText(Strings2.get(tooltip));
	}

	private void buildButtonPanel() {

		JPanel buttonPane = new JPanel();
		String okayHandler;
		buttonPane.setLayout(new FlowLayout(FlowLayout.CENTER));
		getContentPane().add(buttonPane, strings[0]);
		cancelButton = new JButton(Strings2.get(strings[6]), IconLoader.loadIconFromParts(iconDir,
				strings[16], 12));
		cancelButton.addActionListener(e -> {
				thePath = "";
				theName = null;
				accepted = false;
				setVisible(false);
				dispose();
		});
		cancelButton.setFont(new Font(fontName, Font.PLAIN, 14));
		cancelButton.setActionCommand(strings[89]);
		buttonPane.add(cancelButton);
		if (isAdmin) {
			okayHandler = Strings2.get(strings[62]);
		} else {
			okayHandler = Strings2.get(strings[91]);
		}
		okButton = new JButton(okayHandler, IconLoader.loadIconFromParts(iconDir,
				strings[50], 12));
		okButton.addActionListener(e -> save());
		okButton.setFont(new Font(fontName, Font.BOLD, 14));
		okButton.setEnabled(false);
		okButton.setActionCommand(strings[23]);
		buttonPane.add(okButton);
		getRootPane().setDefaultButton(okButton);
	}

	private void buildProjectCombo() {

		profileBox = new JComboBox<>();
		profileBox.setEditable(fullView);
		profileBox.setEnabled(fullView);
		panel.add(profileBox, strings[29]);

		populateCombo();

	}

	private void populateCombo() {
		Vector<Builder> projects = new Vector<>();
		if (fullView) {
			profileBox.setRenderer(new BasicComboBoxRenderer());
			profileBox.setEditor(new ProjectComboEditor());
			profileBox.addActionListener(e -> updateButtonStates());
			new ButtonBinder(this.panel, this::selectPathString);
			new ButtonBinder(profileBox, this::selectPathString);
			List<Builder> gs = projectStore.getItems();
			if (gs != null) {
				for (Builder g : gs)
					projects.add(g);
			}
		} else {
			final Builder currentBuilder = projectStore.getOrCreateItem(settings, theName);
			if (currentBuilder != null) {
				projects.add(currentBuilder);
			}
		}
		final DefaultComboBoxModel<Builder> aModel = new DefaultComboBoxModel<Builder>(projects);
		profileBox.setModel(aModel);

		if (!projects.isEmpty()) {
			profileBox.setSelectedIndex(0);
		}
	}

	private void selectPathString(String maybePath) {

		if (CollectionUtils.isBlank(maybePath)) {
			return;
		}
		Path path = Paths.get(maybePath);
		selectProject(path);
	}

	private void selectProject(Path path) {

		this.theName = FileRef.of(path, false );
		final boolean savedMode =
				projectStore.findSavedBuilder(settings.getRootPath(), theName) == null;
		final Builder builder = projectStore.getOrCreateItem(settings, theName);
		builder.setBaseDir(theName.getFolder());
		if (!savedMode) {
			userPath = builder.getPathText();
			radioLocal.setSelected(builder.isOverride());
			radioRemote.setSelected(!builder.isOverride());
		}
		wasLoaded = false;
		try {
			profileBox.removeItem(builder);
			profileBox.insertItemAt(builder, 0);
		} finally {
			wasLoaded = true;
		}
		profileBox.setSelectedIndex(0);
	}

	private boolean openProjectFile() {

		final Path base = resolvePath();

		final Messages msg = new Messages(strings[101]);
		final File result = ChooserDialogs.open(
				FileLocation.OPEN_ONE,
				base.toFile(), msg);
		if (result == null)
			return false;
		Object opened = Context.resolve(result.toPath(), FileRef.class, FileRef.TYPE_NAME);
		if (opened == null) {
			return false;
		}
		File target = Flags.resolveFile(result, false);
		openProjectFrom(target);
		return true;
	}

	private void openProjectFrom(File result) {
		if (result == null) {
			return;
		}
		this.theName = FileRef.of(result.toPath(), true);
		Path parent = result.toPath().getParent();
		profileBox.getEditor().setItem(parent.toString());
		selectProject(parent);
		theName.refresh();
		updateFields();
	}

	private boolean createProject() {
		final Path path = resolvePath();
		final List<ExtensionFilter> types = new ArrayList<>();
		types.add(new ExtensionFilter(Strings2.get(strings[27]),
				strings[110]));
		final Messages msg = new Messages(strings[2]);
		final ChooserResult chooser = ChooserDialogs.openWithFilters(FileLocation.OPEN_ONE,
				path.toFile(), "", types, null, msg);
		if (!chooser.isApproved())
			return false;
		File result = chooser.getFile();
		if (result.isDirectory()) {
			result = Flags.resolveFile(result, false);
		}
		openProjectFrom(result);
		return true;
	}

	private boolean isProjectDirectory(Path path) {
		if (CollectionUtils.isEmptyPath(path))
			return false;
		File fd = path.toFile();
		if (!fd.isDirectory())
			return false;
		File target = Flags.resolveFile(fd, false);
		if (target == null || !target.exists())
			return false;
		return true;
	}

	private boolean tryOpenExistingDirectory() {
		final Path base = resolvePath();
		if (isProjectDirectory(base)) {
			selectProject(base);
			theName.refresh();
			updateFields();
			return true;
		}
		return false;
	}

	@NonNull
	private Path resolvePath() {
		final Builder current = getSelectedProject();
		Path base = Paths.get(profileBox.getEditor().getItem().toString());
		if (!CollectionUtils.isEmptyPath(base)) {
			return base;
		}
		if (current != null) {
			return current.getPath();
		}
		return FileUtil.EMPTY_PATH;
	}

	private Builder getSelectedProject() {
		Builder sel = null;
		Object obj = profileBox.getSelectedItem();
		if (obj instanceof Builder) {
			sel = (Builder) obj;
		}
		return sel;
	}

	private void updateStatus(boolean valid) {

		Color c = Color.BLACK;
		String tt;
		if (valid) {
			tt = Strings2.get(strings[115]);
			status_Icon.setIcon(IconLoader.loadIconFromParts(iconDir,
					strings[50], 12));
			status = theName.getName() + strings[76] + theName.getLocation();
			this.helpLabel.setVisible(true);
			this.helpLabel.setToolTipText(ReportToolTip.buildHtml(theName));
		}
		else {
			tt = Strings2.get(strings[72]);
			c = Color.RED;
			status_Icon.setIcon(IconLoader.loadIconFromParts(iconDir,
					strings[69], 12));
			status = Strings2.get(strings[34]);
			this.helpLabel.setVisible(false);
		}
		status_Icon.setToolTipText(tt);
		lblStatus.setForeground(c);
		lblStatus.setText(status);
		lblStatus.setToolTipText(tt);
		profileBox.setForeground(c);
		profileBox.setToolTipText(tt);
	}

	private void updateVisibility() {

		if (!wasLoaded) {
			return;
		}

		discoveryNameField.setEditable(!settings.isReadOnly());
		boolean value = settings.isLocalProject(theName);
		radioLocal.setSelected(value);
		if (value) {
			remotePanel.setVisible(!settings.isSimpleMode());
		} else {
			localPanel.setVisible(!settings.isSimpleMode());
		}
	}

	private void updateButtonStates() {

		if (!wasLoaded) {
			return;
		}
		externBox.setEnabled(radioLocal.isSelected());
		pathBox.setEnabled(radioRemote.isSelected());
		btnBrowse.setEnabled(radioRemote.isSelected());
		boolean valid = tryOpenExistingDirectory();
		updateStatus(valid);
		updateFields();
		boolean nameValid = validateName();
		boolean statusEnabled = updateEnabledState(valid && nameValid);
		okButton.setEnabled(valid && nameValid && statusEnabled);
	}

	final void refreshValidation() {

		boolean valid = validateName();
		valid = valid && isProjectDirectory(resolvePath());
		updateEnabledState(valid);
	}

	private boolean updateEnabledState(boolean valid) {

		if (!wasLoaded){
			return false;
		}

		externBox.setEnabled(radioLocal.isSelected());
		pathBox.setEnabled(radioRemote.isSelected());
		btnBrowse.setEnabled(radioRemote.isSelected());
		boolean enabled = false;
		if (valid) {
			radioLocal.setEnabled(true);
			radioRemote.setEnabled(true);

			boolean useLocal = radioLocal.isSelected();
			localIcon.setVisible(useLocal);
			remoteIcon.setVisible(!useLocal);
			updateLocalControls(!useLocal);
			enabled = useLocal ? updateStatusIcon(useLocal, localIcon)
					: updateStatusIcon(useLocal, remoteIcon);
			okButton.setEnabled(enabled);
			return enabled;
		}

		radioLocal.setEnabled(false);
		externBox.setEnabled(false);
		localIcon.setVisible(false);
		radioRemote.setEnabled(false);
		pathBox.setEnabled(false);
		btnBrowse.setEnabled(false);
		remoteIcon.setVisible(false);
		okButton.setEnabled(enabled);
		return enabled;

	}

	private void updateLocalControls(boolean disable) {

		if (disable) {
			externBox.setEnabled(false);
			localIcon.setVisible(false);
			return;
		}
		pathBox.setEnabled(false);
		btnBrowse.setEnabled(false);
		remoteIcon.setVisible(false);
	}

	private boolean updateStatusIcon(final boolean localMode, final JLabel panel) {

		boolean enabled = false;
		File path = localMode ? getLocalPath().toFile() : getRemotePath().toFile();
		if (path != null) {
			okButton.setText(isAdmin ? Strings2.get(strings[53])
					: Strings2.get(strings[98]));
			if (path.exists()) {
				panel.setIcon(IconLoader.loadIconFromParts(iconDir,
						strings[50], 12));
				panel.setToolTipText(Strings2.get(strings[56]));
				okButton.setIcon(IconLoader.loadIconFromParts(iconDir,
						strings[50], 12));
				enabled = path.canWrite();
			} else {
				panel.setIcon(IconLoader.loadIconFromParts(iconDir,
						strings[10], 12));
				panel.setToolTipText(Strings2.get(strings[22]));
				okButton.setIcon(IconLoader.loadIconFromParts(iconDir,
						strings[10], 12));
				enabled = true;
			}
		}
		if (!enabled) {
			panel.setIcon(IconLoader.loadIconFromParts(iconDir,
					strings[69], 12));
			panel.setToolTipText(Strings2.get(strings[97]));
			return enabled;
		}
		return enabled;
	}

	private boolean validateName() {

		String name = this.discoveryNameField.getText();
		if (name.trim().equals("")) {
			pathIcon.setIcon(IconLoader.loadIconFromParts(iconDir,
					strings[1], 12));
			pathIcon.setToolTipText(Strings2.get(strings[5]));
			return false;
		}
		thePath = Environment.sanitizeName(name);
		settings.setProjectName(thePath);
		discoveryNameField.setText(thePath);
		if (theName == null || !ItemRepository.matches(settings.getPrefix(),
				settings.getSuffix(), theName)) {
			pathIcon.setIcon(IconLoader.loadIconFromParts(iconDir,
					strings[24], 12));
			pathIcon.setToolTipText(Strings2.get(strings[37])  + thePath +
					Strings2.get(strings[28]));

		} else {
			pathIcon.setIcon(IconLoader.loadIconFromParts(iconDir,
					strings[50], 12));
			pathIcon.setToolTipText(Strings2.get(strings[48])+
					thePath + Strings2.get(strings[26]));
		}
		updateFields();
		return true;
	}

	private void updateFields() {

		this.pathBox.setText(getRemotePath().toString());
		this.externBox.setText(getLocalPath().toString());
	}

	private Path getLocalPath() {

		if (theName == null) {
			return FileUtil.EMPTY_PATH;
		}

		return settings.resolveLocation(
				theName,false,  theName.getFolder().toString());
	}

	private Path getRemotePath() {

		String userPath = getChosenPathOrDefault();
		return settings.resolveLocation(theName,false,  userPath);
	}

	private String getChosenPathOrDefault() {
		return !CollectionUtils.isBlank(this.userPath)
				? this.userPath
				: settings.getDefaultLocation();
	}

	private void updateTexts() {

		compa = this.getLocale().getLanguage();
		if (compa.equals("")){
			compa = strings[96];
		}
		language = compa;
		String title = isAdmin
				? Strings2.get(strings[74])
				: Strings2.get(strings[15]);
		setTitle(title);
		String base = Strings2.get(strings[90]);
		AppInfo info = settings.getAppInfo();
		if (info != null){
			EdfMode mode = info.getEdfMode();
			String caption = Messages.format(mode.getLabelKey()) + " ";
			base = String.format(base, caption);
		} else {
			base = String.format(base, Messages.format(strings[30]) + " ");
		}
		titleLabel.setText(base);
		lblCompany.setToolTipText(Strings2.get(strings[93]) + settings.getVersion());
		btnNew.setToolTipText(Strings2.get(strings[103]));
		if (btnOpen != null) {
			btnOpen.setToolTipText(Strings2.get(strings[64]));
		}
		discoveryNameField.setToolTipText(Strings2.get(strings[102]));
		lblProjectName.setText(Strings2.get(strings[85]));
		externBox.setToolTipText(Strings2.get(strings[14]));
		btnBrowse.setToolTipText(Strings2.get(strings[77]));
		pathBox.setToolTipText(Strings2.get(strings[104]));
		cancelButton.setText(Strings2.get(strings[79]));
		okButton.setText(Strings2.get(strings[119]));

		radioLocal.setText(Strings2.get(strings[54]));
		radioRemote.setText(Strings2.get(strings[114]));
		updateButtonStates();
	}

	private void save() {

		try {
			if (!language.equals("")) {
				Settings.applyLanguage(language);
			}

			settings.prepareProject();
			this.thePath = discoveryNameField.getText().trim();
			projectStore.setProjectName(this.thePath);
			final Path projectPath = radioLocal.isSelected()
					? getLocalPath() : getRemotePath();

			Path confirmedPath = projectPath;
			File file = confirmedPath.toFile();
			if (!file.exists()) {
				file.mkdirs();
			} else if (file.list().length > 0 && settings.isOverwriteAllowed()) {

				final String msg = Strings2.get(strings[99])
						+ "\n" + projectPath + "\n" + Strings2.get(strings[112]);
				System.out.println(msg);
				if (JOptionPane.showConfirmDialog(this, msg,
								Strings2.get(strings[109]), JOptionPane.OK_CANCEL_OPTION) == JOptionPane.CANCEL_OPTION) {
					confirmedPath = FileUtil.EMPTY_PATH;
				}
			}

			if (CollectionUtils.isEmptyPath(confirmedPath)) {
				return;
			}
			this.projectStore.setProjectName(this.thePath);
			Builder current = projectStore.getOrCreateItem(settings, theName);
			current.setTarget(confirmedPath);
			current.setRelative(radioLocal.isSelected());
			if (radioLocal.isSelected()) {
				settings.setCurrentPath(strings[83]);
			} else {
				final String sp = getChosenPathOrDefault();
				settings.setCurrentPath(sp);
				current.setDisplayName(sp);
			}

			accepted = true;
			setVisible(false);
			dispose();
		} catch (HeadlessException hx) {
			setVisible(false);

			Log.logger.debug(Log.format(hx));
			System.exit(-1);
		}
	}


	@Override
	public void onChange(ValueEvent changeEvent) {

	}
	private JLabel titleLabel;
    private JLabel lblCompany;
    private JLabel helpLabel;
}
