package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LinkMouseListener extends MouseAdapter {

	final PovPanel panel;
	private final PovPanel otherPanel;
	private final Session link;
	private static final String cursorKey;

	static {
		// XOR-decodes the literal with a per-class key and a 7-entry table
		char[] chars = "7x\u0000\u001b\r8f8m".toCharArray();
		int[] table = {71, 27, 99, 101, 107, 7, 7};
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char)(chars[i] ^ (17 ^ table[i % 7]));
		}
		cursorKey = new String(chars).intern();
	}

	LinkMouseListener(PovPanel panel, PovPanel otherPanel, Session link) {
		this.panel = panel;
		this.otherPanel = otherPanel;
		this.link = link;
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		panel.setHovered(true);
		panel.getHoverComponent().setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	@Override
	public void mouseExited(MouseEvent e) {
		panel.setHovered(false);
		panel.getHoverComponent().setCursor(PovPanel.getInnerState(panel).getEntry(cursorKey).getCursor());
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		String[] S = ControlFlags.getFlags();
		if (Feature.UHDMode.isEnabled()) {
			if (!panel.canApply()) {
				return;
			}
			otherPanel.apply((Geometry)null);
			if (S != null) {
				return;
			}
		}
		String phone = Feature.UHDMode.getMessage();
		if (link != null && link.getStatusBar() != null) {
			link.getStatusBar().showMessage(phone, 5, null, Color.RED, null, null);
		}
	}

}
