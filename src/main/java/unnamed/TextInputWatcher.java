/*
 * Keeps a key-entry dialog's OK button in step with its key field, with every insert, removal or
 * attribute change rerunning one check. The button ends up enabled only when the text parses to a
 * licence type other than UNDEFINED, and empty text or the fixed placeholder string disables it
 * first.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class TextInputWatcher implements DocumentListener {
	final KeyEntryDialog owner;
	private static final String placeholder;

	// Decode the stored string.
	static {
		char[] chars = "Kr`#NErKr`#;0rKr`VN0rKr\u0015#N0rK".toCharArray();
		int index = 0;
		do {
			int mask;
			switch (index % 7) {
				case 0:
					mask = 115;
					break;
				case 1:
					mask = 74;
					break;
				case 2:
					mask = 88;
					break;
				case 3:
					mask = 27;
					break;
				case 4:
					mask = 118;
					break;
				case 5:
					mask = 8;
					break;
				default:
					mask = 74;
					break;
			}
			chars[index] = (char) (chars[index] ^ (96 ^ mask));
			index++;
		} while (index < chars.length);
		placeholder = new String(chars).intern();
	}

	TextInputWatcher(KeyEntryDialog dialog) {
		owner = dialog;
	}

	@Override
	public void changedUpdate(DocumentEvent documentEvent) {
		updateButtonState();
	}

	@Override
	public void removeUpdate(DocumentEvent documentEvent) {
		updateButtonState();
	}

	@Override
	public void insertUpdate(DocumentEvent documentEvent) {
		updateButtonState();
	}

	public void updateButtonState() {
		var counters = AppInfo.getCounters();
		var currentKey = owner.keyField.getText();

		// The key text is read before this check, and a dialog with no OK button yet is left
		// alone.
		if (owner.okButton == null) {
			return;
		}

		// If counters exist the button stays disabled here; if counters are null, the parse check
		// below sets the final state.
		if (currentKey.equals("") || currentKey.equals(placeholder)) {
			owner.okButton.setEnabled(false);
			if (counters != null) {
				return;
			}
		}

		owner.okButton.setEnabled(LicenceType.parse(currentKey) != LicenceType.UNDEFINED);
	}
}
