package unnamed;

import javax.swing.JMenu;

/**
 * The View menu of a program window; owner of its placeholder entries ({@link NoOpMenuAction}, {@link NoOpToolbarAction}).
 */
public class ViewMenu extends JMenu {

	private static final long serialVersionUID = 1L;
}
