package unnamed;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

/**
 * Lets the focus leave every field of the image import dialog, and updates its Run button from the fields.
 */
class InputFieldVerifier extends InputVerifier {

	private final ImageImportDialog owner;

	InputFieldVerifier(ImageImportDialog owner) {
		this.owner = owner;
	}

	@Override
	public boolean verify(JComponent input) {
		owner.updateRunEnabled();
		return true;
	}
}
