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

	// as an item of an item manager (AbstractItemManager): bound to a target, found by its key

	private ItemKey key;
	private Constraint2 target;

	/** A managed item bound to a scene object: it takes the object's name and place. */
	public Item(Constraint2 target) {
		this.target = target;
		this.name = target.getName();
		gfx.Point33 origin = target.getOrigin();
		this.x = origin.x;
		this.y = origin.y;
		this.z = origin.z;
	}

	/** The key of the item (one per item). */
	public synchronized ItemKey getKey() {
		if (key == null) {
			key = new ItemKey(this);
		}
		return key;
	}

	/** The scene object the item is bound to, null if none. */
	public Constraint2 getTarget() {
		return target;
	}

	/** Enables or disables the item; {@code updateTarget}: the target is shown or hidden with it. */
	public void setEnabled(boolean enabled, boolean updateTarget) {
		this.enabled = enabled;
		if (updateTarget && target != null) {
			target.setVisible(enabled);
		}
	}

	/** Whether the item's point, in the coordinates of the view {@code callback} (world if null), lies in the box. */
	public boolean matches(BlockStore store, Callback callback) {
		org.jogamp.vecmath.Point3d min = new org.jogamp.vecmath.Point3d();
		org.jogamp.vecmath.Point3d max = new org.jogamp.vecmath.Point3d();
		store.getBounds(min, max);
		double px = x, py = y, pz = z;
		if (callback != null) {
			gfx.Point32 local = callback.toLocal(x, y, z, true);
			px = local.x;
			py = local.y;
			pz = local.z;
		}
		return px >= min.x && px <= max.x && py >= min.y && py <= max.y && pz >= min.z && pz <= max.z;
	}
}
