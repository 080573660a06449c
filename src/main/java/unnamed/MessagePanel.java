package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;

import net.miginfocom.swing.MigLayout;

public class MessagePanel extends JPanel implements MessageView { 

	private static final long serialVersionUID = 2703316629242484504L;
	
	private JButton              mainButton;
	private JLabel               titleLabel;
	private JPanel               iconPanel;	
	private JPanel               panel;
	private JsBridge 		 	 controller;
	private JTextArea            messageArea;
	private List<String>         items = new ArrayList<String>();
	private int                  selectedIndex = -1;
	
	private static final MessageType type = MessageType.MESSAGE;
	private static final String[] strings;

	static {
		// decodes the string table
		String[] decoded = new String[14];
		int count = 0;
		String encoded = "d\u0018xN\u0017h_r\u0000cR\u001c\u0003)Z9\u000c`\u0006xJ\n\u001b\u001dw\u0001dU\n\u0008\\)LZ\u0000XJZ\n\\)LZ\u0000XJZ/J\u000fd\u0011{QR\u0007\u001d7X7Z\u0000XJ\u007f\nI\u001b7P\u0017DNf\u0013r\ri\u001bcT\u0014^^f\u0000~R\u001cD\u0008\\\u0017rS\u0006ROZ\u000ed\u0011{QR\u0007\u001d6X7Z\u0000XJ\u0006\\\u0013eR\u0005j";
		int encodedLength = "d\u0018xN\u0017h_r\u0000cR\u001c\u0003)Z9\u000c`\u0006xJ\n\u001b\u001dw\u0001dU\n\u0008\\)LZ\u0000XJZ\n\\)LZ\u0000XJZ/J\u000fd\u0011{QR\u0007\u001d7X7Z\u0000XJ\u007f\nI\u001b7P\u0017DNf\u0013r\ri\u001bcT\u0014^^f\u0000~R\u001cD\u0008\\\u0017rS\u0006ROZ\u000ed\u0011{QR\u0007\u001d6X7Z\u0000XJ\u0006\\\u0013eR\u0005j"
				.length();
		char chunkLength = '\f';
		int position = -1;
		outer: while (true) {
			int key = 30;
			position++;
			String chunk = encoded.substring(position, position + chunkLength);
			int nextState = -1;
			while (true) {
				int state = nextState;
				int stateCopy = nextState;
				char[] chars = chunk.toCharArray();
				int charCount = chars.length;
				int index = 0;
				int limit = charCount;
				char[] buffer = chars;
				int keyValue = key;
				int checkLimit;
				if (charCount <= 1) {
					checkLimit = 0;
				} else {
					checkLimit = 1;
				}
				while (true) {
					if (checkLimit != 0) {
						int currentLimit = limit;
						char[] bufferRef = buffer;
						int keyRef = keyValue;
						limit = currentLimit;
						if (currentLimit <= index) {
							String value = new String(buffer).intern();
							int limitCopy = limit;
							switch (state) {
							case 0:
								decoded[count++] = value;
								if ((position += chunkLength) < encodedLength) {
									chunkLength = encoded.charAt(position);
									break;
								}
								strings = decoded;
								break outer;
							default:
								decoded[count++] = value;
								if ((position += chunkLength) < encodedLength) {
									chunkLength = encoded.charAt(position);
									continue outer;
								}
								encoded = "(s\u0006,q2:\u000c$u\u001e1\u007f\"3\u0000r\u0012:t\u000c\u00126Gk1y\u007f\r6Gk1";
								encodedLength = "(s\u0006,q2:\u000c$u\u001e1\u007f\"3\u0000r\u0012:t\u000c\u00126Gk1y\u007f\r6Gk1".length();
								chunkLength = '\u0007';
								position = -1;
								break;
							}
							key = 124;
							position++;
							chunk = encoded.substring(position, position + chunkLength);
							nextState = 0;
							break;
						}
						checkLimit = 0;
						continue;
					}
					int keyCopy = keyValue;
					char[] target = buffer;
					int targetPosition = index;
					while (true) {
						char[] targetRef = target;
						int targetIndex = targetPosition;
						int keyPart = keyCopy;
						char original = target[targetPosition];
						int mask;
						switch (index % 7) {
						case 0:
							mask = 25;
							break;
						case 1:
							mask = 106;
							break;
						case 2:
							mask = 9;
							break;
						case 3:
							mask = 35;
							break;
						case 4:
							mask = 108;
							break;
						case 5:
							mask = 41;
							break;
						default:
							mask = 35;
							break;
						}
						targetRef[targetIndex] = (char) (original ^ (keyPart ^ mask));
						index++;
						if (keyValue != 0) {
							checkLimit = 1;
							break;
						}
						keyCopy = keyValue;
						target = buffer;
						targetPosition = keyValue;
					}
				}
			}
		}
	}
	
