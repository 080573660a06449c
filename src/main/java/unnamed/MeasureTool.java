package unnamed;

import annotations.Nullable2;

import gfx.Matrix3;
import gfx.Point32;
import gfx.Vec2;
import gfx.Vec3;
import gfx.Vector3;

import java.awt.Color;
import java.awt.Graphics2D;

public class MeasureTool {
	private static final String[] strings;

	static {
		String[] decoded = new String[7];
		int count = decode("xw9?He\u0006yw&/Ge\u0006e`#-M\u007f\u0005kj#9e\u0005kj#9f", '\u0006', 6, decoded, 0);
		decode("]I\u0005\u0010\u0007V]:", '\u0002', 125, decoded, count);
		strings = decoded;
	}

	// Unmasks the segments of a blob into out, starting at offset, and returns the next free slot.
	// Each segment after the first is preceded by a char holding its length.
	private static int decode(String blob, int firstLength, int key, String[] out, int offset) {
		int length = blob.length();
		int segmentLength = firstLength;
		int position = -1;
		while (true) {
			position++;
			char[] chars = blob.substring(position, position + segmentLength).toCharArray();
			int j = 0;
			do {
				int mask;
				switch (j % 7) {
					case 0:
						mask = 12;
						break;
					case 1:
						mask = 20;
						break;
					case 2:
						mask = 76;
						break;
					case 3:
						mask = 76;
						break;
					case 4:
						mask = 34;
						break;
					case 5:
						mask = 23;
						break;
					default:
						mask = 66;
						break;
				}
				chars[j] = (char) (chars[j] ^ (key ^ mask));
				j++;
			} while (j < chars.length);
			out[offset++] = new String(chars).intern();
			position += segmentLength;
			if (position >= length)
				return offset;
			segmentLength = blob.charAt(position);
		}
	}

	public static final Vec3 fontSmall = RenderStyles.redVector;
	public static final Vec3 fontMedium = RenderStyles.blueVector;
	public static final Vec3 fontLarge = RenderStyles.greenVector;
	public static final Vec3 strokeThin = RenderStyles.redVector;
	public static final Vec3 strokeMedium = RenderStyles.greenVector;
	public static final Vec3 strokeThick = RenderStyles.blueVector;
	public static final Color colorDefault = RenderStyles.redColor;
	public static final Color colorHighlight = RenderStyles.blueColor;
	public static final Color colorSelected = RenderStyles.greenColor;
	public static final Vec3 dashThin = RenderStyles.redVector;
	public static final Vec3 dashMedium = RenderStyles.greenVector;
	public static final Vec3 dashThick = RenderStyles.blueVector;
	public static final Color colorLabel = RenderStyles.redColor;
	public static final Color colorArc = RenderStyles.greenColor;
	public static final Color colorText = RenderStyles.blueColor;

	private Axes origin = null;

	public Axes getOrigin() {
		return origin;
	}

	public void setOrigin(Axes origin) {
		this.origin = new Axes(origin);
	}

	public static Transformer2 primaryStyle = new TranslateTransformer(new Axes(), 0.0F);
	public static Transformer2 secondaryStyle = new RotateTransformer(new Axes(), 0.0F);

	public ContextSource projection = null;
	public float scale = 0;

	public Object label = null;

	@Nullable2
	private MeasureState state = new MeasureState();

	public MeasureState getState() {
		return state;
	}

	public boolean active = false;

	public StepMode mode = StepMode.DEFAULT;

	public Point32 pointA = null;
	public Point32 pointB = null;

	public Vector3 directionA = null;
	public Vector3 directionB = null;

	public double angle = 0;

	private static final MeasureTool instance = new MeasureTool();

	public Matrix3 getTarget() {
		return state != null ? state.getTarget() : null;
	}

	public void setTarget(Matrix3 target) {
		if (state != null)
			state.setTarget(target);
	}

	public static MeasureTool getInstance() {
		return instance;
	}

	public void reset() {
		origin = null;
		projection = null;
		scale = 0;
		label = null;
		state = new MeasureState();

		active = false;
		mode = StepMode.DEFAULT;

		pointA = null;
		pointB = null;

		directionA = null;
		directionB = null;
		angle = 0;
	}

	public boolean start(StepMode mode, Transformer2 maintain2, SceneEntity sender, InputEvent capture) {
		if (active)
			return false;
		if (sender == null)
			return false;

		this.mode = mode;

		state = sender.createDefaultCommand();

		if (state != null) {
			state.setMode(mode);
			state.setFilter(capture);
			state.setTarget((Matrix3) null);
		}

		if (maintain2 == null)
			return false;

		active = true;

		setOrigin(maintain2.getAxes());
		scale = maintain2.getScale();

		projection = sender.getContext();

		pointA = sender.getViewTransform(); // the item's place as the move starts
		pointB = null;

		directionA = null;
		directionB = null;
		angle = 0;

		return true;
	}

