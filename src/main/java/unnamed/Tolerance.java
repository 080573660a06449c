package unnamed;

/**
 * An accepted range of a fitted size (a radius): all sizes unless limited.
 */
public class Tolerance {

	private boolean limited;
	private double lower;
	private double upper = Double.POSITIVE_INFINITY;

	public void setLimits(boolean limited, double lower, double upper) {
		this.limited = limited;
		this.lower = lower;
		this.upper = upper;
	}

	public double getLower() {
		return limited ? lower : 0.0;
	}

	public double getUpper() {
		return limited ? upper : Double.POSITIVE_INFINITY;
	}

	public boolean accepts(double value) {
		return !limited || (value >= lower && value <= upper);
	}
}
