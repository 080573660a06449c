package unnamed;

import gfx.FloatVector3;
import gfx.Point32;
import gfx.Point33;

/**
 * A point sample of a cloud or a ray hit: position, and optionally normal and colour.
 */
public interface Hit {

	double getX();

	double getY();

	double getZ();

	default double x() {
		return getX();
	}

	default double y() {
		return getY();
	}

	default double z() {
		return getZ();
	}

	default Point32 getPoint() {
		return new Point32(getX(), getY(), getZ());
	}

	default Point33 getPosition() {
		return new Point33((float) getX(), (float) getY(), (float) getZ());
	}

	/** Packed RGB colour. */
	default int getColor() {
		return 0xFFFFFF;
	}

	default FloatVector3 getNormal() {
		return null;
	}
}
