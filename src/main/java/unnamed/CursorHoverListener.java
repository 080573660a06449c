package unnamed;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CursorHoverListener extends MouseAdapter {

	final AudioDevice panel;
	private static final String cursorKey;

	static {
		// XOR-decodes the literal with a per-class key and a 7-entry table
		char[] chars = "\u0002a\u0008C8\u0003!\rt".toCharArray();
		int[] table = {60, 76, 37, 115, 16, 114, 14};
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char)(chars[i] ^ (95 ^ table[i % 7]));
		}
		cursorKey = new String(chars).intern();
	}

	CursorHoverListener(AudioDevice panel) {
		this.panel = panel;
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		panel.hovered = true;
		panel.hoverComponent.setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	@Override
	public void mouseExited(MouseEvent e) {
		panel.hovered = false;

		panel.cursorProvider.getEntry(cursorKey).getCursor();
		panel.hoverComponent.setCursor(panel.cursorProvider.getEntry(cursorKey).getCursor());
	}

}
