/*
 * Builds and immediately shows an undecorated titled frame with an icon, placed relative to the
 * screen, remembering its owning registry.
 */
package unnamed;

import java.awt.Image;

import javax.swing.JFrame;

class SplashFrame extends JFrame {
	final DialogRegistry owner;

	SplashFrame(final DialogRegistry owner, final String title, final Image icon) {
		super(title);
		this.owner = owner;

		setUndecorated(true);
		setVisible(true);
		setLocationRelativeTo(null);
		setIconImage(icon);
	}
}
