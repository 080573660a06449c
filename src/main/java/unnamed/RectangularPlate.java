package unnamed;

import gfx.FloatVector3;
import gfx.Matrix3;
import gfx.Point32;
import gfx.Point33;
import gfx.Range;
import gfx.Vector3;

import annotations.NonNull;
import annotations.Pure;

import app.cache.Cache;
import app.cache.PointFilter;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javafx.util.Pair;

import org.jogamp.java3d.BranchGroup;

public class RectangularPlate extends InspectedItem {

	public static final int typeCode = 3501;

	static private final float HANDLE_SCALE = 0.15f;

	private boolean autoSized = true;
	private int multiplier = 1;
	private List<Point33> offsetCorners = new ArrayList<>();
	private List<Point33> originalCorners = new ArrayList<>();
	private List<Point33> baseCorners = null;
	private PlaneGeometry plane;
	private String label = null;
	private double lengthU = 0;
	private double lengthV = 0;
	private List<Point32> inputPoints = null;
	private Axes frame = null;
	private static final String[] STRINGS;

	// unpacks the masked string table
	static {
		String[] strings = new String[118];
		int count = 0;
		String packed = "\u0001\u0007\u000fn\u0007NKU\u000e]\u0005R\u001f\u0018`\u0005\u0005e\u0012\ru\u001f\u0003F\u0016\r\u000bH\u0019\rt\u0003{VH\u0019\tr\u0008R\u0019\u001cq\u0004CVU\tu\u001f\u0014b\u001cE\\R\u0004\u0005Q\u001b\u001cu\u0012\u0007e\u001e\u000f!.\u0005@\u0004S\u0018\u0011m\u0004e\u0018\no\nR\u0006\u0008`\u0005NWD\u0004\u000e\tq\u0005\u0012q\u0012GUD\u0005\tQ\u001b\u001cu\u0012mXB\u0012\u0004u\u001e\u0011d\u0005F\u0005\u001ce\u0012\u0007r\u0003\u001cf\u0010NK\tU\u0012\u0005u;J[D\u001b\u0007e\u001e\u000f!-\u0005A\u0005u\u0000\u0014r\u0003\u0006C\u0002\u001ej\u001bN\tQ\u0005\u0012q\u0012GUD\u0005\u0005M\u0016\u001fd\u001b\nQ\u001b\u001cu\u0012mXH\u0019\t\u0006b\u0018\u0011n\u0002Y\u0007r\u0002\u000fg\u0016H\\\u0008`\")N$bcd\u000bh\u0019\u001em\u001eEXU\u001e\u0012o\u0005r\u001f\u0014g\u0003\u0006c\u0002\u001ej\u001bN\u0008b\u0012\u0013u\u0012Y\u0019y\u000b\rW\rs\u0018[\\S\u0003\u0004!\u0008G\u001b\u001cu\u0019NJR\u0004u\u000e\rd\u0011t\u0019\u0016o\u0018\\W\u0001\u0011\u0014d\u001bO\u0019H\u0019]\u0004d\u0013\u001ad\u0004u\u001e\u0011u\u0007e\u001e\u000f!.\u0005A\u0005v\u001e\u0019u\u001f\u0007N\u0007\u0018o\u001eE^";
		int packedLength = packed.length();
		int chunkLength = '\n';
		int key = 3;
		int position = -1;
		boolean secondPart = false;
		while (true) {
			position++;
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 34;
					break;
				case 1:
					mask = 116;
					break;
				case 2:
					mask = 126;
					break;
				case 3:
					mask = 2;
					break;
				case 4:
					mask = 116;
					break;
				case 5:
					mask = 40;
					break;
				default:
					mask = 58;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			strings[count++] = new String(chars).intern();
			position += chunkLength;
			if (position < packedLength) {
				chunkLength = packed.charAt(position);
				continue;
			}
			if (secondPart) {
				break;
			}
			secondPart = true;
			packed = "L\u0017\u0019m\u0010QYG\u0010 m\u0006V\u0004\\\u0017\u0018|\u0006`\u001b\u001do\u0016V\u0004Z\u0017\u0007m\u0004z\u0011\u0018d\u0014X\u0012\u0015|\u001bmE\\\u0012\u001df\u001bqUD\u001b\u0017|\u001bF\u0008k\u001b\u001a|\u001bP\u0010q\u0007l\u0017\u0006(&\u000cI\u0007{\n\u0006m\nAX\u0007[\u000b\u0006n\u001fAU\u0018Z\u001b\u0017|\u001fLW]\u0012\u0015z\u000eNQ\\\u001bZo\u001bLUZ\u0017\u0017\u000b{\u000b\u0006n\u001fAUa\n\u0011e\u0006g\u0018\u0012{\u001bV\t{\u001b\u0017g\u0010FQZ\u0007\t\\\u0016\u001dk\u0015LU[\r\u0006@\u001b\u001do\u0016V\u0016k\u001f\u001af\u0011V\u0010[\u001b\u0000(\u001f\u0002VA\u001b\u0018l^K^\u0008\u0006N\u0017\u001aa\rJ\u0005\\\t\u001d{\n\u0001\u0015\u000c[\n\u0006i\u0017EX\\\u0010\u0011{\r\u0007l\u0017\u0006($\u000cI\u0006G\u0018\u0012{\u001bV\u0007l\u0017\u0006('\u000cJ\n{\u000f\u0001i\u000cG^M\r\u0007\u000be+8\\7r|a;&5\u0008|\u0017\u0018m7VUE\u0005E\u0017\u001a&^\u0007g\u000e\u0011f\u0017LW\u0005{\u0012\u001dl\u001b\u0007l\u0017\u0006(&\u000cJ\u0006|\u0017\u0018|\u001bF\u0006d\u001b\u001ao\nJ\ti+ G-kjmC\u0008^\u001b\u0006|\u0017AU[\t{\u0016\u0011m\nkDM\u0013\u0008^\u001f\u0006a\u001f@\\M\u0005{\u0016\u0011i\u000c\u0008e\u001b\u0015{\u000bPUL\u0004z\u0017\u0007m\u0008[\n\u0015f\u001aCBL\u0007[\n\u0015o\u0019GB\u000cX\u0012\u0015|\u001bmE\\\u0012\u001df\u001b\tX\u001f\u001am\u0012rQA\u000c\t{\u0017\u000em^\n]EW\u0005o\u000c\u0015l\u001b\tx\u0012\u0015|\u001bkDM\u0013\u0006K\u0011\u0018g\u000bP\u0007[\n\u0006m\nAX\u0008k\u001b\u001a|\u001bP\u0010r\u000bA\u0010\u0017d\u0017LQ\\\u0017\u001bf\u0005J\u0011\u0015z\u001a\u0007l\u0017\u0006(&\u000cH\u000eI\u001a\u001e}\rVUL.\u001ba\u0010VC\tx\u001f\u001am\u0012kDM\u0013\ne+8\\7r|a;&\u0007l\u0017\u0006($\u000cJ\u0007l\u001b\u0012i\u000bND\u0005X\u001f\u001am\u0012\u0004a\n\u0011e\u0004\\\u0017\u0018m\u0008n\u0012\u0015|\u0010GC[\u0005_\u0017\u0010|\u0016\u0008E\u001f\u0000m\u000cKQD\tj\u0011\u0015z\u001akDM\u0013\u0015Z\u001b\u0017|\u001fLW]\u0012\u0015z\u000eNQ\\\u001bZ|\u0017NU\u0010z\u001b\u0017|\u001fLW]\u0012\u0015z.NQ\\\u001b\u0007L\u001b\u0012i\u000bND\u0005[\u0016\u001dn\n\u0005[\u0012\u001dl\u001b\u0002}\u000e\u0016Z\u001b\u0017|\u001fLW]\u0012\u0015z\u000eNQ\\\u001bZx\u0012CDM\u0005x\u0012\u0015|\u001b\u0003o\u001f\u0004\u0004M\u001a\u0013m\u000c{\n\u0006i\u0017EX\\\u0010\u0011{\r\u0005O\u000c\u001b}\u000e\u0005[\u0016\u0011m\n";
			packedLength = packed.length();
			chunkLength = '\r';
			key = 10;
			position = -1;
		}
		STRINGS = strings;
	}

