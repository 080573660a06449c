package unnamed;

/**
 * A point (coordinate) format: the name it is shown under and the display it is active in.
 */
public class PointSource {

	/** A display that shows points and has one active point. */
	public interface Display {
		PointSource getActivePoint();
	}

	protected final String name;
	private Display display;

	public PointSource(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The display the format is shown in, null when it is shown nowhere. */
	public Display getDisplay() {
		return display;
	}

	public void setDisplay(Display display) {
		this.display = display;
	}

	/** Whether two formats are the same (same name). */
	public boolean matches(PointSource other) {
		return other != null && (other == this || (name != null && name.equals(other.name)));
	}

	@Override
	public String toString() {
		return name;
	}
}
