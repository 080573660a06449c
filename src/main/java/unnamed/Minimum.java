package unnamed;

/**
 * A mutable number for lambdas that keep the least value seen.
 */
public class Minimum {

	private double value;

	public Minimum(double value) {
		this.value = value;
	}

	public double get() {
		return value;
	}

	public void set(double value) {
		this.value = value;
	}
}
