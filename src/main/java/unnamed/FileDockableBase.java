package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import bibliothek.gui.dock.action.DefaultDockActionSource;
import bibliothek.util.Path;

/**
 * A dockable panel with a tool bar over a view of tables ({@link ModelView}: one tab per attached table model, with
 * the model's action as a button). Subclasses fill the tool bar ({@link #createToolBar()}) and attach the models.
 */
@SuppressWarnings("serial")
public abstract class FileDockableBase extends BasePanel2 {

	/** The tool bar over the view (index 0 of {@link #getPanel()}). */
	protected JToolBar toolBar;

	/** The view of the attached tables (index 1 of {@link #getPanel()}). */
	protected ModelView view;

	/** The panel that holds the tool bar and the view. */
	protected ContentPanel basePanel;

	/** Listens to the attached models: their changes show in the title. */
	protected final TableModelListener listener = e -> setTitleText(getTitleText());

	private final ConfigStore2 config;

	protected FileDockableBase(Application application, Path dockableId, ConfigStore2 config) {
		super(application, dockableId);
		this.config = config;
	}

	/** Builds the panel that holds the tool bar and the view, and puts it in the dockable. */
	@Override
	protected void initComponents() {
		setLayout(new BorderLayout());
		basePanel = new ContentPanel();
		add(basePanel, BorderLayout.CENTER);
		initialize();
	}

	/** Shows the title. */
	protected void initSettings() {
		setTitleText(getTitleText());
	}

	/** The tool bar, put at the top of the panel; subclasses add their buttons to it. */
	protected JToolBar createToolBar() {
		JToolBar bar = new JToolBar();
		bar.setFloatable(false);
		getPanel().add(bar, 0);
		return bar;
	}

	/** The view of the tables. */
	protected ModelView createView(ConfigStore2 config) {
		return new ModelView();
	}

	/** Lays out the view. */
	protected void loadState() {
		refreshLayout();
	}

	/** Attaches the models to the view and shows it under the tool bar. */
	public abstract void refreshLayout();

	/** The dock title's buttons (none) with their place. */
	protected void addActions(DefaultDockActionSource source) {
		setActionOffers(source);
	}

	/** The panel that holds the tool bar and the view. */
	public ContentPanel getPanel() {
		return basePanel;
	}

	/** The window the dockable belongs to: the application's. */
	public Application getWindow() {
		return getApplication();
	}

	/** The folder the dockable's files are kept in by default. */
	protected java.nio.file.Path getDefaultPath() {
		return null;
	}

	@Override
	protected java.nio.file.Path getFilePath() {
		return getDefaultPath();
	}

	/** What the dockable shows. */
	public abstract String getDescription();

	/** The panel of the tool bar (north) and the view (centre). */
	public static class ContentPanel extends JPanel {

		private String[] titles;

		ContentPanel() {
			super(new BorderLayout());
		}

		@Override
		protected void addImpl(Component component, Object constraints, int index) {
			super.addImpl(component, constraints != null ? constraints
					: component instanceof JToolBar ? BorderLayout.NORTH : BorderLayout.CENTER, index);
		}

		/** Lays out and paints the panel again. */
		public void refresh() {
			revalidate();
			repaint();
		}

		public void setTitles(String[] titles) {
			this.titles = titles;
		}
	}

	/**
	 * Tables shown as tabs: each attached model gets a tab with its table and its action as a button. The tabs are
	 * made by {@link #getView()} from the models attached since the last call.
	 */
	public static class ModelView {

		private final List<Object[]> attached = new ArrayList<>();
		private final JTabbedPane component = new JTabbedPane();

		/** Adds a table model with the listener of its changes and the action of its button. */
		public void attach(TableModel model, TableModelListener listener, Action action) {
			model.removeTableModelListener(listener);
			model.addTableModelListener(listener);
			attached.add(new Object[] { model, action });
		}

		/** The container the view is shown in, null when it is not shown. */
		public Container getOwner() {
			return component.getParent();
		}

		/** Makes the tabs of the attached models (the earlier tabs are removed) and returns the view. */
		public JTabbedPane getView() {
			component.removeAll();
			for (Object[] entry : attached) {
				Action action = (Action) entry[1];
				JPanel tab = new JPanel(new BorderLayout());
				tab.add(new JScrollPane(new JTable((TableModel) entry[0])), BorderLayout.CENTER);
				tab.add(new JButton(action), BorderLayout.SOUTH);
				component.addTab(String.valueOf(action.getValue(Action.NAME)), tab);
			}
			attached.clear();
			return component;
		}

		/** The component of the view. */
		public JTabbedPane getViewComponent() {
			return component;
		}
	}
}