	public RectangularPlate() {

	}

	public RectangularPlate(Session session, Context facade) {
		super(session, facade);
	}

	@Override
	public void loadFrom(Session session, Context facade) {
		super.loadFrom(session, facade);
	}
	@Override
	public void update(KeyedLineStore rm) {
		super.update(rm);
		if (this.properties == null) {
			return;
		}
		String label = (String) this.properties.get(STRINGS[22]);
		if (this.getLabel() == null || this.getLabel().isEmpty()) this.setLabel(label, false);
		this.label = label;
		if (axes != null) {
			baseCorners = axes.outline(0, 0, 0, width, height);
			plane = new PlaneThroughPoints(baseCorners.get(0), baseCorners.get(1), baseCorners.get(2));
		}
	}
	@Override
	public void rebuildFrame() {
		super.rebuildFrame();
		lengthU = 0;
		lengthV = 0;
		inputPoints = null;
		frame = null;

		if (!hasPoints()) return;
		String input = (String) this.properties.get(STRINGS[4]);
		inputPoints = new ArrayList<Point32>();
    	String[] coords = input.trim().split(" ");
    	int idx = 0;
    	// stored as -x, z, y
    	inputPoints.add(new Point32(-Double.parseDouble(coords[idx].trim()), Double.parseDouble(coords[idx + 2].trim()), Double.parseDouble(coords[idx + 1].trim())));
    	idx += 3;
    	inputPoints.add(new Point32(-Double.parseDouble(coords[idx].trim()), Double.parseDouble(coords[idx + 2].trim()), Double.parseDouble(coords[idx + 1].trim())));
    	idx += 3;
    	inputPoints.add(new Point32(-Double.parseDouble(coords[idx].trim()), Double.parseDouble(coords[idx + 2].trim()), Double.parseDouble(coords[idx + 1].trim())));
    	idx += 3;
    	inputPoints.add(new Point32(-Double.parseDouble(coords[idx].trim()), Double.parseDouble(coords[idx + 2].trim()), Double.parseDouble(coords[idx + 1].trim())));
    	lengthU = VectorMath.distance(inputPoints.get(0), inputPoints.get(1));
        lengthV = VectorMath.distance(inputPoints.get(1), inputPoints.get(2));

        
    	frame = new Axes();
    	Vector3 v1 = new Vector3(inputPoints.get(1).x - inputPoints.get(0).x, inputPoints.get(1).y - inputPoints.get(0).y, inputPoints.get(1).z - inputPoints.get(0).z);
		v1.normalize();
		Vector3 v2 = new Vector3(inputPoints.get(2).x - inputPoints.get(1).x, inputPoints.get(2).y - inputPoints.get(1).y, inputPoints.get(2).z - inputPoints.get(1).z);
		v2.normalize();
		Vector3 v3 = VectorMath.cross(v1,v2);
		v2 = VectorMath.cross(v3,v1);
		frame.setAxes(v1, v2, false, false);
		frame.setOrigin(VectorMath.midpoint(new Point32(inputPoints.get(0)), new Point32(inputPoints.get(2))));
	}

	@Override
	public ConfigStore2 describe() {
		ConfigStore2 rm = new ConfigStore2();
		fillDescription(rm, -1, getKind(), axes, width, height, localAxes, getContext());
		if (localAxes != null) {
			localAxes.getXAxis();
			localAxes.getYAxis();
			Vector3 q4 = localAxes.toGlobalDirection(width, 0, 0);
			Vector3 q5 = localAxes.toGlobalDirection(0, height, 0);
			double widthX = axes.lengthOf(q4.x, q4.y, q4.z);
			double widthY = axes.lengthOf(q5.x, q5.y, q5.z);
			rm.put(ResourceName.buildKey(STRINGS[102],-1,-1,false,false, false, false, false), widthX);
			rm.put(ResourceName.buildKey(STRINGS[55],-1,-1,false,false, false, false, false), widthY);
		}

		if (STRINGS[7].equals(getKind())) {
			InspectedItem visPlate = ItemRules.findOther(this);
			if (visPlate != null && (visPlate instanceof RectangularPlate)) {
				if (STRINGS[7].equals(visPlate.getKind())) {
					RectangularPlate rp2 = (RectangularPlate) visPlate;
					ConfigStore2 rm2 = BasePairStepCalculator.computeBasePairStep(axes, rp2.getBaseShape(), localAxes,rp2.getFrame(1), width, height, rp2.getSizeX(), rp2.getSizeY(), getContext());
					if (rm2 != null) rm.putAll(rm2);
				}
			}
		}
		return rm;
	}

	@Override
	public int 	getValidity() {
		if (!hasGeometry()) {
			if (this.getState() == 0) return 1;
			return -1;
		}
		if (!PlateValidity.check(width, height, lengthU, lengthV, ItemRules.TOLERANCE, null)) {
			return 0;
		}
		return 1;
	}
	
