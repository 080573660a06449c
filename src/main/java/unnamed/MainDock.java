package unnamed;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import bibliothek.gui.DockController;
import bibliothek.gui.dock.SplitDockStation;
import bibliothek.gui.dock.station.split.SplitDockProperty;

/**
 * The main window's content: its divider toolbar over a split pane of the tool area (left: the session's notification
 * cards) and the dock area (DockingFrames) where the views and panels dock: the page view, the file list, the value
 * panel (the optional display) and the POV views.
 */
public class MainDock {

	private final Application application;
	private final DockController controller = new DockController();
	private final SplitDockStation station = new SplitDockStation();
	final JPanel toolArea = new JPanel(new BorderLayout());
	private final JPanel cards = new JPanel();
	final JSplitPane split;
	final PageDockable page;
	final FileDockable files;
	final DockableScrollPanel values;
	private int povCount;
	private PovDockable pov; // the POV view docked last
	final PovItemManager povItems = new PovItemManager();

	MainDock(Application application, JFrame frame) {
		this.application = application;
		controller.setRootWindow(frame);
		controller.add(station);
		station.getComponent(0).setMixingCutoutShape(new java.awt.Rectangle()); // its overlay hides no canvas (the 3D view's)
		cards.setLayout(new BoxLayout(cards, BoxLayout.Y_AXIS));
		toolArea.add(new JScrollPane(cards));
		split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, toolArea, station.getComponent());
		split.setOneTouchExpandable(true);
		frame.getContentPane().add(split, BorderLayout.CENTER);
		DividerToolbar toolbar = new DividerToolbar(application, 24); // its layout button folds the split pane
		toolbar.setupDividerButtons();
		frame.getContentPane().add(toolbar, BorderLayout.NORTH);
		Session session = application.getSession();
		session.getActions().addChangeListener(() -> SwingUtilities.invokeLater(this::showCards));
		DocumentPanel document = new DocumentPanel(null, session); // the page view, on the project's root page
		document.applyNode(null, null, null, true);
		dock(page = new PageDockable(application, document));
		dock(files = new FileDockable(application, new bibliothek.util.Path("files"), new ConfigStore2()));
		values = new DockableScrollPanel(application, "values");
		values.setView(new ValuePanel(session));
	}

	/** Shows a panel in the dock area, beside the others (where it is docked already: brought to the front). */
	public void dock(BasePanel2 panel) {
		if (panel.getDockParent() == null)
			station.drop(panel.getDockable());
		panel.getDockParent().setFrontDockable(panel.getDockable());
	}

	/** The toolbar's Tools button: shows or hides the tool area. */
	void toggleToolArea() {
		toolArea.setVisible(!toolArea.isVisible());
		split.resetToPreferredSizes();
	}

	/** The toolbar's optional display: the value panel of the workspace's element and item, docked or taken away. */
	void showOptionalDisplay(boolean shown) {
		if (shown) {
			((ValuePanel) values.getView()).forceRefresh();
			if (values.getDockParent() == null) // right of the other panels, a third of the dock area wide
				station.drop(values.getDockable(), new SplitDockProperty(2 / 3.0, 0, 1 / 3.0, 1));
			dock(values);
		} else if (values.getDockParent() != null)
			values.getDockParent().drag(values.getDockable());
	}

	/**
	 * A scene item shown in a scan frame (or a POV window asked for by a page's link, without an item): the POV view
	 * docked last shows the frame (the one it showed goes into its Back history), or a new one is docked; the item is
	 * marked for the POV views ({@link PovItemManager}, made with the first).
	 */
	PovDockable openPov(Constraint2 item, FrameLoader frame) {
		if (povCount == 0)
			povItems.activate();
		PovDockable pov = this.pov != null && this.pov.getDockParent() != null ? this.pov
				: (this.pov = new PovDockable(application, ++povCount, "pov"));
		pov.getTarget().setFrameLoader(frame);
		pov.updateTitle();
		dock(pov);
		if (item != null)
			povItems.addTarget(item);
		return pov;
	}

	/** The session's posted notification cards, newest last, in the tool area. */
	private void showCards() {
		cards.removeAll();
		for (MessageView card : application.getSession().getActions().getPosted())
			cards.add(card.getPanelFor(ViewState.LIST));
		cards.revalidate();
		cards.repaint();
	}

	/** The main window closes: the dock lets go of its listeners. */
	void close() {
		povItems.dispose();
		controller.kill();
	}
}