	public void draw(Constraint3 constraint, Graphics2D graphics) {
		boolean cascading = StepMode.isCascading();
		Matrix3 target = getTarget();

		if (target == null)
			return;
		if (getOrigin() == null)
			return;

		String s = this.label != null ? (String) this.label : "";
		Color fillColor = Color.WHITE;

		// entry point into the color sequence below, -1 when the label selects none
		int stage = -1;
		if (s.equals(strings[1])) {
			fillColor = colorSelected;
			if (cascading)
				stage = 0;
		} else if (s.equals(strings[2]))
			stage = 0;
		else if (s.equals(strings[3]))
			stage = 1;
		else if (s.equals(strings[4]))
			stage = 2;
		else if (s.equals(strings[6]))
			stage = 3;
		else if (s.equals(strings[0]))
			stage = 4;

		// in cascading mode every later color of the sequence is applied in turn
		Color[] sequence = { colorHighlight, colorDefault, colorDefault, colorHighlight, colorSelected };
		if (stage >= 0) {
			for (int k = stage; k < sequence.length; k++) {
				fillColor = sequence[k];
				if (!cascading)
					break;
			}
		}

		Vec2 solutionDimension = origin.getVector2();

		if (pointA == null)
			return;

		Point32 vertexOrigin = new Point32(solutionDimension);

		Point32 edgeOrigin = new Point32(pointA);
		Point32 edgeTermination = new Point32(edgeOrigin);
		target.transform(edgeTermination);

		Point32 proVertex = Callback.project(vertexOrigin, projection);
		Point32 proEdge = Callback.project(edgeOrigin, projection);
		Point32 proTerm = Callback.project(edgeTermination, projection);
		Point32 midpoint = Callback.project(new Point32(VectorMath.midpoint(edgeOrigin, edgeTermination)), projection);

		if (directionB != null) {
			IconScaler.drawTriangle(proVertex, proEdge, proTerm, (float) Math.abs(angle), fillColor, constraint, graphics);

			IconScaler.drawTextLabel(midpoint, CollectionUtils.formatAngle(angle, 2), true, true, RenderStyles.darkGrayColor, RenderStyles.lightGrayColor, 0, 0, (3 + 2), null, constraint, graphics, true);

			if (!cascading)
				return;
		}

		if (directionA != null) {
			String labelA = CollectionUtils.formatVector( //
					origin.coordX(directionA.x, directionA.y, directionA.z), //
					origin.coordY(directionA.x, directionA.y, directionA.z), //
					origin.coordZ(directionA.x, directionA.y, directionA.z), //
					strings[5], ChannelGroup.LENGTH.unit());

			IconScaler.drawLine(proEdge.x, proEdge.y, proEdge.z, proTerm.x, proTerm.y, proTerm.z, false, true, 0, true, true, RenderStyles.whiteColor, RenderStyles.whiteColor, null, null, null, null, constraint, graphics);

			IconScaler.drawTextLabel(midpoint, labelA, true, true, RenderStyles.darkGrayColor, RenderStyles.lightGrayColor, 0, 0, (3 + 2), null, constraint, graphics, true);
		}
	}

	public static void drawAngle(Point32 vertex, Point32 locationA, Point32 locationB, double cropRadius, Color fillColor, ContextSource projection, Constraint3 constraint, Graphics2D graphics) {
		if (vertex == null || locationA == null || locationB == null)
			return;

		Vector3 edgeA = VectorMath.directionBetween(vertex, locationA);
		if (edgeA == null)
			return;
		Vector3 edgeB = VectorMath.directionBetween(vertex, locationB);
		if (edgeB == null)
			return;

		double angle = AngleConverter.angleBetween(edgeA, edgeB);

		Point32 aCrop = VectorMath.offsetPoint(vertex, edgeA, cropRadius);
		Point32 bCrop = VectorMath.offsetPoint(vertex, edgeB, cropRadius);

		IconScaler.drawTriangle( //
				Callback.project(vertex.x, vertex.y, vertex.z, projection), //
				Callback.project(aCrop.x, aCrop.y, aCrop.z, projection), //
				Callback.project(bCrop.x, bCrop.y, bCrop.z, projection), //
				(float) Math.abs(angle), fillColor, constraint, graphics);

		String titleText = CollectionUtils.formatAngle(angle, 2);

		Point32 labelLocation = VectorMath.midpoint(aCrop, bCrop);
		IconScaler.drawTextLabel(Callback.project(labelLocation.x, labelLocation.y, labelLocation.z, projection), titleText, true, true, RenderStyles.darkGrayColor, RenderStyles.lightGrayColor, 0, 0, (3 + 2), null, constraint, graphics, true);
	}

	@Nullable2
	public ConfigStore2 getDrawable() {
		if (getState() == null)
			return null;
		return getState().drawable;
	}
}
