package unnamed;

/**
 * An item of the scene handed to the point finders and layouts as a candidate
 * ({@code List<Item>} in {@link AbstractLayout#arrange} and {@link AbstractLayout#createShape}); as a row of a
 * project's item list ({@link ItemListDialog}) a named point with an id, a comment and an active flag. Items the
 * user adds are {@link ItemKind#USER_DEFINED} and editable.
 */
public class Item {

	private boolean enabled = true;
	private int id;
	private String name = "";
	private double x, y, z;
	private String comment = "";
	private ItemKind kind = ItemKind.USER_DEFINED;

	public Item() {
	}

	public Item(int id, String name, double x, double y, double z, ItemKind kind) {
		this.id = id;
		this.name = name;
		this.x = x;
		this.y = y;
		this.z = z;
		this.kind = kind;
	}

	/** Whether the user may change the item: only the items the user added. */
	public boolean isEditable() {
		return kind == ItemKind.USER_DEFINED;
	}

	public ItemKind getKind() {
		return kind;
	}

	/** Takes the values of another item (its row); false if nothing changed. */
	public boolean update(Item other) {
		boolean changed = enabled != other.enabled || !name.equals(other.name) || x != other.x || y != other.y
				|| z != other.z || !comment.equals(other.comment);
		enabled = other.enabled;
		name = other.name;
		x = other.x;
		y = other.y;
		z = other.z;
		comment = other.comment;
		return changed;
	}

	public Item copy() {
		Item copy = new Item(id, name, x, y, z, kind);
		copy.enabled = enabled;
		copy.comment = comment;
		return copy;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public double getZ() {
		return z;
	}

	public void setZ(double z) {
		this.z = z;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
