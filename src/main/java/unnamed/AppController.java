package unnamed;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * The application controller: it keeps the folders (sequences, rooms), the point groups and the scene objects of
 * the open project, the open item windows, the selection and the running tasks. The one-letter members are the
 * same members under the names some callers use.
 */
public class AppController {

	private static AppController instance;

	/** Whether the controller's settings may not be changed. */
	public static boolean readOnly = false;

	private final Object owner;
	private final ArrayList<Folder> folders = new ArrayList<>();
	private final ArrayList<PointGroup> groups = new ArrayList<>();
	/** The timeline: below its root, a section (note) per loaded sequence, each with its group row. */
	private final TreeHolder timeline = new TreeHolder();
	private int notes;
	private final List<Window> dialogs = new ArrayList<>();
	private final List<Object> listeners = new ArrayList<>();
	private final ArrayList<Object> selectedItems = new ArrayList<>();
	private final Set<Object> spaces = new LinkedHashSet<>();
	private final WindowTracker windowTracker = new WindowTracker();
	private Folder selectedFolder;
	private Object selectedItem;
	private Object albumsTable;
	private Calendar rangeStart = Calendar.getInstance();
	private Calendar rangeEnd = Calendar.getInstance();
	private boolean active;
	private boolean suspended;
	private boolean demoLocked;
	private boolean runningTask;
	private boolean cancelling;
	private Path outputPath;
	private Path tempDirectory;
	private Settings3 settings;

	public AppController(Object owner) {
		this.owner = owner;
		instance = this;
		timeline.setRoot(new RootItem());
	}

	/** The chooser filters of the data files the program reads. */
	public static final FileFilters fileFilters = new FileFilters();

	/** The controller of the running program (made on first use). */
	public static AppController getInstance() {
		if (instance == null)
			instance = new AppController(null);
		return instance;
	}

	public static AppController instance() {
		return getInstance();
	}

	/** Guard holder of the main window: null on the normal path. */
	public static String[] flags() {
		return null;
	}

	public Object getOwner() {
		return owner;
	}

	public void addListener(Object listener) {
		listeners.add(listener);
	}

	/** An entry changed (e.g. its groups): the tables show it again. */
	public void entryChanged(Object entry) {
		Log.logger.debug("entry changed: " + entry);
		javax.swing.SwingUtilities.invokeLater(this::reloadTables);
	}

	public List<Object> getListeners() {
		return listeners;
	}

	// folders

	public ArrayList<Folder> getFolders() {
		return folders;
	}

	public ArrayList<Folder> getRooms() {
		return folders;
	}

	public void registerFolder(Folder folder) {
		if (folder != null && !folders.contains(folder))
			folders.add(folder);
	}

	public void insertFolder(Folder folder, boolean first) {
		folders.remove(folder);
		if (first)
			folders.add(0, folder);
		else
			folders.add(folder);
	}

	public void selectFolder(Folder folder) {
		this.selectedFolder = folder;
	}

	public Folder getSelectedFolder() {
		return selectedFolder;
	}

	/** Deletes a folder: it leaves the timeline's groups, and the notes left without a folder go. */
	public void deleteFolder(Folder folder) {
		folders.remove(folder);
		for (RootItem section : getSections())
			for (RootItem group : section.getChildren())
				((Group2) group).getFolders().remove(folder);
		getSections().removeIf(s -> s.getChildren().stream().allMatch(g -> ((Group2) g).getFolders().isEmpty()));
		if (selectedFolder == folder)
			selectedFolder = null;
	}

	/** The folder the loaded folders are kept in (the root folder, which has no properties of its own). */
	private final Folder root = new Folder(null, "", "0", 0L, null);

	/**
	 * Loads a folder: registers it below the root folder and makes it the selected one; a folder new to the controller
	 * gets its note in the timeline.
	 */
	public void loadFolder(Folder folder) {
		if (folder.isRoot())
			folder.parent = root;
		if (!folders.contains(folder))
			addNote(folder);
		registerFolder(folder);
		selectFolder(folder);
	}

