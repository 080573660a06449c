package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import net.miginfocom.swing.MigLayout;

public class PathSelectionDialog
extends JDialog
implements MouseListener, KeyFilter {

	@SuppressWarnings("unused")
	private static final String resourceKey;
	private static final long serialVersionUID = 1L;

	private final DialogRegistry workspace;
	private final Resources configuration;
	private final Settings selectionStore;

	private JLabel iconLabel;
	private JLabel titleLabel;
	private JLabel pathLabel;
	private JRadioButton sizeSmallRadio;
	private JRadioButton sizeMediumRadio;
	private JRadioButton sizeLargeRadio;
	/** Currently selected path chosen by the user. */
	@NonNull
	private Path selectedPath = FileUtil.EMPTY_PATH;
	/** Indicates whether the current selection has been confirmed by the user. */
	private boolean confirmed = false;
	/** Search/breadcrumb bar that allows quick filtering of the tree. */
	private FilterSearchPanel breadcrumbBar = null;

	private JPanel tablePanel = null;

	private final ButtonGroup sizeGroup = new ButtonGroup();
	private JTextField pathField;

	@Nullable2
	private TreeItem initialItem;

	@Nullable2
	protected NodeTreePanel treeTable = null;

   ActionListener escapeAction = this::onEscape;

   private void onEscape(ActionEvent e) {
       cancelSelection();
   }
	private static final String[] strings;

	static {
		String[] t_strings = new String[71];
		int t_index = 0;
		String t_seed = "\u0008/$H\u000b\u0002\u001f:$:z'\\\u00104 \"z\u0013#)\"O\u000fK\u00156+\"N\u0013@W0$9T\u0019\u0002\u001c\u0003\u000c$he\u0017]\u0002Y;he\u0017]\u0008\u0001'!\u0007\u000fG\u00036\u000e0-:K\\\u001eYbdv@\u000eA\u000e\u0002<#\u0006\u0008/$H\u000bs\u000f0-:K\\\u001eYcdv@\u000eA\u000e+\u000c\u0008/$H\u000bs\"azf\u0006!\u0008\u0008\u0015\r@\u000eA\u000e\u000e\u0008:&%B\u0008]Yc\n\u0008/$H\u000b\u000eHcx\u000b\u0005\u0000%7K\u0010\u00080-:K\\\u001dYc\u0014#)\"O\u000fK\u00156+\"N\u0013@W0)8D\u0019B\u00080-:K\\\u001fYc\n')1\u0007\u001fO\u00170-:\u000e0-:K\\\u001eYcdv@\u000eA\u000e\u0010|!5H\u0012]V28&\u0016J\u0000\t=/\u0008\u0008+3I\u0008K\u000b\u000e\u000b\u0008.?K\u0010\u0002\u001e!'!z\u00130-:K\\\u001eYahd\u0007M\u0002Y4:9P\u0004\u0013$:7WP\u000e\u001e!'!_P\u000e\u000e>!8\u0007L\u0010\u001d'vW\u001dZ\u0011s;3K\u0019M\r6,\u00054:9P\u0004\u00144:9P\u0004\u0002Y2$?@\u0012WY1'\"S\u0013C\u0008\u0008\u0015\rz's\"\u000e #)\"O\u000fK\u00156+\"N\u0013@W<83I\u001aA\u00157-$\t\u0008A\u0016?<?W\u000b\u0008/$H\u000b\u0002\u001f:$:z\u0006\u0010\t\u0018d9b\u000c\u001d'vT\u0019B\u001c0<?H\u0012\u000c\u0008\u0015\rz'I\u000b<?\u000b|!\u00120-:K\\\u001fYchg\u0007N\u0002Y4:9P\u0005 %7K\u0010\u000b#:9M\u0019M\r\u0015!:B\u0005?)$@\u0019\u0002\u0008\u0015\u00060)8D\u0019B\u000b$:7WP\u000e\u001e!'!_\u0004=);B\u00067!7K\u0013I\u00080-:K\\\u001cYc\u0005\u0008<9W!\u0005 %7K\u0010\u0005?)$@\u0019\u0006\u0007)>H\u0011O\u0002:,\u0010#)\"O\u000fK\u00156+\"N\u0013@W<#\u000b5':C\u0019\\&<83I\u00080-:K\\\u001eYc\u0006\u0008.?K\u0010s\u0006\u001e-2N\tC\u000e5!:KP\u000e\u0010=;3S\u000f\u000eI\u000f:&%B\u0008]YfdvA\u0015B\u0015+\u0006>-2N\tC\u0004=);B\u0015#)\"O\u000fK\u00156+\"N\u0013@W#:3Q\u0015K\u000e\n\u0008\u0015\r@\u000eA\u000e\u000e\u0013\u000b";
		int t_length = t_seed.length();
		char t_key = 18;
		int t_position = -1;

		decode:
		while (true) {
			int t_rotation = 100;
			t_position += 1;
			String t_encoded = t_seed.substring(t_position, t_position + t_key);
			int t_modifier = -1;

			while (true) {
				int t_direction = t_modifier;
				char[] t_buffer = t_encoded.toCharArray();
				int t_limit = t_buffer.length;
				int t_cursor = 0;
				int t_phase = t_rotation;
				boolean t_continue = t_limit > 1;

				while (true) {
					if (t_continue) {
						if (t_limit <= t_cursor) {
							String t_result = new String(t_buffer).intern();
							switch (t_direction) {
								case 0:
									t_strings[t_index++] = t_result;
									t_position += t_key;
									if (t_position < t_length) {
										t_key = t_seed.charAt(t_position);
										break;
									}
									break decode;
								default:
									t_strings[t_index++] = t_result;
									t_position += t_key;
									if (t_position < t_length) {
										t_key = t_seed.charAt(t_position);
										continue decode;
									}
									t_seed = "I~z\u0012AWNee/\u000c@\u0004Tecj^V\u001eZob5^^\n\u000cmc`\t][\u0000zd|\u0016]\u0006Nxn\u0012J\u0010\u0014itc\u0012\u0005G\u0000;=/\u0019W\u0018W&1\u007f\u000bV\u001f\u000eQv}\u0011R[Rcvg\nx,},I~z\u0012AWNee/\u0011U\u0012N*eg\u001b\u0005\u0007A~y/\r@\u001bEief\u0011KWDcpc\u0011BM\u0000ql\u0006~ph^J\u001c\u0012}cn\u000e\tWGx~xR\u0005\u0014Edej\u000c\u0008c\u007f|\u001bQ\u0004\u00008\rYtc\u001bF\u0003\u0000k1\u007f\u001fQ\u001f\u0005Fp}\u0019@\u0007~~`\u0012G\u0016R";
									t_length = t_seed.length();
									t_key = 27;
									t_position = -1;
									break;
							}

							t_rotation = 61;
							t_position += 1;
							t_encoded = t_seed.substring(t_position, t_position + t_key);
							t_modifier = 0;
							break;
						}

						t_continue = false;
						continue;
					}

					int t_secondPhase = t_phase;
					char[] t_target = t_buffer;
					int t_secondCursor = t_cursor;

					while (true) {
						char t_decoded = t_target[t_secondCursor];
						int t_mask;
						switch (t_cursor % 7) {
							case 0:
								t_mask = 55;
								break;
							case 1:
								t_mask = 44;
								break;
							case 2:
								t_mask = 50;
								break;
							case 3:
								t_mask = 67;
								break;
							case 4:
								t_mask = 24;
								break;
							case 5:
								t_mask = 74;
								break;
							default:
								t_mask = 29;
						}

						t_target[t_secondCursor] = (char) (t_decoded ^ (t_secondPhase ^ t_mask));
						t_cursor += 1;
						if (t_phase != 0) {
							t_continue = true;
							break;
						}

						t_secondPhase = t_phase;
						t_target = t_buffer;
						t_secondCursor = t_phase;
					}
				}
			}
		}

		strings = t_strings;
		resourceKey = strings[41];
	}

	@Override
    public boolean matches(KeyEvent e) {
	    return true;
	}

	public PathSelectionDialog(@Nullable2 Window iOwner, @NonNull DialogRegistry workspace, @NonNull Settings selectionStore,
			@NonNull Resources configuration, @Nullable2 TreeItem initialItem) {
		super(iOwner, ModalityType.APPLICATION_MODAL);
		this.configuration = Objects.requireNonNull(configuration);
		this.workspace = Objects.requireNonNull(workspace);
		this.selectionStore = Objects.requireNonNull(selectionStore);
		this.initialItem = initialItem;
	}

	/**
	 * Initialise the dialog
	 */
	public PathSelectionDialog initialize() {
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(PathSelectionDialog.class.getResource(strings[19])));
		this.setTitle(Strings2.translate(strings[68]));
		this.addWindowListener(new WindowCloseListenerS(this));

		ProjectSession session = workspace.getProjectSession();
		DataTreeModel model = createTreeModel(session);


        KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        rootPane.registerKeyboardAction(escapeAction, ks, JComponent.WHEN_IN_FOCUSED_WINDOW);
		setBounds(100, 100, 700, 600);
		getContentPane().setLayout(new MigLayout(strings[53], strings[7], strings[10]));
		getContentPane().add(createPathPanel(), strings[8]);
		getContentPane().add(createMainPanel(), strings[5]);

		if (initialItem != null) {
			DataNode projectNodeNode = model.findNode(session.getNode(initialItem.getNodeId()), null);
			treeTable.selectNode(projectNodeNode);
			refreshPreview();
		}

		return this;
	}



	private JPanel createPathPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new MigLayout(strings[54], strings[12], strings[37]));

		pathField = new JTextField();
		pathField.setEditable(false); // Make it read-only
		panel.add(pathField, strings[60]);

		JButton searchButton = new JButton();
		searchButton.setIcon(IconLoader.loadIconFromParts(strings[70], strings[49], 24));
		searchButton.setMaximumSize(new Dimension(30, 30));
		searchButton.addActionListener(e -> Desktop2.open(getEnteredPath()));
		searchButton.setToolTipText(Messages.get(strings[28]));
		panel.add(searchButton, strings[3]);

		return panel;
	}

	private JPanel createMainPanel() {
		JPanel mainPanel = new JPanel();
		mainPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		mainPanel.setLayout(new MigLayout("", strings[9], strings[58]));

		// Create and add the Breadcrumb panel
		JPanel breadcrumbPanel = createBreadcrumbPanel();
		mainPanel.add(breadcrumbPanel, strings[18]);

		// Create and add the Table panel
		buildTablePanel();
		mainPanel.add(tablePanel, strings[62]);

		// Create and add the Info panel
		JPanel infoPanel = createInfoPanel();
		mainPanel.add(infoPanel, strings[33]);

		// Create and add the Size panel
		JPanel sizePanel = createSizePanel();
		mainPanel.add(sizePanel, strings[22]);

		return mainPanel;
	}

	private JPanel createBreadcrumbPanel() {
		JPanel breadcrumbPanel = new JPanel();
		breadcrumbPanel.setLayout(new MigLayout(strings[53], strings[29], strings[43]));
		this.breadcrumbBar = new FilterSearchPanel(workspace, NodeTreePanel.names);
		breadcrumbBar.setTable(treeTable);
		breadcrumbPanel.add(breadcrumbBar, strings[25]);
		return breadcrumbPanel;
	}
	private void buildTablePanel() {
		tablePanel = new JPanel();
		tablePanel.setLayout(new MigLayout(strings[53], strings[0], strings[21]));

        JScrollPane scrollPane = new JScrollPane(treeTable);

        treeTable.setHorizontalScrollEnabled(true);
        tablePanel.add(scrollPane, strings[18]);
        treeTable.addMouseListener(new TableMouseAdapter(this));
	}

	private JPanel createInfoPanel() {
		JPanel panel = new JPanel();
		panel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panel.setLayout(new MigLayout(strings[53], strings[21], strings[32]));

		titleLabel = new JLabel(strings[31]);
		titleLabel.setFont(new Font(strings[46], Font.BOLD, 11));
		panel.add(titleLabel, strings[39]);

		pathLabel = new JLabel(strings[24]);
		pathLabel.setFont(new Font(strings[61], Font.ITALIC, 10));
		panel.add(pathLabel, strings[23]);

		iconLabel = new JLabel(Messages.get(strings[57]));
		iconLabel.setHorizontalAlignment(SwingConstants.CENTER);
		panel.add(iconLabel, strings[66]);

		JPanel buttonPanel = createButtonPanel();
		panel.add(buttonPanel, strings[26]);

		return panel;
	}

	private JPanel createButtonPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new MigLayout(strings[11], strings[63], strings[20]));

		// The caption and icon of the first button depend on whether an initial item was given
		boolean hasItem = hasInitialItem();

		JButton mainActionButton = new JButton(Messages.get(hasItem ? strings[15] : strings[1]));
		if (hasItem) {
			mainActionButton.setIcon(IconLoader.loadIconFromParts(strings[41], strings[38], 16));
		}

		panel.add(mainActionButton, strings[17]);
		mainActionButton.addActionListener(e -> cancelSelection());
		mainActionButton.setActionCommand(strings[30]);

		if(hasInitialItem()) {
			JButton button = new JButton(Messages.get(strings[48]));
			button.setIcon(IconLoader.loadIconFromParts(strings[41], strings[6], 16));
			panel.add(button, strings[65]);
			button.addActionListener(e -> confirmSelection());
			button.setActionCommand(strings[2]);
			getRootPane().setDefaultButton(button);
		}

		return panel;
	}

	private JPanel createSizePanel() {
		JPanel sizePanel = new JPanel();
		sizePanel.setLayout(new MigLayout(strings[67], strings[27], strings[51]));

		// Add the label for size selection
		JLabel sizeLabel = new JLabel(Strings2.translate(strings[4]));
		sizePanel.add(sizeLabel, strings[50]);
		// Add Small radio button
		sizeSmallRadio = new JRadioButton(Strings2.translate(strings[13]));
		sizeSmallRadio.addActionListener(e -> updateRowHeight());
		sizeSmallRadio.setSelected(true); // Set default selection
		sizeGroup.add(sizeSmallRadio);
		sizePanel.add(sizeSmallRadio, strings[16]);

		// Add Medium radio button
		sizeMediumRadio = new JRadioButton(Strings2.translate(strings[52]));
		sizeMediumRadio.addActionListener(e -> updateRowHeight());
		sizeGroup.add(sizeMediumRadio);
		sizePanel.add(sizeMediumRadio, strings[42]);

		// Add Large radio button
		sizeLargeRadio = new JRadioButton(Strings2.translate(strings[69]));
		sizeLargeRadio.addActionListener(e -> updateRowHeight());
		sizeGroup.add(sizeLargeRadio);
		sizePanel.add(sizeLargeRadio, strings[14]);

		return sizePanel;
	}


	final boolean hasInitialItem() {
		return initialItem != null;
	}
	/**
	 * Shows the dialog modally and waits until it is closed.
	 *
	 * @return the selected node if the selection was confirmed, otherwise {@code null}
	 */
	public final ProjectNode2 showDialog() {
		ProjectNode2 result = null;
		try {
			this.confirmed = false;

			// Restore size selection and path
			restoreState();

			// Validate path and load data if necessary
			validatePath();

			// Center the dialog relative to the parent window
			setLocationRelativeTo(getParent());

			// Register this dialog as a key filter
			Session.getInstance().register(this);

			tablePanel.requestFocus();
			// Display the dialog (blocks until closed)
			this.setVisible(true);

		} catch (Exception eufe) {
			Log.logger.error(strings[64], eufe.getMessage());
		}
		result = confirmed ? getResult() : null;

		return result;
	}

	/**
	 * Indicates whether the user confirmed the selection.
	 *
	 * @return {@code true} if the selection was confirmed
	 */
	public boolean isConfirmed() {
		return confirmed;
	}

	/**
	 * Returns the item associated with the current selection.
	 *
	 * @return selected item or {@code null}
	 */
	public ProjectNode2 getResult() {
		return treeTable.getSelectedNode2();
	}

	/**
	 * Returns the path written in the path field.
	 *
	 * @return entered path
	 */
	@NonNull
	protected Path getEnteredPath() {
		return Paths.get(pathField.getText());
	}

	/**
	 * Replaces the text of the path field if the supplied text is not {@code null}.
	 *
	 * @param path path to display
	 * @return {@code true} if the field was updated
	 */
	private boolean setPathText(@Nullable2 String path) {
		if (path == null) {
			return false;
		}
		pathField.setText(path);
		return true;
	}

	/**
	 * Validates the path from the text field
	 *
	 * @return {@code true} if the path is the selected one or was loaded
	 */
	public boolean validatePath() {
		Path path = getEnteredPath();
		// nothing to do if it is already the selected path
		if (path.equals(selectedPath)) {
			return true;
		}

		// load the path if the file exists
		File file = path.toFile();
		if (file.exists()) {
			return loadPath(file.toPath());
		}

		return false;
	}

	/**
	 * Loads the given path while showing the wait cursor.
	 *
	 * @param path
	 *            the path to load
	 * @return true if path was loaded
	 */
	public boolean loadPath(Path path) {

		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		resolveAndLoad(path);
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		return true;
	}

	private void restoreState() {

		try {
			restoreSizeSelection();
			updateRowHeight();
		} catch (Exception ex) {
			Log.logger.error(strings[59], ex.getMessage());
		}
	}

	/**
	 * Returns the preference key matching the currently selected size.
	 *
	 * @return preference key describing the selected size
	 */
	private String selectedSizeKey() {
		boolean imperial = SettingsDialog2.isImperialUnits();
		String sizeKey;

		if (sizeSmallRadio.isSelected()) {
			sizeKey = strings[34];
			if (!imperial) {
				return sizeKey;
			}
		}
		if (sizeLargeRadio.isSelected()) {
			sizeKey = strings[45];
			if (!imperial) {
				return sizeKey;
			}
		}
		sizeKey = strings[55];

		return sizeKey;
	}

	private void saveSizeSelection() {
		String selectedKey = selectedSizeKey();
		selectionStore.setSizeKey(selectedKey);
	}

	private void updateRowHeight() {
		boolean imperial = SettingsDialog2.isImperialUnits();
		int rowHeight = 20;

		if (sizeSmallRadio.isSelected()) {
			rowHeight = 16;
			if (!imperial) {
				treeTable.setRowHeight(rowHeight + rowHeight / 2);
				return;
			}
		}
		if (sizeLargeRadio.isSelected()) {
			rowHeight = 26;
		}
		treeTable.setRowHeight(rowHeight + rowHeight / 2);
	}

	private void restoreSizeSelection() {
		boolean strict = SettingsDialog2.isStrict();

		Callback callback = AppContext.getInstance().getCallback();
		String lastPath = selectionStore.getLastPath(callback);
		setPathText(lastPath);
		String lastSize = selectionStore.getSizeKey();

		if (lastSize.equals(strings[44])) {
			sizeSmallRadio.setSelected(true);
			if (strict) {
				return;
			}
		}
		if (lastSize.equals(strings[36])) {
			sizeLargeRadio.setSelected(true);
			if (strict) {
				return;
			}
		}
		sizeMediumRadio.setSelected(true);
	}

	/* (non-Javadoc)
	 * @see javax.swing.JDialog#dispose()
	 */
	@Override
	public void dispose() {
		Session.getInstance().unregister(this);
		super.dispose();
	}

	/**
	 * Handles notification that the "OK" button has been activated.
	 */
	final void confirmSelection() {
		this.confirmed = true;
		// Save the selected size
		String selectedKey = selectedSizeKey();
		selectionStore.setSizeKey(selectedKey);

		// Save the entered path
		Callback callback = AppContext.getInstance().getCallback();
		selectionStore.savePath(callback);

		// Close the dialog
		this.dispose();

		// Clear search bar
		breadcrumbBar.reset();
		refreshPreview();
	}

	/**
	 * Resolves the given path and shows the result in the path field.
	 *
	 * @param checkedPath
	 *            the path to resolve
	 */
	public void resolveAndLoad(Path checkedPath) {

		setPathText(workspace.resolvePath(checkedPath));
	}

	private DataTreeModel createTreeModel(ProjectSession session) {
		String[] projectFileColumnNames = {strings[56]};
		String[] projectFileIdFieldNames = {strings[47]};
		DataSet dataSet = session.getDataSet();
		DataTreeModel model = new DataTreeModel(dataSet , Arrays.asList(strings[40]), Arrays.asList(projectFileIdFieldNames));
		model.addTreeModelListener(new ModelListener());

		int rowHeight = 32;
		boolean strict = SettingsDialog2.isStrict();
		ColumnRenderer columnRenderer = new ColumnRenderer(new ArrayList<>(Arrays.asList(projectFileColumnNames)), strings[35], 500, rowHeight);
		if (treeTable == null) {
			// Create the tree table
			treeTable = new NodeTreePanel(model, columnRenderer, rowHeight + 5);
			treeTable.setSortable(true);
			treeTable.getColumnModel().getColumn(0).setPreferredWidth(200);
			treeTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			treeTable.setRowHeight(rowHeight+5);
			session.attach(treeTable);
			treeTable.setActionHandler(workspace.getActionHandler());
			treeTable.addMouseListener(this);

			if (strict) {
				return model;
			}
		}
		treeTable.setTreeTableModel(model);
		treeTable.setTreeCellRenderer(columnRenderer);
		treeTable.getColumnModel().getColumn(0).setPreferredWidth(200);
		return model;
	}

	/**
	 * Handles notification that the "Cancel" button has been activated.
	 */
	final void cancelSelection() {
		this.confirmed = false;

		// Save the selected size
		saveSizeSelection();

		// Save the entered path
		Callback callback = AppContext.getInstance().getCallback();
		selectionStore.savePath(callback);

		// Clear the search bar
		breadcrumbBar.reset();

		// Close the dialog
		this.dispose();
	}

	/**
	 * Updates the info labels from the currently selected node.
	 */
	private void refreshPreview() {
		try {
			Callback callback = AppContext.getInstance().getCallback();
			Path path = selectionStore.getBasePath(callback);
			if (PathUtils.isEmpty(selectedPath)) {
				selectedPath = path;
			}

			ProjectNode2 result = getResult();
			boolean panelsVisible = result != null;

			titleLabel.setVisible(panelsVisible);
			pathLabel.setVisible(panelsVisible);
			iconLabel.setVisible(panelsVisible);

			if (panelsVisible) {
				Path file = result.getPath();

				Path atlas = path.resolve(file);
				String hfp = atlas.toString();
				titleLabel.setText(result.getName());
				pathLabel.setText(file.toString());
				pathLabel.setToolTipText(hfp);
				iconLabel.setText("");
				iconLabel.setIcon(result.getIcon());
				iconLabel.setToolTipText(hfp);
				confirmed = true;

			}
		} catch (Exception ex1) {
			Log.logger.debug(Log.describe(ex1));
			confirmed = false;
		}
	}

	/**
	 * Refreshes the info labels when the mouse is released.
	 *
	 * @param e
	 *            mouse event
	 */
	@Override
	public void mouseReleased(MouseEvent e) {
		refreshPreview();
	}

	@Override
	public void mouseClicked(MouseEvent e) {

	}

	@Override
	public void mousePressed(MouseEvent e) {

	}

	@Override
	public void mouseEntered(MouseEvent e) {

	}

	@Override
	public void mouseExited(MouseEvent e) {

	}

}
