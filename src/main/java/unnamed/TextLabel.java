package unnamed;

import app.cache.PointFilter;

import gfx.Point32;
import gfx.Point33;
import gfx.Vector3;

import java.util.List;

/**
 * A text label drawn on a plate: its margins, wrapping and clipping, alignment, outline, anchor and position.
 * Also lays out a plate's corners around its centre.
 */
public class TextLabel {

	public boolean wrapText;
	public boolean clipText;
	public int textAlign;
	public PointFilter filter;
	public boolean outlined;
	public boolean leftFlag;
	public double labelX;
	public double labelY;
	public double anchorX;
	public double rotation;
	private double left;
	private double top;
	private double right;
	private double bottom;

	public void setLeft(double left) {
		this.left = left;
	}

	public void setTop(double top) {
		this.top = top;
	}

	public void setRight(double right) {
		this.right = right;
	}

	public void setBottom(double bottom) {
		this.bottom = bottom;
	}

	/**
	 * Moves the four corners of a plate onto the rectangle of the given size centred on {@code center}, with its
	 * sides along {@code right} and along the part of {@code up} perpendicular to it; each corner keeps its
	 * quadrant.
	 */
	public static void layout(Vector3 right, Point32 center, Vector3 up, List<Point33> corners, double lengthU,
			double lengthV) {
		Vector3 u = new Vector3(right);
		u.normalize();
		Vector3 v = new Vector3(up);
		v.scaleAdd(-VectorMath.dot(v, u), u, v);
		v.normalize();
		for (Point33 corner : corners) {
			double du = (corner.x - center.x) * u.x + (corner.y - center.y) * u.y + (corner.z - center.z) * u.z;
			double dv = (corner.x - center.x) * v.x + (corner.y - center.y) * v.y + (corner.z - center.z) * v.z;
			double su = Math.signum(du) * lengthU / 2, sv = Math.signum(dv) * lengthV / 2;
			corner.set((float) (center.x + su * u.x + sv * v.x), (float) (center.y + su * u.y + sv * v.y),
					(float) (center.z + su * u.z + sv * v.z));
		}
	}

	/**
	 * Fits a plate to its surface image: the dark pixels of the image (a pixel is {@code lineScale} metres, the
	 * image centred on {@code imageFrame}'s origin, x right and y up) that fall inside the window around the plate
	 * (half sizes {@code outer}, without the inner window {@code inner} when given, in the plate frame) give the
	 * plate's centre; the plate frame is moved onto it in its plane when it lies more than {@code tolerance} away.
	 * False when the window holds no dark pixel.
	 */
	public static boolean render(java.awt.image.BufferedImage image, double lineScale, Axes imageFrame,
			double tolerance, Axes plateFrame, List<Point33> corners, double width, double height, gfx.Range outer,
			gfx.Range inner) {
		if (image == null || imageFrame == null || plateFrame == null || outer == null || lineScale <= 0)
			return false;
		int w = image.getWidth(), h = image.getHeight();
		double sumX = 0, sumY = 0, sumW = 0;
		for (int py = 0; py < h; py++) {
			for (int px = 0; px < w; px++) {
				int rgb = image.getRGB(px, py);
				double grey = (((rgb >> 16) & 255) + ((rgb >> 8) & 255) + (rgb & 255)) / (3.0 * 255.0);
				double dark = 1.0 - grey;
				if (dark < 0.5)
					continue;
				Point32 world = imageFrame.toWorld((px + 0.5 - w / 2.0) * lineScale, (h / 2.0 - py - 0.5) * lineScale, 0);
				Point32 local = plateFrame.toLocal(world);
				if (Math.abs(local.x) > outer.x || Math.abs(local.y) > outer.y)
					continue;
				if (inner != null && Math.abs(local.x) < inner.x && Math.abs(local.y) < inner.y)
					continue;
				sumX += dark * local.x;
				sumY += dark * local.y;
				sumW += dark;
			}
		}
		if (sumW == 0)
			return false;
		double dx = sumX / sumW, dy = sumY / sumW;
		if (Math.hypot(dx, dy) > tolerance)
			plateFrame.setOrigin(plateFrame.toWorld(dx, dy, 0));
		return true;
	}
}
