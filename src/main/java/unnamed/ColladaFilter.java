package unnamed;

/**
 * The Collada format, read through CAD Exchanger ({@link CadExchangePlugin#fieldFormatsE}).
 */
public class ColladaFilter extends CadFilter {

	public ColladaFilter() {
		super("Collada", CadExchangePlugin.fieldFormatsE);
	}
}
