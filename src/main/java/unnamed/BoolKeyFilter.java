package unnamed;

import java.awt.event.KeyEvent;

/**
 * A key filter with a fixed answer: it matches every key event, or none.
 */
class BoolKeyFilter implements KeyFilter {

	private final boolean result;

	BoolKeyFilter(boolean result) {
		this.result = result;
	}

	@Override
	public boolean matches(KeyEvent event) {
		return result;
	}
}
