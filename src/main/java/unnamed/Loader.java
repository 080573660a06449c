package unnamed;

import java.util.ArrayList;
import java.util.List;

import gfx.Point32;
import gfx.Vector3;

/**
 * The scene index of a {@link Store}: the items added to it ({@link Constraint2#addTo}), and the candidates a ray
 * may hit.
 */
public class Loader {

	private final List<SceneItem> items = new ArrayList<>();

	public Loader() {
	}

	/** Adds an item to the index. */
	public void add(SceneItem item) {
		if (!items.contains(item)) {
			items.add(item);
		}
	}

	/** The items a ray from {@code origin} along {@code direction} may hit: every item of the index. */
	public Iterable<SceneItem> findCandidates(Point32 origin, Vector3 direction) {
		return new ArrayList<>(items);
	}

	/** The number of bits that hold the values from {@code min} to {@code max}. */
	public static int computeBitWidth(long min, long max) {
		long range = max - min;
		return range <= 0 ? 1 : 64 - Long.numberOfLeadingZeros(range);
	}

	/**
	 * The number in {@code text}; {@code what} names it in the warning. A text that is not a number gives 0, or an
	 * exception when {@code strict}.
	 */
	public static double parseNumber(String text, String what, boolean strict) {
		try {
			return Double.parseDouble(text.trim());
		} catch (NumberFormatException | NullPointerException e) {
			if (strict) {
				throw new NumberFormatException(what + ": " + text);
			}
			Log.logger.warn(what + ": " + text);
			return 0;
		}
	}
}
