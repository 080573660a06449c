package unnamed;

import javax.swing.SwingWorker;

import com.license4j.License;
import com.license4j.LicenseValidator;

/**
 * Online deactivation of the licence (license4j), off the event thread, for the {@link LicenseActivationDialog}.
 */
class DeactivateTask extends SwingWorker<Boolean, Void> {

	private final LicenseActivationDialog dialog;

	DeactivateTask(LicenseActivationDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	protected Boolean doInBackground() {
		LicenseManager2 manager = dialog.license.getLicenseManager();
		License license = manager.getLicense();
		if (license == null)
			return false;
		License deactivated = LicenseValidator.autoDeactivate(license);
		if (deactivated == null)
			return false;
		manager.setLicense(deactivated);
		return deactivated.getActivationStatus() == com.license4j.ActivationStatus.DEACTIVATION_COMPLETED;
	}

	@Override
	protected void done() {
		dialog.messageLabel.setText("");
		dialog.registerButton.setEnabled(true);
		dialog.refresh();
	}
}
