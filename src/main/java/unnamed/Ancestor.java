package unnamed;

import gfx.Point32;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

/**
 * The base of the items of a project (scene objects, nodes): a label, a parent, the context the item
 * belongs to, named values, and properties by {@link AttributeKey} with their texts and edit access.
 */
public class Ancestor extends Context2 implements Command2, ItemCollector {

	private final Map<String, Object> properties = new HashMap<>();
	private final Map<AttributeKey, Object> values = new HashMap<>();

	private String label;
	private Ancestor parent;

	/** The context the item belongs to (null: none). */
	protected ContextSource context;

	public Ancestor() {
	}

	/**
	 * @param context the context of the item (a {@link ContextSource}; anything else: none)
	 */
	protected Ancestor(Object context) {
		if (context instanceof ContextSource source)
			this.context = source;
	}

	public Ancestor getParent() {
		return parent;
	}

	public Object getProperty(String key) {
		return properties.get(key);
	}

	public void setProperty(String key, Object value) {
		properties.put(key, value);
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/** The outermost object this one belongs to (a document for its items, the top document for a sub-document). */
	public Ancestor findRootLink() {
		return this;
	}

	/** The title of the item in menus and lists: its label. */
	public String getTitle() {
		return label == null ? "" : label;
	}

	/** Sets a named text value; {@code notify}: the item counts as changed. */
	public void setNamedValue(String key, String value, boolean notify) {
		properties.put(key, value);
	}

	/** The named text value (empty: not set). */
	public String resolveName(String key) {
		Object value = properties.get(key);
		return value == null ? "" : value.toString();
	}

	/** Sets a named flag; {@code notify}: the item counts as changed. */
	public void setNamedFlag(String key, boolean value) {
		properties.put(key, Boolean.valueOf(value));
	}

	/** The keys of the item's properties. */
	public Stream<AttributeKey> streamChildren() {
		return Stream.of(PropertyKind.values());
	}

	/** The value of a property (the flags of {@link PropertyKind} are false until set). */
	public Object getProperty(AttributeKey key) {
		Object value = values.get(key);
		if (value == null && key instanceof PropertyKind kind && kind != PropertyKind.ID
				&& kind != PropertyKind.LIST_ASSEMBLY)
			return Boolean.FALSE;
		return value;
	}

	/** A general property ({@link PropertyKind}) is the item's own ({@link #getProperty}); the others as stored. */
	@Override
	public Object get(Object key) {
		return key instanceof PropertyKind kind ? getProperty(kind) : super.get(key);
	}

	@Override
	public Context2 put(Object key, Object value) {
		if (key instanceof PropertyKind kind)
			putProperty(kind, value);
		else
			super.put(key, value);
		return this;
	}

	/** Stores a property value (null removes it) without side effects. */
	public void putProperty(AttributeKey key, Object value) {
		if (value == null)
			values.remove(key);
		else
			values.put(key, value);
	}

	/** Sets a property value; {@code undoable}: the change can be undone. */
	public boolean setProperty(AttributeKey key, Object value, boolean undoable) {
		if (getAccess(key, value) == EditState.READ_ONLY)
			return false;
		putProperty(key, value);
		return true;
	}

	/** The text of a property value (null: no value). */
	public String getPropertyText(AttributeKey key) {
		Object value = getProperty(key);
		return value == null ? null : value.toString();
	}

	/** The text of a property value as the writer shows it. */
	public String getDisplayString(AttributeKey key, PropertyWriter writer) {
		return getPropertyText(key);
	}

	/** The text value of a property (empty: none). */
	public String readString(AttributeKey key) {
		String text = getPropertyText(key);
		return text == null ? "" : text;
	}

	/** Whether a property can be set to the value. */
	public EditState getAccess(AttributeKey key, Object value) {
		return getDefaultAccess();
	}

	public EditState getDefaultAccess() {
		return EditState.ENABLED;
	}

	/** Adds the item's menu entries to the group; returns whether it added any. */
	public boolean populateMenu(ActionGroup group) {
		return false;
	}

	/** The menu entries of the item for a drag onto it (none by default). */
	@Override
	public Collection<MenuEntry> collect(DockableDrag drag) {
		return Collections.emptyList();
	}

	/** The model of the item's context (null: none). */
	public Model2 getSettings() {
		return context != null ? context.getModel() : null;
	}

	/** The registry of the item's document (null: none). */
	public Registry getRegistry() {
		return null;
	}

	/** How near the point is to the item (a distance; infinity: not near). */
	public double score(Point32 point) {
		return Double.POSITIVE_INFINITY;
	}

	/** Whether the item can be used now. */
	public boolean isEnabledNow() {
		return true;
	}

	/** Whether the item cannot be picked in the views (locked). */
	public boolean isNotPickable() {
		return Boolean.TRUE.equals(getProperty(PropertyKind.LOCK));
	}
}
