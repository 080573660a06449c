package unnamed;

/**
 * The FBX format, read through CAD Exchanger ({@link CadExchangePlugin#fieldFormatsH}).
 */
public class FbxFilter extends CadFilter {

	public FbxFilter() {
		super("FBX", CadExchangePlugin.fieldFormatsH);
	}
}
