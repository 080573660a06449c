package unnamed;

import javax.swing.JDialog;

/**
 * The licence request dialog for Cryptlex licences. Cryptlex is not available here (the stand-in always refuses),
 * so this is the {@link SupportDialog}: the request goes to the vendor by web page or mail.
 */
class CryptlexActivationDialog extends SupportDialog {

	private static final long serialVersionUID = 1L;

	CryptlexActivationDialog(JDialog parentDialog, boolean licensed, String error, String ticket, AppInfo appInfo) {
		super(parentDialog, licensed, error, ticket, appInfo);
	}
}
