package unnamed;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The state of one parse of a configuration script: the file, the tree of nodes read so far and the node new
 * nodes go under, the open blocks, and the errors found.
 */
public class ParseContext {

	private final File file;
	private final Deque<Frame2> frames = new ArrayDeque<>();
	private final List<Exception> errors = new ArrayList<>();
	private Visitor top = new Visitor(null);
	private Visitor current = top;

	/** @param file the script file (null: a script from a text or a stream) */
	public ParseContext(File file) {
		this.file = file;
	}

	/** Makes {@code visitor} the node new nodes go under; false for none. */
	public boolean accept(Visitor visitor) {
		if (visitor == null)
			return false;
		current = visitor;
		return true;
	}

	public Visitor current() {
		return current;
	}

	/** The document node. */
	public Visitor top() {
		return top;
	}

	/** Whether the document has nodes. */
	public boolean hasMore() {
		return !top.getNodes().isEmpty();
	}

	/** The open blocks, innermost first. */
	public Deque<Frame2> frames() {
		return frames;
	}

	/** Records an error (it is logged). */
	public void reportError(Exception error) {
		errors.add(error);
		Log.logger.error(error.getMessage());
	}

	public boolean hasError() {
		return !errors.isEmpty();
	}

	/** The first error, null if none. */
	public Exception getError() {
		return errors.isEmpty() ? null : errors.get(0);
	}

	public List<Exception> getErrors() {
		return errors;
	}

	public File getFile() {
		return file;
	}

	/** Starts again: no nodes, no blocks, no errors. */
	public void reset() {
		top = new Visitor(null);
		current = top;
		frames.clear();
		errors.clear();
	}

	/** Whether the parse ended without error and with every block closed. */
	public boolean isValid() {
		return errors.isEmpty() && frames.isEmpty();
	}
}