	@Override
	public void layoutCorners(Axes frame, double tx, double ty) {
		if (baseCorners.size() != 4) return;

		double extentX = getSizeX();
		double extentY = getSizeY();
		List<Point33> positions = frame.outline(0, 0, 0, extentX, extentY);

		int startIdx = 0;

		// pick the corner rotation that lies closest to the base corners
		if (extentX == extentY) {
			double[] error = new double[4];
			for (int i = 0; i < 4; i++) {
				error[i] = 0;
				for (int j = 0; j < 4; j++) {
					double dist = VectorMath.distance(positions.get((i + j) % 4), baseCorners.get(j));
					error[i] += dist * dist;
				}
				error[i] /= 4;
			}
			startIdx = 0;
			for (int i = 1; i < 4; i++) {
				if (error[i] < error[startIdx]) startIdx = i;
			}
		} else {
			double[] error = new double[2];
			for (int i = 0; i < 2; i++) {
				error[i] = 0;
				for (int j = 0; j < 4; j++) {
					double dist = VectorMath.distance(positions.get((i * 2 + j) % 4), baseCorners.get(j));
					error[i] += dist * dist;
				}
				error[i] /= 4;
			}
			startIdx = (error[1] < error[0]) ? 2 : 0;
		}

		this.points = new ArrayList<Point33>();
		for (int i = 0; i < 4; i++) {
			this.points.add(positions.get((i + startIdx) % 4));
		}
		multiplier = 1;
		updateGeometry();
		currentState = defaultState;
		useVertices = true;
		markChanged(true);
	}
	

	@Override
	public List<Point33> getVertices() {
		return baseCorners;
	}

	@Override
	public List<Point33> getOutlineVertices() {
		return this.points;
	}

	@Override
	public boolean canSelect(GeometryOverlay overlay, Constraint3 projector) {
		if (this.isFixed()) return false;
		return true;

	}
	
	
	@Override
	public boolean checkHit(GeometryOverlay overlay, Constraint3 projector, InputEvent event, int px, int py, Point32 dragDelta, boolean commit, FrameLoader renderer) {
		
		boolean modified = false;
		SurfaceUtil hFrame = new SurfaceUtil(projector);
		int mode = hFrame.mode;
		Axes frame;
		if (hFrame.isActive()) {
			frame = hFrame.frameOf(this);
		} else {
			frame = localAxes;
		}

		PickRay edge = new PickRay(projector, new Range(px, py), new Range(event.anchorX, event.anchorY), this.getContext());

		Point32 edgeStart = edge.getNear();
		Point32 edgeEnd = edge.getFar();

		List<Point33> startCorners = this.points;

		if ((overlay != null ? overlay.getStore() : null) == null) return false;
		
		Point32 linePlaneStart = frame.toLocal(edgeStart);
		Point32 linePlaneEnd = frame.toLocal(edgeEnd);
		Vector3 basePlaneDelta = frame.toGlobalDirection(
				linePlaneEnd.x - linePlaneStart.x, 
				linePlaneEnd.y - linePlaneStart.y, 
				0);

		switch (mode) {
		case 2:
			modified = hitTest(overlay, frame, edgeStart, edgeEnd,false);
			break;
		default:
			modified = hitTest(overlay, frame, edgeStart, edgeEnd, overlay.label != null ? overlay.label.snap : false);
			break;			
		}

		if (modified) {
			this.notifyChanged();
			this.refreshOverlay();
			this.updateGeometry();
		}
		return modified;
	}
	
	private void initFrame() {
		localAxes = new Axes();
	}
	
	@Override
	public void updateGeometry() {
		super.updateGeometry();
		offsetCorners.clear();
		originalCorners.clear();
		double offset = getSpacing();

		if ((this.points == null) || (this.points.size() <= 3)) return;
		List<Point33> corners = new ArrayList<Point33>();
		corners.add(getVertex(0));
		corners.add(getVertex(1));
		corners.add(getVertex(2));
		
		Vector3 normal0 = NormalFinder.normalOf(corners);
		FloatVector3 normal = (normal0 != null) ? new FloatVector3(normal0) : null;

		if (VectorMath.dot(normal, axes.getZAxis()) < 0) normal.negate();
		FloatVector3 edgeU = VectorMath.difference(getVertex(0), getVertex(1));
		FloatVector3 edgeV = VectorMath.difference(getVertex(1), getVertex(2));

		double adjustedOffset = offset * multiplier;
		for (int i = 0; i < 4; i++) {
			offsetCorners.add(new Point33((float)(getVertex(i).x - adjustedOffset * normal.x), (float) (getVertex(i).y - adjustedOffset * normal.y), (float) (getVertex(i).z - adjustedOffset * normal.z)));
		}

		for (int i = 0; i < 4; i++) {	
			originalCorners.add(new Point33(getVertex(i).x, getVertex(i).y, getVertex(i).z));
		}

		if (edgeU != null && edgeV != null) {
			FloatVector3 basisU = axes.getXAxis();
			FloatVector3 basisV = axes.getYAxis();
			if ((VectorMath.dot(edgeU, basisU) < 0) || (VectorMath.dot(edgeV, basisV) < 0)) {
				edgeU.negate();
				edgeV.negate();
			}
			this.initFrame();
			localAxes.setAxes(edgeU, edgeV, false, false);
			localAxes.setOrigin(VectorMath.midpoint(getVertex(0), getVertex(2)));
		}

		double minU = Double.POSITIVE_INFINITY;
		double minV = Double.POSITIVE_INFINITY;
		double minW = Double.POSITIVE_INFINITY;
		double maxU = Double.NEGATIVE_INFINITY;
		double maxV = Double.NEGATIVE_INFINITY;
		double maxW = Double.NEGATIVE_INFINITY;

		for (Point33 vertex : this.points) {
			Point33 local = localAxes.toLocal(vertex);
			if (local.x < minU) minU = local.x;
			if (local.y < minV) minV = local.y;
			if (local.z < minW) minW = local.z;
			if (local.x > maxU) maxU = local.x;
			if (local.y > maxV) maxV = local.y;
			if (local.z > maxW) maxW = local.z;
		}

		double maxRadiusLocal = Math.max(maxU - minU, Math.max(maxV - minV, maxW - minW));
		this.radius = HANDLE_SCALE * (float) maxRadiusLocal;
		finishUpdate();
	}

	@Override
	public void addToBranchGroup(BranchGroup root, Constraint3 projector, RenderContext params) {
		this.buildScene(root, projector, ItemRules.SHOW_DETAILS, true, true, true, false, false, true);
		this.addLabels(root, projector);
	}

