package unnamed;

import java.awt.EventQueue;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public class TimerFrame extends JFrame {
	
	ChangeTracker changeTracker;
	MainWindow2 mainWindow;

	private final JPanel contentPanel;
	private final JPanel toolBarPanel = new JPanel();
	
	JButton startButton;
	JButton stopButton;
	private JButton pauseButton;
	JButton resetButton;
	JButton modeButton;
	private JButton lapButton;
	private JButton closeButton;
	private JButton exportButton;
	
	final String tooltipText;
	final String dialogTitle;
	private JLabel statusLabel;
	private OptionBox unitCombo;
	private OptionBox valueSpinner;
	private static final String[] strings;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new TimerFrameLauncher());
	}

	/**
	 * Create the frame.
	 */
	public TimerFrame(ChangeTracker tracker, MainWindow2 parent, String propertyKey) {
		tooltipText = strings[5];
		dialogTitle = strings[46];
		this.changeTracker = tracker;
		this.mainWindow = parent;
		setAlwaysOnTop(true);
		setTitle(propertyKey);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 450, 300);
		contentPanel = new JPanel();
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPanel);
		contentPanel.setLayout(new MigLayout("", 
				strings[15],
				strings[14]));
		JPanel panel = new JPanel();
		contentPanel.add(panel, strings[35]);
		panel.setLayout(new MigLayout("", 
				strings[39],
				strings[22]));
	
		JToolBar toolBar = this.buildToolBar();
		toolBarPanel.add(toolBar);
		contentPanel.add(toolBarPanel, strings[45]);
		
		final LengthUnit[] units = LengthUnit.values();
		String[] unitNames = new String[units.length];
		for(int k = 0; k < units.length; k++)
			unitNames[k] = units[k].name();
		valueSpinner = new OptionBox(strings[19], 1, 60, 1);
		valueSpinner.addValueListener(event -> {
			int value = valueSpinner.getCurrentValue();
			if(changeTracker != null)
				changeTracker.setValue(value);
			String message = strings[16]
					+ (unitCombo.getCurrentValue() == 0? value / 1000.0: value)
					+ " " + describeUnit() + " " + strings[47];
			statusLabel.setText(message);
		});
		contentPanel.add(valueSpinner, strings[12]);
		unitCombo = new OptionBox(strings[7], unitNames, LengthUnit.SECONDS.ordinal());
		if(changeTracker != null)
			changeTracker.setUnit(LengthUnit.SECONDS);
		unitCombo.addValueListener(event -> {
			LengthUnit unit = units[unitCombo.getCurrentValue()];
			valueSpinner.setCurrentValue(1);
			if (unit == LengthUnit.MILLISECONDS)
				valueSpinner.setUpperLimit(1000);
			if (unit == LengthUnit.SECONDS || unit == LengthUnit.MINUTES)
				valueSpinner.setUpperLimit(60);
			if (unit == LengthUnit.HOURS)
				valueSpinner.setUpperLimit(24);
			if (unit == LengthUnit.DAY)
				valueSpinner.setUpperLimit(31);
			if(changeTracker != null)
				changeTracker.setUnit(unit);
			String message = strings[16]
					+ (unitCombo.getCurrentValue() == 0? valueSpinner.getCurrentValue() / 1000.0: valueSpinner.getCurrentValue())
					+ " " + describeUnit() + " " + strings[47];
			statusLabel.setText(message);
		});		
		contentPanel.add(unitCombo, strings[24]);

		final String initialMessage = strings[48];
		statusLabel = new JLabel(initialMessage);
		contentPanel.add(statusLabel, strings[37]);
		{
			JPanel panel2 = new JPanel();
			panel2.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(panel2, strings[13]);
			{
				final JButton okButton = new JButton(strings[33]);
				okButton.setActionCommand(strings[11]);
				okButton.addActionListener(event -> {
					setVisible(false);
				});
				panel2.add(okButton);
				getRootPane().setDefaultButton(okButton);
			}
			{
				JButton cancelButton = new JButton(strings[28]);
				cancelButton.setActionCommand(strings[0]);
				cancelButton.addActionListener(event -> {
					setVisible(false);
				});
				panel2.add(cancelButton);
			}
		}
	}

	private JToolBar buildToolBar() {
		
		JToolBar toolBar = new JToolBar(JToolBar.HORIZONTAL);
		toolBar.setFloatable(false);
		
		{
			boolean isSelected = false;
			int imageSize = 32;
			
			String icon = mainWindow.lastSegment(strings[42]);
			String toolTip = mainWindow.cleanText(strings[43]);
			String iconStressed = icon;
			String iconPressed = icon;
			String iconSelected = icon; 
			String iconSelectedStressed = null; 
			Messages messages = new Messages(strings[20]); 
			StartAction action = new StartAction(this, ""); 

			startButton = ButtonFactory.createButton(null, icon, iconStressed, iconPressed, iconSelected, toolTip, 
					iconSelectedStressed, action, messages, imageSize);
			startButton.setSelected(isSelected);
			toolBar.add(startButton);
		}

		{
			boolean isSelected = false;
			int imageSize = 32;
			
			String icon = mainWindow.lastSegment(strings[29]);
			String toolTip = mainWindow.cleanText(strings[10]);
			String iconStressed = icon;
			String iconPressed = icon; 
			String iconSelected = icon; 
			String iconSelectedStressed = null; 
			Messages messages = new Messages(strings[8]); 
			StopAction action = new StopAction(this, ""); 

			stopButton = ButtonFactory.createButton(null, icon, iconStressed, iconPressed, iconSelected, toolTip, 
					iconSelectedStressed, action, messages, imageSize);
			stopButton.setSelected(isSelected);
			toolBar.add(stopButton);
		}

		{
			boolean isSelected = false;
			int imageSize = 32;
			
			String icon = mainWindow.lastSegment(strings[36]);
			String toolTip = mainWindow.cleanText(strings[41]);
			String iconStressed = icon;
			String iconPressed = icon; 
			String iconSelected = icon; 
			String iconSelectedStressed = null; 
			Messages messages = new Messages(strings[27]); 
			PauseAction action = new PauseAction(this, ""); 

			pauseButton = ButtonFactory.createButton(null, icon, iconStressed, iconPressed, iconSelected, toolTip, 
					iconSelectedStressed, action, messages, imageSize);
			pauseButton.setSelected(isSelected);
			toolBar.add(pauseButton);
		}
		
		{
			boolean isSelected = false;
			int imageSize = 32;
			
			String icon = mainWindow.lastSegment(strings[25]);
			String toolTip = mainWindow.cleanText(strings[26]);
			String iconStressed = icon;
			String iconPressed = icon; 
			String iconSelected = icon; 
			String iconSelectedStressed = null; 
			Messages messages = new Messages(strings[1]); 
			ResetAction action = new ResetAction(this, ""); 

			resetButton = ButtonFactory.createButton(null, icon, iconStressed, iconPressed, iconSelected, toolTip, 
					iconSelectedStressed, action, messages, imageSize);
			resetButton.setSelected(isSelected);
			toolBar.add(resetButton);
		}
		
		{
			boolean isSelected = true;
			int imageSize = 32;
			
			String icon = mainWindow.lastSegment(strings[3]);
			String toolTip = mainWindow.cleanText(strings[34]);
			String iconStressed = icon;
			String iconPressed = icon; 
			String iconSelected = icon; 
			String iconSelectedStressed = null; 
			Messages messages = new Messages(strings[21]); 
			ModeAction action = new ModeAction(this, ""); 

			modeButton = ButtonFactory.createButton(null, icon, iconStressed, iconPressed, iconSelected, toolTip, 
					iconSelectedStressed, action, messages, imageSize);
			modeButton.setSelected(isSelected);
			toolBar.add(modeButton);
		}
		
		{
			boolean isSelected = false;
			int imageSize = 32;
			
			String icon = mainWindow.lastSegment(strings[17]);
			String toolTip = mainWindow.cleanText(strings[30]);
			String iconStressed = icon;
			String iconPressed = icon; 
			String iconSelected = icon; 
			String iconSelectedStressed = null; 
			Messages messages = new Messages(strings[9]); 
			LapAction action = new LapAction(this, ""); 

			exportButton = ButtonFactory.createButton(null, icon, iconStressed, iconPressed, iconSelected, toolTip, 
					iconSelectedStressed, action, messages, imageSize);
			exportButton.setSelected(isSelected);
			toolBar.add(exportButton);
		}

		return toolBar;
	}

	public String describeUnit() {
		String descr = "";
		if(unitCombo.getCurrentValue() == 0) {
			descr = valueSpinner.getCurrentValue() == 1? strings[18]: strings[38];
		}
		if(unitCombo.getCurrentValue() == 1) {
			descr = valueSpinner.getCurrentValue() == 1? strings[31]: strings[44];
		}
		if(unitCombo.getCurrentValue() == 2) {
			descr = valueSpinner.getCurrentValue() == 1? strings[6]: strings[40];
		}
		if(unitCombo.getCurrentValue() == 3) {
			descr = valueSpinner.getCurrentValue() == 1? strings[4]: strings[32];
		}
		if(unitCombo.getCurrentValue() == 4) {
			descr = valueSpinner.getCurrentValue() == 1? strings[23]: strings[2];
		}
		return descr;
	}
	static {
		// Decodes the length-prefixed parts of the packed data; every character
		// is XORed with the part's key and a seven-step mask cycle.
		String[] decoded = new String[49];
		int count = 0;
		String data = "A\u0015\u0011\nPc\u000fp\u0011\u000c\u000cA/ZJ\u0011_\u001d\\bKP\u0004F\u0015\u0006\u001a\u0013O\rK\r\u001bfMM\u001aQ\u001d\\bKP9\u0010\rP\u0004J\u001b\n\u001b\u0005v\u001d\u0012\u000cG\u0006O\u001d\u0011\u001cAj\u0004w\u001a\u0016\u001d\u000eq\u0000\u0010\u0019\u0015{FGT\u000b\u0000Xj\\\u000cp\u0011\u001c\u0006Gk\u000eCT\u0013\u0008E\u0013O\rK\r\u001b{KZ\u0000Q\u001d\\bKP'\u000b\u0006E\u0002M\u001f\u000eA\u0011\u0013\u0005\u0015?\u000e\u0010X\u0018\u001bZxV\u0019A\u0011\u0013\u0005\u0015?\u000e\u0016TMI\u0004#ON\u001d\u0018\u0007M/\\K\u0013\u0017\u001d\u0008y)$4nRu\u007f\u0008y\u0013\r\u0006BRu\u007f\u0015v\u001c\u001aIAfCGT\u001e\rCn@A\u0011\u000cIWv\u000e\u0012O\rK\r\u001bfMM\u001aQ\u001d\\bKP8\u001e\u0019\u000bO\u001d\u0013\u0005\\|KA\u001b\u0011\r\u0008k\u001a\u000b\u000cGyON\u000fq\u0000\u001e\u001bA/ZJ\u0011_\u001d\\bKP\u0015q\u0003\u0016\u001dVg\u000eV\u001c\u001aIAfCG\u0006_\u0004ZkK\u0002y)\u0003F\u0015\u0006\u0008A\u0011\u0013\u0005\u0015>\u000e\u0010\u0014O\rK\r\u001bfMM\u001aQ\u001d\\bKP&\u001a\u001aP{\u0014O\rK\r\u001b{KZ\u0000Q\u001d\\bKP&\u001a\u001aP{\u000fr\u0015\n\u001aP/ZJ\u0011_\u001d\\bKP\u0006a\u0015\u0011\nPc\u0013O\rK\r\u001bfMM\u001aQ\u001d\\bKP'\u000b\u0006E\u0012O\rK\r\u001b{KZ\u0000Q\u001d\\bKP8\u001e\u0019\u0006Q\u0011\u001c\u0006[k\u0005J\u001b\n\u001bF\u0002m?\u0013O\rK\r\u001b{KZ\u0000Q\u001d\\bKP9\u0010\rP\u0012A\u0011\u0013\u0005\u0015?\u000e\u0012TMI\u0004#IP\u001b\u0008\u0011\u0014O\rK\r\u001bfMM\u001aQ\u001d\\bKP$\u001e\u001cFj\u000cA\u0011\u0013\u0005\u0015?\u000e\u0011TMI\u0004";
		int dataLength = "A\u0015\u0011\nPc\u000fp\u0011\u000c\u000cA/ZJ\u0011_\u001d\\bKP\u0004F\u0015\u0006\u001a\u0013O\rK\r\u001bfMM\u001aQ\u001d\\bKP9\u0010\rP\u0004J\u001b\n\u001b\u0005v\u001d\u0012\u000cG\u0006O\u001d\u0011\u001cAj\u0004w\u001a\u0016\u001d\u000eq\u0000\u0010\u0019\u0015{FGT\u000b\u0000Xj\\\u000cp\u0011\u001c\u0006Gk\u000eCT\u0013\u0008E\u0013O\rK\r\u001b{KZ\u0000Q\u001d\\bKP'\u000b\u0006E\u0002M\u001f\u000eA\u0011\u0013\u0005\u0015?\u000e\u0010X\u0018\u001bZxV\u0019A\u0011\u0013\u0005\u0015?\u000e\u0016TMI\u0004#ON\u001d\u0018\u0007M/\\K\u0013\u0017\u001d\u0008y)$4nRu\u007f\u0008y\u0013\r\u0006BRu\u007f\u0015v\u001c\u001aIAfCGT\u001e\rCn@A\u0011\u000cIWv\u000e\u0012O\rK\r\u001bfMM\u001aQ\u001d\\bKP8\u001e\u0019\u000bO\u001d\u0013\u0005\\|KA\u001b\u0011\r\u0008k\u001a\u000b\u000cGyON\u000fq\u0000\u001e\u001bA/ZJ\u0011_\u001d\\bKP\u0015q\u0003\u0016\u001dVg\u000eV\u001c\u001aIAfCG\u0006_\u0004ZkK\u0002y)\u0003F\u0015\u0006\u0008A\u0011\u0013\u0005\u0015>\u000e\u0010\u0014O\rK\r\u001bfMM\u001aQ\u001d\\bKP&\u001a\u001aP{\u0014O\rK\r\u001b{KZ\u0000Q\u001d\\bKP&\u001a\u001aP{\u000fr\u0015\n\u001aP/ZJ\u0011_\u001d\\bKP\u0006a\u0015\u0011\nPc\u0013O\rK\r\u001bfMM\u001aQ\u001d\\bKP'\u000b\u0006E\u0012O\rK\r\u001b{KZ\u0000Q\u001d\\bKP8\u001e\u0019\u0006Q\u0011\u001c\u0006[k\u0005J\u001b\n\u001bF\u0002m?\u0013O\rK\r\u001b{KZ\u0000Q\u001d\\bKP9\u0010\rP\u0012A\u0011\u0013\u0005\u0015?\u000e\u0012TMI\u0004#IP\u001b\u0008\u0011\u0014O\rK\r\u001bfMM\u001aQ\u001d\\bKP$\u001e\u001cFj\u000cA\u0011\u0013\u0005\u0015?\u000e\u0011TMI\u0004".length();
		char partLength = '\u0006';
		int position = -1;
		outer:
		while (true) {
			int key = 24;
			String part = data.substring(++position, position + partLength);
			int mode = -1;
			while (true) {
				char[] chars = part.toCharArray();
				int index = 0;
				do {
					int mask;
					switch (index % 7) {
					case 0:
						mask = 58;
						break;
					case 1:
						mask = 108;
						break;
					case 2:
						mask = 103;
						break;
					case 3:
						mask = 113;
						break;
					case 4:
						mask = 45;
						break;
					case 5:
						mask = 23;
						break;
					default:
						mask = 54;
						break;
					}
					chars[index] = (char) (chars[index] ^ (key ^ mask));
					index++;
				} while (index < chars.length);
				String value = new String(chars).intern();
				switch (mode) {
				case 0:
					decoded[count++] = value;
					if ((position += partLength) < dataLength) {
						partLength = data.charAt(position);
						break;
					}
					strings = decoded;
					break outer;
				default:
					decoded[count++] = value;
					if ((position += partLength) < dataLength) {
						partLength = data.charAt(position);
						continue outer;
					}
					data = "v$*<eErx\"(4\u007f\u0006@*4?{k\u0007v$(%xSd\u0014v4r4\"Brc9h$e[ri\u001d'%\u007fS\u0014v4r4\"_tt#h$e[ri\u001e21~B\u0014v4r4\"Brc9h$e[ri\u001e21~B\u0007h(%?bRd\u0012x(*<,\u00067*mtp=\u001api\"1(\u000eO$+5~\u0016d~929bQd\u0008k(4p\u007fBrk X%)?\u007fS7o%#peXc~?01`\u0016x}m28i\u0016cr #\"";
					dataLength = "v$*<eErx\"(4\u007f\u0006@*4?{k\u0007v$(%xSd\u0014v4r4\"Brc9h$e[ri\u001d'%\u007fS\u0014v4r4\"_tt#h$e[ri\u001e21~B\u0014v4r4\"Brc9h$e[ri\u001e21~B\u0007h(%?bRd\u0012x(*<,\u00067*mtp=\u001api\"1(\u000eO$+5~\u0016d~929bQd\u0008k(4p\u007fBrk X%)?\u007fS7o%#peXc~?01`\u0016x}m28i\u0016cr #\"".length();
					partLength = '\f';
					position = -1;
					break;
				}
				key = 33;
				part = data.substring(++position, position + partLength);
				mode = 0;
			}
		}
	}
}
