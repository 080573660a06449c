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
		String data = "%\u0004>32\u0010\u0013#\u000b%\u0000)21Y\u0007\u0017\u000b7\u0000\u0017\u0018\u000e786\u0014\u0015\u0016I()'\u0001\u0014\rI645\u0006\u0008\u0010\u0000\u000e\u0017\t(82\u0006ANK{;/\u0019\r\u0008\u001d\u000271fEAN\u0001^\u0007\n\u000841$\u0014\u0013";
		int dataLength = "%\u0004>32\u0010\u0013#\u000b%\u0000)21Y\u0007\u0017\u000b7\u0000\u0017\u0018\u000e786\u0014\u0015\u0016I()'\u0001\u0014\rI645\u0006\u0008\u0010\u0000\u000e\u0017\t(82\u0006ANK{;/\u0019\r\u0008\u001d\u000271fEAN\u0001^\u0007\n\u000841$\u0014\u0013".length();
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
			data = "8&\u000f\u001c\u00063{.*\u0007\u001b\u00073\u0006\u00105\u001c\u0007\u0004\u001d\n8&\u000f\u001c\u00063{%7\u0019\u0008(7\u0002\u0004Sqt{\u0018-;\u0002\r\u0003! #|\r\u0000\u001c/'. @\t\u00030&$$\u000b\u000e8&\u000f\u001c\u00063{&;\u001d\u001b\u001a.3\u0005\u0008>\u000b\t\u0001\u000f8&\u000f\u001c\u00063{97\u000f\u000c\u001c.82\u000b-=\u0002\u000c\u00162\u000b$\"\u000b\u0006\u00108&\u000f\u001c\u00063{$$\u000b\u001a\u00042=?7\u0005\u001b3\u001d\u001c\u0016\u0019-;\u0002\r\u0003! #|\u001d\u001c\u00124!8|\u0001\u001e\u00162#9;\u001a\r\u000f(7\u0002\u0004Srt{~N\u000f\u0001/#3\u0013-;\u0002\r\u0003! #|\u001d\u001c\u00124!8|\u0000\r\u0004\u0006\u001f3\u0006\u0007\u001e!\u0016-;\u0002\r\u0003! #|\r\u0000\u001c/'. @\u001c\u001a48.\t\t \u0001\u001f\u0000%ze|\u0005\r;\u0002\rI\u0004, \u0001\u001f\u001d\u0008=\u001b\u0004\u0017`:$&N\u001e\u0012,=/3\u001a\rS4<.r\u001e\t\u0007(nk\u000c\u0010\u000f55('&$%33.\u001b-;\u0002\r\u0003! #|\u001d\u001c\u00124!8|\u0000\u0007\u00077&\"&\u000f\n\u001f%\u0016(7\u0002\u0004Sst{~N\u001fSsdj~N\u0000Ssdj\u0016-;\u0002\r\u0003! #|\u001d\u001c\u00124!8|\u000b\u0010\u001a3 8";
			dataLength = "8&\u000f\u001c\u00063{.*\u0007\u001b\u00073\u0006\u00105\u001c\u0007\u0004\u001d\n8&\u000f\u001c\u00063{%7\u0019\u0008(7\u0002\u0004Sqt{\u0018-;\u0002\r\u0003! #|\r\u0000\u001c/'. @\t\u00030&$$\u000b\u000e8&\u000f\u001c\u00063{&;\u001d\u001b\u001a.3\u0005\u0008>\u000b\t\u0001\u000f8&\u000f\u001c\u00063{97\u000f\u000c\u001c.82\u000b-=\u0002\u000c\u00162\u000b$\"\u000b\u0006\u00108&\u000f\u001c\u00063{$$\u000b\u001a\u00042=?7\u0005\u001b3\u001d\u001c\u0016\u0019-;\u0002\r\u0003! #|\u001d\u001c\u00124!8|\u0001\u001e\u00162#9;\u001a\r\u000f(7\u0002\u0004Srt{~N\u000f\u0001/#3\u0013-;\u0002\r\u0003! #|\u001d\u001c\u00124!8|\u0000\r\u0004\u0006\u001f3\u0006\u0007\u001e!\u0016-;\u0002\r\u0003! #|\r\u0000\u001c/'. @\u001c\u001a48.\t\t \u0001\u001f\u0000%ze|\u0005\r;\u0002\rI\u0004, \u0001\u001f\u001d\u0008=\u001b\u0004\u0017`:$&N\u001e\u0012,=/3\u001a\rS4<.r\u001e\t\u0007(nk\u000c\u0010\u000f55('&$%33.\u001b-;\u0002\r\u0003! #|\u001d\u001c\u00124!8|\u0000\u0007\u00077&\"&\u000f\n\u001f%\u0016(7\u0002\u0004Sst{~N\u001fSsdj~N\u0000Ssdj\u0016-;\u0002\r\u0003! #|\u001d\u001c\u00124!8|\u000b\u0010\u001a3 8".length();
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
