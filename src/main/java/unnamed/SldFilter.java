package unnamed;

/**
 * The SolidWorks format, read through CAD Exchanger ({@link CadExchangePlugin#fieldFormatsG}).
 */
public class SldFilter extends CadFilter {

	public SldFilter() {
		super("SolidWorks", CadExchangePlugin.fieldFormatsG);
	}
}
