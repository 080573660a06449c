package unnamed;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

public class ModulePanel extends ReservationFrame implements KeyFilter, MouseListener {

	HashMap<String, Guest> itemsByName = new HashMap<String, Guest>();

	private HashMap<String, PointGroup> detailsByName = new HashMap<String, PointGroup>();

	Binding3 firstBinding = null;
	Binding3 secondBinding = null;
	private ArrayList<SceneObject> sceneObjects;
	JComboBox sessionCombo;
	JComboBox altSessionCombo = null;
	private JTextField filterField;
	private JComboBox typeCombo;
	private JComboBox modeCombo;
	JTextField nameField2;
	private String[] sessionNames;
	JComboBox firstFieldCombo;
	JComboBox secondFieldCombo;
	HashMap<String, Item2> firstFieldsByName = new HashMap<String, Item2>();
	HashMap<String, Item2> secondFieldsByName = new HashMap<String, Item2>();
	JComboBox thirdCombo;
	JComboBox fourthCombo;

	CheckRow firstSource;
	CheckRow secondSource;
	CheckRow thirdSource;
	CheckRow fourthSource;
	CheckRow fifthSource;
	CheckRow sixthSource;

	JButton actionButton = null;
	JComboBox extraCombo = null;
	Binding3 leftHelper = null;
	Binding3 rightHelper = null;
	private ReservationFrame embeddedPanel = null;
	JTextField outputField = null;
	JCheckBox enableCheckBox;
	JButton refreshButton;
	JButton deleteButton;
	JLabel statusLabel;
	JLabel infoLabel;
	JCheckBox optionCheckBox;
	JRadioButton secondRadio = null;
	JPanel mainPanel;
	private JCheckBox toggleCheckBox;
	JPanel detailPanel;
	ReservationFrame dialogPanel;
	JCheckBox autoCheckBox;

