package unnamed;

import java.util.List;
import java.util.Set;

/**
 * The scene objects marked to be looked at in the panorama (POV) views: each marked object is an {@link Item} bound
 * to it; applying the items shows, in each POV view that is not locked, a frame taken near them
 * ({@link #getMaxDistance()} metres).
 */
public class PovItemManager extends AbstractItemManager {

	/** The property of a scene object that marks it for the POV views. */
	public static final String KEY = "pov";

	@Override
	public TabDescriptor createLayer() {
		layer = new TabDescriptor() {
			@Override
			public String getTitle() {
				return PovItemManager.this.getTitle();
			}

			@Override
			public String getTooltip() {
				return getDefaultName();
			}
		};
		return layer;
	}

	/** Marks a scene object: a new item bound to it (false if it is marked already). */
	@Override
	public boolean addTarget(Constraint2 mTarget) {
		for (Item item : items) {
			if (item.getTarget() == mTarget) {
				return false;
			}
		}
		return addOrUpdateItem(new Item(mTarget));
	}

	/** A marked object changed: its item is reported modified and the items are applied again. */
	@Override
	protected void onItemChange(Item mItem, ModelEvent event) {
		fireItemChange(mItem, ChangeAction.MODIFY);
		applyAll();
	}

	@Override
	public boolean applyItems(List<Item> items) {
		return validateAll(items);
	}

	/** Shows a frame taken near the active items in the view; false if the view is locked or no frame is near. */
	@Override
	protected boolean applyKeyedSource(PovPanel service, boolean bResource) {
		if (service.isLocked()) {
			return false;
		}
		Set<FrameLoader> frames = findAllNearby();
		if (frames.isEmpty()) {
			return false;
		}
		FrameLoader frame = frames.iterator().next();
		if (frame != service.getFrameLoader()) {
			service.setFrameLoader(frame);
		}
		return true;
	}

	@Override
	public String getKey() {
		return KEY;
	}
}
