package unnamed;

/**
 * The DXF format, read through CAD Exchanger ({@link CadExchangePlugin#fieldFormatsI}).
 */
public class DxfFilter extends CadFilter {

	public DxfFilter() {
		super("DXF", CadExchangePlugin.fieldFormatsI);
	}
}
