package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class MainFrame extends JFrame implements ProgressListener, KeyFilter, ModelListener2, ViewListener {
	public static final double DEFAULT_RATIO = 0.50;

	public static final String DEFAULT_TITLE;

	public static final int DEFAULT_MODE = 0;

	private static MainFrame instance;

	private Action3 editor;

	/** The results table: the rows of the project's items. */
	private SearchTreeTable table;

	private Constraint2 selectedItem;

	private Constraint2 selectedParent;

	public Controller controller;

	Session model = null;

	KeyedLineStore settings = new KeyedLineStore();

	private String label = "";

	ProgressPanel log = new ProgressPanel();

	boolean navKeysBlocked = false;

	long timestamp;

	private ConfigStore2 options = new ConfigStore2();

	private JRadioButton firstRadio = null;

	private JRadioButton secondRadio = null;

	private JRadioButton thirdRadio = null;

	private boolean showScans = true;

	private boolean showUhd = true;

	private boolean showScanUhd = true;

	private static String currentKey = null;

	public static MainFrame getInstance() {
		return instance;
	}

	public Constraint2 getSelectedItem() {
		return selectedItem;
	}

	public Constraint2 getSelectedParent() {
		return selectedParent;
	}

	public Session getModel() {
		return model;
	}

	public String getLabel() {
		return label;
	}

	public boolean getShowScans() {
		return showScans;
	}

	public boolean getShowUhd() {
		return showUhd;
	}

	public boolean getShowScanUhd() {
		return showScanUhd;
	}

	public void setShowScans(final boolean flag) {
		showScans = flag;
	}

	public void setShowUhd(final boolean flag) {
		showUhd = flag;
	}

	public void setShowScanUhd(final boolean flag) {
		showScanUhd = flag;
	}

	public MainFrame(final Session model, final ConfigStore2 settings, final String label, final ConfigStore2 options) {
		final String key = getCurrentKey();
		final Context context = Workspace.getContext();
		final Registry registry = context.getRegistry();
		Log.LOGGER.info(strings[5]);
		MainFrame.instance = this;

		setAlwaysOnTop(false);

		this.model = model;
		this.label = label;
		this.options = options;

		addWindowFocusListener(new FocusHandler(this));

		// Set the frame icon:

		final URL icon = Resources.resolvePrefixed(strings[4]);
		setIconImage(Toolkit.getDefaultToolkit().getImage(icon));

		this.controller = new Controller(this.model, this);

		this.model.setController(this.controller);

		final boolean hasKey = key != null;
		final ControllerListener listener = this.controller;
		ServiceLocator.getInstance().addListener(listener);

		this.controller.addListener(this);

		this.controller.setRegistry(registry);

		final DataSet dataset = this.controller.getSnapshot();

		final String[] programs = GameConfig.getNames();

		String message = "";
		if (programs != null) {
			if (hasKey) {
				int counter = Counter2.getCounter();
				counter++;
				Counter2.setCounter(counter);
			}
			for (final String program : programs) {
				message = message + program + "\n";
			}
		}
		Log.LOGGER.info(strings[19] + message);

		final boolean showScans = GameConfig.isEnabled();
		final int mode = GameConfig.getPageSize();
		final ConfigStore2 statusCounters = ConfigParser.parseSettings(programs);
		final ConfigStore2 showFilters = ConfigParser.parseConfig(programs);
		final ArrayList hiddenFields = GameConfig.getEntries();
		final ConfigStore2 fixedValues = GameConfig.getExtras();

		final DataTreeModel dataTreeModel = new DataTreeModel(dataset, programs);
		dataTreeModel.addTreeModelListener(new ModelListener());

		final SearchTreeTable dataTable = new SearchTreeTable(this.controller, dataTreeModel, this.options, showScans, mode, statusCounters, showFilters, hiddenFields, fixedValues);

		this.controller.setTable(dataTable);
		this.table = dataTable;
		Workspace.getInstance().register(dataTable);

		dataTable.setTableState(this.model.getTableState());
		dataTable.setAutoCreateRowSorter(true);

		String[] filters = this.model.getFilters();
		final String initSearch = GameConfig.getVersion();
		if (initSearch != null) {
			filters = initSearch.split("\\|");
		}

		final FilterSearchPanel filterPanel = new FilterSearchPanel(this.model, filters);
		filterPanel.setTable(dataTable);

		final JPanel panel = new JPanel(new BorderLayout());
		panel.add(filterPanel, strings[6]);
		panel.add(new JScrollPane(dataTable), strings[18]);

		final JToolBar toolBar = createToolBar();
		getContentPane().add(strings[17], toolBar);

		if (GameConfig.editorEnabled) {
			createEditor();

			final JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, panel, editor);
			splitPane.setOneTouchExpandable(true);
			splitPane.setDividerLocation(0.6);
			splitPane.setResizeWeight(0.25);
			getContentPane().add(strings[24], splitPane);
			if (hasKey)
				getContentPane().add(strings[24], panel);
		}
		else {
			getContentPane().add(strings[24], panel);
		}

		setTitle(Messages.format(strings[0], new Object[0]));

		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		pack();

		setSize(1300, 800);

		setLocationRelativeTo(model.getFrame());
	}

	private void createEditor() {
		editor = new Action3(this, model, ViewMode.MANUAL, true, null);
		editor.setViewKey(strings[22]);
		editor.setViewName(Messages.format(strings[22])); // its name as a scene object (an origin of the point groups)
		editor.setToolbarVisible(false);
		editor.setRenderMode(RenderMode.SCAN, false, true);
		editor.setRenderMode(RenderMode.UHD, false, true);
		editor.setRenderMode(RenderMode.SCANUHD, false, true);

		editor.setLegendVisible(false);
		editor.setStatusVisible(false);
		editor.setZoomEnabled(true);
		editor.setEditable(false);
		editor.setMinimumSize(new Dimension(20, 20));

		editor.setLeftLabel(strings[7]);
		editor.setRightLabel(strings[16]);
		editor.setSyncEnabled(true);
		model.addItemChangeListener((ItemChangeListener) editor);

		editor.getMagnifier().setScale(Scale.ESON);
		editor.getMagnifier().setAutoShow(false);
		model.addMagnifierListener(editor.getMagnifier().getListener());
		model.addEditor(editor);
	}

	public void passToEditor(final Project project) {
		if (editor != null)
			editor.setProject(project);
	}

	public void showWindow(final boolean bool) {
		final Context context = Workspace.getContext();
		if (bool) // the project's items as they are now (imported since the window was made too)
			table.load(controller.getSnapshot(), true, true);
		if (bool && editor != null) {
			editor.setActive(bool);
			editor.setContext(context);
		}
		setVisible(bool);
	}

	private JToolBar createToolBar() {
		final JToolBar toolBar = new JToolBar(JToolBar.HORIZONTAL);
		toolBar.setFloatable(false);

		final String str = strings[20];

		final int size = 26;

		JToolBar bar = null;
		JRadioButton toggleRadio = null;

		String toolTip = strings[23];
		String altText = strings[10];

		bar = new JToolBar();
		bar.setBorder(BorderFactory.createCompoundBorder(new EtchedBorder(), new EmptyBorder(0, 1, 0, 1)));

		toggleRadio = ButtonFactory.createRadioButton(Messages.DEFAULT, toolTip, altText, altText, altText, str, null, new ToggleFirstAction(this, ""), null,
				size);
		bar.add(toggleRadio);
		firstRadio = toggleRadio;
		firstRadio.setSelected(getShowScans());

		toolTip = strings[1];
		altText = toolTip;
		toggleRadio = ButtonFactory.createRadioButton(Messages.DEFAULT, toolTip, altText, altText, altText, str, null, new ToggleSecondAction(
				this, ""), null, size);
		bar.add(toggleRadio);
		secondRadio = toggleRadio;
		secondRadio.setSelected(getShowUhd());

		toolTip = strings[9];
		final String icon = strings[14];
		altText = strings[11];
		final String tooltipFallback = strings[8];

		toggleRadio = ButtonFactory.createRadioButton(Messages.DEFAULT, toolTip, icon, altText, tooltipFallback, str, null,
				new ToggleThirdAction(this, ""), null, size);
		bar.add(toggleRadio);
		thirdRadio = toggleRadio;
		thirdRadio.setSelected(getShowScanUhd());

		toolBar.add(bar);
		toolBar.addSeparator();

		bar = new JToolBar();
		bar.setBorder(BorderFactory.createCompoundBorder(new EtchedBorder(), new EmptyBorder(0, 1, 0, 1)));

		final ExportReportAction exportAction = new ExportReportAction(this, "");
		bar.add(ButtonFactory.createButton(null, ButtonFactory.loadIcons(new String[] { strings[13] }), str, null, exportAction, null, size));
		toolBar.add(bar);
		toolBar.addSeparator();

		toolBar.invalidate();
		return toolBar;
	}

	@Override
	public void progressChanged(final EventInfo event) {
		final String key = getCurrentKey();

		final ConfigStore2 additional = event.getData();
		final SearchResult result = (SearchResult) additional.get(strings[12]);
		final int classes = (Integer) additional.get(strings[26]);
		final int phase = (Integer) additional.get(strings[2]);
		final int ruleId = (Integer) additional.get(strings[25]);
		final double ratio = (Double) additional.get(strings[15]);

		if (log != null) {
			if (phase == 3) {
				SwingUtilities.invokeLater(new ViewRefresher(this));

				if (key == null) {
					additional.put(strings[21], Double.valueOf(ratio));
					return;
				}
			}
			SwingUtilities.invokeLater(new ProgressUpdater(this));
			SwingUtilities.invokeLater(new ProgressRatioUpdater(this, (int) (100 * ratio)));
		}
		additional.put(strings[21], Double.valueOf(ratio));
	}

	@Override
	public void setVisible(final boolean bool) {
		final String key = getCurrentKey();
		if (bool) {
			Session.getWindowRegistry().register(MainFrame.this);
			if (key != null)
				Session.getWindowRegistry().unregister(MainFrame.this);
		}
		else {
			Session.getWindowRegistry().unregister(MainFrame.this);
		}
		super.setVisible(bool);
	}

	@Override
	public boolean matches(final KeyEvent event) {
		if (navKeysBlocked) {
			switch (event.getKeyCode()) {
			case KeyEvent.VK_UP:
			case KeyEvent.VK_DOWN:
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_HOME:
			case KeyEvent.VK_END:
				return true;
			}
		}

		return false;
	}

	public void setSelectedItem(Constraint2 item) {
		item = item != null && item.isSelectable() ? item : null;
		selectedItem = item;
		selectedParent = selectedItem != null ? selectedItem.getParentItem() : null;
		refreshSelection(true);
	}

	public void refreshSelection(final boolean toMagnifier) {
		if (editor == null)
			return;

		final Set<Constraint2> items = new HashSet<Constraint2>();

		if (selectedItem != null) {
			if (showScans)
				items.add(selectedItem);

			if (showScanUhd && selectedParent != null)
				items.add(selectedParent);
		}

		editor.setRenderMode(RenderMode.UHD, showUhd, true);
		final Context context = selectedItem != null ? selectedItem.getContext() : Workspace.getContext();
		editor.showItems(items, context, false);

		if (toMagnifier)
			editor.getMagnifier().refresh(true);
	}

	@Override
	public void onEvent(final ModelEvent event) {
		switch (event.getType()) {

		case SELECTION_CHANGED:
			setSelectedItem((Constraint2) CollectionUtils.firstOf(event.getItems()));
			break;

		}
	}

	@Override
	public void onAttach(final ViewEvent event) {
	}

	@Override
	public void onDetach(final ViewEvent event) {
	}

	@Override
	public void onSelect(final ViewEvent event) {
	}

	@Override
	public void onDeselect(final ViewEvent event) {
	}

	@Override
	public void onRefresh(final ViewEvent event) {
	}

	public static void setCurrentKey(final String key) {
		MainFrame.currentKey = key;
	}

	public static String getCurrentKey() {
		return MainFrame.currentKey;
	}

	private static final String[] strings;

	// Decodes the class's string table from its two encoded blocks.
	static {
		final String[] decoded = new String[27];
		int count = decodeInto(decoded, 0, "\u0018\u000b/\u0007@XrD\u00195\u001cHCvD\u001a5\u0006@I/\t\u00012\u0001X^`\u0003\u0000(3BHQ\u0018\u000b*\u001bI[\u0007\u001f\u00068\\\\Bf\u0006\u0019\u001a=\u0006Y_\u000b)\u00012\u0001X^`\u0003\u0000(\u0001\u000f\t\u00012\u0001X^`\u0003\u0000(\u0001\u0002\\o\r\u001a%\u001e9\u001cEBfJ\u001a4\u0017\u000c^d\u0019\u001b0\u0006_\u000cv\u0003\u00008\u001d[\u0005$\u0001.\u0006D\u0004#\u001a9\u001f\u0014\u0019\r=\u001csYi\u000e1,\u0000I_r\u000f\nr\u0002BK\u000c\u0019\r=\u001csYi\u000e@,\u001cK\u000b\u0019\r=\u001csCoD\u001e2\u0015", ')', 120);
		decodeInto(decoded, count, "myIh\u0007-\u001dzEGhv(\u001by\u0006mu]t;=\nl\u007fXi*,[ntO\u0011myIh\u0007-\u001dzEGp=*[ntO\u0008nhGa*=\u0006m\u0006N{Zc6,\u0005PuZr0\u0006]\u007fFr=*\u0011_y\\o.=UnhGa*9\u0018m \u0008\u000cwyGh+w\u0007{tLc*\u0005l{\\o7\u0013}uFu,*\u0014wt\\uv(\u0007{lAc/\u0008myIhv(\u001by\u0006]\u007fFr=*\u0005mnIa=\u0005{lMh,", '\u000f', 12);
		strings = decoded;
		DEFAULT_TITLE = strings[3];
	}

	private static int decodeInto(final String[] target, int count, final String data, int segmentLength, final int key) {
		int position = 0;
		while (true) {
			target[count++] = decode(data.substring(position, position + segmentLength), key);
			position += segmentLength;
			if (position >= data.length())
				return count;
			segmentLength = data.charAt(position);
			position++;
		}
	}

	private static String decode(final String segment, final int key) {
		final char[] chars = segment.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			final int mask;
			switch (index % 7) {
			case 0:
				mask = 18;
				break;
			case 1:
				mask = 22;
				break;
			case 2:
				mask = 36;
				break;
			case 3:
				mask = 10;
				break;
			case 4:
				mask = 84;
				break;
			case 5:
				mask = 84;
				break;
			default:
				mask = 121;
				break;
			}
			chars[index] = (char) (chars[index] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
