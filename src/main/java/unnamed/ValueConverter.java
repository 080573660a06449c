package unnamed;

/**
 * Converts between the text of a value field and the value of a {@link Measure}: the text is the number, the
 * unit stays that of the measure.
 *
 * @param <U> the unit type
 */
public class ValueConverter<U> {

	private final Measure<U> measure;

	public ValueConverter(Measure<U> measure) {
		this.measure = measure;
	}

	public Measure<U> getMeasure() {
		return measure;
	}

}
