package unnamed;

/**
 * The VRML format, read through CAD Exchanger ({@link CadExchangePlugin#fieldFormatsD}).
 */
public class VrmlFilter extends CadFilter {

	public VrmlFilter() {
		super("VRML", CadExchangePlugin.fieldFormatsD);
	}
}
