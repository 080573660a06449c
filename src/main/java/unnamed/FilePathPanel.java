package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.EventListenerList;

import net.miginfocom.swing.MigLayout;

public class FilePathPanel extends JPanel {
	
	private static final long serialVersionUID = 1L;
	private JPanel panel;
	private DialogRegistry controller;
	private Settings settings;
	private boolean ready = false;
	private boolean updating = false;
	private JTextField pathField;
	private JButton browseButton;
	private String pathText;
	private JLabel statusLabel;
	private boolean existingOnly;
	private String value = "";
	private String suffix = "";
	private String title = "";
	private String tooltip = "";
	private final EventListenerList listeners = new EventListenerList();
	private JLabel nameLabel;
	private JPopupMenu popupMenu;
	private JMenuItem browseItem;
	private JMenuItem clearItem;
	private JMenuItem pasteItem;

	public String getValue() {
		return value;
	}
	
	public void setValue(String value) {
		this.value = value;
		this.pathField.setText(value);
		updateStatus();
	}
	
	public void addValueListener(ValueListener listener) {
        listeners.add(ValueListener.class, listener);
    }
	
	public void removeValueListener(ValueListener listener) {
        listeners.remove(ValueListener.class, listener);
    }
	
	public ValueListener[] getValueListeners() {
        return listeners.getListeners(ValueListener.class);
    }
	
	private final static String[] labels;
	
	// Decodes the string table: length-prefixed chunks, each char xored with a key and a 7-entry mask
	static {
		String[] table = new String[31];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char chunkLength = '\b';
		int pos = -1;
		int key = 50;
		boolean lastPart = false;
		while (true) {
			pos++;
			String chunk = data.substring(pos, pos + chunkLength);
			char[] chars = chunk.toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 76;
						break;
					case 1:
						mask = 85;
						break;
					case 2:
						mask = 105;
						break;
					case 3:
						mask = 111;
						break;
					case 4:
						mask = 116;
						break;
					case 5:
						mask = 71;
						break;
					default:
						mask = 83;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			table[count++] = new String(chars).intern();
			if ((pos += chunkLength) < dataLength) {
				chunkLength = data.charAt(pos);
				continue;
			}
			if (lastPart) {
				break;
			}
			// second part of the table uses another first chunk length and key
			data = "";
			dataLength = "".length();
			chunkLength = '\r';
			pos = -1;
			key = 7;
			lastPart = true;
		}
		labels = table;
	}
	
	public FilePathPanel(JDialog parent, DialogRegistry controller, Settings settings, String title, String targetFileSuffix, String tooltip, boolean extistingOnly) {
		try {
			panel = new JPanel();
			this.settings = settings;
			this.controller = controller;
			this.suffix = targetFileSuffix;
			this.title = title;
			this.tooltip = tooltip;
			this.existingOnly = extistingOnly;
			setLayout(new MigLayout(labels[3], labels[8], labels[1]));
			setPreferredSize(new Dimension(425, 57));
			if(!this.title.equals("")) panel.setBorder(new TitledBorder(null, this.title, TitledBorder.LEADING, TitledBorder.TOP, null, null));
			popupMenu = new JPopupMenu();
			attachPopupMenu(panel, popupMenu);
			
			pasteItem = new JMenuItem(labels[17]);
			popupMenu.add(pasteItem);
			
			browseItem = new JMenuItem(labels[23]);
			popupMenu.add(browseItem);
			
			clearItem = new JMenuItem(labels[13]);
			popupMenu.add(clearItem);
			
			panel.setLayout(new MigLayout("", labels[27], labels[0]));
			this.add(panel, labels[25]);
			
			nameLabel = new JLabel(labels[24]);
			panel.add(nameLabel, labels[4]);
			
			statusLabel = new JLabel(labels[5]);
			panel.add(statusLabel, labels[10]);
			
			pathField = new JTextField();
			panel.add(pathField, labels[19]);
			pathField.setColumns(10);
			pathField.addKeyListener(new PathKeyListener(this));
			pathField.setToolTipText(this.tooltip);
			pathField.setFont(new Font(labels[21], Font.PLAIN, 11));
			pathField.setColumns(10);
			browseButton = new JButton();
			browseButton.setIcon(IconLoader.loadIconFromParts(labels[6], labels[15], 16));
			browseButton.setMaximumSize(new Dimension(30, 30));
			browseButton.setFocusPainted(false);
			panel.add(browseButton, labels[29]);
			
			browseButton.addActionListener(
			event -> {
				this.controller.prepareForDialog();
				File filePath = new File(pathField.getText());
				ExtendedFileChooser dialog = new ExtendedFileChooser();
				dialog.setFileSelectionMode(ExtendedFileChooser.FILES_ONLY);
				dialog.setCurrentDirectory(filePath.getAbsoluteFile());
				dialog.setSelectedFile(filePath.getAbsoluteFile());
				
				dialog.setDialogTitle(Strings2.get(labels[22]));
				dialog.setApproveButtonText(Strings2.get(labels[11]));
				
				File dir = null;
				int returnVal = dialog.showOpenDialog(parent);
				parent.requestFocus();
				switch (returnVal) {
				case ExtendedFileChooser.APPROVE_OPTION:
					if (dialog.getSelectedFile() != null) {
						if (dialog.getSelectedFile().exists()) {
							dir = dialog.getSelectedFile();
						} else {
							dir = new File(dialog.getSelectedFile().getParent());
						}
						pathField.setText(dir.getAbsolutePath());
					}
					break;
				}
				dialog.removeAll();
				updateStatus();
				
			});
			
			ready = true;
			
			UiHelper.setPopupMenu(panel, popupMenu);
			
			updateStatus();
			
		} catch (Exception e) {
			Log.logger.error(e);
		}
	}
	