	private boolean buildScene(
			BranchGroup root,
			Constraint3 projector,
			boolean highlight,
			boolean texture,
			boolean showPoints,
			boolean existing,
			boolean forceHighlight,
			boolean forceSelect,
			boolean showVertices) {

		boolean select = forceHighlight ? false : this.isSelected();
		boolean focus = forceHighlight ? false : this.isFocused();

		String labelPrefix = "";

		if ((!forceSelect) && (projector != null)) {
			labelPrefix = formatLabel(projector.getKey());
		}

		return fitsImageScene(root, axes, localAxes, width, height, depth, width, height, depth,
				projector, highlight, texture, showPoints, existing,
				this.getFontSettings(), labelPrefix, 
						showVertices, select, focus, this.getSelectionIndex(true), this.getColor(),
						this.getSelectedIndex(),
						this.getKind(),
				this.multiplier);
	}

	@Override
	public void renderView(BranchGroup store, Constraint3 projector, int documentRevision, int selectionMode) {		
		super.renderView(store, projector, documentRevision, selectionMode);
		if (projector == null) return;

		String defaultStyle = STRINGS[13];
		if (this.getSelectionIndex(true) == 1) {
			defaultStyle = STRINGS[23];
		}

		boolean selected = this.isSelected();
		boolean focused = this.isFocused();

		String label = this.formatLabel(projector.getKey());
		Drawing.drawPath(store, this.points, 
				this.getColor(),
				            defaultStyle, true, false, 0, false, projector, selected, focused, label);

		if (baseCorners != null && ItemRules.SHOW_DETAILS) {
			String overlayStyle = STRINGS[82];
			boolean overlaySelected = false;
			if (selected || focused) {
				overlayStyle = STRINGS[45];
				overlaySelected = true;
			}
			Drawing.drawPath(store, baseCorners, this.getColor(),
					            overlayStyle, true, false, 0, overlaySelected, projector, selected, focused, label);
			double labelScale = 0.3 * Math.min(this.getSizeX(), this.getSizeY());
			drawOverlay(store, projector, axes, labelScale, multiplier, STRINGS[40], this.getColor(), selected, focused, this.formatLabel(projector.getKey()));
		}
		this.addLabels(store, projector);
	}

	private Point32 getCorner(int index) {
		if (localAxes == null) return null;
		if (index == 0) return localAxes.toWorld(-0.5 * width, -0.5 * height, 0);
		if (index == 1) return localAxes.toWorld(0.5 * width, -0.5 * height, 0);
		if (index == 2) return localAxes.toWorld(0.5 * width, 0.5 * height, 0);
		if (index == 3) return localAxes.toWorld(-0.5 * width, 0.5 * height, 0);
		return null;
	}

	@Override
	public void paintOverlay(Constraint3 projector, Graphics2D g) {
		Workspace activeState = Workspace.current();

		Color color = Constraint3.resolveColor(SelectionState.SELECTED_VERTEX, "", getColor(), null, projector);
		GeometryOverlay m = GeometryOverlay.getInstance();
		List<Point32> points = toPoints(this.points);
		if (CollectionUtils.isEmpty(points) || (axes == null)) {
			this.drawLabels(projector, g);
			return;
		}

		SurfaceUtil hFrame = new SurfaceUtil(projector);
		int mode = hFrame.mode;
		if (hFrame.isActive()) {
			for (int i = 0; i < points.size(); i++) {
				int scale = (i == this.getSelectedIndex()) ? 12 : 6;
				Composite alpha = (i == this.getSelectedIndex())  ? RenderStyles.faintComposite : RenderStyles.halfTransparentComposite;

				IconScaler.drawMarker(points.get(i), scale, projector, g, this.getColor(), color, true, true, alpha);				
			}

			switch (mode) {
			case 1:
				if (!m.showGrid) {
					if (STRINGS[7].equals(getKind())) {
						IconScaler.drawLine(points.get(0), points.get(1), 0.01, Color.white, projector, g);
					} else {
						for (int i = 0; i < points.size(); i++) {
							if (i < points.size() - 1 || points.size() == 4) {
								IconScaler.drawLine(points.get(i), points.get((i + 1) % this.points.size()), 0.01, Color.white, projector, g);
							}
						}
					}
					if (this.getHoveredIndex() != -1) {
						IconScaler.drawLine(this.pointAt(this.getHoveredIndex()), null, activeState.getPointSize(), this.getSelectionColor(SelectionState.SELECTED), projector, g);
					}
					if (axes != null && ItemRules.SHOW_DETAILS) {
						for (int i = 0; i < this.points.size(); i++) {
							if ((!STRINGS[7].equals(getKind())) || (i == 0) ||(i == 1)) {
								Point32 q1 = getCorner(i);
								Point33 q2 = baseCorners.get(i);
								Point32 q4local = axes.toLocal(q1);
								Point32 q4global = axes.toWorld(q4local.x, q4local.y, 0);
								drawEdge(new Point33(q4global), q2, axes, projector, g, Color.cyan);	
							}
						}
						if (baseCorners != null && this.useVertices && 
								this.points.size() > 2 && (!STRINGS[7].equals(getKind()))) {
							Point33 p1 = VectorMath.midpoint(this.points.get(0), this.points.get(2));
							Point33 p2 = VectorMath.midpoint(baseCorners.get(0), baseCorners.get(2));;
							Point32 q1 = axes.toLocal(new Point32(p1));
							Point32 q2 = axes.toWorld(q1.x, q1.y,0);
							drawEdge(new Point33(q2), p2, axes, projector, g, Color.cyan);
						}
					}
				}
				break;
			case 2:
				if (!m.showGrid) {
					if (axes != null && ItemRules.SHOW_DETAILS) {
						BlockStore bounds = BlockStore.fromFrame(localAxes, axes, width, height);
						if (BlockStore.isValid(bounds)) {
							double u0 = bounds.getMin().x;
							double u1 = bounds.getMin().y;
							double v0 = bounds.getMin().z;
							double u2 = bounds.getMax().x;
							double v1 = bounds.getMax().y;
							double v2 = bounds.getMax().z;
							if (!STRINGS[7].equals(getKind())) {
								Point32 q1 = axes.toWorld(u0, u1, v0);
								Point32 q2 = axes.toWorld(u0, u1, v2);
								drawEdge(new Point33(q1), new Point33(q2), axes, projector, g, Color.cyan);
								Point32 q3 = axes.toWorld(u0, v1, v0);
								Point32 q4 = axes.toWorld(u0, v1, v2);
								drawEdge(new Point33(q3), new Point33(q4), axes, projector, g, Color.cyan);
								Point32 q5 = axes.toWorld(u2, v1, v0);
								Point32 q6 = axes.toWorld(u2, v1, v2);
								drawEdge(new Point33(q5), new Point33(q6), axes, projector, g, Color.cyan);
								Point32 q7 = axes.toWorld(u2, u1, v0);
								Point32 q8 = axes.toWorld(u2, u1, v2);
								drawEdge(new Point33(q7), new Point33(q8), axes, projector, g, Color.cyan);
							} else {
								Point32 q1 = axes.toWorld(u0, u1, v0);
								Point32 q2 = axes.toWorld(u0, u1, v2);
								drawEdge(new Point33(q1), new Point33(q2), axes, projector, g, Color.cyan);
								Point32 q3 = axes.toWorld(u2, v1, v0);
								Point32 q4 = axes.toWorld(u2, v1, v2);
								drawEdge(new Point33(q3), new Point33(q4), axes, projector, g, Color.cyan);
							}
						}
					}
				}
				break;
			}
		} else {
			if (this.isSelected() && (this.getSelectedCount() > 1)) {
				for (int i = 0; i < points.size(); i++) {
					int scale = (i == this.getSelectedIndex()) ? 12 : 6;
					Composite alpha = (i == this.getSelectedIndex())  ? RenderStyles.faintComposite : RenderStyles.halfTransparentComposite;
					IconScaler.drawMarker(points.get(i), scale, projector, g, this.getColor(), color, true, true, alpha);
					if (!m.showGrid) {
						if (i < points.size() - 1 || points.size() == 4) {
							IconScaler.drawLine(points.get(i), points.get((i + 1) % this.points.size()), 0.01, Color.white, projector, g);
						}						
					}
				}
				if ((!m.showGrid) && this.getHoveredIndex() != -1) {
					IconScaler.drawLine(this.pointAt(this.getHoveredIndex()), null, activeState.getPointSize(), this.getSelectionColor(SelectionState.SELECTED), projector, g);
				}				
			}
		}
		this.drawLabels(projector, g);
	}
	
