package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import geometry.Geometry2;
import gfx.Matrix4;
import geometry.Position2;
import net.miginfocom.swing.MigLayout;

public class SequenceEditDialog extends BaseDialog {
	JTable table;

	ItemPropertiesPanel sequenceList = null;
	DefaultTableModel tableModel;

	Folder sequence;
	ArrayList<Guest> pendingEntries = new ArrayList<Guest>();
	private JTextField xDisplay = new JTextField();
	private JTextField yDisplay = new JTextField();
	private JTextField zDisplay = new JTextField();
	private javax.swing.JTextField zField = new javax.swing.JTextField();
	private javax.swing.JTextField yField = new javax.swing.JTextField();
	private javax.swing.JTextField xField = new javax.swing.JTextField();
	private javax.swing.JTextField nameField = new javax.swing.JTextField();
	private Geometry2 cameraPosition = new Geometry2();

	private final javax.swing.event.EventListenerList listenerList = new javax.swing.event.EventListenerList();
	private ButtonGroup modeGroup = null;

	private JPanel entryPanel;

	JPanel cameraPanel;

	private static final String[] strings;

	// Decodes the string table: two encoded blocks of length-prefixed chunks.
	static {
		String[] decoded = new String[71];
		int count = 0;
		String data = "oW\u00112'\u0000G=\u001e\u001c2nW\tt\u0012\u0011;aD\u00100BCbe\u000e)m_\u0018b(RY6\u0012*^[\u001a6s\u001d\u0004`[\u001e5'QG~]\n~hVGxZ\u0018~sQ\u0005`W]*h\u0010\u0002h[\t~nDI0Cy]-fF\u0002\u007f\u0012\t6b\u0010\u0014iC\u0008;iS\u0002 \u0012>?iS\u0002`\u0012\u001e2hC\u0002\u007f\u0012\t6b\u0010\u0010e\\\u00191p\u001e\u00140BCbe\u000e7cA\u0014*n_\t0\u001d\u001f`=\u0010\u0006OS\u0013=b\\\u0012oW\u00112'\u0000G<\u0012I~6\u001c\u0000~]\n&\u0008O]\u0011+j^\u00146\u0007OS\u0010;uQ\u0014\u0015oW\u00112'\u0000G<\u001e\u001c2nW\tt\u0012\u000f7`X\u0013\u00180ZO`TU\u0016yW\u0013=b\u0010\u0002h[\t1u\u000cHd\u0000C\u0012oW\u00112'\u0001G<\u0012N~6\u001c\u0000~]\n&\roW\u00112'\u0000G<\u001e\u001a,hG\u0014Wo&9u_\u0010Qi\u001a,hG:WU\u000f1pm\u0005A]\u0019;=\u000eoW\u00112'\u0001G<\u001e\u001a,hG\u001f\u0010OS\u0010;uQG\u007fW\u000c+b^\u0004i@\u0001/\u0004k@\u0012)!\u007fF\u001c0cQ\u0015h\u0012\u0012,'S\u0006aW\u000f?'C\u0002}G\u00180dU\u0015\"\u000eR.9\u0015oW\u00112'\u0000G=\u001e\u001c2nW\tt\u0012\u000f7`X\u0013\u0013_W\u000c+b^\u0004iG\u000f\u0001TD\u0006bV\u001c,c\u0015,S\u0013:'Y\u0013\u007f\u0012\u001e?jU\u0015mASb(@Y\u00110BCbe\u000e$m_\u0018,fC[#PC\u000eoW\u00112'\u0003G<\u001e\u001a,hG\u001f\u0006WU\u000f1pm\u0006Wo&\u0003\\m\u000eoW\u00112'\u0002G<\u001e\u001a,hG\u001f\u0012\\]\u000e7sY\u0008b\u0012U\u0006+\u0010> \u0012'w\u0004^]\u00112\u0003US\n\u0005_]\u0008*o\u0008oW\u00112'\u0000G=\u0006c@\u00149n^\u0013_Z\u0012)'S\u0006aW\u000f?'_\u0017x[\u00120t+XZ\u0018~tU\u0016yW\u0013=b\u0010\u000fmA]0h\u0010\u0004m_\u0018,f\u001eG_S\u000b;'Y\u0013,S\u0013'pQ\u001e3\u000c0BC\u001bcY\u0013,F\u0015;'\u0008\u007fW\u000c+b^\u0004i\u001dxZ\u0018~iQ\ni\u0012\u00128'D\u000fi\u0012\u000e;vE\u0002bQ\u0018p;\u001f\u00172/OZ\u0018=l\u00104d]\n~dQ\ni@\u001c~h@\u0013e]\u0013-'D\u0008,W\u00197s\u0010\u0013dW].hC\u000ex[\u00120)\u000fOS\u0010;uQG\u007fW\u000c+b^\u0004i\nMV\u0019~dQ\ni@\u001c\u0008oW\u00112'\u0000G<\t\\]\u000e7sY\u0008b\u0008\u00060BCbn\u000e\u0004X[\rd\u00160\u001d\u0014`;\u001f\u00172\u000eR<hT\u001e2\u000eR6s]\u000b2\u00040P\u000f`7,\\\u00083eU\u0015 \u0012\u0013?jUK,S\u0013=o_\u0015 \u0012\r1tY\u0013e]\u0013r'J\u0008c_]?iTG\u007fF\u001c,s\u0010\u0006bU\u0011;t\u001e\u0016xZ\u00180'@\u0015iA\u000e~FT\u0003,Q\u001c3bB\u0006\"\u0005\\[\t=o\u000eI_\r*~\u0010\u0014iC\u0008;iS\u0002\u0004BS\u0010;\u0004V]\u00123\u0006M\\\u001e6hB\u0014H[\u000e=fB\u0003,F\u0015;'S\u000fm\\\u001a;t\u000f";
		int dataLength = "oW\u00112'\u0000G=\u001e\u001c2nW\tt\u0012\u0011;aD\u00100BCbe\u000e)m_\u0018b(RY6\u0012*^[\u001a6s\u001d\u0004`[\u001e5'QG~]\n~hVGxZ\u0018~sQ\u0005`W]*h\u0010\u0002h[\t~nDI0Cy]-fF\u0002\u007f\u0012\t6b\u0010\u0014iC\u0008;iS\u0002 \u0012>?iS\u0002`\u0012\u001e2hC\u0002\u007f\u0012\t6b\u0010\u0010e\\\u00191p\u001e\u00140BCbe\u000e7cA\u0014*n_\t0\u001d\u001f`=\u0010\u0006OS\u0013=b\\\u0012oW\u00112'\u0000G<\u0012I~6\u001c\u0000~]\n&\u0008O]\u0011+j^\u00146\u0007OS\u0010;uQ\u0014\u0015oW\u00112'\u0000G<\u001e\u001c2nW\tt\u0012\u000f7`X\u0013\u00180ZO`TU\u0016yW\u0013=b\u0010\u0002h[\t1u\u000cHd\u0000C\u0012oW\u00112'\u0001G<\u0012N~6\u001c\u0000~]\n&\roW\u00112'\u0000G<\u001e\u001a,hG\u0014Wo&9u_\u0010Qi\u001a,hG:WU\u000f1pm\u0005A]\u0019;=\u000eoW\u00112'\u0001G<\u001e\u001a,hG\u001f\u0010OS\u0010;uQG\u007fW\u000c+b^\u0004i@\u0001/\u0004k@\u0012)!\u007fF\u001c0cQ\u0015h\u0012\u0012,'S\u0006aW\u000f?'C\u0002}G\u00180dU\u0015\"\u000eR.9\u0015oW\u00112'\u0000G=\u001e\u001c2nW\tt\u0012\u000f7`X\u0013\u0013_W\u000c+b^\u0004iG\u000f\u0001TD\u0006bV\u001c,c\u0015,S\u0013:'Y\u0013\u007f\u0012\u001e?jU\u0015mASb(@Y\u00110BCbe\u000e$m_\u0018,fC[#PC\u000eoW\u00112'\u0003G<\u001e\u001a,hG\u001f\u0006WU\u000f1pm\u0006Wo&\u0003\\m\u000eoW\u00112'\u0002G<\u001e\u001a,hG\u001f\u0012\\]\u000e7sY\u0008b\u0012U\u0006+\u0010> \u0012'w\u0004^]\u00112\u0003US\n\u0005_]\u0008*o\u0008oW\u00112'\u0000G=\u0006c@\u00149n^\u0013_Z\u0012)'S\u0006aW\u000f?'_\u0017x[\u00120t+XZ\u0018~tU\u0016yW\u0013=b\u0010\u000fmA]0h\u0010\u0004m_\u0018,f\u001eG_S\u000b;'Y\u0013,S\u0013'pQ\u001e3\u000c0BC\u001bcY\u0013,F\u0015;'\u0008\u007fW\u000c+b^\u0004i\u001dxZ\u0018~iQ\ni\u0012\u00128'D\u000fi\u0012\u000e;vE\u0002bQ\u0018p;\u001f\u00172/OZ\u0018=l\u00104d]\n~dQ\ni@\u001c~h@\u0013e]\u0013-'D\u0008,W\u00197s\u0010\u0013dW].hC\u000ex[\u00120)\u000fOS\u0010;uQG\u007fW\u000c+b^\u0004i\nMV\u0019~dQ\ni@\u001c\u0008oW\u00112'\u0000G<\t\\]\u000e7sY\u0008b\u0008\u00060BCbn\u000e\u0004X[\rd\u00160\u001d\u0014`;\u001f\u00172\u000eR<hT\u001e2\u000eR6s]\u000b2\u00040P\u000f`7,\\\u00083eU\u0015 \u0012\u0013?jUK,S\u0013=o_\u0015 \u0012\r1tY\u0013e]\u0013r'J\u0008c_]?iTG\u007fF\u001c,s\u0010\u0006bU\u0011;t\u001e\u0016xZ\u00180'@\u0015iA\u000e~FT\u0003,Q\u001c3bB\u0006\"\u0005\\[\t=o\u000eI_\r*~\u0010\u0014iC\u0008;iS\u0002\u0004BS\u0010;\u0004V]\u00123\u0006M\\\u001e6hB\u0014H[\u000e=fB\u0003,F\u0015;'S\u000fm\\\u001a;t\u000f".length();
		int chunkLength = 20;
		int key = 11;
		int pos = -1;
		boolean secondPart = false;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 7;
					break;
				case 1:
					mask = 57;
					break;
				case 2:
					mask = 118;
					break;
				case 3:
					mask = 85;
					break;
				case 4:
					mask = 12;
					break;
				case 5:
					mask = 59;
					break;
				default:
					mask = 108;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < dataLength) {
				chunkLength = data.charAt(pos);
			} else if (!secondPart) {
				secondPart = true;
				data = "g\u0015\u001452Yd:\u0007FllHRe\u0011g\u0015\u001452Yr.\u0011^f>\u0014\u000ct\u0007\u0014\u0011\u0008\u0000[|5\tS>\u0010XV\u0013\u0006]>\u0017K\u00088\u0000FepU\u0010j\u00084\u000eh|$\u0013_5\u000cg\r^d<Y\u000c9\nNpn(\u0008\u0000^)%\u0017\u0010:EIh=\u0002B:ECgp\u0013X>EZ{?\u0017U)\u0011Cl#G@:\u000bOe|\u0012\u0008\u0011Kg4\u0006B?EYl!\u0012U5\u0006O{\u0005\u0015\u0004Glj\u00088\u0000FepV\u0010j24\u0017Cn9\t\u00104\u0003\n}8\u0002\u0010(\u0000[|5\tS>ECgp\u0003Y(\u0015Fh)GS4\nXm9\tQ/\u0000Y'lH@e\u000e4\u0017Cn9\t`4\u0016C}9\u0008^\u0008\u0008\u0000[|5\tS>\u000b\u0000\u0002Xf'KV2\tFT\u0010g\u0015\u001452Y}4\u0001O5\u007f\u0005\u000eaE";
				dataLength = "g\u0015\u001452Yd:\u0007FllHRe\u0011g\u0015\u001452Yr.\u0011^f>\u0014\u000ct\u0007\u0014\u0011\u0008\u0000[|5\tS>\u0010XV\u0013\u0006]>\u0017K\u00088\u0000FepU\u0010j\u00084\u000eh|$\u0013_5\u000cg\r^d<Y\u000c9\nNpn(\u0008\u0000^)%\u0017\u0010:EIh=\u0002B:ECgp\u0013X>EZ{?\u0017U)\u0011Cl#G@:\u000bOe|\u0012\u0008\u0011Kg4\u0006B?EYl!\u0012U5\u0006O{\u0005\u0015\u0004Glj\u00088\u0000FepV\u0010j24\u0017Cn9\t\u00104\u0003\n}8\u0002\u0010(\u0000[|5\tS>ECgp\u0003Y(\u0015Fh)GS4\nXm9\tQ/\u0000Y'lH@e\u000e4\u0017Cn9\t`4\u0016C}9\u0008^\u0008\u0008\u0000[|5\tS>\u000b\u0000\u0002Xf'KV2\tFT\u0010g\u0015\u001452Y}4\u0001O5\u007f\u0005\u000eaE".length();
				chunkLength = 15;
				key = 92;
				pos = -1;
			} else {
				break;
			}
		}
		strings = decoded;
	}

	public ArrayList<Folder> getSequences() {
		return sceneStore.getFolders();
	}

	public JRadioButton getSelectedMode() {
		Enumeration<AbstractButton> buttons = modeGroup.getElements();
		for (; buttons.hasMoreElements();) {
			AbstractButton button = buttons.nextElement();
			if (button.isSelected())
				return (JRadioButton) button;
		}
		return null;
	}

	public void addEditListener(EditListener editEventLister) {
		EditListener[] editListeners = (EditListener[]) listenerList.getListeners(EditListener.class);
		for (int i = 0; i < editListeners.length; i++) {
			if (editListeners[i] == editEventLister)
				return;

		}
		listenerList.add(EditListener.class, editEventLister);
	}

	public void removeEditListener(EditListener listener) {
		listenerList.remove(EditListener.class, listener);
	}

	public EditListener[] getEditListeners() {
		return (EditListener[]) listenerList.getListeners(EditListener.class);

	}

	/**
	 * Create the dialog
	 */
	public SequenceEditDialog(String title, MainWindow2 owner, Folder sequence) {
		super(title, owner, (byte) 6);

		this.sequence = sequence;
		if (this.sequence == null) {
			Matrix4 transformMatrix = new Matrix4();
			transformMatrix.setIdentity();
			this.sequence = new Folder(sceneStore, String.valueOf((getSequences() == null ? 0 : getSequences().size()) + 1), "", 0L, transformMatrix);
			Matrix4 matrix4 = new Matrix4();
			matrix4.setIdentity();
			this.sequence.setTransform(matrix4);
		}
		initialize();
	}

	@Override
	protected void addContentPanel() {
		JPanel settingsPanel = new JPanel();
		buildSettingsPanel(settingsPanel);
		contentPane.add(settingsPanel, "North");
		JPanel tablePanel = new JPanel(new MigLayout("", "[grow,fill]", "[grow,fill][]"));
		buildTablePanel(tablePanel, new JPanel());
		buildListPanel(tablePanel, null);
		contentPane.add(tablePanel, "Center");

		buttonPanel = new ButtonPanel(this, (byte) 7);

		contentPane.add(buttonPanel, strings[31]);

		completeLayout();
	}

	@Override
	protected void onConfirm() {
		JButton temp = okButton;
		temp.setName(strings[60]);
		if (sequence.getEntries().size() == 0 && pendingEntries.size() == 0)
			if (JOptionPane.showConfirmDialog(this, strings[35],
					strings[51], JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION)
				return;
		saveFields();
		sequence.addEntries(pendingEntries);
		if (!sceneStore.getFolders().contains(sequence)) {
			{
				if (getSequences() != null) {
					sceneStore.addFolder(sequence);
				}
			}
		} else
			sceneStore.refreshFolder(sequence);
		setVisible(false);
	}

	@Override
	protected void onCancel() {
		if (JOptionPane.showConfirmDialog(this, strings[55],
				strings[5], JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
			setVisible(false);
	}

	private void saveFields() {
		sequence.setName(nameField.getText());
		float x = Float.parseFloat(xField.getText());

		float y = Float.parseFloat(yField.getText());

		float z = Float.parseFloat(zField.getText());
		Geometry2 positionO = Workspace.getInstance().getCallback()
				.fromDisplay(x, y, z, true);
		Position2 positionO2 = new Position2(positionO);
		Matrix4 transformMatrix = new Matrix4();
		transformMatrix.setIdentity();
		transformMatrix.m03 = positionO2.x;
		transformMatrix.m13 = positionO2.y;
		transformMatrix.m23 = positionO2.z;
		sequence.setTransform(transformMatrix);
		for (EntryBase entry : sequence.getEntries()) {
			Guest guest = (Guest) entry;
			guest.getTransform();
			guest.applyTransform();

		}

		// The button text is the interned table string, so a reference comparison suffices.
		if (getSelectedMode().getText() == strings[40])
			sequence.setPlaybackMode(PlaybackMode.valueOf(strings[58]));
		else
			sequence.setPlaybackMode(PlaybackMode.valueOf(strings[21]));

	}

	public void buildTablePanel(JPanel tablePanel, JPanel tabPanel) {
		tablePanel.add(tabPanel, strings[12]);
		tabPanel.setLayout(new MigLayout("", strings[25], strings[69]));

		tabPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.WHITE, null), strings[8], TitledBorder.CENTER, TitledBorder.TOP, null, null));

		JScrollPane scrollPane = new JScrollPane();
		tabPanel.add(scrollPane, strings[18]);

		Object[] cameraTableModel = new Object[] {strings[17], strings[52], strings[54], strings[28], strings[53], strings[50], strings[30],
				strings[29]};
		tableModel = new EntryTableModel2(SequenceEditDialog.this, null, cameraTableModel);

		if (sequence.getEntries().size() > 0) {
			for (EntryBase entry : sequence.getEntries()) {
				try {
					addEntryRow((Guest) entry);
				} catch (Throwable e1) {
					System.out.println(e1.toString());
				}
			}
		}
		table = new EntryTable2(SequenceEditDialog.this, tableModel);
		scrollPane.setViewportView(table);
		table.addMouseListener(new TableActionMouseListener(SequenceEditDialog.this));
	}

	public void buildSettingsPanel(JPanel panel) {
		panel.setLayout(new MigLayout("", strings[13], strings[26]));
		panel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.WHITE, null), strings[68], TitledBorder.CENTER, TitledBorder.TOP, null, null));

		entryPanel = new JPanel();
		entryPanel.setLayout(new MigLayout("", strings[13], strings[26]));
		panel.add(entryPanel, strings[6]);

		JCheckBox standardOptionsCheckButton = new JCheckBox(strings[34]);
		panel.add(standardOptionsCheckButton, strings[0]);

		standardOptionsCheckButton.addActionListener(new ToggleVisibilityListener(SequenceEditDialog.this, panel));

		cameraPanel = new CameraPanel(SequenceEditDialog.this);
		cameraPanel.setLayout(new MigLayout("", strings[13], strings[26]));

		buildNameRow(entryPanel);
		buildPositionFields(cameraPanel, true);
	}

	private void buildNameRow(JPanel objHolder) {
		objHolder.add(new JLabel(strings[64]), strings[42]);
		nameField = new javax.swing.JTextField();
		nameField.setText(sequence.getName());
		objHolder.add(nameField, strings[11]);
		nameField.setColumns(10);

	}

	private void buildPositionFields(JPanel objHolder, boolean isCamera) {
		JLabel positionLabel = new JLabel(strings[43]);
		positionLabel.setEnabled(isCamera);
		objHolder.add(positionLabel, strings[9]);

		Matrix4 transform = sequence.getTransform();
		Geometry2 posf = new Geometry2();
		Callback dom = Workspace.getInstance().getCallback();
		if (transform != null)
			posf = dom.toDisplay(transform.getM03(),
					transform.getM13(),
					transform.getM23(),
					true);
		this.cameraPosition = new Geometry2(posf.x, posf.y, posf.z);

		xField.setEnabled(isCamera);
		objHolder.add(xField, strings[15]);
		xField.setColumns(10);
		xField.setText(this.cameraPosition.x + "");
		javax.swing.event.ChangeListener xChangeListener = new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {

				cameraPosition.x = Float.parseFloat(xField.getText());
				xDisplay.setText(FormHelper.format(cameraPosition.x) + "");

				fireChanged();
			}
		};

		UiHelper.addTextChangeListener(xField, xChangeListener);
		yField.setEnabled(isCamera);
		objHolder.add(yField, strings[27]);
		yField.setColumns(10);
		yField.setText(this.cameraPosition.y + "");
		javax.swing.event.ChangeListener yChangeListener = new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {

				cameraPosition.y = Float.parseFloat(yField.getText());
				yDisplay.setText(FormHelper.format(cameraPosition.y) + "");
				fireChanged();
			}
		};
		UiHelper.addTextChangeListener(yField, yChangeListener);
		zField.setEnabled(isCamera);
		objHolder.add(zField, strings[24]);
		zField.setColumns(10);
		zField.setText(this.cameraPosition.z + "");
		javax.swing.event.ChangeListener zChangeListener = new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {

				cameraPosition.z = Float.parseFloat(zField.getText());
				zDisplay.setText(FormHelper.format(cameraPosition.z) + "");
				fireChanged();
			}
		};
		UiHelper.addTextChangeListener(zField, zChangeListener);
		JLabel modeLabel = new JLabel(strings[14]);
		modeLabel.setEnabled(isCamera);
		objHolder.add(modeLabel, strings[20]);
		JRadioButton cameraSequenceD = new JRadioButton(strings[63]);
		JRadioButton cameraSequenceG = new JRadioButton(strings[16]);


		if (sequence.getPlaybackMode() == PlaybackMode.Sequenceur_Camera) {
			cameraSequenceG.setSelected(true);

		} else
			cameraSequenceD.setSelected(true);
		modeGroup = new ButtonGroup();
		modeGroup.add(cameraSequenceD);

		modeGroup.add(cameraSequenceG);
		cameraSequenceD.setEnabled(isCamera);
		cameraSequenceG.setEnabled(isCamera);
		objHolder.add(cameraSequenceD, strings[65]);
		objHolder.add(cameraSequenceG, strings[59]);

	}

	public void buildListPanel(JPanel tabbedPane, JPanel listPanel) {
		JPanel sequenceEntryPanel = new JPanel();
		sequenceEntryPanel.setLayout(new MigLayout("", strings[13], strings[26]));
		tabbedPane.add(sequenceEntryPanel, strings[32]);

		sequenceList = new ItemPropertiesPanel(SequenceEditDialog.this, new Guest(sequence, sceneStore));
		addEditListener(sequenceList);
		addPropertiesView(sequenceList);
		ListenerRegistry.register(sequenceList);
		sequenceEntryPanel.add(sequenceList, strings[42]);

		buildAddButton(sequenceEntryPanel);
	}

	private void buildAddButton(JPanel sequenceEntryPanel) {
		JButton addCameraButton = new JButton(strings[41]);
		addCameraButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Guest obj = new Guest(sequence, sceneStore);

				sequenceList.applyTo(obj);
				int num = tableModel.getRowCount() == 0 ? 1 : Integer.parseInt(String.valueOf(tableModel.getValueAt(tableModel.getRowCount() - 1, 0))) + 1;
				obj.setNumber(num + "");
				addEntryRow(obj);
				pendingEntries.add(obj);
			}
		});
		sequenceEntryPanel.add(addCameraButton, strings[32]);
	}

	private void addEntryRow(Guest obj) {
		String num = obj.getNumber();
		String name = obj.getName();
		String anchor = obj.getAnchor().getLabel();
		String xyz = obj.getView().getCoordinates();
		String zoom = obj.getView() != null ? FormHelper.format(obj.getView().getZoom()) : "";
		String pitchStart = obj.getPitchStart();
		String yawStart = obj.getYawStart();
		String rollStart = obj.getRollStart() != null ? obj.getRollStart() : "";
		Object[] cameraTableModel = new Object[] {num, name, anchor, xyz, zoom, pitchStart, yawStart, rollStart};
		tableModel.addRow(cameraTableModel);
	}

	@Override
	public String describe() {		String unnamedVar = strings[37];
		String ret = strings[61] + strings[10];
		if (unnamedVar != null)
			ret += strings[36] + unnamedVar + (strings[22]);
		ret += strings[1];
		ret += strings[38];
		ret += strings[4];
		ret += strings[66];
		ret += strings[70];
		ret += strings[19];
		ret += strings[23];
		ret += strings[47] + strings[62];
		ret += strings[49];
		ret += strings[2] + strings[47];
		ret += strings[56];
		ret += strings[7] + strings[48] + strings[47];
		ret += strings[57];
		ret += strings[3] + strings[47];
		ret += strings[44] + strings[45] + strings[47] + strings[39] + strings[46];

		return ret;
	}

	private void fireChanged() {
		EditEvent event = new EditEvent();
		event.setValue(strings[33], cameraPosition);
		for (EditListener editListener : getEditListeners())
			editListener.onOffsetChanged(event);

	}

	private void fireChangedIfListening() {
		if (getEditTargets() != null && getEditTargets().length > 0) {
			EditEvent event = new EditEvent();
			event.setValue(strings[67], cameraPosition);
			for (EditListener editListener : getEditListeners())
				editListener.onOffsetChanged(event);

		}
	}

}