	private static final String[] texts;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new ModulePanelLauncher());
	}

	@Override
	public HashMap<String, Guest> getGuestsByName() {
		return itemsByName;
	}

	public HashMap<String, PointGroup> getDetailsByName() {
		return detailsByName;
	}

	@Override
	public ArrayList<Folder> getRooms() {
		return model.getFolders();
	}

	public ModulePanel(String data, MainWindow2 app, Guest guest) {
		super(data, app, guest);

		String[] texts = ModulePanel.texts;
		namePanel.setBorder(new TitledBorder(new EtchedBorder(
				EtchedBorder.LOWERED, Color.DARK_GRAY, null), texts[16],
				TitledBorder.CENTER, TitledBorder.TOP, null, null));
		detailsPanel.setBorder(new TitledBorder(new EtchedBorder(
				EtchedBorder.LOWERED, Color.DARK_GRAY, null), texts[10],
				TitledBorder.CENTER, TitledBorder.TOP, null, null));

		initialize();
	}

	private void openDefaultEditor() {
		openEditor(true, true, true, true, true, true);
	}

	final void openEditor(boolean a, boolean b, boolean c, boolean d,
			boolean e, boolean f) {
		String[] texts = ModulePanel.texts;
		ReservationFrame flagPanel = new FlagPanel(this, texts[61],
				app, this.guest, a, b, c, d, e, f);
		flagPanel.detailsPanel.setBorder(new TitledBorder(
				new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null),
				texts[53], TitledBorder.CENTER, TitledBorder.TOP, null, null));
		flagPanel.groupPanel.remove(flagPanel.listPanel);
		flagPanel.initialize();
		flagPanel.setVisible(true);
	}

	@Override
	protected void buildDetailsPanel() {

		mainPanel = new JPanel();
		String[] texts = ModulePanel.texts;
		mainPanel.setLayout(new MigLayout("", texts[44], texts[24]));
		detailsPanel.add(mainPanel, texts[62]);
		toggleCheckBox = new JCheckBox(texts[43]);
		detailsPanel.add(toggleCheckBox, texts[28]);
		detailPanel = new ExtendedControlsPanel(this);
		toggleCheckBox.addActionListener(new ToggleCheckBoxListener(this));
		detailPanel.setLayout(new MigLayout("", texts[2], texts[3]));
		populateSessions();
		buildExtendedControls(true);
		addFooterButton();
	}

	private void addFooterButton() {
		String[] texts = ModulePanel.texts;
		JButton btnPropertySelect = new JButton(texts[12]);
		btnPropertySelect.addActionListener(new FooterButtonListener(this));
		detailsPanel.add(btnPropertySelect, texts[66]);
	}

	private void populateSessions() {
		sceneObjects = null;
		if (model != null) {
			sceneObjects = model.getSceneObjects();
		}

		sessionNames = null;
		if (room.getEntries().size() > 0) {
			sessionNames = new String[room.getEntries().size() - 1];
		}

		int c = 0;
		for (EntryBase testObject : room.getEntries()) {
			Guest testGuest = (Guest) testObject;
			if (testGuest != this.guest) {
				testGuest.getSceneObject();
				sessionNames[c] = testGuest.getName();
				itemsByName.put(testGuest.getName(), testGuest);
				c++;
			}
		}

		if (sessionNames != null && sessionNames.length > 0) {
			altSessionCombo = new JComboBox<String>(sessionNames);
		} else {
			altSessionCombo = new JComboBox<String>();
		}

		String[] texts = ModulePanel.texts;
		JLabel sessionName = new JLabel(texts[13]);
		mainPanel.add(sessionName, texts[41]);

		nameField2 = new JTextField();
		nameField2.setText("");
		nameField2.setColumns(10);
		mainPanel.add(nameField2, texts[45]);

		JLabel sessionName2 = new JLabel(texts[38]);
		mainPanel.add(sessionName2, texts[7]);

		if (sessionNames != null && sessionNames.length > 0) {
			sessionCombo = new JComboBox<String>(sessionNames);
		} else {
			sessionCombo = new JComboBox<String>();
		}

		sessionCombo.addActionListener(new SessionComboListener(this));

		JPanel p = this.mainPanel;
		JComboBox sessionCombo2 = sessionCombo;
		p.add(sessionCombo2, texts[25]);

		JPanel sessionPanel = new JPanel();
		sessionPanel
				.setLayout(new MigLayout("", texts[2], texts[3]));

		JLabel lblNewLabel_1 = new JLabel(texts[49]);
		mainPanel.add(lblNewLabel_1, texts[17]);

		autoCheckBox = new JCheckBox(texts[70],
				true);
		mainPanel.add(autoCheckBox, texts[23]);
		autoCheckBox.addActionListener(new AutoCheckBoxListener(this, sessionPanel));

		JButton btnAdd = new JButton(texts[11]);
		btnAdd.addActionListener(new AddButtonListener(this));
		sessionPanel.add(btnAdd, texts[42]);

		JButton btnRemove = new JButton(texts[55]);
		btnRemove.addActionListener(new RemoveButtonListener(this));
		sessionPanel.add(btnRemove, texts[20]);
	}

	private void buildExtendedControls(boolean b) {
		String[] texts = ModulePanel.texts;
		optionCheckBox = new JCheckBox(texts[73]);
		if (Feature.MY4D_EXTENDED.isEnabled()) {
			JLabel lblNewLabel_1 = new JLabel(texts[37]);
			lblNewLabel_1.setEnabled(b);
			detailPanel.add(lblNewLabel_1, texts[29]);

			JButton btnNewButton = new JButton(texts[52]);
			btnNewButton.addActionListener(event -> {
				openDefaultEditor();
			});
			btnNewButton.setEnabled(b);
			detailPanel.add(btnNewButton, texts[42]);

			JRadioButton rdbtnNewRadioButton = new JRadioButton(
					texts[0]);
			rdbtnNewRadioButton.setMnemonic('B');
			rdbtnNewRadioButton.setActionCommand(texts[58]);
			rdbtnNewRadioButton.setSelected(true);
			rdbtnNewRadioButton.addActionListener(new FirstRadioListener(this));
			rdbtnNewRadioButton.setEnabled(b);
			detailPanel.add(rdbtnNewRadioButton, texts[68]);

			secondRadio = new JRadioButton(texts[9]);
			secondRadio.setMnemonic('C');
			secondRadio.setActionCommand(texts[35]);
			secondRadio.addActionListener(new SecondRadioListener(this));
			secondRadio.setEnabled(b);
			detailPanel.add(secondRadio, texts[59]);

			ButtonGroup group = new ButtonGroup();
			group.add(rdbtnNewRadioButton);
			group.add(secondRadio);

			String[] comboNames = new String[] { texts[6] };
			if (comboNames != null && comboNames.length > 0) {
				extraCombo = new JComboBox<String>(comboNames);
			} else {
				extraCombo = new JComboBox<String>();
			}

			extraCombo.setEnabled(false);
			extraCombo.addActionListener(new ExtraComboListener(this));

			JPanel p = this.detailPanel;
			JComboBox c = extraCombo;
			p.add(c, texts[21]);

			dialogPanel = new ListPanel(this, texts[5],
					app, this.guest);
			dialogPanel.detailsPanel.setBorder(new TitledBorder(
					new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY,
							null), texts[54], TitledBorder.CENTER,
					TitledBorder.TOP, null, null));
			dialogPanel.groupPanel.remove(dialogPanel.listPanel);
			dialogPanel.initialize();
			dialogPanel.setVisible(false);

			actionButton = new JButton(texts[60]);
			actionButton.setEnabled(false);
			actionButton.addActionListener(new ActionButtonListener(this));
			detailPanel.add(actionButton, texts[71]);

			optionCheckBox = new JCheckBox(texts[26]);
			optionCheckBox.addActionListener(new OptionCheckBoxListener(this));
			optionCheckBox.setEnabled(b);
			detailPanel.add(optionCheckBox, texts[34]);

			statusLabel = new JLabel(texts[63]);
			statusLabel.setVisible(false);
			statusLabel.setEnabled(false);
			statusLabel.setEnabled(b);
			detailPanel.add(statusLabel, texts[8]);

			SceneObject firstObject = this.guest.getSceneObject();

			Entity entity = FormHelper.getEntity(firstObject);
			List<Item2> properties = entity != null ? entity.getItems() : null;
			String[] fieldNames = null;
			if (properties != null) {
				fieldNames = new String[properties.size()];
				int c2 = 0;
				for (Item2 field : properties) {
					fieldNames[c2] = field.getName();
					firstFieldsByName.put(field.getName(), field);
					c2++;
				}
			}
			if (fieldNames != null && fieldNames.length > 0) {
				firstFieldCombo = new JComboBox<String>(fieldNames);
			} else {
				firstFieldCombo = new JComboBox<String>();
			}

			firstFieldCombo.setVisible(false);
			firstFieldCombo.setEnabled(false);
			firstFieldCombo.setEnabled(b);
			JPanel p3 = this.detailPanel;
			JComboBox c3 = firstFieldCombo;
			p3.add(c3, texts[32]);

			refreshButton = new JButton(texts[19]);
			refreshButton.addActionListener(new RefreshButtonListener(this));
			refreshButton.setVisible(false);
			refreshButton.setEnabled(false);
			refreshButton.setEnabled(b);
			detailPanel.add(refreshButton, texts[36]);

			infoLabel = new JLabel(texts[33]);
			infoLabel.setVisible(false);
			infoLabel.setEnabled(false);
			infoLabel.setEnabled(b);
			detailPanel.add(infoLabel, texts[14]);

			String selectedSong = (String) sessionCombo.getSelectedItem();
			Guest selectedGuest = itemsByName.get(selectedSong);
			SceneObject selectedObject = null;
			if (selectedGuest != null) {
				selectedObject = selectedGuest.getSceneObject();
			}
			Entity selectedEntity = null;
			if (selectedObject != null) {
				selectedEntity = FormHelper.getEntity(selectedObject);
			}
			List<Item2> selectedProperties = selectedEntity != null ? selectedEntity
					.getItems() : null;
			String[] otherFields = null;
			if (selectedProperties != null) {
				otherFields = new String[selectedProperties.size()];
				int c4 = 0;
				for (Item2 field : selectedProperties) {
					otherFields[c4] = field.getName();
					secondFieldsByName.put(field.getName(), field);
					c4++;
				}
			}
			if (otherFields != null && otherFields.length > 0) {
				secondFieldCombo = new JComboBox<String>(
						otherFields);
			} else {
				secondFieldCombo = new JComboBox<String>();
			}

			secondFieldCombo.setVisible(false);
			secondFieldCombo.setEnabled(false);
			secondFieldCombo.setEnabled(b);
			JPanel p5 = this.detailPanel;
			JComboBox c5 = secondFieldCombo;
			p5.add(c5, texts[4]);

			deleteButton = new JButton(texts[64]);
			deleteButton.setVisible(false);
			deleteButton.setEnabled(false);
			deleteButton.addActionListener(new DeleteButtonListener(this));
			deleteButton.setEnabled(b);
			detailPanel.add(deleteButton, texts[48]);

		}
	}

	@Override
	protected Object[] getColumnNames() {
		String[] texts = ModulePanel.texts;
		Object[] columnNames = new Object[] { texts[39],
				texts[72], texts[15],
				texts[69], texts[57],
				texts[31], texts[47],
				texts[67],
				texts[27] };
		return columnNames;
	}

	@Override
	protected void loadRows() {
		if (this.guest.getLocks().size() > 0) {
			for (Lockable field : this.guest.getLocks()) {
				String[] texts = ModulePanel.texts;
				Object[] rowData = new Object[] {
						field.getId(),
						field.getTitle(),
						field.getGuest() != null ? field.getGuest().getName() : "",
						texts[30],
						texts[65],
						texts[65],
						FormHelper.describe(field.getTarget()),
						AppInfo.formatDate(new Date(field.getStartTime()), texts[1]),
						AppInfo.formatDate(new Date(field.getEndTime()), texts[51]) };
				tableModel.addRow(rowData);
			}
		}
	}

	@Override
	protected void addTableListeners() {
		table.addMouseListener(new TableMouseListener(this));
	}

	@Override
	protected void buildActionButtons() {
		String[] texts = ModulePanel.texts;
		JButton btnChooseFile = new JButton(
				texts[50]);
		btnChooseFile.addActionListener(new ChooseFileListener(this));
		buttonPanel.setLayout(new MigLayout("", texts[18], texts[40]));
		buttonPanel.add(btnChooseFile, texts[22]);
		JButton btnReset = new JButton(texts[46]);
		btnReset.addActionListener(new ResetButtonListener(this));

		buttonPanel.add(btnReset, texts[56]);
	}

	// Decodes the UI texts from two blocks of length-prefixed, XOR-encoded chunks.
	static {
		final String[] alphabet_lookup = new String[74];
		int next_index = 0;
		String data = "k(<ko_\u0013M)uIP\u0015(P4#$UrkD `wn\u0012r\u0010\u0001coU&t\u0016\u0007_zH>^\u0010\u0001Y\u0008r\u0010\u0001YFg\nt\u000eJ(6h=\tq\u001aa=vrM)\u000ce$4ox^q@9?in\u0007m(<ehV%\u0008J(6h=\u0008q\u0019\u0008J(6h=\u0008q\u001b\u0008j\"7ftT4M\u0004e$4o\u0003h)>\ry?5txH%@()*3\u0014\u0005g,7a'\u0008J(6h=\u0008q\u001a\u0004`9?i\u000be$4ox^q@9?i\u0008J(6h=\nq\u0018\nr*(kjg\nt\u0016\u0007\u0007{(<vxI9\u0012J(6h=\u0008q\u0019a=emV4O9z1\u000eJ(6h=\u0008q\u0018a=vrM)\u0008J(6h=\u000bq\u0019\u000cJ(6h=\u000bq\u0018mi$,\u0006r\u0010\u0001YFg\u000eJ(6h=\tq\u0019a=vrM)\u000ed,*$mH>Y((pt_\"\u0003l#>\u0014J(6h=\nq\u0018a;ht]?Qm6a{N\u0015J(6h=\nq\u0019a;ht]?Qm(mzR%\u0004e\"9o\u0006},(cxN\u000eJ(6h=\nq\u001aa=vrM)\u0002\u0004s\u0008J(6h=\u000bq\u001b\u0006Z(9ks^\u0008J(6h=\u000bq\u001a\u0006o!;cn\u0000\u0008z()wtU?\u0013";
		int data_length = "k(<ko_\u0013M)uIP\u0015(P4#$UrkD `wn\u0012r\u0010\u0001coU&t\u0016\u0007_zH>^\u0010\u0001Y\u0008r\u0010\u0001YFg\nt\u000eJ(6h=\tq\u001aa=vrM)\u000ce$4ox^q@9?in\u0007m(<ehV%\u0008J(6h=\u0008q\u0019\u0008J(6h=\u0008q\u001b\u0008j\"7ftT4M\u0004e$4o\u0003h)>\ry?5txH%@()*3\u0014\u0005g,7a'\u0008J(6h=\u0008q\u001a\u0004`9?i\u000be$4ox^q@9?i\u0008J(6h=\nq\u0018\nr*(kjg\nt\u0016\u0007\u0007{(<vxI9\u0012J(6h=\u0008q\u0019a=emV4O9z1\u000eJ(6h=\u0008q\u0018a=vrM)\u0008J(6h=\u000bq\u0019\u000cJ(6h=\u000bq\u0018mi$,\u0006r\u0010\u0001YFg\u000eJ(6h=\tq\u0019a=vrM)\u000ed,*$mH>Y((pt_\"\u0003l#>\u0014J(6h=\nq\u0018a;ht]?Qm6a{N\u0015J(6h=\nq\u0019a;ht]?Qm(mzR%\u0004e\"9o\u0006},(cxN\u000eJ(6h=\nq\u001aa=vrM)\u0002\u0004s\u0008J(6h=\u000bq\u001b\u0006Z(9ks^\u0008J(6h=\u000bq\u001a\u0006o!;cn\u0000\u0008z()wtU?\u0013".length();
		int block_length = 6;
		int xor_key = 57;
		boolean second_block = false;
		int i = -1;
		while (true) {
			i++;
			char[] xor_seq = data.substring(i, i + block_length).toCharArray();
			int seq_index = 0;
			do {
				int mod = seq_index % 7;
				int mask = (mod == 0) ? 16 : (mod == 1) ? 116 : (mod == 2) ? 99 : (mod == 3) ? 61 : (mod == 4) ? 36 : (mod == 5) ? 3 : 104;
				xor_seq[seq_index] ^= (xor_key ^ mask);
				seq_index++;
			} while (seq_index < xor_seq.length);
			alphabet_lookup[next_index++] = new String(xor_seq).intern();
			i += block_length;
			if (i < data_length) {
				block_length = data.charAt(i);
			} else if (!second_block) {
				second_block = true;
				data = "k.x\u0002~\u001c\u0008F$:d1\u0006}\u0015\u000fF$:d1\u0007}\u0015m%o1T)K\u0010`9\"m\u007fR8Aa9xe_2K2\u0010~\u001c\rocY*x\u001a\u000bSvD2R\u001c\u000eF$:d1\u0007}\u0015m1z~A%\u0005w$%me\rq $otB}J#<mrB\u0008F$:d1\u0002}\u0016\nd4\"g|W)L\"l\u000ef)9gbS}C(:m?\u0018s\u0010A%yE\\\u0019$\\8/(Y~gH,\r`%?|1P1D&%&?\u0018\u000bf.&atR}D93{\u0005i(8cb\u0006w$;ggS\u0015F$:d1\u0004}\u0015m7dxQ3]a$av^)\u0006v.#zrS\u0005C(${e\u0008F$:d1\u0007}\u0014\u0005d1&dh\u0005c-7ob\u0012F$:d1\u0006}\u0015ae( \u001a:W.!p\u0006v57|dE\u0006a$:meS\u0001\u0008\u0015F$:d1\u0004}\u0014m7dxQ3]a$av^)\u0005v57ze\u0011F$:d1\u0006}\u0014m1iaB2Uac\u0004h.2m\u0012i(8c1W(Q.;ie_>D-:q\u0008F$:d1\u0006}\u0017\u0005q(\"dt\u0007j1\"a~X.";
				data_length = "k.x\u0002~\u001c\u0008F$:d1\u0006}\u0015\u000fF$:d1\u0007}\u0015m%o1T)K\u0010`9\"m\u007fR8Aa9xe_2K2\u0010~\u001c\rocY*x\u001a\u000bSvD2R\u001c\u000eF$:d1\u0007}\u0015m1z~A%\u0005w$%me\rq $otB}J#<mrB\u0008F$:d1\u0002}\u0016\nd4\"g|W)L\"l\u000ef)9gbS}C(:m?\u0018s\u0010A%yE\\\u0019$\\8/(Y~gH,\r`%?|1P1D&%&?\u0018\u000bf.&atR}D93{\u0005i(8cb\u0006w$;ggS\u0015F$:d1\u0004}\u0015m7dxQ3]a$av^)\u0006v.#zrS\u0005C(${e\u0008F$:d1\u0007}\u0014\u0005d1&dh\u0005c-7ob\u0012F$:d1\u0006}\u0015ae( \u001a:W.!p\u0006v57|dE\u0006a$:meS\u0001\u0008\u0015F$:d1\u0004}\u0014m7dxQ3]a$av^)\u0005v57ze\u0011F$:d1\u0006}\u0014m1iaB2Uac\u0004h.2m\u0012i(8c1W(Q.;ie_>D-:q\u0008F$:d1\u0006}\u0017\u0005q(\"dt\u0007j1\"a~X.".length();
				block_length = 3;
				xor_key = 53;
				i = -1;
			} else {
				break;
			}
		}
		texts = alphabet_lookup;
	}

}
