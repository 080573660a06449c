package unnamed;

/**
 * The stages of a job: each stage is a range of the job's progress; the model reports the stage's message.
 */
public class ProgressModel {
	private final CapacityInfo range;
	private final CapacityInfo[] stages;
	private Messages message;

	/**
	 * @param range  the part of the whole progress the job takes
	 * @param stages the stages of the job, in order
	 */
	public ProgressModel(CapacityInfo range, CapacityInfo[] stages) {
		this.range = range;
		this.stages = stages;
	}

	public CapacityInfo getRange() {
		return range;
	}

	/** Sets the message of the running stage, told to the listener of the range's tracker. */
	public void setMessage(Messages message) {
		this.message = message;
		range.getTracker().fireListener(message);
	}
}
