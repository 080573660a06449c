package unnamed;

import java.awt.Color;
import java.util.Objects;

import javafx.util.Pair;

/**
 * Immutable pair of an element and its style.
 *
 */
public class ColoredItem extends Pair<Document2, ColorMap> {

	/**
	 * Constructs a pair of a given element and its style.
	 * 
	 * @param e given element
	 */
	public ColoredItem(Document2 e) {
		this(e, styleOf(e));
	}

	/**
	 * Constructs a pair of a given element and its style.
	 * 
	 * @param e given element
	 * @param s given style
	 */
	public ColoredItem(Document2 e, ColorMap s) {
		super(e, s);

		Objects.requireNonNull(e, nullMessage);
	}

	static ColorMap styleOf(Document2 e) {
		if (e != null) {
			return e.getColorMap();
		}
		return null;
	}

	/**
	 * Returns the reference element for this pair.
	 * 
	 * @return the reference element for this pair.
	 */
	public Document2 getElement() {
		return getKey();
	}

	/**
	 * Returns the style for this pair.
	 * 
	 * @return the style for this pair.
	 */
	public ColorMap getStyle() {
		return getValue();
	}

	public Color getColor() {
		return getElement().getColor();
	}

	private static final String nullMessage;

	static {
		char[] chars = "ulb\u000c+f\n0mr\u0012:(\u0010\u007ft'\u0003+(\u0010elk".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 36;
				break;
			case 1:
				mask = 52;
				break;
			case 2:
				mask = 51;
				break;
			case 3:
				mask = 85;
				break;
			case 4:
				mask = 122;
				break;
			case 5:
				mask = 60;
				break;
			default:
				mask = 74;
			}
			chars[i] = (char) (chars[i] ^ (52 ^ mask));
		}
		nullMessage = new String(chars).intern();
	}
}
