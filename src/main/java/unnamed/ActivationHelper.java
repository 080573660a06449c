package unnamed;

import java.awt.GraphicsEnvironment;
import java.awt.Window;

import javax.swing.JFrame;

/**
 * Opens the licence activation dialog ({@link LicenseActivationDialog}).
 */
public class ActivationHelper {

	/** Shows the licence status and activation dialog (when a window can be shown). */
	public static void showDialog(JFrame frame, Settings settings) {
		if (GraphicsEnvironment.isHeadless())
			return;
		LicenseActivationDialog dialog = new LicenseActivationDialog(frame, settings);
		if (dialog.isDisplayable())
			dialog.showCentered(frame);
	}

	/**
	 * Activation of a licence that is not activated yet (Cryptlex): the licence is checked again, and the activation
	 * dialog opens when it still is not activated.
	 */
	public static void activate(Window owner, Settings settings) {
		AppInfo appInfo = settings.getAppInfo();
		if (appInfo != null && appInfo.check(false))
			return;
		showDialog(owner instanceof JFrame ? (JFrame) owner : null, settings);
	}

	/**
	 * The dialog closes without an edition: a valid licence gets the standard edition; without a valid licence the
	 * edition stays undefined (and the program does not run).
	 */
	public static void handleUndefinedMode(LicenseActivationDialog dialog) {
		if (dialog.license != null && dialog.license.isLicenseValid()) {
			Log.logger.info("No edition chosen: standard edition");
			dialog.license.setEdfMode(EdfMode.EDFSTANDARD);
		} else {
			Log.logger.info("No edition chosen and no valid licence");
		}
	}
}
