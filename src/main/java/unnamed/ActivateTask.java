package unnamed;

import javax.swing.SwingWorker;

/**
 * Online activation of the licence, off the event thread, for the {@link LicenseActivationDialog}: license4j's
 * automatic activation (it needs the license4j activation server; without it the licence stays not activated),
 * or Cryptlex (the stand-in always refuses).
 */
class ActivateTask extends SwingWorker<Boolean, Void> {

	private final LicenseActivationDialog dialog;

	ActivateTask(LicenseActivationDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	protected Boolean doInBackground() {
		AppInfo license = dialog.license;
		if (license.getLicenceType() == LicenceType.CRYPTLEX)
			return license.applyKey(license.getLicenseKey());
		license.getLicenseManager().autoActivateLicense();
		return license.check(false);
	}

	@Override
	protected void done() {
		dialog.messageLabel.setText("");
		dialog.registerButton.setEnabled(true);
		dialog.refresh();
	}
}
