package unnamed;

import gfx.Point32;
import gfx.Transform;

import java.util.Date;

import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.QuadArray;

/**
 * A box that a sphere creates beside it (its "create mode"): a frame and the box's extent in it, with the display
 * settings it takes from the sphere.
 */
public class ChildObject extends Constraint2 {

	private Axes axes = new Axes();
	private final double[] min = new double[3];
	private final double[] max = new double[3];
	private float alpha = 1f;
	private boolean filled;
	private boolean outlined;
	private float pointSize;
	private int edgeMode;
	private int faceMode;
	private String owner;
	private String label;
	private String caption;
	private String styleName;
	private Object host;
	private Object style;
	private Object extra;
	private boolean initialized;

	public ChildObject(Context context) {
		super(context);
	}

	/**
	 * A box of the given size centred on the frame's origin.
	 */
	public static ChildObject create(Axes axes, Context context, double sizeX, double sizeY, double sizeZ, String name,
			float alpha, boolean filled, boolean outlined, float pointSize, int edgeMode, int faceMode) {
		ChildObject box = new ChildObject(context);
		box.setBounds(axes, -0.5 * sizeX, -0.5 * sizeY, -0.5 * sizeZ, 0.5 * sizeX, 0.5 * sizeY, 0.5 * sizeZ);
		box.setName(name);
		box.alpha = alpha;
		box.filled = filled;
		box.outlined = outlined;
		box.pointSize = pointSize;
		box.edgeMode = edgeMode;
		box.faceMode = faceMode;
		return box;
	}

	/** Places the box: its frame and its corners in that frame. */
	public void setBounds(Axes axes, double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		this.axes = axes;
		min[0] = Math.min(minX, maxX);
		min[1] = Math.min(minY, maxY);
		min[2] = Math.min(minZ, maxZ);
		max[0] = Math.max(minX, maxX);
		max[1] = Math.max(minY, maxY);
		max[2] = Math.max(minZ, maxZ);
		anchor = axes.toWorld(0.5 * (min[0] + max[0]), 0.5 * (min[1] + max[1]), 0.5 * (min[2] + max[2]));
		dirty = true;
	}

	/** Marks the box ready to be shown once its settings are given. */
	public void initialize() {
		initialized = true;
		created = created != null ? created : new Date();
	}

	/** Brings the box's derived values up to date after a change of its frame or extent. */
	public void recalculate() {
		anchor = axes.toWorld(0.5 * (min[0] + max[0]), 0.5 * (min[1] + max[1]), 0.5 * (min[2] + max[2]));
		length = Math.max(getDimX(false), Math.max(getDimY(false), getDimZ(false)));
	}

	@Override
	public boolean isValid() {
		return initialized && getDimX(false) > 0 && getDimY(false) > 0 && getDimZ(false) > 0;
	}

	public Axes getAxes() {
		return axes;
	}

	/** The size along the frame's x axis ({@code scaled}: in the display unit, else in metres). */
	public double getDimX(boolean scaled) {
		return max[0] - min[0];
	}

	public double getDimY(boolean scaled) {
		return max[1] - min[1];
	}

	public double getDimZ(boolean scaled) {
		return max[2] - min[2];
	}

	/** The transform from the box's frame to the world. */
	public Transform getRenderTransform() {
		return new Transform(axes.getTransform());
	}

	/** The box's six faces as a Java3D quad array in its frame. */
	public Object getGeometryObject() {
		double[][] c = new double[8][];
		for (int i = 0; i < 8; i++) {
			c[i] = new double[] { (i & 1) == 0 ? min[0] : max[0], (i & 2) == 0 ? min[1] : max[1],
					(i & 4) == 0 ? min[2] : max[2] };
		}
		int[][] faces = { { 0, 2, 3, 1 }, { 4, 5, 7, 6 }, { 0, 1, 5, 4 }, { 2, 6, 7, 3 }, { 0, 4, 6, 2 },
				{ 1, 3, 7, 5 } };
		QuadArray quads = new QuadArray(24, GeometryArray.COORDINATES);
		int k = 0;
		for (int[] face : faces) {
			for (int v : face) {
				quads.setCoordinate(k++, new Point32(c[v][0], c[v][1], c[v][2]));
			}
		}
		return quads;
	}

	public String getDefaultName() {
		return defaultName(index);
	}

	public void setOwner(String owner, boolean notify) {
		this.owner = owner;
		dirty |= notify;
	}

	public void setLabel(String label, boolean notify) {
		this.label = label;
		dirty |= notify;
	}

	public void setHost(Object host) {
		this.host = host;
	}

	public void setAlpha(float alpha, boolean notify) {
		this.alpha = alpha;
		dirty |= notify;
	}

	/** Takes the display settings of its creator: its style, point size and edge and face modes. */
	public void applyStyle(Object style, Object unused, float pointSize, int edgeMode, int faceMode, boolean notify) {
		this.style = style;
		this.pointSize = pointSize;
		this.edgeMode = edgeMode;
		this.faceMode = faceMode;
		dirty |= notify;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setStyleName(String styleName, boolean notify) {
		this.styleName = styleName;
		dirty |= notify;
	}

	/** Takes the extra data of its creator. */
	public void applyExtra(Object extra, boolean replace, boolean notify) {
		if (replace || this.extra == null) {
			this.extra = extra;
		}
		dirty |= notify;
	}
}
