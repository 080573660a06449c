package unnamed;

import gfx.Point32;
import gfx.Vector3;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * The settings of one cylinder fit ({@link ShapeFitter}): the picked point or the segment (each in the coordinates
 * of its own context), an optional axis direction, the point sources searched, the accepted radius range, the debug
 * output folder and the progress panel.
 */
public class FitRequest {

	/** The segment ends and the axis direction, each in the coordinates of its context (frame). */
	public Point32 startRef;
	public Context startFrame;
	public Point32 endRef;
	public Context endFrame;
	public Vector3 dirRef;
	public Context dirFrame;

	/** The accepted radius range. */
	public final Tolerance tolerance = new Tolerance();

	public Path debugPath;
	public ProgressPanel progress;
	public float progressScale;

	/** Whether the ends are moved out along the points after the fit. */
	public boolean refineEnds;

	/** Whether the fitted cylinder becomes a {@link Face} (a group). */
	public boolean toGroup;

	public ShapeGroup group;
	public Point32 anchor;
	public boolean autoSelect;

	private Point32 primaryRef;
	private Context primaryFrame;
	private List<AbstractLayout> layouts = new ArrayList<>();

	public FitRequest(boolean limited, double minRadius, double maxRadius) {
		tolerance.setLimits(limited, minRadius, maxRadius);
	}

	/**
	 * The point counts that end a cylinder while its ends are moved out: {least on the surface, most inside} in a
	 * window of {@link Constants2#binWindow} bins of {@link Constants2#binSize} along the axis, for points
	 * {@code spacing} apart on a cylinder of radius {@code radius}: a quarter of the points its surface holds there,
	 * and as many as it holds.
	 */
	public static int[] computeBins(double radius, double spacing) {
		double expected = 2.0 * Math.PI * radius * Constants2.binSize * Constants2.binWindow / (spacing * spacing);
		return new int[] { Math.max(1, (int) (0.25 * expected)), Math.max(1, (int) expected) };
	}

	/** Sets the picked point, in the coordinates of the given context. */
	public void setPrimary(Point32 point, Context context) {
		this.primaryRef = point;
		this.primaryFrame = context;
	}

	public Point32 getPrimaryRef() {
		return primaryRef;
	}

	public Context getPrimaryFrame() {
		return primaryFrame;
	}

	/** The point sources the fit searches. */
	public void setLayouts(List<AbstractLayout> layouts) {
		this.layouts = layouts != null ? layouts : new ArrayList<>();
	}

	public List<AbstractLayout> getLayouts() {
		return layouts;
	}
}
