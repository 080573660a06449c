package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import java.io.File;
import java.io.IOException;
import java.nio.file.ClosedWatchServiceException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.stream.Stream;

/**
 * Watches a folder (and its sub-folders) for created, modified and deleted files and hands each changed file to
 * {@link #processFile}. The watch runs on a daemon thread started by {@link #prepare(File)}.
 */
public abstract class FileEventHandler {

	/** The session whose tables the handled files go to. */
	protected final Session SceneStore;
	private final WatchService watcher;
	@Nullable2 private Path folder;
	@Nullable2 private Thread thread;

	protected FileEventHandler(@NonNull Session desktop) throws IOException {
		this.SceneStore = desktop;
		this.watcher = FileSystems.getDefault().newWatchService();
	}

	/** A short text naming what is watched (the thread's name). */
	protected abstract String getDescription();

	/** Handles one created, modified or deleted file. */
	protected abstract Outcome processFile(@NonNull File file, WatchEvent.Kind<Path> event);

	/** Handles the events of one key; {@code dir}, when given, restricts them to that path. */
	protected abstract void processEvents(WatchKey key, @Nullable2 Path dir);

	/** Hands one event's file to {@link #processFile}. */
	@SuppressWarnings("unchecked")
	protected void handleEvent(WatchEvent<?> event, Path fullPath) {
		if (event.kind() == StandardWatchEventKinds.ENTRY_CREATE && Files.isDirectory(fullPath)) {
			register(fullPath);
			return;
		}
		processFile(fullPath.toFile(), (WatchEvent.Kind<Path>)event.kind());
	}

	/** The watched folder, or null. */
	@Nullable2
	public Path getFolder() {
		return folder;
	}

	/**
	 * Starts watching {@code dir} (created when missing) and its sub-folders.
	 *
	 * @return SUCCESS when the folder is watched, FAIL when it cannot be
	 */
	public Outcome prepare(@Nullable2 File dir) {
		if (dir == null) {
			return Outcome.SKIP;
		}
		if (!dir.isDirectory() && !dir.mkdirs()) {
			return Outcome.FAIL;
		}
		this.folder = dir.toPath();
		try (Stream<Path> dirs = Files.walk(this.folder)) {
			dirs.filter(Files::isDirectory).forEach(this::register);
		} catch (IOException e) {
			return Outcome.FAIL;
		}
		if (thread == null) {
			thread = new Thread(this::run, getDescription());
			thread.setDaemon(true);
			thread.start();
		}
		return Outcome.SUCCESS;
	}

	/** Hands the files already in {@code oldFolder} to {@link #processFile}, as if they had just been created. */
	public void migrateFrom(@Nullable2 Path oldFolder) {
		if (oldFolder == null || !Files.isDirectory(oldFolder)) {
			return;
		}
		try (Stream<Path> files = Files.walk(oldFolder)) {
			files.filter(Files::isRegularFile).forEach(p -> processFile(p.toFile(), StandardWatchEventKinds.ENTRY_CREATE));
		} catch (IOException e) {
			Log.logger.error(Log.describe(e));
		}
	}

	/** Stops the watch. */
	public void close() {
		try {
			watcher.close();
		} catch (IOException e) {
			Log.logger.error(Log.describe(e));
		}
	}

	private void register(Path dir) {
		try {
			dir.register(watcher, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_MODIFY,
					StandardWatchEventKinds.ENTRY_DELETE);
		} catch (IOException e) {
			Log.logger.error(Log.describe(e));
		}
	}

	private void run() {
		while (true) {
			WatchKey key;
			try {
				key = watcher.take();
			} catch (InterruptedException | ClosedWatchServiceException e) {
				return;
			}
			processEvents(key, null);
			key.reset();
		}
	}
}
