package unnamed;

import java.util.EventListener;

/** Follows the changes of the tree a simple tree view shows. */
public interface SimpleListener extends EventListener {
	void onNodeRepainted(TreeEvent2 event);

	void onNodeAdded(TreeEvent2 event);

	void onNodeRemoved(TreeEvent2 event);

	void onNodeCollapsed(TreeEvent2 event);

	void onNodeChecked(TreeEvent2 event);
}
