package unnamed;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Collections;

import app.cache.ImageHolder;
import gfx.Matrix3;

/**
 * The viewer of a projection export: the camera's pose (camera to world; null: at the origin, unturned), the
 * opacity each entity is shown with, and the holders that keep its resources while an export runs.
 */
public class Agent {

	private Matrix3 transform;
	private final Map<Entity, Float> opacities = new IdentityHashMap<>();
	private final Set<ImageHolder<?>> holders = Collections.newSetFromMap(new IdentityHashMap<>());
	private boolean pending = true;

	/** The camera's pose (camera to world), null for the origin. */
	public Matrix3 getTransform() {
		return transform;
	}

	public void setTransform(Matrix3 transform) {
		this.transform = transform;
	}

	/** Shows {@code entity} with {@code opacity} (0 to 1; 1 unless set). */
	public void setOpacity(Entity entity, float opacity) {
		opacities.put(entity, opacity);
	}

	/** Whether {@code entity} is shown at least as opaque as {@code threshold}. */
	public boolean isVisible(Entity entity, float threshold) {
		return opacities.getOrDefault(entity, 1f) >= threshold;
	}

	/** The drawing order of the viewer's entities (the ground group is drawn before, at -2). */
	public int getOrder() {
		return 0;
	}

	/** Keeps the viewer's resources for {@code holder} until it is {@link #detach(ImageHolder) detached}. */
	public synchronized void attach(ImageHolder<?> holder) {
		holders.add(holder);
	}

	public synchronized void detach(ImageHolder<?> holder) {
		holders.remove(holder);
	}

	/** Marks the source mask as to be filled again (true) or filled (false). */
	public void setPending(boolean pending) {
		this.pending = pending;
	}
}