	public static Boolean validatePath(JTextField pathField, JLabel statusLabel, String pathText, String suffix, boolean existingOnly) {
		Boolean pathExists = null;
		try {
			if(pathText.equals("")) {
				pathText = pathField.getText();
				if(pathText.endsWith(File.separator)) pathText = pathText.substring(0, pathText.lastIndexOf(File.separator));
			} else {
				File file = new File(pathText);
				if(!file.exists() && pathText.endsWith(suffix)) pathText = pathText.substring(0, pathText.lastIndexOf(File.separator));
			}

			
			String statusImage = "";
			String statusTip = "";
			File file = new File(pathText);			
			statusLabel.setText("");		
			if(existingOnly) {
				File dest = new File(pathField.getText());
				if (dest.exists()) {
					statusImage = labels[7];			
					statusTip = Strings2.get(labels[30]);
					pathField.setForeground(Color.BLACK);
					pathExists = true;
				} else {
					statusImage = labels[12];			
					statusTip = Strings2.get(labels[2]);
					pathField.setForeground(Color.RED);
					pathExists = false;
				}
			} else {
				if (file.canWrite()) {
					File dest = new File(pathField.getText());
					if (dest.exists()) {
						statusImage = labels[16];							
						statusTip = Strings2.get(labels[18]);		
						pathField.setForeground(Color.BLACK);
						pathExists = true;
					} else {
						statusImage = labels[9];			
						statusTip = Strings2.get(labels[20]);			
						pathField.setForeground(Palette.pending);
						pathExists = false;
					}
				} else {
					statusImage = labels[14];			
					statusTip = Strings2.get(labels[28]);						
					pathField.setForeground(Color.RED);
				}
			}
			
			statusLabel.setIcon(IconLoader.loadIconFromParts("", statusImage, 16));
			statusLabel.setToolTipText(statusTip);
		} catch (Exception e) {
			Log.logger.error(Log.format(e));
		}
		
		return pathExists;
	}
	
	
	final void updateStatus() {
		try {
			if(settings==null || !ready) {
				updating = false;
				return;
			}
			if(updating) {
				updating = false;
				return;
			}
			
			updating = true;
			Boolean ok = false;
			
			pathText = pathField.getText();
			ok = FilePathPanel.validatePath(pathField, statusLabel, pathText, "", existingOnly);
			if (ok==null || !ok) {
				value = "";
			} else { 
				value = pathText + suffix;
			}
			
			pathField.setToolTipText(pathField.getText());
			
			ValueEvent event = null;
			for (ValueListener listener : getValueListeners()) {
				if(event==null) {
					event = new ValueEvent(this);
				}
                listener.valueChanged(event);
            }
			
			updating = false;
		} catch (Exception e) {
			Log.logger.error(labels[26] + e.getMessage());
		}
		updating = false;
	}
	
	private static void attachPopupMenu(final Component component, final JPopupMenu popup) {
		component.addMouseListener(new PopupTrigger(popup));
	}
	
	
}