	/**
	 * The note of a sequence in the timeline: named as the folder, from its start to its last entry, with a group row
	 * of the same name that holds the folder.
	 */
	private void addNote(Folder folder) {
		Calendar end = (Calendar) folder.getCalendar().clone();
		for (EntryBase entry : folder.getEntries())
			if (entry.getCalendar().after(end))
				end = entry.getCalendar();
		String key = String.valueOf(++notes);
		ArrayList<NoteItem> sections = new ArrayList<>();
		for (RootItem section : getSections())
			sections.add((NoteItem) section);
		sections.add(new NoteItem(null, key, null, null, folder.getName(), "", Calendar.getInstance(),
				Calendar.getInstance(), folder.getCalendar(), end, folder.getCalendar(), end, null,
				Messages.format("timeline.note.entries", folder.getEntries().size())));
		Group2 row = new Group2(folder.getName(), null);
		row.parentKey = key;
		row.getFolders().add(folder);
		TreeMap<String, RootItem> rows = new TreeMap<>();
		rows.put(key, row);
		timeline.populate(sections, rows, false);
	}

	/** A copy of a folder with copies of its guests. */
	public Folder cloneEntry(Folder folder) {
		Folder copy = new Folder(folder.getStore(), folder.getName(), folder.getNumber(), folder.getStartMillis(),
				new gfx.Matrix4(folder.getTransform()));
		copy.setPlaybackMode(folder.getPlaybackMode());
		ArrayList<Guest> guests = new ArrayList<>();
		for (EntryBase entry : folder.getEntries()) {
			if (!(entry instanceof Guest))
				continue;
			Guest guest = (Guest) entry;
			Guest g = new Guest(copy, folder.getStore());
			g.setName(guest.getName());
			g.setObject(guest.getObject());
			g.setGroup(guest.getGroup());
			g.setValue(guest.getValue());
			g.setPosition(new gfx.Transform(guest.getPosition()));
			g.setOffset(new gfx.Point32(guest.getOffset()));
			g.setTarget(guest.getTarget());
			g.setRenderer(guest.getRenderer());
			guests.add(g);
		}
		copy.addEntries(guests);
		return copy;
	}

	/** The guests of a folder that keep it from moving: those without a scene object or target. */
	public Collection<Guest> getBlockers(Folder folder) {
		List<Guest> blockers = new ArrayList<>();
		for (EntryBase entry : folder.getItems())
			if (entry instanceof Guest && (((Guest) entry).getItem() == null || ((Guest) entry).getTarget() == null))
				blockers.add((Guest) entry);
		return blockers;
	}

	/** Takes a guest out of its folder. */
	public void removeItem(Guest guest) {
		if (guest.getParent() instanceof Folder)
			((Folder) guest.getParent()).removeGuest(guest);
	}

	/** Takes a guest out of its folder and drops its links. */
	public void deleteItem(Guest guest) {
		removeItem(guest);
		for (Guest companion : guest.getCompanions())
			companion.getCompanions().remove(guest);
		guest.getCompanions().clear();
	}

	/** The sections of the timeline (its notes). */
	public List<RootItem> getSections() {
		return timeline.getRoot().getChildren();
	}

	// point groups and scene objects

	public ArrayList<PointGroup> getGroups() {
		return groups;
	}

	public void addGroup(PointGroup group) {
		if (!groups.contains(group))
			groups.add(group);
	}

	/** Saves a group: it replaces the group of the same id. */
	public void saveGroup(PointGroup group) {
		for (int i = 0; i < groups.size(); i++)
			if (groups.get(i) != group && groups.get(i).getId() == group.getId()) {
				groups.set(i, group);
				return;
			}
		addGroup(group);
	}

	/** The scene objects of the open project: the items of its registry (the active workspace's context). */
	public ArrayList<SceneObject> getSceneObjects() {
		Context context = Workspace.getContext();
		return context == null ? new ArrayList<>() : new ArrayList<>(context.getRegistry().getItems());
	}

