package unnamed;

/**
 * A status message of a processing stage (detect, propagate, texturing), queued through {@link TaskQueue}.
 * Subclasses turn the stage, phase and count into a text.
 */
public abstract class StatusMessage {

	/** The stage reported on. */
	protected Stage type;

	/** The phase of the stage. */
	protected Status phase;

	/** Items left to process (shown while ongoing when positive). */
	protected double count;

	public void setStage(Stage stage) {
		this.type = stage;
	}

	public void setStatus(Status status) {
		this.phase = status;
	}

	/** The text of the message. */
	public abstract String describe();

	/** The kind of message. */
	public abstract int getKind();
}
