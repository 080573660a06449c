package unnamed;

import java.awt.Component;
import java.awt.Font;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import net.miginfocom.swing.MigLayout;

public class KeyEntryDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	private static final String resourceKey;

	private static final String[] strings;

	private JPanel selectionPanel;
	private HeaderPanel headerPanel;
	private JPanel buttonPanel;
	private JPanel mainPanel;
	private JPanel enterKeyPanel;
	JTextField keyField;
	JButton okButton;

	private JPanel queryServerPanel;
	private JComboBox<EntryMode> modeBox;
	private EntryMode mode = null;
	private int result = 2;
	private String enteredKey = "";

	public int getResult() {
		return result;
	}

	public String getEnteredKey() {
		return enteredKey;
	}

    public KeyEntryDialog(Window owner) {
		super(owner, ModalityType.APPLICATION_MODAL);
		initWindow(owner);
		buildMainPanel();
		refreshVisibility();
	}

    private void initWindow(Window owner) {
		setResizable(false);

		KeyStroke escapeStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		rootPane.registerKeyboardAction(cancelAction, escapeStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

		BufferedImage icon = IconLoader.loadImage(strings[23]);
		if(icon != null) {
			setIconImage(icon);
		}
		addWindowListener(new WindowCloseListenerJ(this));
		setTitle(Messages.format(strings[16]));
		setSize(509, 339);
		getContentPane().setLayout(new MigLayout("", strings[58], strings[13]));

		headerPanel = new HeaderPanel();

		getContentPane().add(headerPanel, strings[36]);
		setLocationRelativeTo(owner);
		pack();
	}

	private void buildMainPanel() {
		mainPanel = new JPanel();
		mainPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		getContentPane().add(mainPanel, strings[29]);
		mainPanel.setLayout(new MigLayout("", strings[37], strings[42]));

		buildSelectionPanel();
		buildButtonPanel();

		getContentPane().add(buttonPanel, strings[43]);
		getRootPane().setDefaultButton(okButton);
	}

	private void buildSelectionPanel() {
		selectionPanel = new JPanel();
		mainPanel.add(selectionPanel, strings[48]);
		selectionPanel.setLayout(new MigLayout(strings[46], strings[6], strings[38]));

		JLabel includeLabel = new JLabel(Messages.format(strings[53]));
		selectionPanel.add(includeLabel, strings[20]);

		modeBox = new JComboBox<EntryMode>();
		modeBox.addActionListener(e -> {
            mode = (EntryMode) modeBox.getSelectedItem();
            refreshVisibility();
        });
		modeBox.setModel(new DefaultComboBoxModel<>(EntryMode.values()));
		selectionPanel.add(modeBox, strings[45]);

		buildEnterKeyPanel();
		mainPanel.add(enterKeyPanel, strings[47]);

		buildQueryServerPanel();
		mainPanel.add(queryServerPanel, strings[25]);
	}

	private void buildEnterKeyPanel() {
		enterKeyPanel = new JPanel();
		enterKeyPanel.setLayout(new MigLayout("", strings[19], strings[1]));

		JLabel keyLabel = new JLabel(Messages.format(strings[30]));
		enterKeyPanel.add(keyLabel, strings[35]);

		keyField = new JTextField();
		keyField.addFocusListener(new FieldFocusListener(this));
		keyField.getDocument().addDocumentListener(new TextInputWatcher(this));
		keyField.setHorizontalAlignment(SwingConstants.CENTER);
		keyField.setText(strings[0]);
		keyField.setFont(new Font(strings[10], Font.PLAIN, 11));
		enterKeyPanel.add(keyField, strings[2]);
		keyField.setColumns(10);
	}

	private void buildQueryServerPanel() {
		queryServerPanel = new JPanel();
		queryServerPanel.setLayout(new MigLayout("", strings[8], strings[54]));

		JLabel hostLabel = new JLabel(Messages.format(strings[11]));
		queryServerPanel.add(hostLabel, strings[22]);

		hostField = new JTextField();
		queryServerPanel.add(hostField, strings[24]);
		hostField.setColumns(10);

		JLabel labelonzehn = new JLabel(strings[7]);
		queryServerPanel.add(labelonzehn, strings[15]);

		portField = new JTextField();
		portField.setHorizontalAlignment(SwingConstants.CENTER);
		portField.setText(strings[18]);
		portField.setColumns(10);
		queryServerPanel.add(portField, strings[49]);

		JLabel protocolLabel = new JLabel(Messages.format(strings[41]));
		queryServerPanel.add(protocolLabel, strings[3]);

		JLabel shemeLabel = new JLabel(Messages.format(strings[40]));
		queryServerPanel.add(shemeLabel, strings[57]);

	      JComboBox<String> comboBox2 = new JComboBox<String>();
	      queryServerPanel.add(comboBox2, strings[27]);

		JLabel footerAlignment = new JLabel(Messages.format(strings[32]));
		queryServerPanel.add(footerAlignment, strings[9]);

		JComboBox<String> comboBox = new JComboBox<String>();
		queryServerPanel.add(comboBox, strings[21]);

	}

	private void buildButtonPanel() {
		buttonPanel = new JPanel();
		buttonPanel.setBorder(null);
		buttonPanel.setLayout(new MigLayout(strings[55], strings[31], strings[50]));

		JPanel innerPanel = new JPanel();
		buttonPanel.add(innerPanel, strings[51]);
		innerPanel.setLayout(new MigLayout(strings[46], strings[56], strings[39]));

		final String iconFolder = strings[12];

		JButton cancelButton = new JButton(Messages.format(strings[52]));
		cancelButton.setActionCommand(strings[4]);
		cancelButton.setIcon(IconLoader.loadIconFromParts(iconFolder, strings[5], 16));
		cancelButton.addActionListener(e -> cancel());
		innerPanel.add(cancelButton, strings[17]);

		okButton = new JButton(Messages.format(strings[34]));
		okButton.setFont(new Font(strings[14], Font.BOLD, 11));
		okButton.setActionCommand(strings[33]);
		okButton.setIcon(IconLoader.loadIconFromParts(iconFolder, strings[44], 16));
		okButton.addActionListener(e -> accept());
		innerPanel.add(okButton, strings[26]);

	}

	private void refreshVisibility() {
		enterKeyPanel.setVisible(false);
		AppInfo.getCounters();

		queryServerPanel.setVisible(false);
        selectionPanel.setVisible(true);

        if(mode == null) {
			mode = (EntryMode)modeBox.getSelectedItem();
		}
        okButton.setEnabled(false);
		enterKeyPanel.setVisible(mode == EntryMode.ENTER_KEY);
		queryServerPanel.setVisible(mode == EntryMode.QUERY_SERVER);

		if(mode == EntryMode.QUERY_SERVER) {
            for (Component component : queryServerPanel.getComponents()) {
				component.setEnabled(false);
			}
        }

		pack();
	}

	private void accept() {
		result = 0;
		setVisible(false);

		if(mode == EntryMode.ENTER_KEY) {
			enteredKey = keyField.getText();
		}
	}

     final void cancel() {
		result = 2;
		setVisible(false);
	}

    ActionListener cancelAction = e -> cancel();
    private JTextField hostField;
    private JTextField portField;

    // Decodes the string table: two packed blocks of length-prefixed, XOR-masked chunks
    static {
      String[] decoded = new String[59];
      int count = 0;
      String packed = "Av2Xb.JAv2X\u0017[JAv2-b[JAvGXb[JA\u0008BM\u000fnNf`D\u000ezK\u0006l\u001a22)\u0002\rrUtj\u0015zK\u0006l\u001a32(\u0002\u000blSd|a\u000e\u0018i]kf\u0006ZO\u0004c_o\u0006zO\u0004c_o\u0008Bs1gHleD\u0001#\u000cBs1gHleDu7[g\u0015zK\u0006l\u001a32+\u0002\u000blSd|a\u000e\u0018i]kf\nTA\u0004oIsszK\u000e\rrK\u0013eTw``\u0000\u0002oIw\u0005pM\u0005nI\nBs1gHleDu7\u0006MO\u0002oWb\u0008zK\u0006l\u001a12)\u000erK\u0013eTw``\u0000\u001eiNow\u0008zK\u0006l\u001a32)\u0004!\u001eR0\rB\\\u0003gRwOBI\u0018oM^";
      int packedLength = packed.length();
      char chunkLength = '\u001d';
      int index = -1;
      int xorKey = 37;
      boolean secondBlock = false;
      while (true) {
        index++;
        char[] chars = packed.substring(index, index + chunkLength).toCharArray();
        int pos = 0;
        do {
          int mask;
          switch (pos % 7) {
            case 0:
              mask = 60;
              break;
            case 1:
              mask = 11;
              break;
            case 2:
              mask = 79;
              break;
            case 3:
              mask = 37;
              break;
            case 4:
              mask = 31;
              break;
            case 5:
              mask = 38;
              break;
            default:
              mask = 55;
              break;
          }
          chars[pos] = (char) (chars[pos] ^ (xorKey ^ mask));
          pos++;
        } while (pos < chars.length);
        decoded[count++] = new String(chars).intern();
        index += chunkLength;
        if (index < packedLength) {
          chunkLength = packed.charAt(index);
        } else if (!secondBlock) {
          packed = ")\u0018U?I`azQX?\u00007/2]M!\u00089-#\u0013^\u0012)\u0018U?Iaax]\nsX|&8\u0012N+\u0015)\u0018U?I`azQX?\u00007/2]K:\u000e85\u0012#\u001eV=\u001a\u007f :\rf:\n?/d\rW4\u0017)\u0018U?IaazQ^!\u0006'9f\nT:\u0007pp\u007fM\u0013)\u0018U?I`axQQ:\r5,%\u0019\\sZ\u0008)\u0018U?Iaaz\u000e)\u0018U?Iaa{Q^!\u0006'9\r#\u001eV=\u001a\u007f*/\u0004\u0017#\u00077\r)\u0018U?I`a{Q^!\u0006'\u000c!\u0018@6\u0007$33SR6\u0010\u000c\u0011\u001aK<\u001e|3#\u001aQ'4\u000f!\u0018@6\u0007$33S_<\u001b= >\u0002\u00056\u000b!\u0018@6\u0007$33SV8\u0014)\u0018U?I`azQX?\u00007/2]U6\u000f$\r)\u0018U?I`azQ^!\u0006'\u000b\u0011\u001aK<\u001e|'#\u0011U\u000e\u0002\u0011 \u0005\u0011\tV#4\u000f!\u0018@6\u0007$33SJ0\u00015,/\u0011!\u0018@6\u0007$33SI!\u0006$.)\u0012U\u000e\u0011 b4\u001b?6\u0017&^!\u0006'\u001c\u000e)\u0018U?I`axQ^!\u0006'9\u0002%\u0016\u0017)\u0018U?IaazQ^!\u0006'9f\nT:\u0007pszM\u0008#\u0013J6\u001d#az\u0013)\u0018U?I`a{QQ:\r5,%\u0019\\sZ\u000e)\u0018U?I`azQ^!\u0006'9\u000e)\u0018U?IcazQ^!\u0006'9\u0006\u0011\u001bP?\u0005\r\u0011)\u0018U?I`azQX?I\"(-\u0015M\u000f!\u0018@6\u0007$33SZ2\u00073$&\r!\u0018@6\u0007$33ST<\r5\u0006\u0011 b\u000e2\r\u0008#\u0013J6\u001d#a\u007f\u0004\u0011 b\u000e\u0008)\u0018U?Iba{\u0006\u0011\u001aK<\u001e\r";
          packedLength = packed.length();
          chunkLength = '\u0018';
          index = -1;
          xorKey = 118;
          secondBlock = true;
        } else {
          strings = decoded;
          resourceKey = strings[28];
          break;
        }
      }
    }
}