	/**
	 * The origins of the point groups: the project's scene objects, then the views shown in the program's windows
	 * (their cameras).
	 */
	public ArrayList<SceneObject> getOrigins() {
		ArrayList<SceneObject> objects = getSceneObjects();
		if (Workspace.getContext() != null && DialogRegistry.getInstance() != null)
			for (AudioDevice view : DialogRegistry.getInstance().getDevices())
				if (view.isShowing())
					objects.add(view);
		return objects;
	}

	/** Drops groups that were never saved (no name) and forgets the selection. */
	public void reload() {
		groups.removeIf(g -> g.getName() == null);
		selectedItems.clear();
	}

	public ArrayList<PointGroup> q() {
		return getGroups();
	}

	public ArrayList<SceneObject> u() {
		return getSceneObjects();
	}

	public void a(PointGroup group) {
		addGroup(group);
	}

	public void c(PointGroup group) {
		saveGroup(group);
	}

	// windows and selection

	public void addDialog(Window dialog) {
		if (!dialogs.contains(dialog))
			dialogs.add(dialog);
	}

	public List<Window> getDialogs() {
		return dialogs;
	}

	public WindowTracker getWindowTracker() {
		return windowTracker;
	}

	public ArrayList<Object> getSelectedItems() {
		return selectedItems;
	}

	public void setSelectedItem(Object item) {
		this.selectedItem = item;
		selectedItems.clear();
		if (item != null)
			selectedItems.add(item);
	}

	/** Selects the item at an index of the selection list (-1: none). */
	public void select(int index, Object item) {
		if (index < 0)
			setSelectedItem(null);
		else
			setSelectedItem(item);
	}

	public Object getSelectedItem() {
		return selectedItem;
	}

	/** Whether an item is selected. */
	public boolean getSelection() {
		return selectedItem != null;
	}

	/** Keeps the selected items whose text holds the filter text; true when any is left. */
	public boolean filter(String text) {
		if (text == null || text.isEmpty())
			return !selectedItems.isEmpty();
		selectedItems.removeIf(o -> !String.valueOf(o).toLowerCase().contains(text.toLowerCase()));
		return !selectedItems.isEmpty();
	}

	public void setAlbumsTable(Object albumsTable) {
		this.albumsTable = albumsTable;
		albumSource.setTable(albumsTable);
	}

