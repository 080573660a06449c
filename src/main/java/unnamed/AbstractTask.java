package unnamed;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/**
 * A task of the program: its text, the variable (key) it is observed by, its command and counter, its input file,
 * its title and the log it writes. {@link #run()} checks the input and executes the task, or describes the problems.
 */
public abstract class AbstractTask {

	/** The displayable text of the task (its message key). */
	protected Messages text;
	/** The title of the task: the log it has written so far. */
	protected String title = "";

	private final AttributeKey key;
	private final Command2 command;
	private final Counter3 counter;
	private TaskObserver<?> observer;
	private Path inputPath;

	protected AbstractTask(Messages text, AttributeKey key, Command2 command, Counter3 counter) {
		this.text = text == null ? Messages.NONE : text;
		this.key = key;
		this.command = command;
		this.counter = counter;
	}

	protected AbstractTask() {
		this(null, null, null, null);
	}

	/** The observer of the task: a {@link VariableObserver} of its key, made when first asked for. */
	public TaskObserver<?> getObserver() {
		if (observer == null && key != null)
			observer = new VariableObserver<AbstractTask>(key);
		return observer;
	}

	/** The variable (key) of the task. */
	public AttributeKey getKey() {
		return key;
	}

	public Command2 getCommand() {
		return command;
	}

	public Counter3 getCounter() {
		return counter;
	}

	/** The input file of the task. */
	public Path getInputPath() {
		return inputPath;
	}

	/** Sets the input file of the task. */
	public void apply(Path inputPath) {
		this.inputPath = inputPath;
	}

	public String getTitle() {
		return title;
	}

	/** Appends a line to the task's log (its title). */
	public boolean appendLine(String line) {
		title = title.isEmpty() ? line : title + "\n" + line;
		return true;
	}

	/** Tells the observer that an output of the task changed. */
	@SuppressWarnings("unchecked")
	protected void fireOutputChanged(AttributeKey output, String title) {
		TaskObserver<AbstractTask> o = (TaskObserver<AbstractTask>) getObserver();
		if (o != null)
			o.outputChanged(this, output, title);
	}

	/** Whether the task cannot run: it has no input file. */
	public boolean hasProblems() {
		return inputPath == null;
	}

	/** Whether the input file can be read. */
	public boolean isReadable() {
		return inputPath != null && Files.isReadable(inputPath);
	}

	/** Runs the task when its input is there and readable; else writes the problems into its log. */
	public boolean run() {
		if (hasProblems() || !isReadable()) {
			describeProblems();
			return false;
		}
		return execute();
	}

	/** Does the work of the task. */
	protected abstract boolean execute();

	/** Writes why the task cannot run into its log. */
	protected void describeProblems() {
	}

	/** The output keys of the task. */
	public Stream<AttributeKey> getOutputs() {
		return Stream.empty();
	}

	public String getDisplayName() {
		return text.toString();
	}

	protected String getDescription() {
		return getDisplayName();
	}

	/** The label of the task (a text or a message). */
	protected Object getLabel() {
		return text;
	}
}
