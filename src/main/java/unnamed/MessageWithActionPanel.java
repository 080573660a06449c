package unnamed;

import annotations.Nullable2;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

import net.miginfocom.swing.MigLayout;

public class MessageWithActionPanel extends JPanel implements MessageView {

	private static final long serialVersionUID = -6785104035489165107L;
	
	private JsBridge			 controller;
	private MessageWithActionPanel self;
	private JButton              mainButton;
	private JButton              actionButton;
	private JTextArea            messageArea;
	private JLabel               titleLabel;
	private List<String>         items = new ArrayList<String>();
	private int                  selectedIndex = -1;
	private JPanel               labelPanel;
	
	private static final MessageType type = MessageType.MESSAGEWITHACTION;
	private static final String[] strings;

	static {
		// decodes the string table
		String[] decoded = new String[19];
		int count = 0;
		String encoded = "3C)@(\u001ek\u001aX1\u001c\u0013,`\u0004j~k\u0001*|5\u0006<V._\u0018$\u0005\u000fE)G\r\u0005+[)C\u0010";
		int encodedLength = "3C)@(\u001ek\u001aX1\u001c\u0013,`\u0004j~k\u0001*|5\u0006<V._\u0018$\u0005\u000fE)G\r\u0005+[)C\u0010"
				.length();
		char chunkLength = '\u0016';
		int position = -1;
		outer: while (true) {
			int key = 27;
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
								encoded = "OV#Y\u001a(wOZ6H\u001c#`NO _\u000e\u0003Z\"T]}$Q\u0013n_\u000f\"s\u0007-Z=K\u001c*a\u0002;b\u0007$Z:Y\u0014!w\n.PnU\u0018>w\u0001X+\u000f\u0003Z\"T]}$P\u0013n_\u000f\"s\u0018\u0008\tQ=]\t>$P\u0005\u0003S!K\u0018\u0008;X<W\n\u0010_=\u0008\u0003Z\"T]|$P\u0014OV#Y\u001a(wO\\!T\u0011,t\u0013Z`H\u0013*\r\u000eP:Q\u001b$g\u0001K'W\u0013>\u0006;X<W\n\u0010\u0014\u0003Z\"T]|$Q\u0013nY\u0011$c\u000eFnL\u0012=";
								encodedLength = "OV#Y\u001a(wOZ6H\u001c#`NO _\u000e\u0003Z\"T]}$Q\u0013n_\u000f\"s\u0007-Z=K\u001c*a\u0002;b\u0007$Z:Y\u0014!w\n.PnU\u0018>w\u0001X+\u000f\u0003Z\"T]}$P\u0013n_\u000f\"s\u0018\u0008\tQ=]\t>$P\u0005\u0003S!K\u0018\u0008;X<W\n\u0010_=\u0008\u0003Z\"T]|$P\u0014OV#Y\u001a(wO\\!T\u0011,t\u0013Z`H\u0013*\r\u000eP:Q\u001b$g\u0001K'W\u0013>\u0006;X<W\n\u0010\u0014\u0003Z\"T]|$Q\u0013nY\u0011$c\u000eFnL\u0012="
										.length();
								chunkLength = '\u0012';
								position = -1;
								break;
							}
							key = 19;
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
							mask = 115;
							break;
						case 1:
							mask = 44;
							break;
						case 2:
							mask = 93;
							break;
						case 3:
							mask = 43;
							break;
						case 4:
							mask = 110;
							break;
						case 5:
							mask = 94;
							break;
						default:
							mask = 23;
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


	public MessageWithActionPanel(JsBridge controller) {
		setBorder(new BevelBorder(BevelBorder.RAISED, null, null, null, null));
		this.controller = controller;
		self = this;
		items.add(strings[8]);
	    int flag = RecoverableDialog.getFlag();

		
		items.add(strings[3]);
		setLayout(new MigLayout("", strings[13], strings[0]));
		
		labelPanel = new JPanel();
		labelPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		labelPanel.setOpaque(false);
		add(labelPanel, strings[10]);
		labelPanel.setLayout(new MigLayout(strings[11], strings[17], strings[7]));
		
		titleLabel = new JLabel(strings[6]);
		titleLabel.setFont(new Font(strings[1], Font.BOLD, 11));
		labelPanel.add(titleLabel, strings[2]);
		
		mainButton = new JButton("");
		add(mainButton, strings[14]);
		mainButton.addActionListener(controller.createActionListener(this));
		
		messageArea = new JTextArea();
		messageArea.setMinimumSize(new Dimension(150, (int) self.getSize().getHeight()));
		messageArea.setWrapStyleWord(true);
		messageArea.setLineWrap(true);
		messageArea.setText(strings[9]);
		messageArea.setOpaque(false);
		add(messageArea, strings[5]);
		
		actionButton = new JButton("");
		actionButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			}
		});
		actionButton.setIcon(new ImageIcon(MessageWithActionPanel.class.getResource(strings[4])));
		actionButton.setSelectedIcon(new ImageIcon(MessageWithActionPanel.class.getResource(strings[15])));
		add(actionButton, strings[18]);
		
		 if(StateFlags.getValue() != 0) {
	            flag++;
	            RecoverableDialog.setFlag(flag);
	        }
	}

	@Override
	public void setSelectedIndex(int index) {
		selectedIndex = index;
	}
	
	@Override
	public int getSelectedIndex() {
	    if (selectedIndex < 0) {
            return -1;
	    }
	    
		return selectedIndex;
	}
	
	@Override
	public MessageType getType() {
		return type;
	}

	@Override
	public void setMessage(String message) {
		messageArea.setText(message);
		refresh();
	}

	@Override
	public void setTitle(String title) {
		title = TextUtils.truncate(title, 25);
		titleLabel.setText(title.toUpperCase());
		refresh();
	}

	@Override
	public String getTitle() {
		return titleLabel.getText();
	}
	
	public void addActionListener(ActionListener l) {
		ActionListener al = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				e.setSource(self);
				l.actionPerformed(e);
			}
		};
		actionButton.addActionListener(al);
	}
	
	@Override
	public JPanel getPanelFor(ViewState viewState) {
	    int mode = RecoverableDialog.getMode();
		switch (viewState) {
		case HOVER:
			getMainButton().setText("");
			getMainButton().setIcon(null);
			if (mode == 0) {
				break;
			}
			// otherwise continues with the list appearance
		case LIST:
			getMainButton().setText("");
			getMainButton().setIcon(IconLoader.loadIconFromParts(strings[16], strings[12], 16));
			break;
		default:
			break;
		}
		
		getPreferredSize();
		return self;
	}
	
	@Override
	public void refresh() {
		messageArea.revalidate();
		messageArea.repaint();
		controller.notifyChanged();
		repaint();
	}

	@Override
	public AbstractButton getMainButton() {
		return mainButton;
	}
	
	public AbstractButton getActionButton() {
		return actionButton;
	}
	
	public void setActionTooltip(String tooltip) {
		actionButton.setToolTipText(tooltip);
	}
	
	public void setActionText(String text) {
		actionButton.setText(text);
	}
	
	public void setActionContent(String txt, Icon icon) {
		actionButton.setText(txt);
		actionButton.setIcon(icon);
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
	    int flag = RecoverableDialog.getFlag();
		int index = 0;

		// with the flag cleared the first entry is added before the bounds check
		if (flag == 0) {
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
	public void doLayout() {
		super.doLayout();
		setPreferredSize(getPreferredSize());
	}

	@Override
	public void notifyController() {
		controller.onPanelAction(this);
	}

	@Override
	@Nullable2
	public KeyedLineStore getContentInfo() {
		return null;
	}

	@Override
	public void setDetails(String k, String v) {
	}
}