	@Deprecated
	@Override
	public void paintDeprecated(Constraint3 projector, Graphics2D g, int xOffset, int yOffset) {

	}
	
	@Override
	public List<String> getInfoLines() {
		List<String> lines = super.getInfoLines();
		lines.add(STRINGS[65] + multiplier);
		lines.add(STRINGS[73] + (autoSized ? "" : "false"));
		return lines;
	}	
	@Override
	public void loadFromLines(List<String> lines, Model2 context) {
		super.loadFromLines(lines, context);
		autoSized = true;
		for (String line : lines) {
			String[] parts = line.split(STRINGS[59]);
			String keyword = parts[0];
			String value = "";
			if (parts.length == 2) {
				value = parts[1];
			}
			if (keyword.equals(STRINGS[95])) {
				multiplier = Integer.parseInt(value.trim());
			} else if (keyword.equals(STRINGS[26])) {
				if (value.trim().equals("")) {
					autoSized = true;
				} else {
					autoSized = false;
				}
			}
		}
		this.update(null);
		this.updateGeometry();
		this.rebuildFrame();
	}

	@Override
	public int getTypeId() {
		return RectangularPlate.typeCode;
	}

	@Override
	public double distanceTo(double x, double y, double z) {
		if (useVertices) return super.distanceTo(x, y, z);
		if ((plane != null) && (plane.isValid())) {
			return plane.distance(x, y, z);
		}
		return Double.POSITIVE_INFINITY;
	}

	@Override
	public BlockStore getBounds() {
		if (useVertices && !CollectionUtils.isEmpty(this.points)) return PointBounds.boundsOf(this.points);
		return PointBounds.boundsOf(baseCorners);
	}	
	
	@Override
	public List<Point32> getAnchors(Point32 direction) {
		if (useVertices) return super.getAnchors(direction);
		List<Point32> out = new ArrayList<Point32>();
		for (Point33 point : baseCorners) {
			out.add(new Point32(point));
		}
		return out;
	}

	@Override
	public boolean intersects(BlockStore range) {
		if (useVertices) return super.intersects(range);
		if ((plane != null) && (plane.isValid())) {
			return plane.intersects(range);
		}
		return false;

	}


	@Override
	public String getLabel() {
		if (!CollectionUtils.isEmpty(names)) {
			return names.get(0); 
		}
		if (label != null) {
			return label;
		}
		return "";
	}


	@Override
	public int getPriority() {
		int q = 0;

		q = priorityOf(ResourceName.fallbackKey(STRINGS[106]));
		if (q != 1)  return q;
		
		q = priorityOf(ResourceName.fallbackKey(STRINGS[86]));
		if (q != 1)  return q;
		
		q = priorityOf(ResourceName.fallbackKey(STRINGS[94]));
		if (q != 1)  return q;

		q = priorityOf(ResourceName.fallbackKey(STRINGS[104]));
		if (q != 1)  return q;
		
		q = priorityOf(ResourceName.fallbackKey(STRINGS[75]));
		if (q != 1)  return q;

		q = priorityOf(ResourceName.fallbackKey(STRINGS[66]));
		if (q != 1)  return q;

		q = priorityOf(ResourceName.fallbackKey(STRINGS[51]));
		if (q != 1)  return q;

		q = priorityOf(ResourceName.fallbackKey(STRINGS[78]));
		if (q != 1)  return q;

		q = priorityOf(ResourceName.fallbackKey(STRINGS[99]));
		if (q != 1)  return q;

		q = priorityOf(ResourceName.fallbackKey(STRINGS[97]));
		if (q != 1)  return q;
		
		return 1;
	}
	
	@Override
	@Pure
	public String getDisplayName() {
		String kind = this.getKind();
		if (kind.equals(STRINGS[7])) {
			return STRINGS[112];
		} else if (kind.equals(STRINGS[100])) {
			return STRINGS[14];
		}
		return super.getDisplayName();
	}

	@Pure
	@Override
	public String getDescription() {
		String kind = this.getKind();
		if (kind.equals(STRINGS[7])) {
			return Messages.format(STRINGS[111]);
		} else if (kind.equals(STRINGS[100])) {
			return Messages.format(STRINGS[105]);
		}
		return Messages.format(STRINGS[50]);
	}