	public MessagePanel(JsBridge controller) {
		
		this.controller = controller;
		items.add(strings[12]);
		
		panel = new JPanel();
		panel.setLayout(new MigLayout("", strings[10], strings[3]));
		
		iconPanel = new JPanel();
		panel.add(iconPanel, strings[5]);
		iconPanel.setLayout(new MigLayout("", strings[4], strings[8]));
		
		Component horizontalGlue = Box.createHorizontalGlue();
		Box box = Box.createHorizontalBox();
		iconPanel.add(box, strings[2]);
		
		box.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		titleLabel = new JLabel(strings[11]);
		box.add(titleLabel);
		box.add(horizontalGlue);
		
		mainButton = new JButton("");
		iconPanel.add(mainButton, strings[13]);
		mainButton.addActionListener(controller.createActionListener(this));
		
		messageArea = new JTextArea();
		messageArea.setWrapStyleWord(true);
		panel.add(messageArea, strings[9]);
		messageArea.setLineWrap(true);
		messageArea.setText(strings[6]);
		messageArea.setOpaque(false);
		
		panel.validate();
		
	}
	
	@Override
	public void setSelectedIndex(int index) {
		selectedIndex = index;
	}
	
	@Override
	public MessageType getType() {
		return type;
	}
	
	@Override
	public int getSelectedIndex() {
        if (selectedIndex < 0) {
            return -1;
        }
        
        return selectedIndex;
	}
	
	@Override
	public void setMessage(String message) {
		messageArea.setMaximumSize(Sizes.MESSAGE_MAX_SIZE);
		messageArea.setText(message);
		refresh();
	}
	
	@Override
	public void setTitle(String title) {
		if (title.length() > 40) title = new StringBuilder().append(title.substring(0, 40)).append(strings[1]).toString();
		
		titleLabel.setText(title);
		refresh();
	}
	
	@Override
	public String getTitle() {
		return titleLabel.getText();
	}

	@Override
	public JPanel getPanelFor(ViewState viewState) {
	    int flag = RecoverableDialog.getFlag();
		switch (viewState) {
		case HOVER:
			getMainButton().setText("");
			getMainButton().setIcon(null);
			if (flag != 0) {
				break;
			}
			// otherwise continues with the list appearance
		case LIST:
			getMainButton().setText("");
			getMainButton().setIcon(IconLoader.loadIconFromParts(strings[7], strings[0], 16));
			break;
		default:
			break;
		}
		
		panel.setBorder(new CompoundBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED), BorderFactory.createEmptyBorder(1, 5, 0, 5)));
		panel.setAlignmentX(Component.LEFT_ALIGNMENT);
		getPreferredSize();
		return panel;
	}
	
	@Override
	public void refresh() {
		
		controller.notifyChanged();
		
	}
	
	@Override
	public AbstractButton getMainButton() {
		return mainButton;
	}

	@Override
	public List<String> getItems() {
		return items;
	}

	@Override
	public void addItem(String item) {
		items.add(item);
	}

	@Override
	public void addItems(String[] items) {
	    int mode = RecoverableDialog.getMode();
		int index = 0;

		// with the mode set the first entry is added before the bounds check
		if (mode != 0) {
			this.items.add(items[index++]);
		}
		for (; index < items.length; index++) {
			this.items.add(items[index]);
		}
	}

	@Override
	public void removeItem(String item) {
		items.remove(item);
	}

	@Override
	public void removeItems(String[] items) {
	    int flag = RecoverableDialog.getFlag();
		int index = 0;

		// with the flag cleared the first entry is removed before the bounds check
		if (flag == 0) {
			this.items.remove(items[index++]);
		}
		for (; index < items.length; index++) {
			this.items.remove(items[index]);
		}
	}

	@Override
	public void notifyController() {
		controller.onPanelAction(this);
	}

	@Override
	public KeyedLineStore getContentInfo() {
		return null;
	}
	
	@Override
	public void setDetails(String k, String v) {
	}
}
