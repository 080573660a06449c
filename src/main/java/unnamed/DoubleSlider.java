package unnamed;

import java.util.function.Function;

import javax.swing.JSlider;

/** A slider over decimal values from {@code min} to {@code max} in steps of {@code step}. */
public class DoubleSlider extends JSlider {
	private static final long serialVersionUID = 1L;

	private final double min;
	private final double step;

	public DoubleSlider(double min, double max, double step) {
		super(0, (int) Math.round((max - min) / step));
		this.min = min;
		this.step = step;
	}

	/** Turns a slider position into its value (for {@link SliderBinder#bind}). */
	public Function<Integer, Double> formatter() {
		return position -> this.min + position * this.step;
	}

	/** The current value. */
	public double value() {
		return this.min + getValue() * this.step;
	}

	/** Moves the slider to the position nearest to the value. */
	public void setValue(double value) {
		setValue((int) Math.round((value - this.min) / this.step));
	}
}