	@Override
	public ConfigStore2 configureAttributes(String selectedKey, ConfigStore2 rm) {
		ConfigStore2 rm2 = super.configureAttributes(selectedKey, rm);
		TextLabel tl = (TextLabel) rm2.get(STRINGS[17]);

		if (this.getKind().equals(STRINGS[7])) {
			tl.setLeft(ItemRules.MARGIN_LEFT);
			tl.setTop(ItemRules.MARGIN_TOP);
			tl.setRight(ItemRules.MARGIN_RIGHT);
			tl.setBottom(ItemRules.MARGIN_BOTTOM);

			tl.wrapText = true;
			tl.clipText = false;
			tl.textAlign = 2;
			tl.filter = PointFilter.STANDARD;
			tl.outlined = true;
			tl.leftFlag = this.isLabelVisible() ? ItemRules.ENABLE_X_LABEL : false;
			tl.labelX = ItemRules.LABEL_X_POS;
			tl.labelY = ItemRules.LABEL_X_ANCHOR;
			tl.anchorX = ItemRules.LABEL_X_OFFSET;
		} else {
			tl.setRight(ItemRules.PADDING_RIGHT);
			tl.setBottom(ItemRules.PADDING_BOTTOM);

			tl.setLeft(ItemRules.MIN_SCALE_X);
			tl.setTop( ItemRules.MIN_SCALE_Y);				
			String grouping = (String) this.lookupObject(STRINGS[116]);
			if (grouping != null) {
				List<?> linked = ItemRules.findFieldsByName(grouping);
				if (linked != null) {
					boolean sameFrame = true;

					Axes myFrame = this.axes;					
					BlockStore bounds = new BlockStore(myFrame);
					// all linked plates must share this plate's frame
					for (Object item : linked) {
						InspectedItem host = (InspectedItem) item;
						if (!(host instanceof RectangularPlate)) {
							sameFrame = false;
							break;
						}
						if ((host == this) || ((RectangularPlate)host).getBaseShape().isNear(myFrame, ItemRules.SNAP_TOLERANCE, 0.05)) {
							bounds.add(((RectangularPlate)host).getVertices());
						} else {
							sameFrame = false;
							break;
						}
					}
					if (sameFrame && bounds.isValid()) {
						double padX = bounds.getWidth() * 2;
						double padY = bounds.getHeight() * 2;
						tl.setLeft(Math.max(padX / width, ItemRules.MIN_SCALE_X));
						tl.setTop(Math.max(padY / height, ItemRules.MIN_SCALE_Y));
					}
				}
			}
			tl.rotation = 0;
			tl.wrapText = false;
			tl.clipText = true;
			tl.textAlign = 3;
			tl.filter = PointFilter.STANDARD;
			tl.leftFlag = this.isLabelVisible() ?  ItemRules.ENABLE_Y_LABEL : false;
			tl.labelX = ItemRules.LABEL_Y_POS;
			tl.labelY = ItemRules.LABEL_Y_ANCHOR;
			tl.anchorX = ItemRules.LABEL_Y_OFFSET;
		}
		return rm2;
	}

	@Override
	public boolean resetFromSource() {
		if (baseCorners.size() != 4) return false;
		Axes frame = loadAxes();
		if (frame == null) return false;
		double sizeX = getSizeX();
		double sizeY = getSizeY();
		boolean square = (sizeX == sizeY);		
		List<Point33> candidate = frame.outline(0, 0, 0, getSizeX(), getSizeY());
		int startIdx = 0;
		if (square) {
			double[] error = new double[4];
			for (int i = 0; i < 4; i++) {
				error[i] = 0;
				for (int j = 0; j < 4; j++) {
					double dx = VectorMath.distance(candidate.get((i + j) % 4), baseCorners.get(j));
					error[i] += dx * dx;
				}
				error[i] /= 4;
			}
			startIdx = 0;
			for (int i = 1; i < 4; i++) {
				if (error[i] < error[startIdx]) startIdx = i;
			}	
		} else {
			double[] error = new double[2];
			for (int i = 0; i < 2; i++) {
				error[i] = 0;
				for (int j = 0; j < 4; j++) {
					double dx = VectorMath.distance(candidate.get((i * 2 + j) % 4), baseCorners.get(j));
					error[i] += dx * dx;
				}
				error[i] /= 4;	
			}			
			startIdx = (error[1] < error[0]) ? 2 : 0;				
		}
		this.points = new ArrayList<Point33>();
		for (int i = 0; i < 4; i++) {
			this.points.add(candidate.get((i + startIdx) % 4));
		}
		this.multiplier = 1;
		this.useVertices = true;
		updateGeometry();
		this.currentState = defaultState;
		markChanged(true);

		return true;
	}

	@Override
	public int findVertexAt(int px, int py, Constraint3 projector, Point32 position, double size) {
		if (CollectionUtils.isEmpty(this.points)) return -1;
		return PointHitTester.hitVertex(px, py, toPoints(this.points), null, true, projector, size);
	}

	@Override
	public int findEdgeAt(int px, int py, Constraint3 projector, Point32 position, double tolerance) {
		if (CollectionUtils.isEmpty(this.points)) return -1;
		return PointHitTester.hitEdge(px, py, toPoints(this.points), null, projector, tolerance);
	}


	@Override
	public ConfigStore2 toSerialData() {
		ConfigStore2 rm = super.toSerialData();
		if (this.points == null) return rm;
		
		List<Point33> tmpVertices = new ArrayList<Point33>();
		for (int i = 0; i < this.points.size(); i++) {
			tmpVertices.add(new Point33(this.getVertex(i)));
		}
		rm.put(STRINGS[5], tmpVertices);
		return rm;
	}

	@Override
	public void applyTransform(MeasureState vars, Matrix3 matrix) {
		if ((matrix == null) || vars == null) return;
		List<Point33> tmpVertices = (List<Point33>) vars.lookupObject(STRINGS[74]);
		if (tmpVertices == null) return;
		for (int i = 0; i < this.points.size(); i++) {
			Point33 point = tmpVertices.get(i);
			Point33 vertex = new Point33(point);
			matrix.transform(vertex);
			this.points.get(i).set(vertex);
		}
		this.refreshOverlay();
		this.updateGeometry();					
		this.notifyChanged();
	}

	@Override
	public boolean hasShape() {
		return (axes != null);
	}

	@Override
	public Axes getBaseShape() {
		return axes;
	}
	
	@Override

	public void writeTo(@NonNull FormatOptions output) {
		super.writeTo(output);
		try {
			output.getStream().writeInt(multiplier);
			output.getStream().writeBoolean(autoSized);
		} catch (Exception e) {
			Log.logger.error(Log.describe(e));
		}
	}
	
	@Override
	public boolean readFrom(DataInputStream stream, String oName, String oValue) {
		super.readFrom(stream, oName, oValue);
		String name = (oName == null) ? STRINGS[107] : oName;
		name = name.trim().toLowerCase();

		try {
			this.multiplier = stream.readInt();
			this.autoSized = stream.readBoolean();
			this.update(null);
			this.updateGeometry();
			this.rebuildFrame();
			return true;
		} catch (Exception e) {
			Log.logger.debug(Log.describe(e));
			return false;
		}
	}
					

