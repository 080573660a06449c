package unnamed;

/**
 * The Parasolid format, read through CAD Exchanger ({@link CadExchangePlugin#fieldFormatsF}).
 */
public class ParaFilter extends CadFilter {

	public ParaFilter() {
		super("Parasolid", CadExchangePlugin.fieldFormatsF);
	}
}
