package unnamed;

/**
 * A licence meter: its name, the uses counted so far and the uses allowed.
 */
public class MeterAttribute {

	protected final String name;

	protected final int totalUses;

	protected final int allowedUses;

	public MeterAttribute(String name, int totalUses, int allowedUses) {
		this.name = name;
		this.totalUses = totalUses;
		this.allowedUses = allowedUses;
	}
}