	@Override
	public Map<AttributeKey, String> getFieldLabels() {
		Map<AttributeKey, String> map = super.getFieldLabels();

		map.put(CenterField.CENTER_X, STRINGS[30]);
		map.put(CenterField.CENTER_Y, STRINGS[46]);
		map.put(CenterField.CENTER_Z, STRINGS[89]);

		map.put(FrameField.DIR_X_X, STRINGS[92]);
		map.put(FrameField.DIR_X_Y, STRINGS[47]);
		map.put(FrameField.DIR_X_Z, STRINGS[70]);

		map.put(FrameField.DIR_Y_X, STRINGS[37]);
		map.put(FrameField.DIR_Y_Y, STRINGS[8]);
		map.put(FrameField.DIR_Y_Z, STRINGS[63]);

		map.put(FrameField.DIR_Z_X, STRINGS[18]);
		map.put(FrameField.DIR_Z_Y, STRINGS[61]);
		map.put(FrameField.DIR_Z_Z, STRINGS[96]);

		map.put(FrameField.WIDTH, STRINGS[38]);
		map.put(FrameField.DEPTH, STRINGS[2]);
		map.put(FrameField.HEIGHT, STRINGS[42]);
		
		return map;
	}

	@Override
	public Map<AttributeKey, String> getFieldValues() {
		Map<AttributeKey, String> map = super.getFieldValues();
		Axes frame = this.getFrame(1);
		if (frame != null) {
			Point33 d = frame.getCenter();
			Point32 q1 = this.getContext().transformPoint(d, true);

			FloatVector3 xAxis = frame.getXAxis();
			FloatVector3 yAxis = frame.getYAxis();
			FloatVector3 zAxis = frame.getZAxis();

			Vector3 q3 = this.getContext().transformVector(xAxis, true);
			Vector3 q4 = this.getContext().transformVector(yAxis, true);
			Vector3 q5 = this.getContext().transformVector(zAxis, true);

			ReportWriter2.putFormatted(CenterField.CENTER_X, q1.x, map);
			ReportWriter2.putFormatted(CenterField.CENTER_Y, q1.y, map);
			ReportWriter2.putFormatted(CenterField.CENTER_Z, q1.z, map);

			ReportWriter2.putFormatted(FrameField.DIR_X_X, q3.x, map);
			ReportWriter2.putFormatted(FrameField.DIR_X_Y, q3.y, map);
			ReportWriter2.putFormatted(FrameField.DIR_X_Z, q3.z, map);

			ReportWriter2.putFormatted(FrameField.DIR_Y_X, q4.x, map);
			ReportWriter2.putFormatted(FrameField.DIR_Y_Y, q4.y, map);
			ReportWriter2.putFormatted(FrameField.DIR_Y_Z, q4.z, map);

			ReportWriter2.putFormatted(FrameField.DIR_Z_X, q5.x, map);
			ReportWriter2.putFormatted(FrameField.DIR_Z_Y, q5.y, map);
			ReportWriter2.putFormatted(FrameField.DIR_Z_Z, q5.z, map);

			ReportWriter2.putFormatted(FrameField.WIDTH, width, map);
			ReportWriter2.putFormatted(FrameField.HEIGHT, height, map);
			ReportWriter2.putFormatted(FrameField.DEPTH, depth, map);			
		}
		return map;
	}
		
		
	@Override
	public boolean finishEditing() {
		
		String srcType = getKind();
		if (!(STRINGS[100].equals(srcType) || STRINGS[7].equals(srcType))) return false;
		if (!canExport()) return false;
		if (localAxes == null) return false;
		SavePaths location = this.getSavePaths();
		if (location == null) return false;
		Axes originalFrame = this.loadAxes();		
		Cache m = getPrimaryImage(0);
		BufferedImage image = m == null ? null : m.getImage();

		if (image == null) return false;
		int width = image.getWidth();
		if (!fitsImage(image, location.bias / width, originalFrame, localAxes, this.points, this.width, height, srcType)) return false;
		if ((inputPoints != null) && (properties != null) && (getState() == 1)) {
			Point32 center = localAxes.getOrigin();
			Vector3 right = localAxes.getAxisA();
			Vector3 up = originalFrame.getAxisB();
			
	    	List<Point33> newVertices = new ArrayList<Point33>();
	    	for (Point32 point : inputPoints) {
	    		newVertices.add(new Point33(point));
	    	}
			TextLabel.layout(right, center, up, newVertices, lengthU, lengthV);
	    	inputPoints.clear();
	    	for (Point33 point : newVertices) {
	    		inputPoints.add(new Point32(point));
	    	}
			double precision = 1000.0;
			String output = "";
			
			for (Point32 point : inputPoints) {
				double controlX = Math.round(point.x * precision) / precision;
				double controlY = Math.round(point.y * precision) / precision;
				double controlZ = Math.round(point.z * precision) / precision;

				String location2 = -controlX + " " +  (controlZ) + " " + (controlY);
				output = output.equals("") ? location2 : output + " " + location2;
			}
	    	properties.put(STRINGS[93], output);

			this.rebuildFrame();
		}
		this.refreshOverlay();
		this.updateGeometry();
		return true;	
	}

	private static boolean fitsImage(BufferedImage image, double lineScale, Axes imageFrame, Axes plateFrame, List<Point33> startCorners, double width, double height, String srcType) {
		if (plateFrame == null) return false;
		if (imageFrame == null) return false;
		if (startCorners == null) return false;
		if (image == null) return false;
		Range trCorner = null, blCorner = null;

		if (STRINGS[7].equals(srcType)) {
			
			trCorner = new Range(0.5 * width + ItemRules.EDGE_INSET + ItemRules.HANDLE_INSET, 0.5 * height + ItemRules.EDGE_INSET  + ItemRules.HANDLE_INSET);
			blCorner = new Range(0.5 * width + ItemRules.EDGE_INSET, 0.5 * height + ItemRules.EDGE_INSET);
		} else {
			if (width < (2 * ItemRules.HANDLE_SIZE)) return false;
			if (height < (2 * ItemRules.HANDLE_SIZE)) return false;
			trCorner = new Range(0.5 * width - ItemRules.HANDLE_SIZE, 0.5 * height - ItemRules.HANDLE_SIZE);
		}
		return TextLabel.render(image, lineScale, imageFrame, ItemRules.HIT_RADIUS, plateFrame, startCorners, width, height, trCorner, blCorner);
	}

