package unnamed;

import java.awt.Component;

import javax.swing.JPanel;

import bibliothek.gui.dock.DefaultDockable;
import bibliothek.gui.dock.action.DefaultDockActionSource;
import bibliothek.util.Path;

/**
 * A panel of the main window that docks (docking-frames): it belongs to the application, has a dock id
 * ({@link Path}), a title, the buttons of its dock title ({@link #createActionSource()}) and a file where the dock
 * keeps its layout ({@link #getDataPath()}). Subclasses build their content and call {@link #initialize()}.
 */
public abstract class BasePanel2 extends JPanel {

	private static final long serialVersionUID = 1L;

	private final Application application;
	private final Path path;
	private final DefaultDockable dockable = new DefaultDockable();
	private boolean busy;

	protected BasePanel2(Application application, Path path) {
		this.application = application;
		this.path = path;
	}

	public Application getApplication() {
		return application;
	}

	/** The application the panel is docked in (same as {@link #getApplication()}). */
	public Application getBaseDock() {
		return getApplication();
	}

	/** The dock id of the panel. */
	public Path getPath() {
		return path;
	}

	/** The dockable that shows the panel in the main window's dock. */
	public DefaultDockable getDockable() {
		return dockable;
	}

	/** Puts the panel's content into its dockable; subclasses call it once their content is built. */
	public void initialize() {
		dockable.getContentPane().removeAll();
		dockable.add(this);
	}

	/** Same as {@link #initialize()}. */
	protected void initComponents() {
		initialize();
	}

	/** Same as {@link #initialize()}. */
	protected void initDockable() {
		initialize();
	}

	public void setTitleText(String title) {
		dockable.setTitleText(title);
	}

	public String getTitleText() {
		return dockable.getTitleText();
	}

	/** A short text about the panel (its tooltip): the title. */
	public String getSummary() {
		return getTitleText();
	}

	/** The buttons of the panel's dock title; none by default. */
	protected DefaultDockActionSource createActionSource() {
		return new DefaultDockActionSource();
	}

	/** Shows the buttons in the panel's dock title. */
	public void setActionOffers(DefaultDockActionSource source) {
		dockable.setActionOffers(source);
	}

	/** The file (relative to the layout folder) where the dock keeps the panel's layout; null: none. */
	protected java.nio.file.Path getDataPath() {
		return getFilePath();
	}

	/** Same as {@link #getDataPath()}. */
	protected java.nio.file.Path getStoragePath() {
		return getDataPath();
	}

	/** Same as {@link #getDataPath()}; null by default. */
	protected java.nio.file.Path getFilePath() {
		return null;
	}

	/** The component the panel shows (the one that gets the focus): the panel itself by default. */
	public Component getDisplay() {
		return this;
	}

	/** Same as {@link #getDisplay()}. */
	public Component getContent() {
		return getDisplay();
	}

	/** Same as {@link #getDisplay()}. */
	public Component getComponent() {
		return getContent();
	}

	/** Whether the user may close the panel. */
	protected boolean isClosable() {
		return true;
	}

	/** Whether the panel can be shown now. */
	protected boolean isViewable() {
		return true;
	}

	/** Why the panel cannot be shown now, null when it can. */
	protected String getDisabledReason() {
		return null;
	}

	public synchronized boolean isBusy() {
		return busy;
	}

	public synchronized void setBusy(boolean busy) {
		this.busy = busy;
	}

	/** The panel became the shown one of its dock. */
	public synchronized void activate() {
		setVisible(true);
	}

	/** The panel is no longer shown. */
	public void deactivate() {
		setVisible(false);
	}

	/** Shows the panel's view. */
	public void showView() {
		activate();
	}

	/** Hides the panel's view. */
	public synchronized void hideView() {
		deactivate();
	}

	/** Adds the buttons every dockable has to its dock title: none besides those of the dock itself. */
	protected void addDefaultActions(DefaultDockActionSource source) {
	}

	/** Keeps the panels of the main window (docked or in their own window): the application. */
	public Application getPanelManager() {
		return getApplication();
	}

	private bibliothek.gui.DockController controller;

	/**
	 * The dock controller of the panel: that of the dock it is in, else its own one, whose root window is the main
	 * window.
	 */
	public bibliothek.gui.DockController getController() {
		if (dockable.getController() != null)
			return dockable.getController();
		if (controller == null) {
			controller = new bibliothek.gui.DockController();
			controller.setRootWindow(getApplication().getMainFrame());
		}
		return controller;
	}

	/** Shows the panel's new state in its dock title (title and tooltip). */
	public void updatePanel() {
		dockable.setTitleText(getTitleText());
		dockable.setTitleToolTip(getSummary());
	}

	/** The content of the panel's dockable. */
	public java.awt.Container getContentPane() {
		return this;
	}

	/** The dock station that holds the panel, null when it is not docked. */
	public bibliothek.gui.DockStation getDockParent() {
		return dockable.getDockParent();
	}
}
