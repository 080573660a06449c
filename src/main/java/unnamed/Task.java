package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.function.BiConsumer;

import javax.swing.SwingWorker;

/**
 * The work a session begins: the opened project with the settings and options of the run.
 */
public class Task implements ErrorReporter {

	private final Settings settings;
	private final Context context;
	private final Map<String, String> options;
	private final List<TaskListener> taskListeners = new CopyOnWriteArrayList<>();
	private SwingWorker<Integer, Void> worker;
	private volatile String title;
	private volatile String status;
	private volatile float progress;
	private volatile boolean finished;
	private ProgressModel progressModel;
	private final ProgressPanel progressPanel;

	public Task(Settings settings, Context context, Map<String, String> options) {
		this.settings = settings;
		this.context = context;
		this.options = options;
		this.progressPanel = null;
	}

	/**
	 * A background work of the open document (the fitting workers) that shows its progress in the given panel (may be
	 * null).
	 */
	public Task(ProgressPanel progressPanel) {
		this.settings = null;
		this.context = null;
		this.options = null;
		this.progressPanel = progressPanel;
	}

	/** The panel that shows the progress of the work, or null. */
	public ProgressPanel getProgressPanel() {
		return progressPanel;
	}

	/** Sets the progress in percent, also in the progress panel. */
	public void reportProgress(int percent) {
		setProgress((float) percent);
		ProgressPanel.setProgress(progressPanel, percent);
	}

	public Settings getSettings() {
		return settings;
	}

	public Context getContext() {
		return context;
	}

	public Map<String, String> getOptions() {
		return options;
	}

	/**
	 * The task's name, for messages: its class name unless a subclass names it.
	 */
	public String getName() {
		return getClass().getSimpleName();
	}

	/**
	 * The stage of a staged run ({@link SearchResult}) the task belongs to; null for the first stage.
	 */
	public String getStageName() {
		return null;
	}

	/**
	 * The work of the task, run on a worker thread by {@link #execute()}; subclasses do theirs here.
	 */
	public Integer doInBackground() {
		return 0;
	}

	/**
	 * Starts the work on a worker thread (once). The listeners hear onTaskStart now and, on the event thread when the
	 * work has ended, onTaskComplete (after onTaskError if the work threw) or onTaskCancel.
	 */
	public void execute() {
		if (worker != null) return;
		worker = new SwingWorker<Integer, Void>() {
			@Override
			protected Integer doInBackground() {
				return Task.this.doInBackground();
			}

			@Override
			protected void done() {
				if (isCancelled()) {
					fire(TaskListener::onTaskCancel);
					return;
				}
				try {
					get();
				} catch (InterruptedException | ExecutionException e) {
					Log.logger.error(getName(), e);
					fire(TaskListener::onTaskError);
				}
				fire(TaskListener::onTaskComplete);
			}
		};
		fire(TaskListener::onTaskStart);
		worker.execute();
	}

	public boolean isStarted() {
		return worker != null;
	}

	public boolean isDone() {
		return worker != null && worker.isDone();
	}

	public boolean isCancelled() {
		return worker != null && worker.isCancelled();
	}

	public void addTaskListener(TaskListener listener) {
		if (listener != null && !taskListeners.contains(listener)) taskListeners.add(listener);
	}

	public void removeTaskListener(TaskListener listener) {
		taskListeners.remove(listener);
	}

	private void fire(BiConsumer<TaskListener, TaskEvent> call) {
		// SearchResult reads the task back under "taskObject"
		final ConfigStore2 data = new ConfigStore2();
		data.put("taskObject", this);
		final TaskEvent event = new TaskEvent(this, data);
		for (final TaskListener listener : taskListeners)
			call.accept(listener, event);
	}

	/** Sets the title of the running step. */
	public void setTitle(String title) {
		this.title = title;
	}

	/** Sets the status text. */
	public void setStatus(String status) {
		this.status = status;
	}

	/** Sets the progress in percent (null: unknown, kept as it is). */
	public void setProgress(Float progress) {
		if (progress != null)
			this.progress = Math.max(0f, Math.min(100f, progress));
	}

	/** The progress in whole percent. */
	public int getProgress() {
		return (int) progress;
	}

	/** Sets the progress in whole percent. */
	public void setProgress(int progress) {
		setProgress(Float.valueOf(progress));
	}

	/** The stages of the work with their shares of the progress; null when the work has none. */
	public ProgressModel getProgressModel() {
		return progressModel;
	}

	/** Sets the stages of the work: splitting it reports through the trackers of the model's range. */
	public void setProgressModel(ProgressModel progressModel) {
		this.progressModel = progressModel;
	}

	/** Adds to the progress in percent. */
	public void addProgress(float step) {
		setProgress(progress + step);
	}

	/** Marks the work as finished (progress 100). */
	public void finish() {
		progress = 100f;
		finished = true;
	}

	/** Progress and messages of the work, as an {@link ErrorReporter}. */
	@Override
	public void accept(Float current, String message) {
		setProgress(current);
		if (message != null)
			setStatus(message);
	}
}