	@Deprecated
	@Override
	public String getTypeName() {
		String type = this.getKind();
		if ((STRINGS[98].equals(type)) && (ItemRules.findOther(this) != null)) {
			type  = STRINGS[83];
		}
		return type;
	}

	@Override
	public String getSizeLabel() {

		String result = "";
		String type = this.getTypeName();
		if (type.equals(STRINGS[100])) {
			if (this.width == this.height) {
				int sideLength = (int) Math.max(this.width * 1000, this.height * 1000);
				result = "" + String.valueOf(sideLength);

			} else {

				int sideLength = (int) Math.min(this.width * 1000, this.height * 1000);
				result =  STRINGS[67]  + String.valueOf(sideLength);
			}
		} else if (type.equals(STRINGS[7])) {
			result = STRINGS[76];
		} else if (type.equals(STRINGS[91])) {
			result = STRINGS[80];
		}
		return result;
	}

	@Override
	public String getOrientationLabel() {
		Vector3 normal = this.getDirection();
		String result = "";
		if (normal == null) return result;
        if (normal.y > 0.9999) return STRINGS[110];
        if (normal.y < -0.9999) return STRINGS[10];
 		return STRINGS[71];
	}


	@Override
	public Stream<AttributeKey> getPropertyKeys() {
		return Stream.concat(super.getPropertyKeys(), Stream.of(FrameField.values()));
	}
	@Override
	public Object getProperty(AttributeKey key) {
		FrameField projKey = key.asType(FrameField.class);
		if (projKey == null) return super.getProperty(key);
		
		switch (projKey) {
		case DIR_X_X:
			break;
		case DIR_X_Y:
			break;
		case DIR_X_Z:
			break;

		case DIR_Y_X:
			break;
		case DIR_Y_Y:
			break;
		case DIR_Y_Z:
			break;

		case DIR_Z_X:
			break;
		case DIR_Z_Y:
			break;
		case DIR_Z_Z:
			break;

		case WIDTH:
			break;
		case DEPTH:
			break;
		case HEIGHT:
			break;
		}
		;		
		Log.logger.error(STRINGS[34] + this.getClass().getSimpleName() + STRINGS[0] + key + "");
		return null;
	}


	@Override
	public boolean setProperty(AttributeKey key, Object value, boolean localMode) {
		FrameField projKey = key.asType(FrameField.class);
		if (projKey == null) return super.setProperty(key, value, localMode);

		switch (projKey) {
		case DIR_X_X:
			break;
		case DIR_X_Y:
			break;
		case DIR_X_Z:
			break;

		case DIR_Y_X:
			break;
		case DIR_Y_Y:
			break;
		case DIR_Y_Z:
			break;
			
		case DIR_Z_X:
			break;
		case DIR_Z_Y:
			break;
		case DIR_Z_Z:
			break;

		case WIDTH:
			break;
		case DEPTH:
			break;
		case HEIGHT:
			break;
		}
		;		
		Log.logger.error(STRINGS[56] + this.getClass().getSimpleName() + STRINGS[31] + key + "");
		return false;
	}
	
	@Override
	public List<Pair<String, String>> getPropertyPairs(String locale) {
        List<Pair<String, String>> info = new ArrayList<>();
        info.add(new Pair<String, String>(STRINGS[33], this.getDisplayName()));
        
        List<String> props = new ArrayList<>();
        props.add(STRINGS[103]);
        props.add(STRINGS[57]);
        
		for (String prop : props) {
			String display = this.lookupLabel(prop);
			info.add(new Pair<String, String>(prop, (display != null) ? display : ""));
		}
		
		info.add(new Pair<String, String>(STRINGS[72], this.getSizeLabel()));
		info.add(new Pair<String, String>(STRINGS[53], this.getOrientationLabel()));
		
		
		String size = "";
		String kind = this.getKind();
		if (kind.equals(STRINGS[7])) {
			size = String.valueOf((int) (1000 * width)) + " x " 
        			+ String.valueOf((int) (1000 * height)) + " x " +
					String.valueOf((int) (1000 * depth));
		} else if (kind.equals(STRINGS[117])) {
			size = String.valueOf((int) (1000 * width)) + " x " 
	    			+ String.valueOf((int) (1000 * height));
		}

		info.add(new Pair<String, String>(STRINGS[84], size));
		info.add(new Pair<String, String>(STRINGS[85], getText(STRINGS[15])));		

		kind = this.getKind();
		if (kind.equals(STRINGS[7])) {
			info.add(new Pair<String, String>(STRINGS[28], getText(STRINGS[108])));
			info.add(new Pair<String, String>(STRINGS[69], getText(STRINGS[109])));
			info.add(new Pair<String, String>(STRINGS[79], getText(STRINGS[43])));

			info.add(new Pair<String, String>(STRINGS[36], getText(STRINGS[41])));
			info.add(new Pair<String, String>(STRINGS[44], getText(STRINGS[9])));
			info.add(new Pair<String, String>(STRINGS[19], getText(STRINGS[58])));

			info.add(new Pair<String, String>(STRINGS[77], getText(STRINGS[1])));
			info.add(new Pair<String, String>(STRINGS[48], getText(STRINGS[88])));
			info.add(new Pair<String, String>(STRINGS[16], getText(STRINGS[81])));

			info.add(new Pair<String, String>(STRINGS[29], getText(STRINGS[20])));
			info.add(new Pair<String, String>(STRINGS[12], getText(STRINGS[21])));
			info.add(new Pair<String, String>(STRINGS[68], getText(STRINGS[39])));
			info.add(new Pair<String, String>(STRINGS[27], getText(STRINGS[90])));
		} else if (kind.equals(STRINGS[100])) {
			info.add(new Pair<String, String>(STRINGS[101], getText(STRINGS[32])));
			info.add(new Pair<String, String>(STRINGS[64], getText(STRINGS[11])));
			info.add(new Pair<String, String>(STRINGS[115], getText(STRINGS[60])));

			info.add(new Pair<String, String>(STRINGS[6], getText(STRINGS[54])));
			info.add(new Pair<String, String>(STRINGS[113], getText(STRINGS[3])));
			info.add(new Pair<String, String>(STRINGS[52], getText(STRINGS[62])));

			info.add(new Pair<String, String>(STRINGS[24], getText(STRINGS[87])));
			info.add(new Pair<String, String>(STRINGS[25], getText(STRINGS[49])));
			info.add(new Pair<String, String>(STRINGS[35], getText(STRINGS[114])));
		}

		return info;
	}

}
