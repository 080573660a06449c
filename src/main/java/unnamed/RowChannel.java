package unnamed;

/**
 * The values of a check row ({@link CheckRow}): its name, whether it and its option are on, and its three values.
 */
public class RowChannel {

	public String name;
	public boolean enabled;
	public boolean optionEnabled;
	public float first, second, third;

	public void set(String name, boolean enabled, boolean optionEnabled, float first, float second, float third) {
		this.name = name;
		this.enabled = enabled;
		this.optionEnabled = optionEnabled;
		this.first = first;
		this.second = second;
		this.third = third;
	}
}
