package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;

/**
 * Base of the button bars of the main window (the divider toolbar, the radio option panel): the application they
 * act on, the session that carries out their actions ({@link #getController()}), the size of their buttons and the
 * main window's split pane.
 */
public abstract class OptionsBasePanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/** Guard holder: null, the buttons' tooltips and toggles take their normal path. */
	private static Counter2[] counters;

	/** The application the bar acts on. */
	protected final Application application;

	/** The font of the text buttons of a touch screen. */
	protected final Font buttonFont = new Font(Font.SANS_SERIF, Font.BOLD, 16);

	/** The size of the buttons' icons in pixels. */
	private final int buttonSize;

	/** The bar's settings: its stored values and the last command chosen. */
	protected final PanelSettings settings = new PanelSettings();

	protected OptionsBasePanel(Application application, int buttonSize) {
		this.application = application;
		this.buttonSize = buttonSize;
	}

	public static Counter2[] getCounters() {
		return counters;
	}

	public static void setCounters(Counter2[] value) {
		counters = value;
	}

	public Application getApplication() {
		return application;
	}

	/** Builds the buttons; false if that failed. */
	public abstract boolean initialize();

	/** Brings the 3D-view buttons up to date; false if the bar has none. */
	public boolean updateView3D() {
		return false;
	}

	/** Shows or hides the buttons that depend on the state of the application; false if nothing changed. */
	public boolean refreshVisibility() {
		return false;
	}

	/** The session that carries out the bar's actions and knows the state of the views. */
	public Session getController() {
		return application != null ? application.getRegistry() : Session.current();
	}

	/** The folder of the buttons' icons (empty: the icons are found by name). */
	public String getButtonContext() {
		return "";
	}

	/** The size of the buttons' icons in pixels. */
	public int getButtonOptions() {
		return buttonSize;
	}

	/** The split pane of the main window (its left and right parts), null if there is none. */
	public JSplitPane getSplitPane() {
		JFrame frame = application != null ? application.getMainFrame() : null;
		return frame == null ? null : findSplitPane(frame.getContentPane());
	}

	private static JSplitPane findSplitPane(Container container) {
		for (Component c : container.getComponents()) {
			if (c instanceof JSplitPane)
				return (JSplitPane) c;
			if (c instanceof Container) {
				JSplitPane found = findSplitPane((Container) c);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * Brings a view toggle up to date: usable when {@code enabled}, selected while the focused view is the 3D view.
	 */
	protected void updateToggle(JToggleButton toggle, ViewMode2 viewMode, boolean enabled) {
		toggle.setEnabled(enabled);
		if (viewMode != null)
			toggle.setSelected(viewMode == ViewMode2.VIEW3D);
	}

	/** Enables the bar's buttons while the application has begun its work (the "none" button always). */
	protected void addToggleVisibility() {
		boolean ready = application == null || application.isReady();
		for (Component c : getComponents()) {
			c.setVisible(true);
			c.setEnabled(ready || c == (getComponentCount() > 0 ? getComponent(0) : null));
		}
	}
}
