package unnamed;

import com.license4j.HardwareID;

import java.awt.Color;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Date;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FileUtils;

public class LicenseActivationDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	private Icon logoIcon;
	Settings controller;
	AppInfo license;
	ActionListener escapeAction = e -> closeDialog();
	private JButton primaryButton;
	JButton registerButton;
	private JTextField companyField;
	private JTextField mailField;
	private JPanel userPanel;
	private JPanel userInfoPanel;
	private JTextField expiryField;
	private JTextField statusField;
	private JTextField userNameField;
	JLabel messageLabel;
	private JPanel footerPanel;
	private JLabel productNameLabel;
	private JPanel fieldsPanel;
	private JButton closeButton;
	private JTextField tokenField;
	private JTextField deviceField;
	JButton secondaryButton;
	private JTextField keyField;
	private JButton tertiaryButton;

	static boolean confirmed;

	private static List<Checksum> fileExtensions;

	private static final String[] strings;

	static {
		// Decodes the string table used throughout the dialog.
		String[] table = new String[118];
		int count = 0;
		String data = "\u0000\u0012U\u0014\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u001eN\u001f\u0000\u001b\u0015\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u0019U\u0015\u0011\u0000+\u0019\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u0006N\u0015\u0001[=\u0006\u0018N\u0006\u0001Z\u0012\u0017\u000fM\u0018EEx@J\u0012TTY?\u0006\u0005V\u000c\u0019\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u000eS\u001b\u0015[=\u0006\u0018N\u0006\n\u001d\tN\u001a\u0016Z4\u001b\rN\u0014\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u001eH\u0000\t\u0010\u000e\u0017\u000fM\u0018EDxDFF\u0006\n\u0002 \u000e\u0017\u000fM\u0018EDxGFF\u0006\n\u0002 \"\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u0019U\u0015\u0011\u0000+Z\u001fO\u0006\u0000\u0006,\u0006\u0003B\u0000\u0000\u0011\u0011\u0017\u000fM\u0018EExFJ\u0013TTY?\u0006\u0005V\u001c\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\tI\u001b\n\u0006=\u0006DU\u001d\u0011\u0019=\u0002/7\u0016\u0017\u000fM\u0018EExDF@\u0018\u000c\u00126\u000cJB\u0011\u000b\u0001=\u0006\u0008\u001d\u0004R\u0011\u0011\u0006xD\u0002\u001b\u0001\u0004\u0011\u0012H\u0000\r8\u0003B\u0011\u000b\u0016=T\u000fS\u0006\n\u0007\n/7z)>\u0012*\u001b\u001d|\u0015\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u000eD\u0002\u000c\u0016=\u0018\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u0006N\u0015\u0001[>\u001d\u0006D\u0013 \u0003U\u0018\u0000\u0011\u001a\u001b\u0018E\u0011\u0017[:\u001b\u0018E\u0011\u0017\u0006/\rS\u001b\u0012(\u000e\u0017\u000fM\u0018EGxDFF\u0006\n\u0002 \u0008\u0017\u000fM\u0018EExD\u0008\u0017\u000fM\u0018EExF\u0018\u0017\u000fM\u0018EExEF@\u0018\u000c\u00126\u000cJU\u0006\u0004\u001c4\u001d\u0004F\u001d\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u0019D\u0018\t\u0010*Z\u0007D\u0007\u0016\u0014?\u0011\u0017\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u000bB\u0000\u000c\u00039\u0000\u000f\u0013\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u0006N\u0015\u0001\u000b/\rS\u001b\u0012Y>\u001d\u0006M)\u0008\u001d\u0004R\u0011\u0011\u0006xA \u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u000eD\u0015\u0006\u00011\u0002\u000bU\u0011K\u001a6\u0018\u0003O\u0011\u000e\u0017\u000fM\u0018EDxFFF\u0006\n\u0002 \u001a\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u0019U\u0015\u0011\u0000+Z\u0004N\u0000\u0000\u0016\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\tN\u0019\u0015\u00146\r\n/7z)>(\u0003)1|\u0006/X\u0011\u0004\u001d(\u0015\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u001fQ\u0010\u0004\u0001=\u000e\u0017\u000fM\u0018EDxEFF\u0006\n\u0002 \u001a\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u000cH\u0018\u0000[>\u001d\u0006U\u0011\u0017\u000e/7z)>(\u0003)1F\u0006\n\u0002\u0005\u001f\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u0018D\u0007\u0011\u0014*\u0000DP\u0001\u0000\u0006,\u001d\u0005O\u001f\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u0019U\u0015\u0011\u0000+Z\u000bB\u0000\u000c\u00039\u0000\u000fE\u0003\u001f\u000fX\u00125\tU\u001d\u0013\u0014,\u0011J\t\u001b\u0003\u00134\u001d\u0004D]\u0006 \u000bI\u001b\u0008\u0014\u000e\u0017\u000fM\u0018EExDFF\u0006\n\u0002 \u0017\u0017\u000fM\u0018EDxFFF\u0006\n\u0002 X\u001dL\u001d\u000bUjAZ\u0013\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u000fY\u001d\u0011\u0001~\u0015\u0017\u000fM\u0018EDxDF@\u0018\u000c\u00126\u000cJS\u001d\u0002\u001d,\u001b\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u000fY\u0004\u000c\u0007!Z\u001eS\u001d\u0004\u0019\u001b\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u0019D\u0018\t\u0010*Z\u001eH\u0000\t\u0010\u0017\u0017\u000fM\u0018EExDFF\u0006\n\u0002 X\u001dL\u001d\u000bUkDZ\u0018\u0017\u000fM\u0018EExGF@\u0018\u000c\u00126\u000cJU\u0006\u0004\u001c4\u001d\u0004F\u0014\u0017\u000fM\u0018EExDF@\u0018\u000c\u00126\u000cJM\u0011\u0003\u0001\u000e\u0017\u000fM\u0018EGxFFF\u0006\n\u0002 \u0015\u0017\u000fM\u0018EExEF@\u0018\u000c\u00126\u000cJS\u001d\u0002\u001d,\u001e\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u000bB\u0000\u000c\u00039\u0000\u000f\u000f\u0019\u0004\u001b-\u0015\u0006\u0012\u001d\tN\u001a\u0016Z9\u0004\u001a~\u001d\u0006\u001a6Z\u001aO\u0013\u0005\u0017\u0006N\u0007\u0000\u0003\u0018\u0003B\u0015\u0017\u000fM\u0018EExFF@\u0018\u000c\u00126\u000cJS\u001d\u0002\u001d,\u0008/\rS\u001b\u0012(\u0003)\u000f8\u0003B\u0011\u000b\u0016=T\u000fS\u0006\n\u0007bT\u0015\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u000fY\u0004\u000c\u0007!\u0012\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u0001D\r\r\u001d\tN\u001a\u0016Z4\u001d\tD\u001a\u0006\u0010\u0018\u0017\u000fM\u0018EExDF@\u0018\u000c\u00126\u000cJU\u0006\u0004\u001c4\u001d\u0004F\u0019\u0017\u000fM\u0018EDxDFF\u0006\n\u0002 X\r@\u0004\t\u0010>\u0000J\u0010D\u001c\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u0006H\u0017\u0000\u001b;\u0011DU\u001d\u0011\u0019=\u0003\u0018^K\u000e\u0017\u000fM\u0018EGxEFF\u0006\n\u0002 \u0017\u0017\u000fM\u0018EDxEFF\u0006\n\u0002 X\u001dL\u001d\u000bUjDZ\u000e\u001d\tN\u001a\u0016Z4\u001b\rNZ\u0015\u001b?\u0019\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u000eS\u001b\u0015[,\u001d\u001eM\u0011\u001f\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u000fY\u0004\u000c\u0007!Z\u001fO\u0018\u000c\u00181\u0000\u000fE\u0008/7z\u0013\u0017\u001a/)\u0004\u0018\u0005F\u001b\r/\rS\u001b\u0012Y;\u0011\u0004U\u0011\u0017(\u0019\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u000bB\u0000\u000c\u00039\u0000\u0003O\u0013\u00140\u000f@\u0017\u0011\u001c.\u0015\u001eDTM\u001a>\u0012\u0006H\u001a\u0000\\#\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u0019U\u0015\u0011\u0000+Z\u0004N\u0000K\u0014;\u0000\u0003W\u0015\u0011\u0010<\u001a\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u0019U\u0015\u0011\u0000+Z\u0004N\u001a\u0000\u0017\u0017\u000fM\u0018EDxEFF\u0006\n\u0002 X\u001dL\u001d\u000bUjAZ\u0013\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u0007@\u001d\t\u001b\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\tM\u001b\u0016\u0010v\u0016\u001fU\u0000\n\u001b\u0013\u0017\u000fM\u0018EExEFI\u001d\u0001\u00105\u001b\u000eDTV \u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u000eD\u0015\u0006\u00011\u0002\u000bU\u0011K\u00189\u001a\u001f@\u0018\u0019\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u001fR\u0011\u0017[,\u001d\u001eM\u0011\r\u0017\u000fM\u0018EExFFF\u0006\n\u0002\u001b\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u000eD\u0015\u0006\u00011\u0002\u000bU\u001d\u000b\u0012\u0013\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u0004@\u0019\u0000\u0013/\u0018H\u0013\r\u0001\u0005/\rS\u001b\u0012(\u0003\u0012\u0003M\u00188\u001e\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u000bB\u0000\u000c\u00039\u0000\u000f\u000f\u001b\u000b\u00191\u001a\u000f\u0014\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\tM\u001b\u0016\u0010\u0016\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u0018D\u0005\u0010\u0010+\u0000\u0016\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u001aS\u001b\u0001\u0000;\u0000\u00089\u0013r\u0001\u0017\u0003=\r\u0019\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u0006N\u0015\u0001[,\u001d\u001eM\u0011\u0008/\tD\u001a\u0011\u0010*)\u0017\u0017\u000fM\u0018EDxDFF\u0006\n\u0002 X\u001dL\u001d\u000bUjDZ\u0015\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u0019D\u0006\u0013\u0010*\u0015\u0017\u000fM\u0018EExDF@\u0018\u000c\u00126\u000cJS\u001d\u0002\u001d,\u0017\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u0018D\u0013\u000c\u0006,\u0011\u0018\u0008\u0017\u000fM\u0018EExE\u00060\u0003@\u0018\n\u0012\u001c\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u0018D\u0007\u0011\u0014*\u0000DU\u001d\u0011\u0019=\u0019\u0018\u0003B\u0011\u000b\u0016=Z\u000eH\u0015\t\u001a?Z\u000eD\u0015\u0006\u00011\u0002\u000bU\u0011\u0011'\tS\u001b\t\u0019\u0008\u0015\u0004DZ\u0007\u001a*\u0010\u000fS\r/\u0018H\u0013\r\u0001\u0005/\rS\u001b\u0012(\u0006/7z)>(\u000e\u0017\u000fM\u0018EEx@FF\u0006\n\u0002 \u000e\u0017\u000fM\u0018EExGFF\u0006\n\u0002 ";
		int dataLength = data.length();
		char partLength = '\u0003';
		int key = 7;
		boolean secondBlock = false;
		int pos = -1;
		while (true) {
			char[] chars = data.substring(++pos, pos + partLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 115;
					break;
				case 1:
					mask = 109;
					break;
				case 2:
					mask = 38;
					break;
				case 3:
					mask = 115;
					break;
				case 4:
					mask = 98;
					break;
				case 5:
					mask = 114;
					break;
				default:
					mask = 95;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			table[count++] = new String(chars).intern();
			if ((pos += partLength) < dataLength) {
				partLength = data.charAt(pos);
				continue;
			}
			if (secondBlock) {
				break;
			}
			secondBlock = true;
			data = "Eg!1ly^ta't {Xh/'pn0S~{dse0\\a\u007f(xet\u00071";
			dataLength = data.length();
			partLength = '$';
			pos = -1;
			key = 98;
		}
		strings = table;

		fileExtensions = List.of(new Checksum(strings[64]), new Checksum(strings[74]), new Checksum(strings[0]));
		confirmed = false;
	}

	public static boolean isConfirmed() {
		return confirmed;
	}

	public LicenseActivationDialog(Window owner, Settings controller) {
		super(owner, ModalityType.APPLICATION_MODAL);

		Counter2[] counters = AppInfo.getCounters();
		logoIcon = IconLoader.loadIconFromParts(strings[7], strings[81], 24);
		this.controller = controller;
		this.license = this.controller.getAppInfo();

		BufferedImage iconImage = IconLoader.loadImage(strings[62]);
		if (iconImage != null) {
			this.setIconImage(iconImage);
		}

		this.setResizable(false);
		ComponentListener listener = new PanelShownListener(this);
		this.addComponentListener(listener);

		WindowCloseListenerL listener2 = new WindowCloseListenerL(this);
		this.addWindowListener(listener2);

		buildUi();

		KeyStroke escapeKs = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);

		// Register the keyboard action with the rootPane
		this.getRootPane().registerKeyboardAction(escapeAction, escapeKs, JComponent.WHEN_IN_FOCUSED_WINDOW);

		if (this.license.isDialogRequired()) {
			this.pack();
			this.setLocationRelativeTo(owner);
			if (counters != null)
				return;
		}
		closeDialog();
	}

	private Product getAppType() {
		LicenseManager2 om = license.getLicenseManager();
		if (om != null && om.getProduct() != null) {
			return om.getProduct();
		}
		return Product.MYSURVEYAPPLICATION;
	}

	public void showCentered(JFrame frame) {
		this.setLocationRelativeTo(frame);
		this.setVisible(true);
	}

	@Override
	public void dispose() {
		if (!license.isLicenseValid()) {
			System.exit(-1);
		}

		super.dispose();
	}

	final void refresh() {
		Counter2[] counters = AppInfo.getCounters();
		this.fieldsPanel.setVisible(true);
		this.userInfoPanel.setVisible(true);

		this.keyField.setText(this.license.getLicenseKey());

		if (!this.license.hasLicense()) {

			this.productNameLabel.setText(strings[101]);
			setButtonsEnabled(false);
			this.statusField.setText(Strings2.translate(strings[86]));
			this.statusField.setForeground(Color.red);

			this.userNameField.setText("");
			this.mailField.setText("");
			this.companyField.setText("");

			updateCloseButton(false);
			if (counters != null) {
				updateStatus();
				this.setSize(this.getWidth(), computeHeight());
				this.pack();
				return;
			}
		}

		setButtonsEnabled(true);
		updateCloseButton(true);
		this.productNameLabel.setText(this.license.getProductName());
		this.keyField.setText(this.license.getLicenseKey());
		this.tokenField.setText(this.license.getToken());
		this.tokenField.setToolTipText(this.license.getToken());
		updateStatus();
		this.setSize(this.getWidth(), computeHeight());
		this.pack();
	}

	private int computeHeight() {
		int paddingHeight = 50;
		int panelsHeight = paddingHeight + (int) this.userPanel.getBounds().getMaxY();
		if (this.userInfoPanel.isVisible()) {
			panelsHeight = paddingHeight + (int) this.userInfoPanel.getBounds().getMaxY();
		}
		return panelsHeight + this.footerPanel.getHeight();
	}

	private void updateStatus() {
		Counter2[] counters = AppInfo.getCounters();
		this.statusField.setText(this.license.getStatusText());

		boolean valid = this.license.isLicenseValid();
		if (valid) {
			updateActivationState();
		}
		if (!valid || counters == null) {
			String errorStatus = this.license.getErrorMessage();
			this.statusField.setText(errorStatus);
			Log.LOGGER.error(strings[67] + errorStatus);
			this.statusField.setForeground(Color.red);
			updateButtons(ButtonAction.NONE);
			updateCloseButton(false);
		}

		if (this.license.hasStatusNote()) {
			this.statusField.setText(this.statusField.getText() + " " + Strings2.translate(strings[36]));
		}
		updateExpiry();

		this.deviceField.setText(this.license.getDeviceId());
		this.userNameField.setText(this.license.getUserInfo(UserInfoField.USER_NAME));
		this.mailField.setText(this.license.getUserInfo(UserInfoField.USER_MAIL));
		this.companyField.setText(this.license.getUserInfo(UserInfoField.USER_COMPANY));
	}

	private void updateExpiry() {
		Counter2[] counters = AppInfo.getCounters();
		this.expiryField.setText(this.license.getExpiryText());
		if (this.license.isExpired()) {
			this.expiryField.setForeground(Color.RED);
			updateCloseButton(false);
			if (counters != null)
				return;
		}
		this.expiryField.setForeground(Color.BLUE);
	}

	private void updateActivationState() {
		Counter2[] counters = AppInfo.getCounters();
		if (this.license.isActivated()) {
			if (this.license.getLicenceType() != LicenceType.CRYPTLEX)
				this.statusField.setText(Strings2.translate(strings[45]));
			this.statusField.setForeground(new Color(0, 130, 0));
			this.updateCloseButton(true);
			updateButtons(ButtonAction.DEACTIVATE_LICENSE);
			this.closeButton.setEnabled(true);
			if (counters != null)
				return;
		}
		if (this.license.isUnrestricted()) {
			if (this.license.getLicenceType() != LicenceType.CRYPTLEX) {
				this.statusField.setText(Strings2.translate(strings[11]));
			}
			this.statusField.setForeground(new Color(0, 130, 0));
			this.expiryField.setText(Strings2.translate(strings[79]));
			this.statusField.setForeground(Color.blue);
			this.expiryField.setForeground(Color.blue);
			updateButtons(ButtonAction.NONE);
			updateCloseButton(true);
			this.closeButton.setEnabled(true);
			if (counters != null)
				return;
		}
		if (this.license.getLicenceType() != LicenceType.CRYPTLEX) {
			this.statusField.setText(Strings2.translate(strings[85]));
		}
		this.expiryField.setText(Strings2.translate(strings[54]) + this.license.formatExpiry((Date) null));

		this.statusField.setForeground(Color.blue);
		this.expiryField.setForeground(Color.blue);
		updateButtons(ButtonAction.ACTIVATE_LICENSE);
		updateCloseButton(false);
		return;
	}

	private void updateButtons(ButtonAction buttonAction) {
		Counter2[] counters = AppInfo.getCounters();
		switch (buttonAction) {
		case ACTIVATE_LICENSE:
			this.primaryButton.setText((this.license.isOffline() ? strings[47]
					: Strings2.translate(strings[97])));
			this.primaryButton.setActionCommand(buttonAction.name());
			this.primaryButton.setVisible(true);
			this.primaryButton.setEnabled(true);

			this.secondaryButton.setEnabled(this.license.canActivateManually());
			this.secondaryButton.setVisible(true);
			this.secondaryButton.setActionCommand(buttonAction.name());

			this.secondaryButton.setText(Strings2.translate(strings[61]));

			this.tertiaryButton.setText(Strings2.translate(strings[22]));
			this.tertiaryButton.setEnabled(this.license.canActivateManually());
			this.tertiaryButton.setVisible(true);

			if (counters != null)
				return;
		case DEACTIVATE_LICENSE:
			this.primaryButton.setActionCommand(buttonAction.name());
			this.primaryButton.setText(Strings2.translate(strings[111]));
			this.primaryButton.setText((this.license.isOffline() ? strings[84]
					: Strings2.translate(strings[34])));
			this.primaryButton.setEnabled(true);
			this.primaryButton.setVisible(true);

			this.secondaryButton.setActionCommand(buttonAction.name());
			this.secondaryButton.setText(Strings2.translate(strings[40]));
			this.secondaryButton.setEnabled(this.license.canUpdate());
			this.secondaryButton.setVisible(true);

			this.tertiaryButton.setActionCommand(buttonAction.name());
			this.tertiaryButton.setText(Strings2.translate(strings[91]));
			this.tertiaryButton.setEnabled(this.license.canDeactivateManually());
			this.tertiaryButton.setVisible(true);
			if (counters != null)
				return;
		default:
			break;
		}
		this.primaryButton.setActionCommand(ButtonAction.NONE.name());
		this.primaryButton.setVisible(false);
		this.primaryButton.setEnabled(false);

		this.secondaryButton.setActionCommand(ButtonAction.NONE.name());
		this.secondaryButton.setVisible(false);
		this.secondaryButton.setEnabled(false);

		this.tertiaryButton.setActionCommand(ButtonAction.NONE.name());
		this.tertiaryButton.setVisible(false);
		this.tertiaryButton.setEnabled(false);
	}

	private void onRegisterClick(ActionEvent e) {
		Counter2[] counters = AppInfo.getCounters();

		boolean accept = false;
		if (this.license.requiresModeSelection()) {
			accept = showActivationDialog();
			if (counters == null) {
				accept = showEmailDialog();
			}
		} else {
			accept = showEmailDialog();
		}
		if (accept) {
			confirmed = true;
			this.refresh();
		}
	}

	// Shows the mode selection dialog and stores the chosen mode
	private boolean showActivationDialog() {
		EdfMode currentMode = license.getEdfMode();
		EdfModeDialog edfModeDialog = new EdfModeDialog(this, currentMode);
		edfModeDialog.setVisible(true);
		if (edfModeDialog.getResult() != 0) {
			return false; // Not confirmed
		}
		license.setEdfMode(edfModeDialog.getMode());
		return true;
	}

	// Asks for a license key and applies it
	private boolean showEmailDialog() {
		KeyEntryDialog emailDialog = new KeyEntryDialog(this);
		emailDialog.setVisible(true);
		if (emailDialog.getResult() != 0) {
			return false; // Not confirmed
		}
		String email = emailDialog.getEnteredKey();
		if (email != null && !this.license.applyKey(email)) {
			JOptionPane.showMessageDialog(this, strings[117] + this.license.getErrorMessage(),
					strings[19], JOptionPane.ERROR_MESSAGE);
		}
		return true;
	}

	private void onPrimaryClick(ActionEvent actionEvent) {
		updateCloseButton(false);
		Counter2[] counters = AppInfo.getCounters();

		ButtonAction action = ButtonAction.fromCommand(this.primaryButton.getActionCommand());

		switch (action) {
		case ACTIVATE_LICENSE:
			runActivateTask(actionEvent);
			if (counters != null)
				return;
		case DEACTIVATE_LICENSE:
			runDeactivateTask(actionEvent);
			break;
		default:
			break;
		}
	}

	private void runActivateTask(ActionEvent actionEvent) {
		this.setButtonsEnabled(false);
		this.registerButton.setEnabled(false);
		ActivateTask activateTask = new ActivateTask(this);
		activateTask.execute();
		this.messageLabel.setText(Strings2.translate(strings[83]));
		this.setButtonsEnabled(false);
		this.registerButton.setEnabled(false);
	}

	private void setButtonsEnabled(boolean e) {
		this.primaryButton.setEnabled(e);
		this.secondaryButton.setEnabled(e && this.license.canActivateManually());
		this.tertiaryButton.setEnabled(e && this.license.canDeactivateManually());
	}

	private void runDeactivateTask(ActionEvent actionEvent) {
		DeactivateTask deactivateTask = new DeactivateTask(this);
		deactivateTask.execute();
		this.messageLabel.setText(Strings2.translate(strings[94]));
		this.setButtonsEnabled(false);
		this.registerButton.setEnabled(false);
	}

	private void updateCloseButton(boolean canClose) {
		Counter2[] counters = AppInfo.getCounters();
		String folder = strings[70];
		if (canClose) {
			this.closeButton.setText(Strings2.translate(strings[98]));
			this.closeButton.setIcon(IconLoader.loadIconFromParts(folder, strings[17], 24));
			if (counters != null)
				return;
		}
		this.closeButton.setText(Strings2.translate(strings[51]));
		this.closeButton.setIcon(IconLoader.loadIconFromParts(folder, strings[18], 24));
	}

	final void closeDialog() {
		if (Session.getInstance() != null)
			Session.getInstance().resume();
		if (this.license.getEdfMode() == EdfMode.UNDEFINED) {
			ActivationHelper.handleUndefinedMode(this);
		}
		this.setVisible(false);
	}

	private void confirmExit() {
		Counter2[] counters = AppInfo.getCounters();
		if (!LicenseActivationDialog.isConfirmed()) {
			return;
		}
		boolean isSellerLicense = true;
		boolean askUser = true;
		if (isSellerLicense) {
			JOptionPane.showMessageDialog(this, Strings2.translate(strings[29]),
					Strings2.translate(strings[55]), JOptionPane.INFORMATION_MESSAGE);
			askUser = counters == null;
		}
		if (askUser && JOptionPane.showOptionDialog(LicenseActivationDialog.this, Strings2.translate(strings[44]),
				Strings2.translate(strings[110]), JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
				null, null) != 1) {
			return;
		}
		final DialogRegistry registry = DialogRegistry.getInstance();
		Application host = registry == null ? null : registry.getApplication();
		if (host != null)
			host.shutdown();
	}

	/**
	 * Initializes GUI
	 */
	private void buildUi() {
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setTitle(Strings2.translate(strings[8]));
		getContentPane().setLayout(new MigLayout("", strings[32], strings[38]));

		JPanel panel_14 = new JPanel();

		panel_14.setBorder(new BevelBorder(BevelBorder.RAISED, null, null, null, null));
		panel_14.setLayout(new MigLayout(strings[16], strings[82], strings[14]));
		JLabel logoLabel = new JLabel("");

		BufferedImage image = IconLoader.loadImage(strings[77]);
		if (image != null) {
			logoLabel.setIcon(new ImageIcon(image));
		}
		panel_14.add(logoLabel, strings[15]);
		getContentPane().add(panel_14, strings[49]);

		JCheckBox cbServer = new JCheckBox(Strings2.translate(strings[105]));
		getContentPane().add(cbServer, strings[90]);
		cbServer.setVisible(false);

		buildInfoPanel();
		buildUserFields();
		buildFooter();
	}

	private void buildInfoPanel() {
		userPanel = new JPanel();
		userPanel.setBorder(new TitledBorder(UIManager.getBorder(strings[23]), Strings2.translate(strings[73]),
				TitledBorder.LEADING, TitledBorder.TOP, null));
		userPanel.setLayout(new MigLayout("", strings[80], strings[20]));

		JLabel lblCopyright = new JLabel(Strings2.translate(strings[100]));
		userPanel.add(lblCopyright, strings[71]);

		productNameLabel = new JLabel();
		productNameLabel.setFont(new Font(strings[48], Font.BOLD, 14));
		userPanel.add(productNameLabel, strings[72]);

		JLabel lblKey = new JLabel(Strings2.translate(strings[69]));
		userPanel.add(lblKey, strings[28]);

		keyField = new JTextField();
		keyField.setEnabled(false);
		keyField.setEditable(false);
		keyField.setColumns(10);
		userPanel.add(keyField, strings[87]);
		buildDetailsPanel();

		getContentPane().add(userPanel, strings[93]);
	}

	private void buildDetailsPanel() {
		fieldsPanel = new JPanel();
		fieldsPanel.setLayout(new MigLayout(strings[16], strings[96], strings[43]));

		JLabel statusLabel = new JLabel();
		statusLabel.setText(Strings2.translate(strings[2]));
		fieldsPanel.add(statusLabel, strings[106]);

		statusField = new JTextField();
		statusField.setEditable(false);
		fieldsPanel.add(statusField, strings[9]);

		JLabel expiryLabel = new JLabel();
		expiryLabel.setText(Strings2.translate(strings[68]));
		fieldsPanel.add(expiryLabel, strings[60]);

		expiryField = new JTextField();
		expiryField.setEditable(false);
		fieldsPanel.add(expiryField, strings[41]);
		JLabel expiryLabel_1 = new JLabel();
		expiryLabel_1.setText(Strings2.translate(strings[21]));
		fieldsPanel.add(expiryLabel_1, strings[65]);

		deviceField = new JTextField();
		deviceField.setFont(new Font(strings[48], Font.PLAIN, 11));
		deviceField.setEditable(false);
		fieldsPanel.add(deviceField, strings[50]);

		JLabel tokenLabel = new JLabel();
		tokenLabel.setText(Strings2.translate(strings[1]));
		fieldsPanel.add(tokenLabel, strings[57]);

		tokenField = new JTextField();
		tokenField.setFont(new Font(strings[48], Font.ITALIC, 10));
		tokenField.setEditable(false);
		fieldsPanel.add(tokenField, strings[10]);
		buildButtons();
		JPanel panel_2 = new JPanel();
		panel_2.setLayout(new MigLayout(strings[16], strings[24], strings[39]));

		messageLabel = new JLabel();
		messageLabel.setForeground(Color.red);
		messageLabel.setText(" ");

		panel_2.add(messageLabel, strings[56]);
		fieldsPanel.add(panel_2, strings[5]);

		userPanel.add(fieldsPanel, strings[12]);
	}

	private void buildButtons() {

		// ~ primaryButton ~

		this.primaryButton = new JButton(Strings2.translate(strings[30]));
		primaryButton.setFont(new Font(strings[109], Font.BOLD, 11));
		fieldsPanel.add(primaryButton, strings[25]);
		primaryButton.addActionListener(e -> onPrimaryClick(e));
		primaryButton.setActionCommand(ButtonAction.ACTIVATE_LICENSE.name());

		// ~ secondaryButton ~
		this.secondaryButton = new JButton(Strings2.translate(strings[99]));
		secondaryButton.addActionListener((e) -> submitLicense());
		secondaryButton.setFont(new Font(strings[48], Font.BOLD, 11));
		secondaryButton.setActionCommand(ButtonAction.ACTIVATE_LICENSE.name());
		fieldsPanel.add(secondaryButton, strings[75]);

		// ~ tertiaryButton ~

		this.tertiaryButton = new JButton(Strings2.translate(strings[31]));
		tertiaryButton.addActionListener(actionEvent -> chooseLicenseFile());
		tertiaryButton.setFont(new Font(strings[48], Font.BOLD, 11));
		tertiaryButton.setActionCommand(ButtonAction.ACTIVATE_LICENSE.name());
		@SuppressWarnings("unused")
		ButtonBinder binder = new ButtonBinder(tertiaryButton, this::onFilesDropped);
		fieldsPanel.add(tertiaryButton, strings[59]);
	}

	/**
	 * Opens {@link SupportDialog} dialog to submit a new license
	 */
	private void submitLicense() {
		String keyPassword = "";
		boolean activateNow = secondaryButton.getActionCommand().equals(ButtonAction.ACTIVATE_LICENSE.name());
		String errorText = this.license.getErrorMessage();
		String machineName = HardwareID.getHardwareIDFromHostName();

		if (!activateNow) {
			FileUtils.deleteQuietly(this.license.getLicenseFile(false));
		}

		SupportDialog submitLicenceDialog = null;
		if (license.getLicenceType() == LicenceType.CRYPTLEX) {
			submitLicenceDialog = new CryptlexActivationDialog(this, activateNow, errorText, machineName,
					license);
		} else {
			submitLicenceDialog = new SupportDialog(this, activateNow, errorText, machineName, license);
		}
		submitLicenceDialog.setVisible(true);

		this.refresh();
	}

	private void chooseLicenseFile() {
		ExtendedFileChooser fileChooser = new ExtendedFileChooser();

		Counter2[] counters = AppInfo.getCounters();
		fileChooser.setMultiSelectionEnabled(false);

		fileChooser.setDialogTitle(Strings2.translate(strings[13]));
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

		fileChooser.setAcceptAllFileFilterUsed(false);
		fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);

		fileChooser.addChoosableFileFilter(
				new FileNameExtensionFilter(Strings2.translate(strings[42]), Checksum.toExtensionArray(fileExtensions)));

		File file = null;
		boolean abort = false;

		while (!abort && file == null) {
			int returnVal = fileChooser.showOpenDialog(this);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				file = fileChooser.getSelectedFile();
				if (counters != null)
					continue;
			}
			abort = true;
		}
		if (!abort) {
			file = fileChooser.getSelectedFile();

			this.license.loadLicenseFile(file);

			this.refresh();
			if (!this.license.isActivated()) {
				JOptionPane.showMessageDialog(LicenseActivationDialog.this,
						Strings2.translate(strings[3]) + this.license.getLoadMessage() + strings[4],
						Strings2.translate(strings[102]),
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Builds the footer containing the register and close buttons.
	 */
	private void buildFooter() {
		footerPanel = new JPanel();
		footerPanel.setLayout(new MigLayout(strings[33], strings[66], strings[103]));
		registerButton = new JButton();
		String folder = strings[70];

		registerButton.setIcon(IconLoader.loadIconFromParts(folder, strings[46], 24));
		registerButton.setText(Strings2.translate(strings[107]));
		registerButton.addActionListener(e -> onRegisterClick(e));
		footerPanel.add(registerButton, strings[58]);
		closeButton = new JButton(Strings2.translate(strings[89]));
		closeButton.addActionListener(e -> closeDialog());
		closeButton.setIcon(IconLoader.loadIconFromParts(folder, strings[63], 24));
		footerPanel.add(closeButton, strings[53]);
		getContentPane().add(footerPanel, strings[115]);
	}

	/**
	 * Displays UI fields for the user, company, and email.
	 */
	private void buildUserFields() {
		userInfoPanel = new JPanel();
		userInfoPanel
				.setBorder(new TitledBorder(UIManager.getBorder(strings[112]), Strings2.translate(strings[92]),
						TitledBorder.LEADING, TitledBorder.TOP, null));
		userInfoPanel.setLayout(new MigLayout("", strings[113], strings[114]));
		JLabel nameLabel = new JLabel();
		nameLabel.setText(Strings2.translate(strings[95]));

		userNameField = new JTextField();
		userNameField.setEditable(false);
		userInfoPanel.add(nameLabel, strings[26]);
		userInfoPanel.add(userNameField, strings[104]);

		JLabel mailLabel = new JLabel();
		mailLabel.setText(Strings2.translate(strings[88]));
		mailField = new JTextField();
		mailField.setEditable(false);
		userInfoPanel.add(mailLabel, strings[108]);
		userInfoPanel.add(mailField, strings[76]);

		JLabel companyLabel = new JLabel();
		companyLabel.setText(Strings2.translate(strings[37]));
		companyField = new JTextField();
		companyField.setEditable(false);
		userInfoPanel.add(companyLabel, strings[27]);
		userInfoPanel.add(companyField, strings[35]);

		getContentPane().add(userInfoPanel, strings[116]);
	}

	// Loads a license file dropped onto the file button
	private void onFilesDropped(final File[] filesImport) {
		if (CollectionUtils.isEmpty(filesImport))
			return;
		File inputFile = filesImport[0];
		Checksum filextension = Checksum.fromFile(inputFile);

		if (!fileExtensions.contains(filextension))
			return;

		this.license.loadLicenseFile(inputFile);
		this.refresh();
		if (!this.license.isActivated()) {
			JOptionPane.showMessageDialog(LicenseActivationDialog.this,
					Strings2.translate(strings[6]) + this.license.getLoadMessage() + strings[52],
					Strings2.translate(strings[78]), JOptionPane.ERROR_MESSAGE);
		}
	}
}
