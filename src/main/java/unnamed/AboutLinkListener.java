package unnamed;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Opens a link of the {@link AboutDialog} (homepage or support page) in the browser (with the program's version and the operating system)
 * when its link is clicked; the hand cursor shows over the link.
 */
class AboutLinkListener extends MouseAdapter {

	final AboutDialog owner;
	final String url;

	AboutLinkListener(AboutDialog owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		try {
			AboutDialog.browseUrl(url, VersionInfo2.getVersionText(), System.getProperty("os.name"));
		} catch (Exception ex) {
			Log.logger.error("Cannot open " + url + ": " + ex.getMessage());
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		e.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	@Override
	public void mouseExited(MouseEvent e) {
		e.getComponent().setCursor(Cursor.getDefaultCursor());
	}
}
