package unnamed;

import java.util.EventListener;

/**
 * Follows the changes of the scene tree and its items. Each view follows the changes it shows and leaves the
 * others to the empty defaults.
 */
public interface MuteableListener extends EventListener {
	default void onAfterRefresh(TreeEvent event) {
	}

	default void onAttributeChanged(TreeEvent event) {
	}

	default void onBeforeRefresh(TreeEvent event) {
	}

	default void onChildAdded(TreeEvent event) {
	}

	default void onChildMoved(TreeEvent event) {
	}

	default void onChildRemoved(TreeEvent event) {
	}

	default void onFrameChanged(TreeEvent event) {
	}

	default void onGroupAdded(TreeEvent event) {
	}

	default void onGroupChanged(TreeEvent event) {
	}

	default void onGroupRemoved(TreeEvent event) {
	}

	default void onGroupsAdded(TreeEvent event) {
	}

	default void onGroupsRemoved(TreeEvent event) {
	}

	default void onItemAdded(TreeEvent event) {
	}

	default void onItemAttributesChanged(TreeEvent event) {
	}

	default void onItemCopied(TreeEvent event) {
	}

	default void onItemDeselected(TreeEvent event) {
	}

	default void onItemExpanded(TreeEvent event) {
	}

	default void onItemFailed(TreeEvent event) {
	}

	default void onItemLoaded(TreeEvent event) {
	}

	default void onItemLocked(TreeEvent event) {
	}

	default void onItemMoved(TreeEvent event) {
	}

	default void onItemMoving(TreeEvent event) {
	}

	default void onItemRelocated(TreeEvent event) {
	}

	default void onItemRemoved(TreeEvent event) {
	}

	default void onItemRenamed(TreeEvent event) {
	}

	default void onItemReset(TreeEvent event) {
	}

	default void onItemSelected(TreeEvent event) {
	}

	default void onItemStarted(TreeEvent event) {
	}

	default void onItemStopped(TreeEvent event) {
	}

	default void onItemTransformed(TreeEvent event) {
	}

	default void onItemUnloaded(TreeEvent event) {
	}

	default void onItemUnlocked(TreeEvent event) {
	}

	default void onItemUpdated(TreeEvent event) {
	}

	default void onItemsChanged(TreeEvent event) {
	}

	default void onLayerAdded(TreeEvent event) {
	}

	default void onLayerChanged(TreeEvent event) {
	}

	default void onLayerRemoved(TreeEvent event) {
	}

	default void onNameChanged(TreeEvent event) {
	}

	default void onNodeAdded(TreeEvent event) {
	}

	default void onNodeChecked(TreeEvent event) {
	}

	default void onNodeCollapsed(TreeEvent event) {
	}

	default void onNodeCopied(TreeEvent event) {
	}

	default void onNodeDeselected(TreeEvent event) {
	}

	default void onNodeExpanded(TreeEvent event) {
	}

	default void onNodeFailed(TreeEvent event) {
	}

	default void onNodeLoaded(TreeEvent event) {
	}

	default void onNodeLocked(TreeEvent event) {
	}

	default void onNodeMoved(TreeEvent event) {
	}

	default void onNodeMoved2(TreeEvent event) {
	}

	default void onNodeMoving(TreeEvent event) {
	}

	default void onNodeRemoved(TreeEvent event) {
	}

	default void onNodeRenamed(TreeEvent event) {
	}

	default void onNodeReset(TreeEvent event) {
	}

	default void onNodeSelected(TreeEvent event) {
	}

	default void onNodeStarted(TreeEvent event) {
	}

	default void onNodeStopped(TreeEvent event) {
	}

	default void onNodeUnloaded(TreeEvent event) {
	}

	default void onNodeUnlocked(TreeEvent event) {
	}

	default void onNodeUpdated(TreeEvent event) {
	}

	default void onPivotChanged(TreeEvent event) {
	}

	default void onRotationChanged(TreeEvent event) {
	}

	default void onScaleChanged(TreeEvent event) {
	}

	default void onSelectionChanged(TreeEvent event) {
	}

	default void onStructureChanged(TreeEvent event) {
	}

	default void onTimeChanged(TreeEvent event) {
	}

	default void onTimeTick(TreeEvent event) {
	}

	default void onVisibilityChanged(TreeEvent event) {
	}
}
