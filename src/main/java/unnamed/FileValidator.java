package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The validation service of the workflow (and the check of the files of the import): the entries sent to validation
 * are submitted to it; each is then validated or refused. In the mandatory mode, new files waiting for validation are
 * submitted and processed without asking.
 */
public class FileValidator {

	private final Registry2 watcher;
	private final Security settings;
	private final Set<Document2> submitted = new CopyOnWriteArraySet<>();

	public FileValidator(Registry2 watcher, Environment environment, Security settings, Session session) {
		this.watcher = watcher;
		this.settings = settings;
	}

	/**
	 * Whether the file at {@code path} can be read as a model file: an existing, readable, non-empty file.
	 *
	 * @throws IOException when its size cannot be read
	 */
	public static boolean validate(String path) throws IOException {
		Path p = Paths.get(path);
		return Files.isRegularFile(p) && Files.isReadable(p) && Files.size(p) > 0;
	}

	/** Whether entries are submitted and processed without asking: in the mandatory validation mode. */
	public boolean isAutomatic() {
		return watcher != null && watcher.getValidationMode() == ValidationMode.MANDATORYVALIDATION;
	}

	public boolean isAutoProcessEnabled() {
		return isAutomatic();
	}

	/** Whether the entry belongs to the workflow: it is in the validation process or has a validation state. */
	public boolean isManaged(Document2 entry) {
		return entry != null && (entry.getPendingState() != null
				|| entry.getCategory() == DocumentCategory.ValidationProcess);
	}

	/** Whether the entry was submitted and is still waiting. */
	public boolean contains(Document2 entry) {
		return submitted.contains(entry);
	}

	/** Whether the entry waits for validation and may be processed now. */
	public boolean canProcess(Document2 entry) {
		return entry.getPendingState() == PendingState.PENDING && isManaged(entry);
	}

	/** Sends the entry to validation. */
	public void submit(Document2 entry) {
		entry.setPendingState(PendingState.PENDING);
		submitted.add(entry);
	}

	/** The entry is validated: it leaves the waiting list. */
	public void validate(Document2 entry) {
		entry.setPendingState(PendingState.VALIDATED);
		submitted.remove(entry);
	}

	public void markValidated(Document2 entry) {
		validate(entry);
	}

	/** The entry is refused: it leaves the waiting list. */
	public void refuse(Document2 entry) {
		entry.setPendingState(PendingState.REFUSED);
		submitted.remove(entry);
	}

	/** The result shown for the entry's document: where it stands in the workflow (NONE outside of it). */
	public ResultCode getResultCode(Document2 entry) {
		PendingState state = entry.getPendingState();
		if (state == null) {
			return ResultCode.NONE;
		}
		switch (state) {
		case PENDING:
			return ResultCode.INPENDING;
		case REFUSED:
			return ResultCode.INREFUSED;
		default:
			return ResultCode.INVALIDATED;
		}
	}
}
