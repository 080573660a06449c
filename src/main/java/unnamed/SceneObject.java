package unnamed;

import gfx.Matrix3;
import gfx.Point32;
import gfx.Transform;

/**
 * An object of the scene that can be named, placed and moved: documents, constraints and devices.
 * The one-letter members are the same members under the names some callers use.
 */
public interface SceneObject extends ItemCollector {

	String getName();

	/** The object's id (an item's id in its document). */
	String getId();

	/** The object's state (its renderer settings), restored by {@link #applyState}. */
	ConfigStore2 getState();

	/** Applies a transform and a state to the object. */
	void applyState(Matrix3 transform, ConfigStore2 state, boolean local, boolean keepScale, boolean notify, boolean apply);

	/** The object's local position. */
	Transform getPosition();

	/** The object's transform in world coordinates. */
	Transform getWorldTransform();

	/** Writes the object's origin (where it stands in the world) into {@code origin}. */
	void getOrigin(Point32 origin);

	/** The model of the object. */
	Model getModel();

	/** The label under which the object knows another one (its own name when it has no other). */
	default String resolveLabel(String ownerId) {
		return ownerId != null ? ownerId : getName();
	}

	default ConfigStore2 getData() {
		return getState();
	}

	default void applyTransform(Matrix3 transform, ConfigStore2 state, boolean local, boolean keepScale, boolean notify,
			boolean apply) {
		applyState(transform, state, local, keepScale, notify, apply);
	}

	default String L() {
		return getName();
	}

	default ConfigStore2 b() {
		return getState();
	}

	default Transform a() {
		return getPosition();
	}

	default Transform e() {
		return getWorldTransform();
	}

	default void a(Point32 origin) {
		getOrigin(origin);
	}

	default void a(Matrix3 transform, ConfigStore2 state, boolean local, boolean keepScale, boolean notify, boolean apply) {
		applyState(transform, state, local, keepScale, notify, apply);
	}

	/** The model of a scene object: where it stands. */
	interface Model {
		Point32 getPosition();
	}

	/** The popup entries of the object's row: the first commit names none for an object. */
	@Override
	default java.util.Collection<MenuEntry> collect(DockableDrag drag) {
		return java.util.Collections.emptyList();
	}
}
