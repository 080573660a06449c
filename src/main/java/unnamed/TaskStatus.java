package unnamed;

/**
 * The status of a cylinder fit ({@link ShapeFitter#runJob}) as a status message: the stage and phase and, when
 * done, the fitted item with its size (the length of a cylinder, the radius of a face) and its number of segments.
 */
public class TaskStatus extends StatusMessage {

	private double ratio;
	private Constraint2 item;

	public void setRatio(double ratio) {
		this.ratio = ratio;
	}

	public double getRatio() {
		return ratio;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setItem(Constraint2 item) {
		this.item = item;
	}

	public Constraint2 getItem() {
		return item;
	}

	@Override
	public String describe() {
		String text = (type != null ? type.name() : "") + " " + (phase != null ? phase.name() : "");
		return item != null ? text + " " + item.getName() + " " + ratio : text;
	}

	@Override
	public int getKind() {
		return 2;
	}
}
