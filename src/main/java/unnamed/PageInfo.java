package unnamed;

/**
 * A page of a layout: its index and its name.
 */
public class PageInfo {

	public final int index;
	public final String name;

	public PageInfo(int index, String name) {
		this.index = index;
		this.name = name;
	}
}
