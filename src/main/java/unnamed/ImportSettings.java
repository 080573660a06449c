package unnamed;

/**
 * Options of a model load: whether it makes a new model, the scene map it goes into, and whether the stream has
 * no header.
 */
public class ImportSettings {

	public boolean enabled;
	public ColorMap colorMap;
	public boolean noHeader;
}
