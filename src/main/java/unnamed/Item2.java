package unnamed;

import gfx.Point33;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

/**
 * An element of a scene entity or a target of a constraint: a named location with an offset.
 */
public class Item2 {

	/** Key of the empty element, of a double-precision and of a single-precision element. */
	public static final long EMPTY = 0L, DOUBLE = 1L, FLOAT = 2L;

	private final long key;
	private String name;
	private final Point33 location;
	private final Point33 offset;
	private ItemKind kind = ItemKind.DEFAULT;

	public Item2(long key, String name, Point33 location, Point33 offset) {
		this.key = key;
		this.name = name;
		this.location = location;
		this.offset = offset;
	}

	public static Item2 empty() {
		return new Item2(EMPTY, "", new Point33(), new Point33());
	}

	public static Item2 of(Tuple3d location) {
		return new Item2(DOUBLE, "", new Point33(location), new Point33());
	}

	public static Item2 of(Tuple3f location) {
		return new Item2(FLOAT, "", new Point33(location), new Point33());
	}

	/** The element a new entity starts with. */
	public static Item2 createDefault() {
		return of(new Point33());
	}

	public Item2 copy() {
		return new Item2(key, name, new Point33(location), new Point33(offset));
	}

	public long getKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** The kind of the element in its scene entity's element list. */
	public ItemKind getKind() {
		return kind;
	}

	public void setKind(ItemKind kind) {
		this.kind = kind;
	}

	public Point33 getLocation() {
		return location;
	}

	public Point33 getOffset() {
		return offset;
	}

	@Override
	public String toString() {
		return name;
	}
}
