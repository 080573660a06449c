package unnamed;

/**
 * The STEP format, read through CAD Exchanger ({@link CadExchangePlugin#fieldFormatsA}).
 */
public class StepFilter extends CadFilter {

	public StepFilter() {
		super("STEP", CadExchangePlugin.fieldFormatsA);
	}
}
