package unnamed;

import javax.swing.JFrame;

/**
 * The running program as the device panel sees it: its main window and its window manager, whose active
 * window is redrawn after the computing device changed.
 */
public class AppContext2 {

	private static final AppContext2 instance = new AppContext2();

	/** The program's windows. */
	public static class WindowManager {
		/** The active window. */
		public ActiveWindow getActive() {
			return new ActiveWindow();
		}
	}

	/** The window the user works in: the session's views. */
	public static class ActiveWindow {
		/** Draws the window's views again (with the new device). */
		public void reload() {
			Session session = Session.getInstance();
			if (session != null) {
				session.update();
			}
		}
	}

	public static AppContext2 getInstance() {
		return instance;
	}

	public WindowManager getWindowManager() {
		return new WindowManager();
	}

	/** The program's main window, null without one. */
	public JFrame getMainFrame() {
		Session session = Session.getInstance();
		return session == null ? null : session.getFrame();
	}
}
