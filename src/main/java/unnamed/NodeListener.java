package unnamed;

import java.util.EventListener;

/**
 * Follows the nodes of a project: added, changed or removed nodes, a node's file name or source, and the
 * changes of the pages' nodes. Each listener follows the changes it shows and leaves the others to the empty
 * defaults.
 */
public interface NodeListener extends EventListener {
	default void onAdded(NodeEvent event) {
	}

	default void onChanged(NodeEvent event) {
	}

	default void onRemoved(NodeEvent event) {
	}

	default void fileNameChanged(NodeChangeEvent event) {
	}

	default void sourceChanged(NodeChangeEvent event) {
	}

	default void onSiteChanged(ValueHolder holder) {
	}

	default void onNodeAdded(ValueHolder holder) {
	}

	default void onNodeUpdated(ValueHolder holder) {
	}

	default void onNodeDeleted(ValueHolder holder) {
	}

	default void onNodeRemoved(ValueHolder holder) {
	}

	default void onNodeSelected(ValueHolder holder) {
	}

	default void onNodeExpanded(ValueHolder holder) {
	}

	default void onNodeCreated(ValueHolder holder) {
	}

	default void onNodeCollapsed(ValueHolder holder) {
	}

	default void onNodeOpened(ValueHolder holder) {
	}

	default void onNodeClosed(ValueHolder holder) {
	}

	default void onNodeLinked(ValueHolder holder) {
	}

	default void onNodeUnlinked(ValueHolder holder) {
	}

	default void onNodeLocked(ValueHolder holder) {
	}

	default void onNodeUnlocked(ValueHolder holder) {
	}

	default void onNodeRenamed(ValueHolder holder) {
	}

	default void onNodeMarked(ValueHolder holder) {
	}

	default void onNodeUnmarked(ValueHolder holder) {
	}

	default void onNodeHidden(ValueHolder holder) {
	}

	default void onNodeShown(ValueHolder holder) {
	}
}
