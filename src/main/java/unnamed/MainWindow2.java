package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public class MainWindow2 extends JFrame implements MuteableListener {
	public ContentPanel getContentView() {
		return contentView;
	}

	public DialogRegistry getContext() {
		return context;
	}

	public AppController getController() {
		return controller;
	}

	public ConfigStore2 getSettings() {
		return settings;
	}

	public JScrollPane getMainScrollPane() {
		return mainScrollPane;
	}

	public HashMap<String, Integer> getTabIndexes() {
		return tabIndexes;
	}

	public SimpleTreeView getEntriesTable() {
		return entriesTable;
	}

	public TreeNodeView getAlbumsTable() {
		return albumsTable;
	}

	public SimpleTreeView getArtistsTable() {
		return artistsTable;
	}

	public SimpleTreeView getGenresTable() {
		return genresTable;
	}

	public PlaylistsTable getPlaylistsTable() {
		return playlistsTable;
	}

	public OverviewPanel getOverviewView() {
		return overviewView;
	}

	public ClockTask getClockTask() {
		return clockTask;
	}

	public SimpleTreeView getHistoryTable() {
		return historyTable;
	}

	public SimpleTreeView getEventsTable() {
		return eventsTable;
	}

	public SimpleTreeView getExtendedTable() {
		return extendedTable;
	}

	public JTabbedPane getTabs() {
		return tabs;
	}

	public boolean isInitialized() {
		return initialized;
	}

	public void setRefreshRate(float rate) {
		float clamped = CollectionUtils.clamp(rate, 0.1F, 60.0F); // 0.1-60 Hz
		this.refreshIntervalNanos = (long) ((1.0F / clamped) * 1.0E9F);
	}

	public String lastSegment(String key) {
		String[] parts = ((String) this.settings.get(key)).replace("", "").split(strings[40]);
		return parts[parts.length - 1];
	}

	public String cleanText(String key) {
		String[] flags = AppController.flags();
		String[] parts = ((String) this.settings.get(key)).replace("", "").split(strings[60]);
		String entry = parts[0];

		// with flags set, the first part is appended before the bound is checked
		int i = 1;
		boolean skipCheck = flags != null;
		while (skipCheck || i < parts.length - 1) {
			skipCheck = false;
			entry = entry + "" + parts[i];
			i++;
		}

		return entry + "";
	}

	private static MainWindow2 instance;

	/** The clock's thread, stopped when the window is closed (which lets the window be opened again). */
	private ScheduledExecutorService clockExecutor;

	@Override
	public void dispose() {
		if (clockExecutor != null) {
			clockExecutor.shutdownNow();
		}
		if (refreshTimer != null) {
			refreshTimer.dispose();
		}
		synchronized (MainWindow2.class) {
			if (instance == this) {
				instance = null;
			}
		}
		super.dispose();
	}

	public static MainWindow2 getInstance() {
		return instance;
	}

	public MainWindow2(DialogRegistry paramDialogRegistry, ConfigStore2 paramConfigStore2) {
		this.contentView = null;
		String[] roleCodes = AppController.flags();
		this.context = null;
		this.controller = null;
		this.alwaysOnTopButton = null;
		this.settings = new ConfigStore2();
		this.initialized = false;
		this.tabIndexes = new HashMap<>();
		this.overviewView = null;
		this.refreshIntervalNanos = 16666667L;
		synchronized (MainWindow2.class) {
			if (instance != null) {
				throw new IllegalStateException(strings[179]);
			}
			instance = this;
		}

		this.settings = paramConfigStore2;
		this.context = paramDialogRegistry;

		this.controller = AppController.getInstance(); // the program's controller: its point groups, its project model
		this.context.setController(this.controller);
		AppContext.getInstance().setController(this.controller);
		this.controller.addListener(this);

		setBounds(0, 0, 1000, 1000);
		setTitle(strings[195]);

		URL iconUrl = Resources.resolvePrefixed(strings[171]);
		setIconImage(Toolkit.getDefaultToolkit().getImage(iconUrl));

		setDefaultCloseOperation(2);
		setRefreshRate(30f);

		MainSource mainSource = this.controller.getMainSource();
		DataSet mainModel = mainSource.getData();

		String[] columns = AppSettings.getPrimaryValues();
		boolean enabled = AppSettings.isPrimaryEnabled();
		int timeout = AppSettings.getPrimaryTimeout();
		AppSettings.getPrimaryName();
		ConfigStore2 config = ConfigParser.parseSettings(columns);
		ConfigStore2 state = ConfigParser.parseConfig(columns);
		ArrayList renderers = AppSettings.getPrimaryEntries();
		ConfigStore2 loader = AppSettings.getPrimaryChildren();
		DataTreeModel mainTreeModel = new DataTreeModel(mainModel, columns);
		mainTreeModel.addTreeModelListener(new ModelListener());
		SimpleTreeView table = new SimpleTreeView(mainSource, mainTreeModel, columns, AppSettings.loaded, enabled, timeout, config, state, renderers, loader);

		int colIndex = table.getIndex();
		if (colIndex != -1) {
			CellRenderer renderer = new CellRenderer(table);
			try {
				table.getColumnModel().getColumn(colIndex).setCellRenderer(renderer);
			} catch (Exception ex) {
				Log.logger.debug(Log.describe(ex));
			}
		}
		this.controller.setRootTable(table);

		ConfigStore2 resolver = this.context.getResourceSettings();

		String expandedFile = (String) resolver.get(strings[53]);
		table.setExpandedIcon(IconScaler.createIcon(Resources.resolvePrefixed(expandedFile), 20));

		String collapsedFile = (String) this.context.getResourceSettings().get(strings[90]);
		table.setCollapsedIcon(IconScaler.createIcon(Resources.resolvePrefixed(collapsedFile), 20));

		table.setAutoCreateRowSorter(true);
		String[] defaults = firstColumnNames;
		String savedSelection = (String) AppSettings.loaded.get(strings[61]);
		if (savedSelection != null) {
			defaults = savedSelection.split("\\|");
		}
		FilterSearchPanel filterPanel = new FilterSearchPanel(this.context, defaults);
		filterPanel.attachTable(table);

		JPanel mainTablePanel = new JPanel(new BorderLayout());
		mainTablePanel.add(filterPanel, strings[78]);
		mainTablePanel.add(new JScrollPane(table), strings[20]);

		ArtistSource artistSource = this.controller.getArtistSource();
		DataSet artistModel = artistSource.getData();

		String[] columns1 = AppSettings.getSecondaryValues();
		boolean enabled1 = AppSettings.isSecondaryEnabled();
		int timeout1 = AppSettings.getSecondaryTimeout();
		AppSettings.getSecondaryName();
		ConfigStore2 config1 = ConfigParser.parseSettings(columns1);
		ConfigStore2 state1 = ConfigParser.parseConfig(columns1);
		AppSettings.getSecondaryEntries();
		AppSettings.getPrimaryChildren();
		this.treeModel = new DataTreeModel(artistModel, columns1);
		this.treeModel.addTreeModelListener(new ModelListener());

		this.artistsTable = new SimpleTreeView(artistSource, this.treeModel, columns1, AppSettings.loaded, enabled1, timeout1, config1, state1, null, null);

		int colIndex1 = this.artistsTable.getIndex();
		if (colIndex1 != -1) {
			CellRenderer renderer = new CellRenderer(this.artistsTable);
			try {
				this.artistsTable.getColumnModel().getColumn(colIndex1).setCellRenderer(renderer);
			} catch (Exception ex) {
				Log.logger.debug(Log.describe(ex));
			}
		}
		this.controller.setArtistsTable(this.artistsTable);

		resolver = this.context.getResourceSettings();

		String s12 = (String) resolver.get(strings[1]);
		this.artistsTable.setExpandedIcon(IconScaler.createIcon(Resources.resolvePrefixed(s12), 20));

		s12 = (String) this.context.getResourceSettings().get(strings[17]);
		this.artistsTable.setCollapsedIcon(IconScaler.createIcon(Resources.resolvePrefixed(s12), 20));

		this.artistsTable.setAutoCreateRowSorter(true);

		defaults = secondColumnNames;
		savedSelection = (String) AppSettings.loaded.get(strings[30]);
		if (savedSelection != null) {
			defaults = savedSelection.split("\\|");
		}
		filterPanel = new FilterSearchPanel(this.context, defaults);
		filterPanel.attachTable(this.artistsTable);

		JPanel artistTablePanel = new JPanel(new BorderLayout());
		artistTablePanel.add(filterPanel, strings[78]);
		artistTablePanel.add(new JScrollPane(this.artistsTable), strings[20]);

		TreeHost albumSource = this.controller.getAlbumSource();
		DataSet albumModel = albumSource.getData();

		String[] columns2 = AppSettings.getTertiaryValues();
		boolean enabled2 = AppSettings.isTertiaryEnabled();
		int timeout2 = AppSettings.getTertiaryTimeout();
		AppSettings.getTertiaryName();
		ConfigStore2 config2 = ConfigParser.parseSettings(columns2);
		ConfigStore2 state2 = ConfigParser.parseConfig(columns2);
		AppSettings.getSecondaryEntries();
		AppSettings.getPrimaryChildren();
		this.treeModel = new DataTreeModel(albumModel, columns2);
		this.treeModel.addTreeModelListener(new ModelListener());

		this.albumsTable = new TreeNodeView(albumSource, this.treeModel, columns2, AppSettings.loaded, enabled2, timeout2, config2, state2, null, null);

		int colIndex2 = this.albumsTable.getIndex();
		if (colIndex2 != -1) {
			CellRenderer renderer = new CellRenderer(this.albumsTable);
			try {
				this.albumsTable.getColumnModel().getColumn(colIndex2).setCellRenderer(renderer);
			} catch (Exception ex) {
				Log.logger.debug(Log.describe(ex));
			}
		}
		this.controller.setAlbumsTable(this.albumsTable);

		resolver = this.context.getResourceSettings();

		s12 = (String) resolver.get(strings[1]);
		this.albumsTable.setExpandedIcon(IconScaler.createIcon(Resources.resolvePrefixed(s12), 20));

		s12 = (String) this.context.getResourceSettings().get(strings[17]);
		this.albumsTable.setCollapsedIcon(IconScaler.createIcon(Resources.resolvePrefixed(s12), 20));

		this.albumsTable.setAutoCreateRowSorter(true);

		defaults = secondColumnNames;
		savedSelection = (String) AppSettings.loaded.get(strings[181]);
		if (savedSelection != null) {
			defaults = savedSelection.split("\\|");
		}
		filterPanel = new FilterSearchPanel(this.context, defaults);
		filterPanel.attachTable(this.albumsTable);

		JPanel albumTablePanel = new JPanel(new BorderLayout());
		albumTablePanel.add(filterPanel, strings[78]);
		albumTablePanel.add(new JScrollPane(this.albumsTable), strings[20]);

		EntrySource entrySource = this.controller.getEntrySource();
		this.controller.addEntrySource(entrySource);
		DataSet entryModel = entrySource.getData();

		String[] columns3 = AppSettings.getQuaternaryValues();
		boolean enabled3 = AppSettings.isQuaternaryEnabled();
		int timeout3 = AppSettings.getQuaternaryTimeout();
		AppSettings.getQuaternaryName();
		ConfigStore2 config3 = ConfigParser.parseSettings(columns3);
		ConfigStore2 state3 = ConfigParser.parseConfig(columns3);
		ArrayList renderers3 = AppSettings.getQuaternaryEntries();
		AppSettings.getPrimaryChildren();
		DataTreeModel entryTreeModel = new DataTreeModel(entryModel, columns3);
		entryTreeModel.addTreeModelListener(new ModelListener());

		this.entriesTable = new SimpleTreeView(entrySource, entryTreeModel, columns3, AppSettings.loaded, enabled3, timeout3, config3, state3, renderers3, null);

		int colIndex3 = this.entriesTable.getIndex();
		if (colIndex3 != -1) {
			CellRenderer renderer = new CellRenderer(this.entriesTable);
			try {
				this.entriesTable.getColumnModel().getColumn(colIndex3).setCellRenderer(renderer);
			} catch (Exception ex) {
				Log.logger.debug(Log.describe(ex));
			}
		}
		entrySource.setTable(this.entriesTable);

		resolver = this.context.getResourceSettings();

		s12 = (String) resolver.get(strings[1]);
		this.entriesTable.setExpandedIcon(IconScaler.createIcon(Resources.resolvePrefixed(s12), 20));

		s12 = (String) this.context.getResourceSettings().get(strings[17]);
		this.entriesTable.setCollapsedIcon(IconScaler.createIcon(Resources.resolvePrefixed(s12), 20));

		this.entriesTable.setAutoCreateRowSorter(true);

		defaults = secondColumnNames;
		savedSelection = (String) AppSettings.loaded.get(strings[95]);
		if (savedSelection != null) {
			defaults = savedSelection.split("\\|");
		}
		filterPanel = new FilterSearchPanel(this.context, defaults);
		filterPanel.attachTable(this.entriesTable);

		JPanel entryTablePanel = new JPanel(new BorderLayout());
		entryTablePanel.add(filterPanel, strings[78]);
		entryTablePanel.add(new JScrollPane(this.entriesTable), strings[20]);

		GenreSource genreSource = this.controller.getGenreSource();
		this.controller.addGenreSource(genreSource);
		DataSet genreModel = genreSource.getData();

		String[] columns4 = AppSettings.getQuinaryValues();
		boolean enabled4 = AppSettings.isQuinaryEnabled();
		int timeout4 = AppSettings.getQuinaryTimeout();
		AppSettings.getQuinaryName();
		ConfigStore2 config4 = ConfigParser.parseSettings(columns4);
		ConfigStore2 state4 = ConfigParser.parseConfig(columns4);
		ArrayList renderers4 = AppSettings.getQuinaryEntries();
		ConfigStore2 loader4 = AppSettings.getQuinaryChildren();
		DataTreeModel genreTreeModel = new DataTreeModel(genreModel, columns4);
		genreTreeModel.addTreeModelListener(new ModelListener());

		this.genresTable = new SimpleTreeView(genreSource, genreTreeModel, columns4, AppSettings.loaded, enabled4, timeout4, config4, state4, renderers4, loader4);

		int colIndex4 = this.genresTable.getIndex();
		if (colIndex4 != -1) {
			CellRenderer renderer = new CellRenderer(this.genresTable);
			try {
				this.genresTable.getColumnModel().getColumn(colIndex4).setCellRenderer(renderer);
			} catch (Exception ex) {
				Log.logger.debug(Log.describe(ex));
			}
		}
		genreSource.setTable(this.genresTable);

		resolver = this.context.getResourceSettings();

		s12 = (String) resolver.get(strings[1]);
		this.genresTable.setExpandedIcon(IconScaler.createIcon(Resources.resolvePrefixed(s12), 20));

		s12 = (String) this.context.getResourceSettings().get(strings[17]);
		this.genresTable.setCollapsedIcon(IconScaler.createIcon(Resources.resolvePrefixed(s12), 20));

		this.genresTable.setAutoCreateRowSorter(true);

		defaults = secondColumnNames;
		savedSelection = (String) AppSettings.loaded.get(strings[169]);
		if (savedSelection != null) {
			defaults = savedSelection.split("\\|");
		}
		filterPanel = new FilterSearchPanel(this.context, defaults);
		filterPanel.attachTable(this.genresTable);

		JPanel genreTablePanel = new JPanel(new BorderLayout());
		genreTablePanel.add(filterPanel, strings[78]);
		genreTablePanel.add(new JScrollPane(this.genresTable), strings[20]);

		PlaylistSource playlistSource = this.controller.getPlaylistSource();
		this.controller.addPlaylistSource(playlistSource);
		DataSet playlistModel = playlistSource.getData();

		String[] columns5 = AppSettings.getSenaryValues();
		boolean enabled5 = AppSettings.isSenaryEnabled();
		int timeout5 = AppSettings.getSenaryTimeout();
		AppSettings.getSenaryName();
		ConfigStore2 config5 = ConfigParser.parseSettings(columns5);
		ConfigStore2 state5 = ConfigParser.parseConfig(columns5);
		ArrayList renderers5 = AppSettings.getSenaryEntries();
		AppSettings.getPrimaryChildren();
		DataTreeModel playlistTreeModel = new DataTreeModel(playlistModel, columns5);
		playlistTreeModel.addTreeModelListener(new ModelListener());

		this.playlistsTable = new PlaylistsTable(playlistSource, playlistTreeModel, columns5, AppSettings.loaded, enabled5, timeout5, config5, state5, renderers5, null);

		int colIndex5 = this.playlistsTable.getIndex();
		if (colIndex5 != -1) {
			CellRenderer renderer = new CellRenderer(this.playlistsTable);
			try {
				this.playlistsTable.getColumnModel().getColumn(colIndex5).setCellRenderer(renderer);
			} catch (Exception ex) {
				Log.logger.debug(Log.describe(ex));
			}
		}
		playlistSource.setTable(this.playlistsTable);

		resolver = this.context.getResourceSettings();

		s12 = (String) resolver.get(strings[1]);
		this.playlistsTable.setExpandedIcon(IconScaler.createIcon(Resources.resolvePrefixed(s12), 20));

		s12 = (String) this.context.getResourceSettings().get(strings[17]);
		this.playlistsTable.setCollapsedIcon(IconScaler.createIcon(Resources.resolvePrefixed(s12), 20));

		this.playlistsTable.setAutoCreateRowSorter(true);

		defaults = secondColumnNames;
		savedSelection = (String) AppSettings.loaded.get(strings[48]);
		if (savedSelection != null) {
			defaults = savedSelection.split("\\|");
		}
		filterPanel = new FilterSearchPanel(this.context, defaults);
		filterPanel.attachTable(this.playlistsTable);

		JPanel playlistTablePanel = new JPanel(new BorderLayout());
		playlistTablePanel.add(filterPanel, strings[78]);
		playlistTablePanel.add(new JScrollPane(this.playlistsTable), strings[20]);

		OverviewSource overviewSource = this.controller.getOverviewSource();
		this.controller.addOverviewSource(overviewSource);
		DataSet overviewModel = overviewSource.getData();

		String[] columns6 = AppSettings.getSeptenaryValues();
		boolean enabled6 = AppSettings.isSeptenaryEnabled();
		int timeout6 = AppSettings.getSeptenaryTimeout();
		AppSettings.getSeptenaryName();
		ConfigStore2 config6 = ConfigParser.parseSettings(columns6);
		ConfigStore2 state6 = ConfigParser.parseConfig(columns6);
		ArrayList renderers6 = AppSettings.getSeptenaryEntries();
		AppSettings.getPrimaryChildren();
		DataTreeModel overviewTreeModel = new DataTreeModel(overviewModel, columns6);
		overviewTreeModel.addTreeModelListener(new ModelListener());

		this.historyTable = new SimpleTreeView(overviewSource, overviewTreeModel, columns6, AppSettings.loaded, enabled6, timeout6, config6, state6, renderers6, null);

		int colIndex6 = this.historyTable.getIndex();
		if (colIndex6 != -1) {
			CellRenderer renderer = new CellRenderer(this.historyTable);
			try {
				this.historyTable.getColumnModel().getColumn(colIndex6).setCellRenderer(renderer);
			} catch (Exception ex) {
				Log.logger.debug(Log.describe(ex));
			}
		}
		overviewSource.setTable(this.historyTable);

		resolver = this.context.getResourceSettings();

		s12 = (String) resolver.get(strings[1]);
		this.historyTable.setExpandedIcon(IconScaler.createIcon(Resources.resolvePrefixed(s12), 20));

		s12 = (String) this.context.getResourceSettings().get(strings[17]);
		this.historyTable.setCollapsedIcon(IconScaler.createIcon(Resources.resolvePrefixed(s12), 20));

		this.historyTable.setAutoCreateRowSorter(true);

		defaults = secondColumnNames;
		savedSelection = (String) AppSettings.loaded.get(strings[140]);
		if (savedSelection != null) {
			defaults = savedSelection.split("\\|");
		}
		filterPanel = new FilterSearchPanel(this.context, defaults);
		filterPanel.attachTable(this.historyTable);

		JPanel historyTablePanel = new JPanel(new BorderLayout());
		historyTablePanel.add(filterPanel, strings[78]);
		historyTablePanel.add(new JScrollPane(this.historyTable), strings[20]);

		EventSource eventSource = this.controller.getEventSource();
		this.controller.addEventSource(eventSource);
		DataSet eventModel = eventSource.getData();

		String[] columns7 = AppSettings.getOctonaryValues();
		boolean enabled7 = AppSettings.isOctonaryEnabled();
		int timeout7 = AppSettings.getOctonaryTimeout();
		AppSettings.getOctonaryName();
		ConfigStore2 config7 = ConfigParser.parseSettings(columns7);
		ConfigStore2 state7 = ConfigParser.parseConfig(columns7);
		ArrayList renderers7 = AppSettings.getOctonaryEntries();
		ConfigStore2 loader7 = AppSettings.getOctonaryChildren();
		DataTreeModel eventTreeModel = new DataTreeModel(eventModel, columns7);
		eventTreeModel.addTreeModelListener(new ModelListener());

		this.eventsTable = new SimpleTreeView(eventSource, eventTreeModel, columns7, AppSettings.loaded, enabled7, timeout7, config7, state7, renderers7, loader7);

		int colIndex7 = this.eventsTable.getIndex();
		if (colIndex7 != -1) {
			CellRenderer renderer = new CellRenderer(this.eventsTable);
			try {
				this.eventsTable.getColumnModel().getColumn(colIndex7).setCellRenderer(renderer);
			} catch (Exception ex) {
				Log.logger.debug(Log.describe(ex));
			}
		}
		eventSource.setTable(this.eventsTable);

		resolver = this.context.getResourceSettings();

		s12 = (String) resolver.get(strings[1]);
		this.eventsTable.setExpandedIcon(IconScaler.createIcon(Resources.resolvePrefixed(s12), 20));

		s12 = (String) this.context.getResourceSettings().get(strings[17]);
		this.eventsTable.setCollapsedIcon(IconScaler.createIcon(Resources.resolvePrefixed(s12), 20));

		this.eventsTable.setAutoCreateRowSorter(true);

		this.eventsTable.setHorizontalScrollEnabled(true);

		defaults = secondColumnNames;
		savedSelection = (String) AppSettings.loaded.get(strings[21]);
		if (savedSelection != null) {
			defaults = savedSelection.split("\\|");
		}
		filterPanel = new FilterSearchPanel(this.context, defaults);
		filterPanel.attachTable(this.eventsTable);

		JPanel eventTablePanel = new JPanel(new BorderLayout());
		eventTablePanel.add(filterPanel, strings[78]);
		eventTablePanel.add(new JScrollPane(this.eventsTable), strings[20]);

		JPanel extendedTablePanel = null;
		if (Feature.MY4D_EXTENDED.isEnabled()) {
			ExtendedSource extendedSource = this.controller.getExtendedSource();
			this.controller.addExtendedSource(extendedSource);
			DataSet extendedModel = extendedSource.getData();

			String[] columns8 = AppSettings.getNonaryValues();
			boolean enabled8 = AppSettings.isNonaryEnabled();
			int timeout8 = AppSettings.getNonaryTimeout();
			AppSettings.getNonaryName();
			ConfigStore2 config8 = ConfigParser.parseSettings(columns8);
			ConfigStore2 state8 = ConfigParser.parseConfig(columns8);
			ArrayList renderers8 = AppSettings.getNonaryEntries();
			ConfigStore2 loader8 = AppSettings.getNonaryChildren();
			DataTreeModel extendedTreeModel = new DataTreeModel(extendedModel, columns8);
			extendedTreeModel.addTreeModelListener(new ModelListener());

			this.extendedTable = new SimpleTreeView(extendedSource, extendedTreeModel, columns8, AppSettings.loaded, enabled8, timeout8, config8, state8, renderers8, loader8);

			int colIndex8 = this.extendedTable.getIndex();
			if (colIndex8 != -1) {
				CellRenderer renderer = new CellRenderer(this.extendedTable);
				try {
					this.extendedTable.getColumnModel().getColumn(colIndex8).setCellRenderer(renderer);
				} catch (Exception ex) {
					Log.logger.debug(Log.describe(ex));
				}
			}
			extendedSource.setTable(this.extendedTable);

			resolver = this.context.getResourceSettings();

			s12 = (String) resolver.get(strings[1]);
			this.extendedTable.setExpandedIcon(IconScaler.createIcon(Resources.resolvePrefixed(s12), 20));

			s12 = (String) this.context.getResourceSettings().get(strings[17]);
			this.extendedTable.setCollapsedIcon(IconScaler.createIcon(Resources.resolvePrefixed(s12), 20));

			this.extendedTable.setAutoCreateRowSorter(true);

			defaults = secondColumnNames;
			savedSelection = (String) AppSettings.loaded.get(strings[84]);
			if (savedSelection != null) {
				defaults = savedSelection.split("\\|");
			}
			filterPanel = new FilterSearchPanel(this.context, defaults);
			filterPanel.attachTable(this.extendedTable);

			extendedTablePanel = new JPanel(new BorderLayout());
			extendedTablePanel.add(filterPanel, strings[78]);
			extendedTablePanel.add(new JScrollPane(this.extendedTable), strings[20]);
		}

		this.contentView = new ContentPanel(this);

		JPanel contentViewSource = new JPanel();
		contentViewSource.setLayout(new MigLayout("", strings[52], strings[2]));

		this.mainScrollPane = new JScrollPane(this.contentView);
		this.mainScrollPane.setHorizontalScrollBarPolicy(31);
		this.mainScrollPane.setVerticalScrollBarPolicy(22);
		this.contentView.setScrollPane(this.mainScrollPane);

		this.contentView.computeHeight();

		Dimension initialSize = new Dimension(getWidth(), getHeight());

		JScrollBar sb = this.mainScrollPane.getVerticalScrollBar();
		sb.setUnitIncrement(scrollIncrement);

		this.mainScrollPane.setSize(initialSize);

		contentViewSource.add(this.mainScrollPane, strings[190]);

		JToolBar contentToolbar = new JToolBar();
		contentToolbar.setFloatable(false);

		var btnSaveClear = new JButton(strings[57]);
		btnSaveClear.addActionListener(e -> {
			String[] flags = AppController.flags();
			// with flags set, an active controller is switched off and on again
			toggle: {
				if (getController().isActive()) {
					getController().setActive(false);
					btnSaveClear.setText(strings[37]);
					if (flags == null) {
						break toggle;
					}
				}
				getController().setActive(true);
				btnSaveClear.setText(strings[18]);
			}

			this.controller.refreshView(ContentPanel.startTime, ContentPanel.endTime, ContentPanel.scale, ContentPanel.offset, ContentPanel.rowHeight, ContentPanel.mode);

			int height = contentView.computeHeight();
			Dimension preferred = new Dimension(getWidth(), height);
			contentView.setPreferredSize(preferred);
			repaint();
		});

		contentToolbar.add(btnSaveClear);
		contentViewSource.add(contentToolbar, strings[113]);

		this.contentView.setPreferredSize(initialSize);

		this.overviewView = null;

		this.controller.setSelectedItem(null);

		this.overviewView = new OverviewPanel(this, null);
		JScrollPane spd = new JScrollPane(this.overviewView);
		spd.setHorizontalScrollBarPolicy(31);
		spd.setVerticalScrollBarPolicy(22);
		this.overviewView.setScrollPane(spd);

		int ad = this.overviewView.computeHeight();
		Dimension ds = new Dimension(getWidth(), ad);

		JScrollBar sbd = spd.getVerticalScrollBar();
		sbd.setUnitIncrement(scrollIncrement);
		this.overviewView.setPreferredSize(ds);

		JToolBar toolBar = createToolBar();

		JPanel panel = new JPanel(new FlowLayout(1));
		panel.setLayout(new MigLayout("", strings[125], strings[96]));

		// Add tabs for different panels
		this.tabs = new JTabbedPane();

		this.tabs.addTab(strings[168], null, contentViewSource, strings[99]);
		this.tabIndexes.put(strings[168], 0);

		this.tabs.addTab(strings[66], null, spd, strings[158]);
		this.tabIndexes.put(strings[66], 1);

		this.tabs.addTab(strings[35], null, mainTablePanel, strings[38]);
		this.tabIndexes.put(strings[35], 2);

		this.tabs.addTab(strings[129], null, artistTablePanel, strings[167]);
		this.tabIndexes.put(strings[129], 3);

		this.tabs.addTab(strings[200], null, albumTablePanel, strings[31]);
		this.tabIndexes.put(strings[200], 4);

		this.tabs.addTab(strings[186], null, entryTablePanel, strings[123]);
		this.tabIndexes.put(strings[186], 5);

		this.tabs.addTab(strings[6], null, playlistTablePanel, strings[88]);
		this.tabIndexes.put(strings[6], 6);

		this.tabs.addTab(strings[56], null, genreTablePanel, strings[71]);
		this.tabIndexes.put(strings[56], 7);

		this.tabs.addTab(strings[41], null, historyTablePanel, strings[159]);
		this.tabIndexes.put(strings[41], 8);

		this.tabs.addTab(strings[105], null, eventTablePanel, strings[109]);
		this.tabIndexes.put(strings[105], 9);

		if (Feature.MY4D_EXTENDED.isEnabled()) {
			this.tabs.addTab(strings[12], null, extendedTablePanel, strings[191]);
			this.tabIndexes.put(strings[121], 10);
		}

		this.tabs.addChangeListener(new TabChangeListener(this));

		panel.add(this.tabs, strings[148]);
		String helpText = strings[58];
		String helpToolTip = strings[32];
		Messages summary = new Messages(null, buildSummaryText());

		this.helpButton = ButtonFactory.createButton(null, helpText, helpText, helpText, helpText, helpToolTip, null, new HelpAction(this, ""), summary, 32);
		this.helpButton.setSelected(false);
		panel.add(this.helpButton, strings[102]);

		long refreshIntervalMillis = this.refreshIntervalNanos / 1000000L;
		this.clockTask = new ClockTask(refreshIntervalMillis);

		updateTimeRange();

		ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
			Thread t = new Thread(r);
			t.setName(strings[5]);
			return t;
		});
		executor.scheduleAtFixedRate(this.clockTask, 0, refreshIntervalMillis, TimeUnit.MILLISECONDS);
		this.clockExecutor = executor;

		// Add refresh timer frame with label
		this.refreshTimer = new TimerFrame(this.clockTask, this, strings[49]);
		this.clockTask.addListener(getContentView());
		this.clockTask.addListener(getOverviewView());
		if (Workspace.getInstance().getProject() != null) {
			Telemetry tel = Telemetry.getInstance();
			this.clockTask.addListener(tel);
		}

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		mainPanel.add(strings[78], toolBar);

		// Add main viewer panel (main tabbed panel)
		mainPanel.add(strings[20], panel);

		setContentPane(mainPanel);
		this.tabs.getSelectedIndex();

		Dimension size = new Dimension(getWidth(), 4000);
		setPreferredSize(size);
		setFocusable(true);
		requestFocusInWindow();
		if (roleCodes != null) {
			Counter2.setCount(Counter2.getCount() + 1);
		}
	}

	public String buildSummaryText() {
		String graphic = strings[174];
		String[] flags = AppController.flags();
		String analysis = strings[127] + strings[166];
		if (graphic != null) {
			analysis = analysis + strings[154] + graphic + strings[170];
		}

		int selectedIndex = this.tabs.getSelectedIndex();

		// without flags only the first matching tab adds its section
		sections: {
			if (selectedIndex == ((Integer) this.tabIndexes.get(strings[76])).intValue()) {
				analysis = analysis + strings[124] + strings[46] + strings[193] + strings[128] + strings[194]
						+ strings[104] + strings[143] + strings[106] + strings[29] + strings[104] + strings[143]
						+ strings[54] + strings[80] + strings[112] + strings[143] + strings[188] + strings[34]
						+ strings[143] + strings[16] + strings[136] + strings[89] + strings[143];
				if (flags == null) {
					break sections;
				}
			}

			if (this.tabs.getSelectedIndex() == this.tabIndexes.get(strings[185]).intValue()) {
				analysis = analysis + strings[44] + strings[104] + strings[143] + strings[164] + strings[137]
						+ strings[104] + strings[143] + strings[189] + strings[111] + strings[165] + strings[143]
						+ strings[103] + strings[55] + strings[143];
				if (flags == null) {
					break sections;
				}
			}

			if (this.tabs.getSelectedIndex() == this.tabIndexes.get(strings[77]).intValue()) {
				analysis = analysis + strings[47] + strings[51] + strings[143] + strings[119] + strings[65] + strings[143];
				if (flags == null) {
					break sections;
				}
			}

			if (this.tabs.getSelectedIndex() == this.tabIndexes.get(strings[144]).intValue()) {
				analysis = analysis + strings[172] + strings[82] + strings[143] + strings[176] + strings[133] + strings[143];
				if (flags == null) {
					break sections;
				}
			}

			if (this.tabs.getSelectedIndex() == this.tabIndexes.get(strings[42]).intValue()) {
				analysis = analysis + strings[108] + strings[182] + strings[143];
				if (flags == null) {
					break sections;
				}
			}

			if (this.tabs.getSelectedIndex() == this.tabIndexes.get(strings[93]).intValue()) {
				analysis = analysis + strings[59] + strings[138] + strings[143] + strings[74] + strings[36]
						+ strings[143] + strings[115] + strings[0] + strings[143];
				if (flags == null) {
					break sections;
				}
			}

			if (this.tabs.getSelectedIndex() == this.tabIndexes.get(strings[192]).intValue()) {
				analysis = analysis + strings[91] + strings[28] + strings[143] + strings[153] + strings[139]
						+ strings[143] + strings[161] + strings[63] + strings[143];
				if (flags == null) {
					break sections;
				}
			}

			if (this.tabs.getSelectedIndex() == this.tabIndexes.get(strings[149]).intValue()) {
				analysis = analysis + strings[175] + strings[10] + strings[143] + strings[101] + strings[11]
						+ strings[143] + strings[196] + strings[162] + strings[143] + strings[9] + strings[203]
						+ strings[143] + strings[86] + strings[27] + strings[143];
				if (flags == null) {
					break sections;
				}
			}

			if (this.tabs.getSelectedIndex() == this.tabIndexes.get(strings[202]).intValue()) {
				analysis = analysis + strings[114] + strings[110] + strings[143];
				if (flags == null) {
					break sections;
				}
			}

			if (this.tabs.getSelectedIndex() == this.tabIndexes.get(strings[145]).intValue()) {
				analysis = analysis + strings[201] + strings[85] + strings[143];
			}
		}

		analysis = analysis + strings[33];

		return analysis + strings[122];
	}

	private JToolBar createToolBar() {
		JToolBar toolBar = new JToolBar(0);
		toolBar.setFloatable(false);

		MainWindow2 window = this;
		String toolTip = strings[151];
		int buttonHeight = 32;
		String normalText = strings[118];
		String selectedText = strings[197];
		String rolloverText = strings[180];
		String pressedText = strings[107];
		String noText = null;
		Messages config = new Messages(strings[64]);

		alwaysOnTopButton = ButtonFactory.createRadioButton(null, normalText, selectedText, rolloverText, pressedText, toolTip, noText, new AlwaysOnTopAction2(this, "", window), config, buttonHeight);
		alwaysOnTopButton.setSelected(window.isAlwaysOnTop());
		toolBar.add(alwaysOnTopButton);

		var btnOff = ButtonFactory.createButton(Messages.DEFAULT, "", "", "", "", "", "", null, null, buttonHeight);
		btnOff.setEnabled(false);
		toolBar.add(btnOff);

		String label = this.lastSegment(strings[97]);
		String checkedText = this.cleanText(strings[134]);
		config = new Messages(strings[156]);
		ZoomInAction zoomIn = new ZoomInAction(this, "", window);
		toolBar.add(ButtonFactory.createButton(Messages.DEFAULT, label, label, label, label, checkedText, noText, zoomIn, config, buttonHeight));

		label = this.lastSegment(strings[75]);
		checkedText = this.cleanText(strings[98]);
		config = new Messages(strings[152]);
		ZoomOutAction zoomOut = new ZoomOutAction(this, "", window);
		toolBar.add(ButtonFactory.createButton(Messages.DEFAULT, label, label, label, label, checkedText, noText, zoomOut, config, buttonHeight));

		label = this.lastSegment(strings[173]);
		checkedText = this.cleanText(strings[81]);
		config = new Messages(strings[8]);
		ResetAction reset = new ResetAction(this, "", window);
		toolBar.add(ButtonFactory.createButton(Messages.DEFAULT, label, label, label, label, checkedText, noText, reset, config, buttonHeight));

		label = this.lastSegment(strings[70]);
		checkedText = this.cleanText(strings[26]);
		config = new Messages(strings[163]);
		ReloadAction reload = new ReloadAction(this, "", window);
		toolBar.add(ButtonFactory.createButton(Messages.DEFAULT, label, label, label, label, checkedText, noText, reload, config, buttonHeight));

		label = this.lastSegment(strings[3]);
		checkedText = this.cleanText(strings[87]);
		config = new Messages(strings[4]);
		SaveAction save = new SaveAction(this, "", window);
		toolBar.add(ButtonFactory.createButton(Messages.DEFAULT, label, label, label, label, checkedText, noText, save, config, buttonHeight));

		label = this.lastSegment(strings[126]);
		checkedText = this.cleanText(strings[147]);
		config = new Messages(strings[50]);
		ExportAction export = new ExportAction(this, "");
		toolBar.add(ButtonFactory.createButton(Messages.DEFAULT, label, label, label, label, checkedText, noText, export, config, buttonHeight));

		label = this.lastSegment(strings[69]);
		checkedText = this.cleanText("my4d.text.exit"); // its tip: "Close the window"
		config = new Messages(strings[22]);
		ExitAction exit = new ExitAction(this, "", window);
		toolBar.add(ButtonFactory.createButton(Messages.DEFAULT, label, label, label, label, checkedText, noText, exit, config, buttonHeight));

		if (Feature.MY4D_EXTENDED.isEnabled()) {
			label = this.lastSegment(strings[184]);
			checkedText = this.cleanText("my4d.text.default"); // its tip: "Session"
			config = new Messages(strings[160]);
			SessionAction session = new SessionAction(this, "", window);
			toolBar.add(ButtonFactory.createButton(Messages.DEFAULT, label, label, label, label, checkedText, noText, session, config, buttonHeight));

			label = this.lastSegment(strings[184]);
			checkedText = this.cleanText("my4d.text.view"); // its tip: "Show the view"
			config = new Messages(strings[131]);
			ViewAction view = new ViewAction(this, "", window);
			toolBar.add(ButtonFactory.createButton(Messages.DEFAULT, label, label, label, label, checkedText, noText, view, config, buttonHeight));
		}

		label = this.lastSegment(strings[117]);
		checkedText = this.cleanText(strings[157]);
		config = new Messages(strings[39]);
		LayoutAction layout = new LayoutAction(this, "");
		toolBar.add(ButtonFactory.createButton(Messages.DEFAULT, label, label, label, label, checkedText, noText, layout, config, buttonHeight));

		label = this.lastSegment(strings[43]);
		checkedText = this.cleanText(strings[120]);
		config = new Messages(strings[130]);
		DemoAction demo = new DemoAction(this, "");
		toolBar.add(ButtonFactory.createButton(Messages.DEFAULT, label, label, label, label, checkedText, noText, demo, config, buttonHeight));

		label = this.lastSegment(strings[177]);
		checkedText = this.cleanText(strings[146]);
		config = new Messages(strings[198]);
		LoadAction load = new LoadAction(this, "");
		toolBar.add(ButtonFactory.createButton(Messages.DEFAULT, label, label, label, label, checkedText, noText, load, config, buttonHeight));

		label = this.lastSegment(strings[45]);
		checkedText = this.cleanText(strings[67]);
		config = new Messages(strings[79]);
		CloseAction2 close = new CloseAction2(this, "");
		toolBar.add(ButtonFactory.createButton(Messages.DEFAULT, label, label, label, label, checkedText, noText, close, config, buttonHeight));

		return toolBar;
	}

	private static JButton createButton(String text, String tooltip, ActionListener action) {
		JButton button = new JButton(text);
		button.setToolTipText(tooltip);
		button.addActionListener(action);
		return button;
	}

	private DataTreeModel treeModel;
	private SimpleTreeView historyTable;

	private JTabbedPane tabs;

	public void updateTimeRange() {
		ArrayList selectedItem = this.getController().getSelectedItems();
		this.clockTask.setStart(selectedItem.size() == 0 ? this.clockTask.getNow() : this.getController().getRangeStart());
		this.clockTask.setEnd(selectedItem.size() == 0 ? this.clockTask.getNow() : this.getController().getRangeEnd());
		this.clockTask.setDisplayTime(this.clockTask.getStart().getTime());
		this.clockTask.setCurrentTime(this.clockTask.getStart().getTime());
		this.repaint();
	}

	public boolean applyFilter(String text) {
		boolean result = this.controller.filter(text);

		if (this.contentView != null) {
			this.controller.refreshView(ContentPanel.startTime, ContentPanel.endTime, ContentPanel.scale, ContentPanel.offset, ContentPanel.rowHeight, ContentPanel.mode);
		}

		return result;
	}

	public void showDetailsWindow(Object details) {

		System.out.println(strings[72]);

		ConfigStore2 detailData = (ConfigStore2) details;
		String[] flags = AppController.flags();

		ArrayList list = (ArrayList) detailData.get(strings[100]);

		String[] columnNames_tips = { strings[183], strings[19], strings[142], strings[116], strings[132], strings[199] };
		DefaultTableModel model = new DefaultTableModel(null, columnNames_tips);

		javax.swing.JFrame jFrame_tips = new javax.swing.JFrame(strings[7]);
		JTable table = new ResultTable(this, model);
		table.setPreferredScrollableViewportSize(table.getPreferredSize());
		JScrollPane scrollPane = new JScrollPane(table);

		JButton btnSave = new JButton(strings[135]);
		btnSave.addActionListener(e -> {
			String[] rowFlags = AppController.flags();

			// with flags set, the first row is read before the bound is checked
			int i = 0;
			boolean skipCheck = rowFlags != null;
			while (skipCheck || i < model.getRowCount()) {
				skipCheck = false;
				if ((Boolean) model.getValueAt(i, 5)) {
					TreeItem t = (TreeItem) list.get(i);
					CacheEntry v = (CacheEntry) t.getEntries().get(0);
					Constraint2 c = v.getConstraint();
					context.open(c, null, false, GameSettings.DEFAULT);
					jFrame_tips.dispose(); // Close the JFrame
				}
				i++;
			}

		});

		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());

		panel.add(strings[73], scrollPane);
		panel.add(strings[14], btnSave);

		panel.setPreferredSize(new Dimension(1000, 1000)); // Set preferred size of the panel

		int i = 0;
		boolean skipCheck = flags != null;
		while (skipCheck || i < list.size()) {
			skipCheck = false;
			TreeItem t = (TreeItem) list.get(i);
			Group2 v1 = (Group2) t.getGroups().get(0);
			Group2 v2 = (Group2) t.getGroups().get(1);
			model.addRow(new Object[] { t.getName(),
					"" + v1.getParent().getName() + " " + v1.getName(),
					"" + v2.getParent().getName() + " " + v2.getName(),
					((CacheEntry) t.getEntries().get(0)).getConstraint().getLabel(),
					t.getEntries().size() >= 2 ? ((CacheEntry) t.getEntries().get(1)).getConstraint().getLabel() : ((CacheEntry) t.getEntries().get(0)).getConstraint().getLabel(),
					false });
			i++;
		}

		jFrame_tips.add(panel);

		jFrame_tips.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		jFrame_tips.pack();
		jFrame_tips.setLocation(150, 150);
		jFrame_tips.setVisible(true);
	}

	ContentPanel contentView;
	private DialogRegistry context;
	AppController controller;
	JRadioButton alwaysOnTopButton;

	private ConfigStore2 settings;

	private JScrollPane mainScrollPane;
	boolean initialized;
	private HashMap<String, Integer> tabIndexes;
	private SimpleTreeView entriesTable;
	private TreeNodeView albumsTable;
	private SimpleTreeView artistsTable;
	private SimpleTreeView genresTable;
	private PlaylistsTable playlistsTable;
	OverviewPanel overviewView;
	private ClockTask clockTask;

	TimerFrame refreshTimer;
	private SimpleTreeView eventsTable;
	private SimpleTreeView extendedTable;
	JButton helpButton;

	private long refreshIntervalNanos;

	@Override
	public void onTimeChanged(TreeEvent event) {
		Calendar cal = getController().getCurrentTime();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int curTimeMin = cal.get(Calendar.MINUTE);
		int curTimeSec = cal.get(Calendar.SECOND);
		int curYear = cal.get(Calendar.YEAR);
		int curMonth = cal.get(Calendar.MONTH);
		int curDay = cal.get(Calendar.DAY_OF_MONTH);

		contentView.getCalendar().set(curYear, curMonth, curDay, hour, curTimeMin, curTimeSec);

		int ac = contentView.computeHeight();
		Dimension ds = new Dimension(getWidth(), ac);
		JScrollBar sb = mainScrollPane.getVerticalScrollBar();
		sb.setUnitIncrement(scrollIncrement);
		contentView.setPreferredSize(ds);
		contentView.revalidate();
	}

	@Override
	public void onItemAdded(TreeEvent event) {
	}

	@Override
	public void onItemRemoved(TreeEvent event) {
	}

	@Override
	public void onItemMoved(TreeEvent event) {
	}

	@Override
	public void onItemUpdated(TreeEvent event) {
	}

	@Override
	public void onItemExpanded(TreeEvent event) {
	}

	@Override
	public void onBeforeRefresh(TreeEvent event) {
	}

	@Override
	public void onAfterRefresh(TreeEvent event) {
	}

	@Override
	public void onTimeTick(TreeEvent event) {

		Calendar cal = getController().getCurrentTime();
		if (cal == null) {
			cal = Calendar.getInstance();
		}

		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int curTimeMin = cal.get(Calendar.MINUTE);
		int curTimeSec = cal.get(Calendar.SECOND);
		int curYear = cal.get(Calendar.YEAR);
		int curMonth = cal.get(Calendar.MONTH);
		int curDay = cal.get(Calendar.DAY_OF_MONTH);

		contentView.getCalendar().set(curYear, curMonth, curDay, hour, curTimeMin, curTimeSec);

		int ac = contentView.computeHeight();
		Dimension ds = new Dimension(getWidth(), ac);

		JScrollBar sb = mainScrollPane.getVerticalScrollBar();
		sb.setUnitIncrement(scrollIncrement);

		contentView.setPreferredSize(ds);
		contentView.revalidate();
	}

	@Override public void onItemSelected(TreeEvent event) {}

	@Override
	public void onItemDeselected(TreeEvent event) {
	}

	@Override
	public void onItemLoaded(TreeEvent event) {
	}

	@Override
	public void onItemUnloaded(TreeEvent event) {
	}

	@Override
	public void onItemStarted(TreeEvent event) {
	}

	@Override
	public void onItemStopped(TreeEvent event) {
	}

	@Override
	public void onItemFailed(TreeEvent event) {
	}

	@Override
	public void onItemReset(TreeEvent event) {
	}

	@Override
	public void onItemLocked(TreeEvent event) {
	}

	@Override
	public void onItemUnlocked(TreeEvent event) {
	}

	@Override
	public void onItemRenamed(TreeEvent event) {
	}

	@Override
	public void onItemMoving(TreeEvent event) {
	}

	@Override
	public void onItemRelocated(TreeEvent event) {
	}

	@Override
	public void onItemCopied(TreeEvent event) {
	}

	public static final FileFilter xmlFileFilter;
	public static final FileFilter csvFileFilter;
	public static final FileFilter imageFileFilter;
	public static final FileFilter audioFileFilter;
	public static final FileFilter archiveFileFilter;
	public static final FileFilter textFileFilter;
	public static int scrollIncrement;
	protected static final String[] firstColumnNames;

	protected static final String[] secondColumnNames;

	private static final String[] strings;

	// Decodes the string table from two encoded blobs of length-prefixed chunks
	static {
		String[] decoded = new String[204];
		int count = 0;
		String blob = "\\\u0001q3r\u0004(\u0017Uwg?\u000c4\\\u0001vv?\u00113\u0011\u0010rzq\u0000z\u001d\u001bz3v\u000bz\u0008\u001d{3p\u0013?\u000e\u0003wvhE.\u0013\u001a\u0012\u0008\u0007{v1\u0000\"\u000c\u0014pwz\u0001t\u0015\u0016q}\r'\u0012l|h8\u0001\u000c\u0007{u>8\u000e\u0011\u000c*w1\u000c9\u0013\u001b0`~\u0013?\t\u0011\u000c*w1\u0016;\n\u0010\n1\u000c*W?\u00066\u0013\u0016u\t,\u0019\u007fjs\u000c)\u0008\u0006\u00078\u0010jrv\t)\n\u0011\u000c*w1\u0017?\u000f\u0010j\u00148\u0007\u007ft?\u0004z\u001f\u001arfr\u000bz\u0014\u0010\u007fwz\u0017\u00180\u001cmglE.\u0014\u0010>zk\u00007\u000fU|j?\u0002?\u0012\u0007{\u000e\\\u0016\u007f}?\u0007?\\\u001b{`k\u0000>\u00089\rjvq\u0001?\u0018\u0018?&H3y\u000c6\u0019\u0006>;5K.\u0004\u0001235K9\u000f\u00037\u0005/\u001akgw\u0005(\u001cj\u007fz\n)\u0006{3M\u00006\u0013\u0014z\u0013\u0008\u0007{v1\u00065\u0010\u0019\u007fcl\u0000>R\u001c}|q\r0\u001chv?\u00133\u0019\u0002$3p\u000b\u0007;\u0007qfoEk\u0006?\u0010pgz\u0017\u001a\u0011\u000c*w1\u0000,\u0019\u001bj`1\u00033\u0010\u0001{a1\u00065\u0010\u0000s}l\t\u0011\u000c*w1\u0000\"\u0015\u0001\u0003\u0008\rj\u0013=\u0000zzpE<\u0015\u0019{`?MpR\u0002\u007fe6\u0003\u0006\u001cn\u0010\u0011\u000c*w1\u0011?\u0004\u00010az\t5\u001d\u0011\u001e\\\u0014lv?\u000e?\u000c\u0001>up\u0017z\u0008\u001d{3q\u0000\"\u0008Umvl\u00163\u0013\u001b\u00190\u001cmglE.\u0014\u0010>`~\u0013?\u0018Un\u007f~\u001c6\u0015\u0006j`\u001d\\\u0002wgwE3\u0008\u0006>`k\u0004(\u0008U\u007f}{E?\u0012\u0011>w~\u0011?\u000f\u001b\u0011\u000c*w1\u0004(\u0008\u001cmglK<\u0015\u0019jvmK9\u0013\u0019k~q\u0016\u000e5\u0001{~lE8\u0005U\u007f\u007f}\u00107\u00044\u0010rc&@\u0017l-#\u000cd,\u0007{`lE\u001cMUx|mE.\u0014\u0010>uj\t6\\\u001d{\u007foKfS\u001c %\\\u0014pw?\u000c)\\\u0007{um\u0000)\u0014\u0010z3,Uz\u0008\u001csvlE*\u0019\u0007>`z\u00065\u0012\u0011\u00041\u0014w}\u0010\\\u0014pw?\u00044\\\u0010pw?\u0001;\u0008\u0010\u000e0\u001chv?\u00133\u0019\u0002$3p\u0003<\t=\u0019r3v\u0011?\u0011\u0006\u000b\u0011\u000c*w1\t;\u0005\u001akg\u0001S\u00074\u001cmgp\u0017#\u0006=\u0019|fr\u0016\u000e\u0011\u000c*w1\u000c9\u0013\u001b0wz\u000857@\u0017 \\i\u0000(\n\u001c{d#J8BI|a!62\u0013\u0002m3k\r?\\\u0002v|s\u0000z\u000f\u0010ofz\u000b9\u0019U\u007fg?\u0004z\u001b\u0019\u007f}|\u0000\u000f\u0011\u000c*w1\u000c9\u0013\u001b0ps\n)\u0019(/\u0016l|s\tz\u0008\u001d{3k\u000c7\u0019\u0019w}zE-\u0015\u0001v3k\r?\\\u0018qfl\u0000z\u000b\u001d{vs\u000f@\u0017 ^~\u000c4@Z|-#\u0007(B\u001d\u0011\u000c*w1\u00156\u001d\u000crzl\u0011)R\u0013w\u007fk\u0000(R\u0016q\u007fj\u00084\u000f\r.\u0010xaz\u00162\\\u0001w~z\u0017\u000b\u0011\u000c*w1\u0000\"\u000c\u001alg 0\u001cmglE?\n\u0010lj?\u000c.\u0019\u0018>|yE.\u0014\u0010>`z\u0014/\u0019\u001b}v\u0006'\u0012l|h8\u0017\u0011\u0014w}1\u0011(\u0019\u00100vg\u0015;\u0012\u0011{w1\u000c9\u0013\u001b\u000f,\u0007{`lE\u0016\u0015\u0003{3i\u000c?\u000b\u0014\\\u0001q3p\u0015?\u0012UwglE>\u0019\u0001\u007fzs\u0016\u0006;\u0010paz\u0016\t0\u001chv?\u00133\u0019\u0002\u0008\u0014\u0010rc1\u00154\u001b\u0012@\u0017 Vq\u0011(\u0015\u0010m/0\u0007d@\u0017l-\u0002 [\u0018\u0011\u000c*w1\u0008;\u0015\u001b0uv\t.\u0019\u00070pp\t/\u0011\u001bm\u0015=\u0007}{v\u0013?\\\u0013w\u007fz\u0016zT_0iv\u0015s\u001d\\\u0001q3~\u0001>\\\u0001vvrE.\u0013Uj{zE)\u0019\u0019{pk\u000c5\u0012\u0010\u0011\u000c*w1\u00046\u000b\u0014g`P\u000b\u000e\u0013\u0005\u001b\\\u0001q3l\r5\u000bUq}s\u001cz\u0011\u0014jpw\u000c4\u001bUl|h\u0016\u00083\u0003{ai\u000c?\u000b\u000f\u0011\u000c*w1\u0011?\u0004\u00010ps\n)\u0019\u0003\u0004\u0018r\u000e\u0011\u000c*w1\u000c9\u0013\u001b0vg\u000c.\u0010\u0011\u000c*w1\u000c9\u0013\u001b0az\t5\u001d\u0011\u000e5\u0001{~lE8\u0005Uyvq\u0017?\u0011\u000f\u001dqd[\u0000.\u001d\u001cr`H\u000c4\u0018\u001ai\u0006?\u0010pgz\u0017\u001b9\u0014}{?\u00004\u0008\u0007g3w\u0004)\\\u0014>`k\u0004(\u0008Uzrk\u0000\u0011\u0011\u000c*w1\u000c9\u0013\u001b0ip\n73\u0000j\u0008(\u001csvs\u000c4\u0019\u00041\u0014w}\u00052\u001algw\n\u0011\u000c*w1\u00066\u0013\u0006{\u0018\\\u0001q3l\u00123\u0008\u0016v3k\r?\\\u0019wezE,\u0015\u0010i\u000f\u0011\u000c*w1\u0011?\u0004\u00010az\u0016?\u0008\u00190\u001cmglE.\u0014\u0010>zk\u00007\u000fU|j?\u0004(\u0008\u001cmg\u00042\u0014sv\u001c\u0011\u000c*w1\u0000\"\u0008\u0010pwz\u0001t\u001a\u001crgz\u0017t\u001f\u001arfr\u000b) 0\u001cmglE.\u0014\u0010>vi\u00004\u0008\u0006>|yE.\u0014\u0010>`z\u0014/\u0019\u001b}v\u0012(\u001d{3|\r5\u000f\u0010p3|\n6\t\u0018p`\u000e\u0011\u000c*w1\u0011?\u0004\u00010`~\u0013?\u000f/\u0014hv{E*\u0010\u0014g\u007fv\u0016.\u000f\u0017\\\u0014yrv\u000bz\u001a\u0007q~?\u00112\u0019Unap\u000f?\u001f\u0001\u0018\u0011\u0014w}1\u0011(\u0019\u00100pp\t6\u001d\u0005mv{K3\u001f\u001ap\u0014@\u0017 Cs\u0004#\u0010\u001cmglYu\u001eK\"qm[\u0011$8R3y\u000c6\u0019\u0006>;5K\"\u0011\u00197\u00079\u001bjav\u0000)\u00135\u0018\u007ftzE<\u0015\u0019{`?MpR\u0005pt6\u001b\u0011\u000c*w1\u00004\u0008\u0007wvlK<\u0015\u0019jvmK9\u0013\u0019k~q\u0016\u000b'\u0012l|hI<\u0015\u0019rN\u0010\u0011\u000c*w1\u000c9\u0013\u001b0ip\n75\u001b\u0011\u0011\u000c*w1\u0011?\u0004\u00010ip\n73\u0000j\u0018(\u001csvs\u000c4\u0019Uqu?\u00112\u0019Umvn\u0010?\u0012\u0016{\u0005\u0015\u0001{~l\u0006;\u0010paz\u0016\u0013\u001f\u0010r\u007f?TzLY\u007f\u007fv\u00024\u0005Uj|o\u00148\u001akqs\u0000w\u001f\u0019wptE;\u0012Uwgz\u0008\u0001R\u00069\u0003{}k\u0016'9\u0014}{?\u00175\u000bUm{p\u0012)\\\u001apv?\u000c.\u0019\u0018>|yE.\u0014\u0010>`z\u0014/\u0019\u001b}v\u000f\u000c\u001cpLo\u0017?\u000f\u0006{w1\u00154\u001b\u0011@\u0017 Rs\u0007/\u0011\u0006\"<}[f\u001e\u0007 \u00169\u0003{}k\u0016z\u0013\u0013>gw\u0000z\u000f\u0010ofz\u000b9\u0019 0\u001cmglE.\u0014\u0010>zk\u00007\u000fU}{~\u000b=\u0019\u0011>az\u0006?\u0012\u0001rj\r\\\u0001q3l\u00006\u0019\u0016j3v\u0011\n\\\u001ap3p\u0017z\u0013\u0013x\u000e\u001f\u0010r\u007f?UzMYyap\u0012\"\u0012@\u0017 [v\u0016.\u0013\u0007g/0\u0007d@\u0017l-\u000f/\u0010rv|\u0011z\u001d\u001b>vq\u0011(\u0005\u000c?\u001ap`k\u0017;\u0015\u001bj3.\u0010\u0011\u000c*w1\u000c9\u0013\u001b0\u007f~\u001c5\t\u0001\u0007\u000c\u001cp=o\u000b=\u0016(\u000cnv?\u000c4\\\u0001vv?\u00033\u0010\u0001{a?\u00075\u0004\u000e\u0011\u000c*w1\u0011?\u0004\u00010wz\u00085\u00089\rjvq\u0001?\u0018\u000e@Z||{\u001cd@Zvgr\td\u000b=\u0019r3z\u000b.\u000e\u001c{`\u0013@\u0017 Gv\u0008?\u0010\u001cpv#J8BI|a!\u0008'\u0012l|h8\u0001!\u0010\u0011\u000c*w1\u000c9\u0013\u001b0vg\u00155\u000e\u0001\u000c@\u001dj~s[f\u001e\u001azj!\u001fPUd|p\u0008z\u000b\u001cj{?\u00112\u0019Uj|p\t8\u001d\u0007>qj\u0011.\u0013\u001bm\u0007=\u0007jzl\u0011)\t\u0011\u000c*w1\u0001?\u0011\u001a\t\u0011\u000c*w1\u00133\u0019\u0002\u000c?\u001ap`k\u0017;\u0015\u001bj3-\u0013\\\u0001q3l\u0000?\\\u001cj`?\u00004\u0008\u0007wvl\u0010\u0011\u000c*w1\u0011?\u0004\u00010ip\n75\u001b\r3\u0005{}?\u0016?\u0010\u0010}gz\u0001\u0015\\\u0001q3m\u0000;\u0018Uj{zE)\u0019\u0004kvq\u0006?\u0014\\\u0017g3k\r?\u0015\u0007>gm\u0000?\\\u0019{ez\t\u00150\u001cmglE;\u0010\u0019>gw\u0000z\u0019\u001bjav\u0000)\"\\\u0012l|j\u0015)\\\u001cjvr\u0016z\u001a\u0007q~?\u0016?\n\u0010lrsE;\u000e\u0001w`k\u0016\u001b\u0011\u000c*w1\r3\u000f\u0001qafK<\u0015\u0019jvmK9\u0013\u0019k~q\u0016\u0012(\u0010fg?\u00033\u0010\u0010m37Ot\u0008\rj:\u0007;\u0007qfoEh\u0004@\u0017l-\u0007=\u0007jzl\u0011)\u00069\u0003{}k\u0016\u000e\u0011\u000c*w1\u0011?\u0004\u00010\u007fp\u0004>\u0010\u0011\u000c*w1\u0011?\u0004\u00010vg\u00155\u000e\u0001\u0012\u001f\u0010r\u007f?UzLYyap\u0012v\u000c\u0000m{\u0006;\u0010paz\u0016\u0004(\u000cnv\u0007\u0008\u001aq\u007f}\u0004(\u000c\u0011\u000c*w1\u001f5\u0013\u0018Qfk\n=Un\u007f~\u001c6\u0015\u0006j\n@\u001cst?\u0016(\u001fH<\u0003\u000b\u0014h\u000b\u0011\u000c*w1\u001f5\u0013\u0018W}\u0010\u0011\u000c*w1\u0011?\u0004\u00010\u007f~\u001c5\t\u0001\u001e3\u0003{ai\u000c?\u000bUqu?\u00112\u0019Ui{p\t?\\\u0006{bj\u00004\u001f\u0010\u0016.\u0010}vq\u00116\u0005U}{~\u000b=\u0019\u0011>zk\u00007\u000f\u000c\u0011\u000c*w1\u0016?\u000f\u0006w|q\u000f?\u001d{ptE.\u0014\u0010>zk\u00007\u000f\u0017\\\u0017g3|\t3\u001f\u001ew}xE3\u0008\u0006>{z\u0004>\u0019\u0007\u000b\u0011\u000c*w1\u0017?\u0010\u001a\u007fw\u00115\u0001{~lE;\u000e\u0010>tm\n/\u000c\u0010z\u0012\\\u001cp3~\t6\\\u0001vv?\u0011;\u001e\u0019{`\u001d@\u001d--R\u001cn8Umvn\u0010?\u0012\u0016{3h\u000c4\u0018\u001ai/0\riB\u000f5\u0001{~lE8\u0005U\u007fak\u000c)\u0008\u0008(\u001csvs\u000c4\u0019\u001a\u0011\u000c*w1\u0002?\u0012\u0007{`1\u00033\u0010\u0001{a1\u00065\u0010\u0000s}l\u0006^K\"qm[\u0008\u0011\u000c*w1\u00154\u001b\u0012@\u0017 Rm\u00113\u000f\u0001m/0\u0007d@\u0017l-\u000f\u0011\u000c*w1\u000c9\u0013\u001b0az\u0016?\u0008\u0014\u0011\u000c*w0\r?\u0010\u0005Aq~\u000b4\u0019\u00070cq\u0002\u0011@\u0017 Tz\u000b(\u0019\u0006\"<}[f\u001e\u0007 \r9\rnrq\u0001z\u001dUp|{\u0000\u000e\u0011\u000c*w1\u000c9\u0013\u001b0\u007fp\u0004>\u0003\u001f\u0006h\u001f(\u001d{3R\u001cn8Uizq\u00015\u000bUw`?\u00046\u000e\u0010\u007fwfE5\u000c\u0010p\u000f\u000c\u001cpLo\u0017?\u000f\u0006{w1\u00154\u001b\u001a\u0011\u000c*w1\u00046\u001e\u0000s`1\u00033\u0010\u0001{a1\u00065\u0010\u0000s}lG0\u001cmglE.\u0014\u0010>zk\u00007\u000fU|j?\u00046\u001e\u0000s(?\u00015\t\u0017rv2\u00066\u0015\u0016u3~E(\u0013\u0002>gpE)\u0014\u001ai3v\u0011z\u0015\u001b>gw\u0000z\u0008\u001csvs\u000c4\u0019\u00042\u0014sv\u0011\u0011\u000c*w1\u000c9\u0013\u001b0wz\u0003;\t\u0019j\u00083\u0003{ai\u000c?\u000b\u00079\u001bjav\u0000)\u0003\u000c\u001by (\u001d{3|\t5\u001f\u001e>~~\u00171\u000fUj{zE9\t\u0007lvq\u0011z\u0008\u001csv\r?\u0019wptE;\u0012Uwgz\u0008\r\u001f\u0010r\u007f?UzLYyap\u0012\r9\rjvq\u0001?\u0018Uzrk\u0004\t,\u0019\u007fjs\u000c)\u0008\u0006\u0012\\\u001al3k\r?\\\u0006}ap\t6\\\u0017\u007fa'\\\u0014pw?\u0017?\u000f\u0010j3k\nz\u0008\u001d{3y\u00106\u0010Ulrq\u0002?\\\u0002wgwE\u0008\u0019\u0006{g\u00041\u000c*W\r/\u001alg?\u0004z\u001f\u001arfr\u000b";
		int blobLength = "\\\u0001q3r\u0004(\u0017Uwg?\u000c4\\\u0001vv?\u00113\u0011\u0010rzq\u0000z\u001d\u001bz3v\u000bz\u0008\u001d{3p\u0013?\u000e\u0003wvhE.\u0013\u001a\u0012\u0008\u0007{v1\u0000\"\u000c\u0014pwz\u0001t\u0015\u0016q}\r'\u0012l|h8\u0001\u000c\u0007{u>8\u000e\u0011\u000c*w1\u000c9\u0013\u001b0`~\u0013?\t\u0011\u000c*w1\u0016;\n\u0010\n1\u000c*W?\u00066\u0013\u0016u\t,\u0019\u007fjs\u000c)\u0008\u0006\u00078\u0010jrv\t)\n\u0011\u000c*w1\u0017?\u000f\u0010j\u00148\u0007\u007ft?\u0004z\u001f\u001arfr\u000bz\u0014\u0010\u007fwz\u0017\u00180\u001cmglE.\u0014\u0010>zk\u00007\u000fU|j?\u0002?\u0012\u0007{\u000e\\\u0016\u007f}?\u0007?\\\u001b{`k\u0000>\u00089\rjvq\u0001?\u0018\u0018?&H3y\u000c6\u0019\u0006>;5K.\u0004\u0001235K9\u000f\u00037\u0005/\u001akgw\u0005(\u001cj\u007fz\n)\u0006{3M\u00006\u0013\u0014z\u0013\u0008\u0007{v1\u00065\u0010\u0019\u007fcl\u0000>R\u001c}|q\r0\u001chv?\u00133\u0019\u0002$3p\u000b\u0007;\u0007qfoEk\u0006?\u0010pgz\u0017\u001a\u0011\u000c*w1\u0000,\u0019\u001bj`1\u00033\u0010\u0001{a1\u00065\u0010\u0000s}l\t\u0011\u000c*w1\u0000\"\u0015\u0001\u0003\u0008\rj\u0013=\u0000zzpE<\u0015\u0019{`?MpR\u0002\u007fe6\u0003\u0006\u001cn\u0010\u0011\u000c*w1\u0011?\u0004\u00010az\t5\u001d\u0011\u001e\\\u0014lv?\u000e?\u000c\u0001>up\u0017z\u0008\u001d{3q\u0000\"\u0008Umvl\u00163\u0013\u001b\u00190\u001cmglE.\u0014\u0010>`~\u0013?\u0018Un\u007f~\u001c6\u0015\u0006j`\u001d\\\u0002wgwE3\u0008\u0006>`k\u0004(\u0008U\u007f}{E?\u0012\u0011>w~\u0011?\u000f\u001b\u0011\u000c*w1\u0004(\u0008\u001cmglK<\u0015\u0019jvmK9\u0013\u0019k~q\u0016\u000e5\u0001{~lE8\u0005U\u007f\u007f}\u00107\u00044\u0010rc&@\u0017l-#\u000cd,\u0007{`lE\u001cMUx|mE.\u0014\u0010>uj\t6\\\u001d{\u007foKfS\u001c %\\\u0014pw?\u000c)\\\u0007{um\u0000)\u0014\u0010z3,Uz\u0008\u001csvlE*\u0019\u0007>`z\u00065\u0012\u0011\u00041\u0014w}\u0010\\\u0014pw?\u00044\\\u0010pw?\u0001;\u0008\u0010\u000e0\u001chv?\u00133\u0019\u0002$3p\u0003<\t=\u0019r3v\u0011?\u0011\u0006\u000b\u0011\u000c*w1\t;\u0005\u001akg\u0001S\u00074\u001cmgp\u0017#\u0006=\u0019|fr\u0016\u000e\u0011\u000c*w1\u000c9\u0013\u001b0wz\u000857@\u0017 \\i\u0000(\n\u001c{d#J8BI|a!62\u0013\u0002m3k\r?\\\u0002v|s\u0000z\u000f\u0010ofz\u000b9\u0019U\u007fg?\u0004z\u001b\u0019\u007f}|\u0000\u000f\u0011\u000c*w1\u000c9\u0013\u001b0ps\n)\u0019(/\u0016l|s\tz\u0008\u001d{3k\u000c7\u0019\u0019w}zE-\u0015\u0001v3k\r?\\\u0018qfl\u0000z\u000b\u001d{vs\u000f@\u0017 ^~\u000c4@Z|-#\u0007(B\u001d\u0011\u000c*w1\u00156\u001d\u000crzl\u0011)R\u0013w\u007fk\u0000(R\u0016q\u007fj\u00084\u000f\r.\u0010xaz\u00162\\\u0001w~z\u0017\u000b\u0011\u000c*w1\u0000\"\u000c\u001alg 0\u001cmglE?\n\u0010lj?\u000c.\u0019\u0018>|yE.\u0014\u0010>`z\u0014/\u0019\u001b}v\u0006'\u0012l|h8\u0017\u0011\u0014w}1\u0011(\u0019\u00100vg\u0015;\u0012\u0011{w1\u000c9\u0013\u001b\u000f,\u0007{`lE\u0016\u0015\u0003{3i\u000c?\u000b\u0014\\\u0001q3p\u0015?\u0012UwglE>\u0019\u0001\u007fzs\u0016\u0006;\u0010paz\u0016\t0\u001chv?\u00133\u0019\u0002\u0008\u0014\u0010rc1\u00154\u001b\u0012@\u0017 Vq\u0011(\u0015\u0010m/0\u0007d@\u0017l-\u0002 [\u0018\u0011\u000c*w1\u0008;\u0015\u001b0uv\t.\u0019\u00070pp\t/\u0011\u001bm\u0015=\u0007}{v\u0013?\\\u0013w\u007fz\u0016zT_0iv\u0015s\u001d\\\u0001q3~\u0001>\\\u0001vvrE.\u0013Uj{zE)\u0019\u0019{pk\u000c5\u0012\u0010\u0011\u000c*w1\u00046\u000b\u0014g`P\u000b\u000e\u0013\u0005\u001b\\\u0001q3l\r5\u000bUq}s\u001cz\u0011\u0014jpw\u000c4\u001bUl|h\u0016\u00083\u0003{ai\u000c?\u000b\u000f\u0011\u000c*w1\u0011?\u0004\u00010ps\n)\u0019\u0003\u0004\u0018r\u000e\u0011\u000c*w1\u000c9\u0013\u001b0vg\u000c.\u0010\u0011\u000c*w1\u000c9\u0013\u001b0az\t5\u001d\u0011\u000e5\u0001{~lE8\u0005Uyvq\u0017?\u0011\u000f\u001dqd[\u0000.\u001d\u001cr`H\u000c4\u0018\u001ai\u0006?\u0010pgz\u0017\u001b9\u0014}{?\u00004\u0008\u0007g3w\u0004)\\\u0014>`k\u0004(\u0008Uzrk\u0000\u0011\u0011\u000c*w1\u000c9\u0013\u001b0ip\n73\u0000j\u0008(\u001csvs\u000c4\u0019\u00041\u0014w}\u00052\u001algw\n\u0011\u000c*w1\u00066\u0013\u0006{\u0018\\\u0001q3l\u00123\u0008\u0016v3k\r?\\\u0019wezE,\u0015\u0010i\u000f\u0011\u000c*w1\u0011?\u0004\u00010az\u0016?\u0008\u00190\u001cmglE.\u0014\u0010>zk\u00007\u000fU|j?\u0004(\u0008\u001cmg\u00042\u0014sv\u001c\u0011\u000c*w1\u0000\"\u0008\u0010pwz\u0001t\u001a\u001crgz\u0017t\u001f\u001arfr\u000b) 0\u001cmglE.\u0014\u0010>vi\u00004\u0008\u0006>|yE.\u0014\u0010>`z\u0014/\u0019\u001b}v\u0012(\u001d{3|\r5\u000f\u0010p3|\n6\t\u0018p`\u000e\u0011\u000c*w1\u0011?\u0004\u00010`~\u0013?\u000f/\u0014hv{E*\u0010\u0014g\u007fv\u0016.\u000f\u0017\\\u0014yrv\u000bz\u001a\u0007q~?\u00112\u0019Unap\u000f?\u001f\u0001\u0018\u0011\u0014w}1\u0011(\u0019\u00100pp\t6\u001d\u0005mv{K3\u001f\u001ap\u0014@\u0017 Cs\u0004#\u0010\u001cmglYu\u001eK\"qm[\u0011$8R3y\u000c6\u0019\u0006>;5K\"\u0011\u00197\u00079\u001bjav\u0000)\u00135\u0018\u007ftzE<\u0015\u0019{`?MpR\u0005pt6\u001b\u0011\u000c*w1\u00004\u0008\u0007wvlK<\u0015\u0019jvmK9\u0013\u0019k~q\u0016\u000b'\u0012l|hI<\u0015\u0019rN\u0010\u0011\u000c*w1\u000c9\u0013\u001b0ip\n75\u001b\u0011\u0011\u000c*w1\u0011?\u0004\u00010ip\n73\u0000j\u0018(\u001csvs\u000c4\u0019Uqu?\u00112\u0019Umvn\u0010?\u0012\u0016{\u0005\u0015\u0001{~l\u0006;\u0010paz\u0016\u0013\u001f\u0010r\u007f?TzLY\u007f\u007fv\u00024\u0005Uj|o\u00148\u001akqs\u0000w\u001f\u0019wptE;\u0012Uwgz\u0008\u0001R\u00069\u0003{}k\u0016'9\u0014}{?\u00175\u000bUm{p\u0012)\\\u001apv?\u000c.\u0019\u0018>|yE.\u0014\u0010>`z\u0014/\u0019\u001b}v\u000f\u000c\u001cpLo\u0017?\u000f\u0006{w1\u00154\u001b\u0011@\u0017 Rs\u0007/\u0011\u0006\"<}[f\u001e\u0007 \u00169\u0003{}k\u0016z\u0013\u0013>gw\u0000z\u000f\u0010ofz\u000b9\u0019 0\u001cmglE.\u0014\u0010>zk\u00007\u000fU}{~\u000b=\u0019\u0011>az\u0006?\u0012\u0001rj\r\\\u0001q3l\u00006\u0019\u0016j3v\u0011\n\\\u001ap3p\u0017z\u0013\u0013x\u000e\u001f\u0010r\u007f?UzMYyap\u0012\"\u0012@\u0017 [v\u0016.\u0013\u0007g/0\u0007d@\u0017l-\u000f/\u0010rv|\u0011z\u001d\u001b>vq\u0011(\u0005\u000c?\u001ap`k\u0017;\u0015\u001bj3.\u0010\u0011\u000c*w1\u000c9\u0013\u001b0\u007f~\u001c5\t\u0001\u0007\u000c\u001cp=o\u000b=\u0016(\u000cnv?\u000c4\\\u0001vv?\u00033\u0010\u0001{a?\u00075\u0004\u000e\u0011\u000c*w1\u0011?\u0004\u00010wz\u00085\u00089\rjvq\u0001?\u0018\u000e@Z||{\u001cd@Zvgr\td\u000b=\u0019r3z\u000b.\u000e\u001c{`\u0013@\u0017 Gv\u0008?\u0010\u001cpv#J8BI|a!\u0008'\u0012l|h8\u0001!\u0010\u0011\u000c*w1\u000c9\u0013\u001b0vg\u00155\u000e\u0001\u000c@\u001dj~s[f\u001e\u001azj!\u001fPUd|p\u0008z\u000b\u001cj{?\u00112\u0019Uj|p\t8\u001d\u0007>qj\u0011.\u0013\u001bm\u0007=\u0007jzl\u0011)\t\u0011\u000c*w1\u0001?\u0011\u001a\t\u0011\u000c*w1\u00133\u0019\u0002\u000c?\u001ap`k\u0017;\u0015\u001bj3-\u0013\\\u0001q3l\u0000?\\\u001cj`?\u00004\u0008\u0007wvl\u0010\u0011\u000c*w1\u0011?\u0004\u00010ip\n75\u001b\r3\u0005{}?\u0016?\u0010\u0010}gz\u0001\u0015\\\u0001q3m\u0000;\u0018Uj{zE)\u0019\u0004kvq\u0006?\u0014\\\u0017g3k\r?\u0015\u0007>gm\u0000?\\\u0019{ez\t\u00150\u001cmglE;\u0010\u0019>gw\u0000z\u0019\u001bjav\u0000)\"\\\u0012l|j\u0015)\\\u001cjvr\u0016z\u001a\u0007q~?\u0016?\n\u0010lrsE;\u000e\u0001w`k\u0016\u001b\u0011\u000c*w1\r3\u000f\u0001qafK<\u0015\u0019jvmK9\u0013\u0019k~q\u0016\u0012(\u0010fg?\u00033\u0010\u0010m37Ot\u0008\rj:\u0007;\u0007qfoEh\u0004@\u0017l-\u0007=\u0007jzl\u0011)\u00069\u0003{}k\u0016\u000e\u0011\u000c*w1\u0011?\u0004\u00010\u007fp\u0004>\u0010\u0011\u000c*w1\u0011?\u0004\u00010vg\u00155\u000e\u0001\u0012\u001f\u0010r\u007f?UzLYyap\u0012v\u000c\u0000m{\u0006;\u0010paz\u0016\u0004(\u000cnv\u0007\u0008\u001aq\u007f}\u0004(\u000c\u0011\u000c*w1\u001f5\u0013\u0018Qfk\n=Un\u007f~\u001c6\u0015\u0006j\n@\u001cst?\u0016(\u001fH<\u0003\u000b\u0014h\u000b\u0011\u000c*w1\u001f5\u0013\u0018W}\u0010\u0011\u000c*w1\u0011?\u0004\u00010\u007f~\u001c5\t\u0001\u001e3\u0003{ai\u000c?\u000bUqu?\u00112\u0019Ui{p\t?\\\u0006{bj\u00004\u001f\u0010\u0016.\u0010}vq\u00116\u0005U}{~\u000b=\u0019\u0011>zk\u00007\u000f\u000c\u0011\u000c*w1\u0016?\u000f\u0006w|q\u000f?\u001d{ptE.\u0014\u0010>zk\u00007\u000f\u0017\\\u0017g3|\t3\u001f\u001ew}xE3\u0008\u0006>{z\u0004>\u0019\u0007\u000b\u0011\u000c*w1\u0017?\u0010\u001a\u007fw\u00115\u0001{~lE;\u000e\u0010>tm\n/\u000c\u0010z\u0012\\\u001cp3~\t6\\\u0001vv?\u0011;\u001e\u0019{`\u001d@\u001d--R\u001cn8Umvn\u0010?\u0012\u0016{3h\u000c4\u0018\u001ai/0\riB\u000f5\u0001{~lE8\u0005U\u007fak\u000c)\u0008\u0008(\u001csvs\u000c4\u0019\u001a\u0011\u000c*w1\u0002?\u0012\u0007{`1\u00033\u0010\u0001{a1\u00065\u0010\u0000s}l\u0006^K\"qm[\u0008\u0011\u000c*w1\u00154\u001b\u0012@\u0017 Rm\u00113\u000f\u0001m/0\u0007d@\u0017l-\u000f\u0011\u000c*w1\u000c9\u0013\u001b0az\u0016?\u0008\u0014\u0011\u000c*w0\r?\u0010\u0005Aq~\u000b4\u0019\u00070cq\u0002\u0011@\u0017 Tz\u000b(\u0019\u0006\"<}[f\u001e\u0007 \r9\rnrq\u0001z\u001dUp|{\u0000\u000e\u0011\u000c*w1\u000c9\u0013\u001b0\u007fp\u0004>\u0003\u001f\u0006h\u001f(\u001d{3R\u001cn8Uizq\u00015\u000bUw`?\u00046\u000e\u0010\u007fwfE5\u000c\u0010p\u000f\u000c\u001cpLo\u0017?\u000f\u0006{w1\u00154\u001b\u001a\u0011\u000c*w1\u00046\u001e\u0000s`1\u00033\u0010\u0001{a1\u00065\u0010\u0000s}lG0\u001cmglE.\u0014\u0010>zk\u00007\u000fU|j?\u00046\u001e\u0000s(?\u00015\t\u0017rv2\u00066\u0015\u0016u3~E(\u0013\u0002>gpE)\u0014\u001ai3v\u0011z\u0015\u001b>gw\u0000z\u0008\u001csvs\u000c4\u0019\u00042\u0014sv\u0011\u0011\u000c*w1\u000c9\u0013\u001b0wz\u0003;\t\u0019j\u00083\u0003{ai\u000c?\u000b\u00079\u001bjav\u0000)\u0003\u000c\u001by (\u001d{3|\t5\u001f\u001e>~~\u00171\u000fUj{zE9\t\u0007lvq\u0011z\u0008\u001csv\r?\u0019wptE;\u0012Uwgz\u0008\r\u001f\u0010r\u007f?UzLYyap\u0012\r9\rjvq\u0001?\u0018Uzrk\u0004\t,\u0019\u007fjs\u000c)\u0008\u0006\u0012\\\u001al3k\r?\\\u0006}ap\t6\\\u0017\u007fa'\\\u0014pw?\u0017?\u000f\u0010j3k\nz\u0008\u001d{3y\u00106\u0010Ulrq\u0002?\\\u0002wgwE\u0008\u0019\u0006{g\u00041\u000c*W\r/\u001alg?\u0004z\u001f\u001arfr\u000b".length();
		int chunkLength = '3';
		int position = -1;
		int key = 2;
		boolean secondBlob = false;

		while (true) {
			position++;
			char[] chars = blob.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int salt;
				switch (index % 7) {
					case 0:
						salt = 126;
						break;
					case 1:
						salt = 119;
						break;
					case 2:
						salt = 28;
						break;
					case 3:
						salt = 17;
						break;
					case 4:
						salt = 29;
						break;
					case 5:
						salt = 103;
						break;
					default:
						salt = 88;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ salt));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();

			position += chunkLength;
			if (position < blobLength) {
				chunkLength = blob.charAt(position);
				continue;
			}
			if (secondBlob) {
				break;
			}
			blob = "vf\n6\niEt!\u0014\u0007\u0002\tkvP\rKsOgk\u0004I\u007f\u0001\u0007\u0006Gc\u0006\u001c\u0008l\u0011:mZ,\u0013zNr|XF\u0007!\u001cd}Z\u0007Nf\u0017\u001d\nmY\u0017&{\u000bI\u0017zOtk\u0001\u001bEkHc/\u0007\u0006\tjMh|";
			blobLength = "vf\n6\niEt!\u0014\u0007\u0002\tkvP\rKsOgk\u0004I\u007f\u0001\u0007\u0006Gc\u0006\u001c\u0008l\u0011:mZ,\u0013zNr|XF\u0007!\u001cd}Z\u0007Nf\u0017\u001d\nmY\u0017&{\u000bI\u0017zOtk\u0001\u001bEkHc/\u0007\u0006\tjMh|".length();
			chunkLength = '\f';
			position = -1;
			key = 120;
			secondBlob = true;
		}

		strings = decoded;
		scrollIncrement = 30;
		xmlFileFilter = new FileNameExtensionFilter(strings[92], strings[68]);
		csvFileFilter = new FileNameExtensionFilter(strings[13], strings[23], strings[178]);
		imageFileFilter = new FileNameExtensionFilter(strings[94], strings[187]);
		audioFileFilter = new FileNameExtensionFilter(strings[24], strings[155]);
		archiveFileFilter = new FileNameExtensionFilter(strings[62], strings[25]);
		textFileFilter = new FileNameExtensionFilter(strings[141], strings[23]);
		firstColumnNames = new String[] { strings[83], strings[150] };
		secondColumnNames = new String[] { strings[15] };
	}
}
