package gfx;

/**
 * A point given in double coordinates: {@link Point32} and the objects that hold one ({@link #getPoint()}).
 */
public interface Point3 {

	double getX();

	double getY();

	double getZ();

	/** The point itself. */
	Point32 getPoint();
}
