package unnamed;

/**
 * The file formats a plugin reads or writes, by their numbers.
 */
public class FormatSet {

	private final int[] formats;

	public FormatSet(int... formats) {
		this.formats = formats;
	}
}
