package unnamed;

import java.util.Objects;

import gfx.Point33;
import gfx.Segment;

/**
 * Two calibration pairs of a scan page: world points A and C (x, z on the floor plane) and the pixels B and D they
 * lie on in the image.
 */
public class CornerFrame {
	public Point33 cornerA;
	public Segment cornerB;
	public Point33 cornerC;
	public Segment cornerD;

	public CornerFrame() {
		reset();
	}

	public CornerFrame(CornerFrame other) {
		cornerA = other.cornerA == null ? null : new Point33(other.cornerA);
		cornerB = other.cornerB == null ? null : new Segment(other.cornerB);
		cornerC = other.cornerC == null ? null : new Point33(other.cornerC);
		cornerD = other.cornerD == null ? null : new Segment(other.cornerD);
	}

	/** Forgets the points. */
	public void reset() {
		cornerA = null;
		cornerB = null;
		cornerC = null;
		cornerD = null;
	}

	public void setPoint(Point33 p) {
		cornerA = p;
	}

	public void setPoint2(Point33 p) {
		cornerC = p;
	}

	public void setCorner(Segment p) {
		cornerB = p;
	}

	public void setCorner2(Segment p) {
		cornerD = p;
	}

	/** Takes over the points that {@code other} has set. */
	public void apply(CornerFrame other) {
		if (other.cornerA != null) {
			cornerA = new Point33(other.cornerA);
		}
		if (other.cornerB != null) {
			cornerB = new Segment(other.cornerB);
		}
		if (other.cornerC != null) {
			cornerC = new Point33(other.cornerC);
		}
		if (other.cornerD != null) {
			cornerD = new Segment(other.cornerD);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof CornerFrame)) {
			return false;
		}
		CornerFrame other = (CornerFrame) obj;
		return Objects.equals(cornerA, other.cornerA) && Objects.equals(cornerB, other.cornerB)
				&& Objects.equals(cornerC, other.cornerC) && Objects.equals(cornerD, other.cornerD);
	}

	@Override
	public int hashCode() {
		return Objects.hash(cornerA, cornerB, cornerC, cornerD);
	}
}