	public Object getAlbumsTable() {
		return albumsTable;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public Calendar getCurrentTime() {
		return Calendar.getInstance();
	}

	public Calendar getRangeStart() {
		return rangeStart;
	}

	public Calendar getRangeEnd() {
		return rangeEnd;
	}

	public void setRange(Calendar start, Calendar end) {
		this.rangeStart = start;
		this.rangeEnd = end;
	}

	// tasks

	public boolean hasRunningTask() {
		return runningTask;
	}

	public void setRunningTask(boolean runningTask) {
		this.runningTask = runningTask;
	}

	public boolean isCancelling() {
		return cancelling;
	}

	public void cancelTask() {
		if (runningTask)
			cancelling = true;
	}

	/** Stops the running tasks; the requester is told nothing here. */
	public void stopTasks(boolean cancel, boolean wait, Object requester) {
		if (cancel)
			cancelTask();
		if (wait)
			runningTask = false;
	}

	public void resetTasks() {
		runningTask = false;
		cancelling = false;
	}

	public Set<Object> getSpaces() {
		return spaces;
	}

	public boolean isSuspended() {
		return suspended;
	}

	public void setSuspended(boolean suspended) {
		this.suspended = suspended;
	}

	/** Redraws the open item windows. */
	public void refresh() {
		for (Window dialog : dialogs)
			dialog.repaint();
	}

	public Path getTempDirectory() {
		if (tempDirectory == null) {
			try {
				tempDirectory = Files.createTempDirectory("export");
			} catch (java.io.IOException e) {
				Log.logger.error(e.getMessage());
			}
		}
		return tempDirectory;
	}

	public Path getOutputPath() {
		return outputPath;
	}

	public void setOutputPath(Path outputPath) {
		this.outputPath = outputPath;
	}

	private ProjectModel activeModel;

	/** The project model the program works on (the one that can be compiled). */
	public ProjectModel getActiveModel() {
		return activeModel;
	}

	public void setActiveModel(ProjectModel activeModel) {
		this.activeModel = activeModel;
	}

	/** Lets the models go: {@code unload} also leaves no active model if it was one of them. */
	public void releaseModels(List<ProjectModel> models, boolean unload) {
		if (unload && models.contains(activeModel))
			activeModel = null;
		refresh();
	}

	/**
	 * Compiles the active project into the temporary folder: its properties (project.properties) and one line per
	 * item, its name (items.txt). {@code options} are not used.
	 */
	public java.util.concurrent.CompletableFuture<ExportResult> runExport(Object options) {
		ProjectModel model = activeModel;
		Path dir = getTempDirectory();
		if (model == null || dir == null)
			return java.util.concurrent.CompletableFuture.completedFuture(ExportResult.UNPREPARED);
		model.getItems().clear(); // the project's items as they are now
		model.getItems().addAll(getSceneObjects());
		runningTask = true;
		return java.util.concurrent.CompletableFuture.supplyAsync(() -> {
			try {
				java.util.Properties p = new java.util.Properties();
				p.setProperty("name", model.getName());
				p.setProperty("description", model.getDescription());
				p.setProperty("date", String.valueOf(model.getDate() == null ? 0 : model.getDate().getTime()));
				p.setProperty("type", model.getType().name());
				p.setProperty("patchMode", model.getPatchMode().name());
				try (java.io.Writer w = Files.newBufferedWriter(dir.resolve("project.properties"))) {
					p.store(w, null);
				}
				List<String> lines = new ArrayList<>();
				for (Object item : model.getItems())
					lines.add(((SceneObject) item).getName());
				Files.write(dir.resolve("items.txt"), lines);
				return cancelling ? ExportResult.ABORT : ExportResult.SUCCESS;
			} catch (java.io.IOException e) {
				throw new java.io.UncheckedIOException(e);
			} finally {
				runningTask = false;
				cancelling = false;
			}
		});
	}

	// patch settings

	public void onPatchModeChanged() {
		refresh();
	}

	public void startDemo() {
		demoLocked = true;
	}

	public boolean isDemoLocked() {
		return demoLocked;
	}

	public void applySettings(Settings3 settings, boolean reload) {
		this.settings = settings;
		if (reload)
			reload();
	}

	public Settings3 getSettings() {
		return settings;
	}

	/** Whether settings were applied since the last call. */
	public boolean notifyChanges() {
		boolean changed = settings != null;
		refresh();
		return changed;
	}

	/** The scene objects that get a patch at a level. */
	public List<SceneObject> patchesFor(Object source, float level) {
		return level > 0 ? getSceneObjects() : new ArrayList<>();
	}

	/** Tells which window of the program has the focus. */
	public static class WindowTracker {
		private Window focused;

		public void focusGained(Window window) {
			this.focused = window;
		}

		public void focusLost(Window window) {
			if (focused == window)
				focused = null;
		}

		public Window getFocused() {
			return focused;
		}
	}

	/** Where the patches come from now: the look-at point once a demo runs, else the original image. */
	public PatchSource currentSource() {
		return demoLocked ? PatchSource.LOOKAT : PatchSource.ORIG;
	}

	/** A description of a patch source for the patch settings dialog, null for none. */
	public static String describe(PatchSource source) {
		if (source == null) {
			return null;
		}
		return Messages.get("patch.source." + source.name().toLowerCase());
	}

	// the main window's tables (MainWindow2)

	private final MainSource mainSource = new MainSource(this);
	private final ArtistSource artistSource = new ArtistSource(this);
	private final AlbumSource albumSource = new AlbumSource(this);
	private final EntrySource entrySource = new EntrySource(this);
	private final GenreSource genreSource = new GenreSource(this);
	private final PlaylistSource playlistSource = new PlaylistSource(this);
	private final OverviewSource overviewSource = new OverviewSource(this);
	private final EventSource eventSource = new EventSource(this);
	private final ExtendedSource extendedSource = new ExtendedSource(this);
	private final List<TableSource> sources = new ArrayList<>();
	private Object rootTable;
	private Object artistsTable;

	public MainSource getMainSource() {
		return mainSource;
	}

	public ArtistSource getArtistSource() {
		return artistSource;
	}

	public TreeHost getAlbumSource() {
		return albumSource;
	}

	public EntrySource getEntrySource() {
		return entrySource;
	}

	public GenreSource getGenreSource() {
		return genreSource;
	}

	public PlaylistSource getPlaylistSource() {
		return playlistSource;
	}

	public OverviewSource getOverviewSource() {
		return overviewSource;
	}

	public EventSource getEventSource() {
		return eventSource;
	}

	public ExtendedSource getExtendedSource() {
		return extendedSource;
	}

	/** A source whose table is reloaded with the others ({@link #reloadTables()}). */
	private void addSource(TableSource source) {
		if (!sources.contains(source))
			sources.add(source);
	}

	public void addEntrySource(EntrySource source) {
		addSource(source);
	}

	public void addGenreSource(GenreSource source) {
		addSource(source);
	}

	public void addPlaylistSource(PlaylistSource source) {
		addSource(source);
	}

	public void addOverviewSource(OverviewSource source) {
		addSource(source);
	}

	public void addEventSource(EventSource source) {
		addSource(source);
	}

	public void addExtendedSource(ExtendedSource source) {
		addSource(source);
	}

	/** Loads the rows of the main, artists and albums tables and of the registered sources' tables again. */
	public void reloadTables() {
		mainSource.reload();
		artistSource.reload();
		albumSource.reload();
		for (TableSource source : sources)
			source.reload();
	}

	public void setRootTable(Object rootTable) {
		this.rootTable = rootTable;
		mainSource.setTable(rootTable);
	}

	public Object getRootTable() {
		return rootTable;
	}

	public void setArtistsTable(Object artistsTable) {
		this.artistsTable = artistsTable;
		artistSource.setTable(artistsTable);
	}

	public Object getArtistsTable() {
		return artistsTable;
	}

	/**
	 * Shows a time range in the time line: the range runs from {@code start} to {@code end} (milliseconds; an empty
	 * range shows the hour from now), at {@code scale} pixels per hour, scrolled by {@code offset}, with rows of
	 * {@code rowHeight}, in view {@code mode}; the folders' views are redrawn and the tables reloaded.
	 */
	public void refreshView(long start, long end, double scale, int offset, int rowHeight, int mode) {
		Calendar from = Calendar.getInstance();
		Calendar to = Calendar.getInstance();
		if (end > start) {
			from.setTimeInMillis(start);
			to.setTimeInMillis(end);
		} else {
			to.add(Calendar.HOUR_OF_DAY, 1);
		}
		setRange(from, to);
		for (Folder folder : folders)
			folder.refreshView();
		if (active)
			reloadTables();
	}

	/** Makes the file-chooser filters of the data files. */
	public static class FileFilters {

		/**
		 * A filter of every extension of the formats the program reads ({@link FilterRegistry#GROUP}) under the
		 * description; of all files when no format is registered.
		 */
		public javafx.stage.FileChooser.ExtensionFilter createFilter(Messages description) {
			List<String> extensions = new ArrayList<>();
			for (ExtensionFilter filter : FilterRegistry.GROUP.filtersFor(false, false)) {
				for (String extension : filter.getExtensions()) {
					extensions.add(extension.startsWith("*.") ? extension : "*." + extension);
				}
			}
			if (extensions.isEmpty()) {
				extensions.add("*.*");
			}
			return new javafx.stage.FileChooser.ExtensionFilter(description.toString(), extensions);
		}
	}

	private SceneController sceneController;

	/** Moves the scene's items between its documents. */
	public SceneController getSceneController() {
		if (sceneController == null) {
			sceneController = new SceneController(this);
		}
		return sceneController;
	}

	public SceneController k() {
		return getSceneController();
	}

	/** The session the controller works in: its owner when that is one, else the current session. */
	public Session getSession() {
		return owner instanceof Session ? (Session) owner : Session.current();
	}

}
