package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a check-box tree: the entry it stands for, whether it is checked, whether the user may change that,
 * and the nodes below it.
 */
public class CheckNode {

	private final Object entry;
	private boolean checked;
	private final boolean editable;
	private final List<CheckNode> children = new ArrayList<>();

	public CheckNode(Object entry, boolean checked, boolean editable) {
		this.entry = entry;
		this.checked = checked;
		this.editable = editable;
	}

	public Object getEntry() {
		return entry;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isEditable() {
		return editable;
	}

	/** The nodes below this one (add to it to build the tree). */
	public List<CheckNode> getChildren() {
		return children;
	}

	@Override
	public String toString() {
		return String.valueOf(entry);
	}
}
