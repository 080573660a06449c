/*
 * On each action, asks the window's notifier to show one fixed label, paired with a listener that
 * does nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenListener implements ActionListener {
	final MainWindow window;
	private static final String OPEN_LABEL;
	
	OpenListener(final MainWindow window) {
		super();
		this.window = window;
	}
	
	@Override
	public void actionPerformed(final ActionEvent actionEvent) {
		this.window.notifier.show(OPEN_LABEL, new NoOpListener(this));
	}
	
	static {
		// The label is built once when the class loads: each character is XORed with 122 combined
		// with a mask that repeats every seven positions.
		final char[] chars = "\u0018S^SC/m\u2071".toCharArray();
		int index = 0;
		do {
			final int mask;
			switch (index % 7) {
				case 0:
					mask = 45;
					break;
				case 1:
					mask = 89;
					break;
				case 2:
					mask = 65;
					break;
				case 3:
					mask = 71;
					break;
				case 4:
					mask = 80;
					break;
				case 5:
					mask = 59;
					break;
				default:
					mask = 112;
					break;
			}
			chars[index] = (char) (chars[index] ^ (122 ^ mask));
			index++;
		} while (index < chars.length);
		OPEN_LABEL = new String(chars).intern();
	}
}
