package unnamed;

/**
 * The STL format, read through CAD Exchanger ({@link CadExchangePlugin#fieldFormatsC}).
 */
public class StlFilter extends CadFilter {

	public StlFilter() {
		super("STL", CadExchangePlugin.fieldFormatsC);
	}
}
