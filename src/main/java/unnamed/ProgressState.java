package unnamed;

/**
 * The progress of a fitting job as a status message: the stage and phase, and the amount reached (the fit's
 * score when done).
 */
public class ProgressState extends StatusMessage {

	private float amount;

	public float getAmount() {
		return amount;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	@Override
	public String describe() {
		String text = (type != null ? type.name() : "") + " " + (phase != null ? phase.name() : "");
		return amount > 0 ? text + " " + amount : text;
	}

	@Override
	public int getKind() {
		return 2;
	}
}
