package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Objects;
import java.util.stream.Stream;

/**
 * Base of the nodes of the project and scene trees (TreeNode2, ProjectNode2, ProjectNode, LinkNode): a labelled node
 * that shows as a row of a tree table, with values read by key, flags and options, and a popup menu (none unless a
 * node offers one). The defaults describe a plain visible, writable node without values.
 */
public abstract class Node2 implements ItemCollector {

	/** The rows of the node and its children. */
	public DataSet buildTree(boolean expand) {
		DataSet set = new DataSet();
		set.add(new NodeData(this instanceof Action2 ? (Action2) this : null));
		if (expand) {
			set.expandAll();
		}
		return set;
	}

	/** The value shown under the given key (a column name), "" when the node has none. */
	public Object getValue(String key, String... args) {
		return "";
	}

	public void setValue(String key, Object value, boolean overwriteExternalChanges) {
	}

	protected boolean checkFlag(String flag, boolean showError) {
		return false;
	}

	public void setFlag(String flag, boolean value) {
	}

	public boolean checkOption(String id, boolean showError) {
		return false;
	}

	public boolean isReadOnly() {
		return false;
	}

	public boolean isHidden() {
		return false;
	}

	/** Whether the node can be used (and, with {@code show}, tells why not). */
	public boolean isEnabled(boolean temporary, boolean show) {
		return !isHidden();
	}

	/** Whether the node's row is enabled: a node is unless it is hidden. */
	public boolean isEnabled() {
		return !isHidden();
	}

	public void refresh(boolean isTemporary, boolean rebuildRoot) {
	}

	protected boolean isOlderThan(Date date, boolean showError) {
		return false;
	}

	public String getTitle() {
		return getLabel();
	}

	public String getLabel() {
		return null;
	}

	/** One line about the node: its label and type. */
	public String getSummary() {
		String type = getType();
		return type == null ? getLabel() : getLabel() + " (" + type + ")";
	}

	public Object lookup(String param) {
		return null;
	}

	public String getHint() {
		return null;
	}

	public String getType() {
		return null;
	}

	public String getNote() {
		return null;
	}

	public long getSize() {
		return 0;
	}

	/** Where the node keeps its data (a node type names the kind it keeps). */
	protected Object getStore() {
		return null;
	}

	protected ConfigStore2 getEditor() {
		return null;
	}

	@Override
	public Collection<MenuEntry> collect(DockableDrag drag) {
		return new ArrayList<>();
	}

	/** Whether the node has changes that are not saved. */
	private boolean dirty;

	/** Takes over the state of another node (the base node has only its unsaved-changes flag). */
	protected void copyNodeFrom(Node2 other) {
		dirty = other.dirty;
	}

	/** The keys of the node's properties. */
	public Stream<AttributeKey> streamChildren() {
		return Stream.of(NodeAttribute.values());
	}

	/** Sets a property; false when the node does not take it (the base node's name and type are its own). */
	public boolean applyAttribute(AttributeKey key, Object data, boolean undo) {
		return false;
	}

	/** A property's value: the name is the label, the type the type; null for others. */
	public Object getAttribute(AttributeKey key) {
		NodeAttribute attribute = key.as(NodeAttribute.class);
		if (attribute == null) {
			return null;
		}
		return attribute == NodeAttribute.NAME ? getLabel() : getType();
	}

	/** A property's value as text, null without one. */
	public String getAttributeText(AttributeKey key) {
		return Objects.toString(getAttribute(key), null);
	}

	/** Whether the property may be edited (to {@code value}). */
	public EditState getEditState(AttributeKey key, Object value) {
		return getDefaultEditState();
	}

	/** Whether the node's properties may be edited: not when it is read-only. */
	public EditState getDefaultEditState() {
		return isReadOnly() ? EditState.READ_ONLY : EditState.ENABLED;
	}

	/** A property was changed: the node has unsaved changes. */
	protected void onAttributeChanged(AttributeKey key, Object oldValue) {
		setDirty(true);
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	/** Whether the node is sound (a link: its target is there). */
	public boolean isValid() {
		return true;
	}

	/** Adds the node's menu entries to the group; false when it has none. */
	public boolean addActions(ActionGroup group) {
		return addActionsFor(group, this);
	}

	/** Adds the menu entries of {@code node} to the group; false when it has none. */
	protected boolean addActionsFor(ActionGroup group, Node2 node) {
		Collection<MenuEntry> entries = node.collect(null);
		group.addAllItems(new ArrayList<>(entries));
		return !entries.isEmpty();
	}
}
