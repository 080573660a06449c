package unnamed;

/**
 * The IFC format, read through CAD Exchanger ({@link CadExchangePlugin#fieldFormatsB}).
 */
public class IfcFilter extends CadFilter {

	public IfcFilter() {
		super("IFC", CadExchangePlugin.fieldFormatsB);
	}
}
