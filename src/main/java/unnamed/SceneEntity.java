package unnamed;

import gfx.FloatVector3;
import gfx.Matrix2;
import gfx.Matrix3;
import gfx.Point3;
import gfx.Point32;
import gfx.Point33;
import gfx.PointRef;
import gfx.Transform;
import gfx.Vector3;

import annotations.NonNull;
import annotations.Nullable2;
import annotations.Pure;

import java.awt.Color;
import java.awt.Point;
import java.net.URI;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import javafx.util.Pair;

import javax.swing.ImageIcon;

import org.jogamp.java3d.Canvas3D;
import org.jogamp.java3d.Transform3D;

public abstract class SceneEntity extends Ancestor implements Updatable, Pickable, ItemEntry {
	protected SceneViewState viewState = new SceneViewState();
	private boolean active = false;
	protected Date modifiedDate;
	protected Date creationDate;
	@NonNull
	protected List<Item2> userItems = new ArrayList<>();
	private static final String NO_VALUE = "";
	private static final String[] stringTable;

	static {
		String[] strings = new String[41];
		int count = 0;
		String data = "7F|JXTi+AzJXT.7J8NXT..EbJ\u0002b\u0004\u00089WeF\\N\"<\u00107F|JXTi(MuD\u0015E#?A\t=JrgZN#4A\u0015\u0011J`NWI#xFyZUD4xKp\u000f@\u0010:\u00036\u000bw\n-Jw\\HI 6Ar\u0002x\u000c\u0015=JbFOYi;K{_NT\"\u0010ExKWE4\u00177F|JXTi,VwAHF(*I8]TT&,A\u00127F|JXTi(MuD\u0015V\"*PsW\u00177F|JXTi,VwAHF(*I8]TT&,A\u0014\rJ}ATW)xTd@KE5,]6FU\u0000\t6K^NUD+=W\u000exLw\\\u001bN(xKdF\\I)\u000e7F|JXTi*AzJZS\"\u0006+Pw[NS\u000b7F|JXTi5K`J\u000b0ExKWE4vPn[\t,VwAHF(*I\u0014=JbFOYi7TsAsY7=VzFUK\u001a7F|JXTi,VwAHF(*I8[IA)+Hw[^\u000b+Pw]Oh&6@zJ\r7F|JXTi9GbFTN\u0014\u001bK{_NT.6C6GZN#4Ae\u000f@]\u0007\u001dJbFOYg\u00107F|JXTi(MuD\u0015F&;A\u000b0ExKWE\u0014,Ed[\u00177F|JXTi+AzJXT.7J8[TG 4A\u0004\u001cKxJ\u001a7F|JXTi,VwAHF(*I8[IA)+Hw[^\u0001q";
		int dataLength = data.length();
		char chunkLength = '\u0019';
		int key = 93;
		boolean lastPart = false;
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int j = 0;
			// each character is XORed with the part key and a seven-step mask
			do {
				int mask;
				switch (j % 7) {
				case 0:
					mask = 5;
					break;
				case 1:
					mask = 121;
					break;
				case 2:
					mask = 75;
					break;
				case 3:
					mask = 114;
					break;
				case 4:
					mask = 102;
					break;
				case 5:
					mask = 125;
					break;
				default:
					mask = 26;
					break;
				}
				chars[j] = (char) (chars[j] ^ (key ^ mask));
				j++;
			} while (j < chars.length);
			strings[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < dataLength) {
				chunkLength = data.charAt(pos);
				continue;
			}
			if (lastPart) {
				break;
			}
			data = "4jWn{{H\u0004nM d}\u0007\u0007nKtm/\u0006_gPn\u007f&\u000b\u001fjWdxj;\u0003jMe\u0006;bWk./\u000b\u0018iSew{F\u0013yXg\t\u001fjWdxj-\u0019o\u0004W\u007fV \u000c\u0018iSew{F\u0007y\\sg";
			dataLength = data.length();
			chunkLength = '\u0014';
			pos = -1;
			key = 114;
			lastPart = true;
		}
		stringTable = strings;
	}

	protected SceneEntity() {
		super(null);
	}

	@Override
	@Nullable2
	public ContextSource getContext() {
		return context;
	}

	@Override
	public final StepMode[] getAvailableModes() {
		Session session = Session.current();
		if (session != null && session.isMultiMode())
			return getAlternateModes();
		return getDefaultModes();
	}

	protected StepMode[] getDefaultModes() {
		return ModeSets.defaultModes;
	}

	protected StepMode[] getAlternateModes() {
		return ModeSets.alternateModes;
	}

	@Override
	public void applyUpdate(UpdateEvent update) {
		Updatable.super.applyUpdate(update);
	}

	@Override
	public abstract boolean canHandle(@Nullable2 AudioDevice device);

	public boolean allowsPicking() {
		return true;
	}

	public MeasureState createCommand(StepMode mode, InputEvent input) {
		MeasureState command = new MeasureState();
		command.setDrawable(getSnapshot());
		command.setMode(mode);
		command.setFilter(input);
		return command;
	}

	/** The state an edit starts from, read back when the edit is applied: the transform (subclasses add theirs). */
	public ConfigStore2 getSnapshot() {
		ConfigStore2 snapshot = new ConfigStore2();
		snapshot.put(stringTable[20], getMatrixCopy());
		return snapshot;
	}

	public MeasureState createDefaultCommand() {
		return createCommand(null, null);
	}

	public abstract void refresh();

	public float getBoundingRadius() {
		BlockStore bs = getBounds();
		if (!BlockStore.isValid(bs))
			return 0.0f;
		return 2.2f * (float) VectorMath.distance(bs.getCenter(), bs.getExtent(0, false));
	}

	public Point32 getViewTransform() {
		ContextSource g = getContext();
		Point32 w1 = getOrigin().getPoint();
		if (g != null && g.isTransformed()) {
			g.getWorldMatrix(false).transform(w1);
		}
		return w1;
	}

	/** The name of the object in messages: its title. */
	public String getName() {
		return getTitle();
	}

	/** Whether the object may be stepped in {@code mode} (in a view with {@code constraint}): it moves and offers the mode. */
	public boolean canTransform(StepMode mode, Constraint3 constraint) {
		if (!isMovable())
			return false;
		for (StepMode m : getAvailableModes()) {
			if (m == mode)
				return true;
		}
		return false;
	}

	public boolean isModeAllowed(StepMode mode, int i) {
		return true;
	}

	public boolean isSnappable() {
		return true;
	}

	public boolean canAccept(AudioDevice device) {
		if (device == null)
			return true;
		return handleEvent(device.getViewMode());
	}

	public boolean canSelect(AudioDevice device) {
		if (device == null)
			return false;
		if (!device.getConstraint().accepts(this)) {
			return false;
		}
		return checkInteraction(device, true, true);
	}

	public boolean checkInteraction(AudioDevice device, boolean z, boolean z1) {
		if (z1 && isNotPickable()) {
			return false;
		}

		PickResult ut1 = device != null ? device.getConstraint().getPickResult() : null;
		if (!matches(ut1 != null ? ut1.getHandle() : null)) {
			return false;
		}

		if (z) {
			Selection ea = getPickInfo();
			if ((ea != null ? ea.region == Region.OVERLAY : false)) {
				return true;
			}
		}

		return canAccept(device);
	}

	@Override
	public abstract boolean isVisibleNow();

	public double getTolerance() {
		return 0.1;
	}

	@Override
	public abstract boolean isMovable();

	@Override
	public abstract void setVisible(boolean visible);

	@Override
	public abstract void invalidate();

	@Override
	public abstract boolean handleEvent(ViewMode2 event);

	@Override
	public abstract boolean isTransparent();

	@Override
	public abstract boolean matches(FrameLoader handle);

	@Override
	public abstract int pickElement(int x, int y, Constraint3 constraint, Point32 point, double tolerance);

	@Override
	public abstract int pickEdge(int x, int y, Constraint3 constraint, Point32 point, double tolerance);

	@Override
	public abstract int pickFace(int x, int y, Constraint3 constraint, Point32 point, double tolerance);

	@Override
	public abstract int pickWithContext(int x, int y, PickResult context, Constraint3 constraint, Point32 point, Vector3 vector, double tolerance);

	@Override
	public abstract int getMaxIndex();

	@Override
	public abstract PointRef getPointAt(int index, Constraint3 constraint);

	@Override
	public abstract int getDrawOrder(Canvas3D canvas);

	@Override
	public abstract boolean isPicked(int x, int y, Constraint3 constraint);

	public Axes getScaledHandle() {
		Transform s1 = getMatrixCopy();
		s1.setScale(1.0f);
		return new Axes(s1);
	}

	public void applyMatrixCommand(MeasureState y, Matrix3 r1) {
		Transform s1 = y != null ? (Transform) y.lookupObject(stringTable[20]) : null;
		if (s1 == null) {
			return;
		}
		Matrix3 r2 = new Matrix3(r1);
		r2.mul(new Matrix3(s1));
		setProperty(PivotKind.MATRIX, r2, false);
	}

	public boolean acceptsSelection(Constraint3 oe) {
		return false;
	}

	@Override
	public void onModeChanged(StepMode mode, ConfigStore2 config) {
	}

	public boolean isPointIn(double d1, double d2, double d3, Callback pv1) {
		ContextSource g = getContext();
		return isPointInside(d1, d2, d3, ServiceLocator.services().convert(pv1, g));
	}

	public boolean isPointOut(double d1, double d2, double d3, Callback pv1) {
		ContextSource g = getContext();
		return isPointOutside(d1, d2, d3, ServiceLocator.services().convert(pv1, g));
	}

	public boolean isVertexHit(Point32 w1, Callback pv1) {
		ContextSource g = getContext();
		return isVertexHitAt(w1, ServiceLocator.services().convert(pv1, g));
	}

	public boolean isBoxHit(BlockStore bs, Callback pv1) {
		ContextSource g = getContext();
		return isBoxHitAt(bs, ServiceLocator.services().convert(pv1, g));
	}

	public double getVertexDistance(Point32 w1, Callback pv1) {
		ContextSource g = getContext();
		return distanceToVertex(w1, ServiceLocator.services().convert(pv1, g));
	}

	public double getVertexDistanceSq(Point32 w1, Callback pv1) {
		ContextSource g = getContext();
		return distanceToVertexSq(w1, ServiceLocator.services().convert(pv1, g));
	}

	public double getPointDistance(double d1, double d2, double d3, Callback pv1) {
		ContextSource g = getContext();
		return distanceToPoint(d1, d2, d3, ServiceLocator.services().convert(pv1, g));
	}

	public double getDistanceTo(Point32 w1, Callback pv1) {
		ContextSource g = getContext();
		return distanceToVertexSq(w1, ServiceLocator.services().convert(pv1, g));
	}

	public double getDistanceToPoint(double d1, double d2, double d3, Callback pv1) {
		ContextSource g = getContext();
		return distanceToPointSq(d1, d2, d3, ServiceLocator.services().convert(pv1, g));
	}

	public boolean isBoxWithin(BlockStore bs, Callback pv1) {
		ContextSource g = getContext();
		return isBoxWithinAt(bs, ServiceLocator.services().convert(pv1, g));
	}

	public boolean isBoxTouching(BlockStore bs, Callback pv1) {
		ContextSource g = getContext();
		return isBoxTouchingAt(bs, ServiceLocator.services().convert(pv1, g));
	}

	public BoxDistance getBoxHit(BlockStore bs, Callback pv1) {
		ContextSource g = getContext();
		return getBoxDistanceAt(bs, ServiceLocator.services().convert(pv1, g));
	}

	public BoxDistance getBoxDistance(BlockStore bs, Callback pv1) {
		ContextSource g = getContext();
		return getBoxDistanceSq(bs, ServiceLocator.services().convert(pv1, g));
	}

	public boolean getActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	@Override
	public abstract void refreshGeometry();

	public SceneViewState getViewState() {
		return viewState;
	}

	public void setSelectedVertex(int i, boolean z) {
		if (!isLayerEnabled(i)) {
			return;
		}
		if (z) {
			dispatchEvent(ModelEventType.SELECTED_VERTEX_INDEX_MODIFIED, false);
		}
	}

	public void setViewState(SceneViewState ec) {
		viewState.copyFrom(ec);
		updateFlag(viewState.getFlagKey(), viewState.getFlagValue());
		setSelectedVertex(viewState.getSelectedVertex(), true);
		onObjectSet(ec.getObject(), false);
	}

	@Override
	public abstract void drawLayer(int i, Canvas3D canvas);

	@Override
	public abstract boolean isLayerEnabled(int i);

	public void onObjectSet(Object o, boolean z) {
	}

	public boolean isViewLocked() {
		return viewState.isLocked();
	}

	public boolean isViewVisible() {
		return viewState.isVisible();
	}

	public boolean isViewFrozen() {
		return viewState.isFrozen();
	}

	public Selection getPickInfo() {
		return viewState.getSelection();
	}

	public boolean markModified(Date q) {
		if (q == null || (modifiedDate != null && !q.after(modifiedDate))) {
			return false;
		}
		modifiedDate = q;
		return true;
	}

	@Override
	public boolean setCreationDate(Date r1) {
		creationDate = r1;
		return true;
	}

	@Override
	public Date getCreationDate() {
		return creationDate;
	}

	/**
	 * @return The date the object was last modified, or its creation date if it
	 *         was never modified.
	 */
	@Pure
	@Override
	public Date getLastModified() {
		return modifiedDate == null ? creationDate : modifiedDate;
	}

	/**
	 * Formats the date the object was last modified as a string.
	 * 
	 * @param format The date format.
	 * @return The formatted date.
	 */
	@Pure
	public String formatDate(String format) {
		return TimeFormat.format(getLastModified(), format);
	}

	@Override
	public abstract boolean canDrawWith(GeometryOverlay g, Constraint3 constraint);

	@Override
	public abstract void setHighlighted(boolean highlighted);

	@Override
	public abstract boolean isEditing();

	public void dispatchEvent(@NonNull ModelEventType type, boolean z) {
		dispatchEventWith(type, z, null);
	}

	@Override
	public abstract void dispatchEventWith(ModelEventType type, boolean z, Object object);

	public boolean processInput(boolean z, Constraint3 oe, InputEvent fk, int i, int i1, Point32 w1,
			boolean z1, boolean z2) {

		if (z) {
			prepareUpdate();
		}

		PickResult ut1 = null;
		if (oe != null)
			ut1 = oe.getPickResult();
		FrameLoader hn = null;
		if (ut1 != null)
			hn = ut1.getHandle();

		GeometryOverlay l = GeometryOverlay.getInstance();
		boolean a = canDrawWith(l, oe);
		String s1 = "";
		StepMode gm1 = l != null ? l.mode : StepMode.DEFAULT;

		if (l == null || l.isShowStart() || gm1 == StepMode.DEFAULT) {
			if (z1 || !a) {
				markModified(new Date());

				Selection ea = getPickInfo();
				if (ea != null && ea.region == Region.SCENE && ea.index != -1) {
					switch (ea.kind) {
					case VERTEX:
						s1 = stringTable[11];
						break;
					case EDGE:
						s1 = stringTable[3];
						break;
					case FACE:
						s1 = stringTable[27];
						break;
					default:
						break;
					}
				}

				if (s1.equals("")) {
					boolean cP1 = getActive();
					setActive(z2);
					if (cP1) {
						s1 = stringTable[29];
					} else {
						s1 = stringTable[0];
					}
				}
			}
		} else {
			switch (gm1) {
			case TRANSLATE:
				if (canHandleMode(gm1, oe)) {
					s1 = stringTable[22];
				}
				break;
			case ROTATE:
				if (canHandleMode(gm1, oe)) {
					s1 = stringTable[10];
				}
				break;
			default:
				break;
			}
		}

		if (!s1.equals("")) {
			boolean z3 = dispatchCommand(s1, l, oe, fk, i, i1, w1, z1, hn);

			if (z3) {
				setHighlighted(true);
			}

			if (s1.equals(stringTable[31]) || s1.equals(stringTable[12])) {
				dispatchEvent(ModelEventType.MATRIX_MODIFIED, true);
			} else {
				dispatchEvent(ModelEventType.STRUCTURE_MODIFIED, true);
			}
		}

		return a;
	}

	public void prepareUpdate() {
	}

	public final boolean dispatchCommand(String s1, GeometryOverlay l, Constraint3 oe, InputEvent event,
			int i, int i1, Point32 w1, boolean z, FrameLoader hn) {
		onCommand(s1, l, oe, event, i, i1, w1, z, hn);

		boolean b1 = false;

		if (s1.equals(stringTable[24])) {
			b1 = tryAction(l, oe, event, i, i1, w1, z, hn);
		} else if (s1.equals(stringTable[40])) {
			b1 = onPress(l, oe, event, i, i1, w1, z, hn);
		} else if (s1.equals(stringTable[16])) {
			b1 = onRelease(l, oe, event, i, i1, w1, z, hn);
		} else if (s1.equals(stringTable[18])) {
			b1 = onMove(l, oe, event, i, i1, w1, z, hn);
		} else if (s1.equals(stringTable[37])) {
			b1 = onDrag(l, oe, event, i, i1, w1, z, hn);
		} else {
			CommandHandler.handleDefault(this, s1, oe, event.deltaX, event.deltaY, i, i1);
		}

		boolean z2 = false;
		if (b1) {
			z2 = handleCommand(s1, l, oe, event, i, i1, w1, z, hn);
			return z2;
		}

		invalidateBoundsAll();
		return z2;
	}

	@Override
	@Deprecated
	public abstract Point33 getPointCoord(int i, boolean z);

	public Point32 getVertex(int i) {
		return Callback.toWorld(getPointCoord(i, false), getContext());
	}

	public List<Point32> getAllVertices() {
		int i = getCount();
		if (i == 0)
			return null;

		Matrix3 r1 = getLocalMatrix();
		List list = new ArrayList<>();
		for (int i1 = 0; i1 < i; i1++) {
			Point33 x1 = getPointCoord(i1, true);
			if (x1 == null) {
				list.add(null);
				continue;
			}
			Point32 w1 = new Point32(x1);
			r1.transform(w1);
			list.add(w1);
		}

		return list;
	}

	public Matrix3 getLocalMatrix() {
		ContextSource pv1 = getContext();
		return MatrixMath.compose(new Matrix3[] {
				pv1 == null ? null : pv1.getWorldMatrix(false),
				getBaseMatrix() });
	}

	public Matrix3 getWorldMatrix() {
		ContextSource pv1 = getContext();
		return MatrixMath.compose(new Matrix3[] {
				getMatrixBase(),
				pv1 == null ? null : pv1.getLocalMatrix(false) });
	}

	public List<Point32> toWorldPoints(List<Point33> list) {
		if (CollectionUtils.isEmpty((Collection) list))
			return null;

		List list1 = new ArrayList<>();
		ContextSource g = getContext();
		for (Point33 p1 : list) {
			list1.add(Callback.toWorld(p1, g));
		}

		return list1;
	}

	public static List<Point32> transformPoints(List<Point33> list, Matrix3 r1) {
		if (CollectionUtils.isEmpty((Collection) list))
			return null;

		List list1 = new ArrayList<>();
		for (Point33 x1 : list) {
			Point32 w1 = x1 != null ? new Point32(x1) : null;
			if (w1 != null && r1 != null)
				r1.transform(w1);
			list1.add(w1);
		}

		return list1;
	}

	@Override
	@Deprecated
	public abstract int getCount();

	public Point33[] getPointArray(int i, boolean z) {
		return null;
	}

	public List<Point33> getPointList(int i, boolean z) {
		return null;
	}

	public Item2 getElementOfKind(int i, ItemKind v) {
		if (!hasElements())
			return null;

		switch (v) {
		case DEFAULT:
			return getDefaultElement();
		case STRUCTURE:
			return getStructureElementAt(i);
		case USER_DEFINED:
			return getUserElementAt(i);
		default:
			return null;
		}
	}

	/** The entity's own element: at its place in the world ({@link #getViewTransform()}). */
	public Item2 getDefaultElement() {
		return hasElements() ? Item2.of(getViewTransform()) : null;
	}

	public Item2 getStructureElementAt(int i) {
		return null;
	}

	public Item2 getUserElementAt(int i) {
		return (userItems != null && i < userItems.size()) ? userItems.get(i) : null;
	}

	@Nullable2
	public Item2 getElementAt(int i) {
		if (!hasElements())
			return null;

		if (i == 0)
			return getDefaultElement();

		i--;

		if (i < getStructureCount())
			return getStructureElementAt(i);

		i -= getStructureCount();
		if (i < getUserCount())
			return getUserElementAt(i);

		return null;
	}

	public Matrix3 computeTransform(long l, Point32 w1, Callback pv1, boolean z, double d1) {
		BlockStore bs = getBounds();
		if (!BlockStore.isValid(bs))
			return null;

		Matrix3 r1 = z ? MatrixFactory.IDENTITY : null;

		Point32 w2;
		switch ((int) l) {
		case 2:
			w2 = bs.getCenter();
			break;
		default:
			w2 = new Point32();
		}
		Matrix3 r2 = MatrixMath.scaleBy(r1, d1);
		Vector3 e1 = VectorMath.combine(MatrixMath.applyTo(w2, r2), Callback.toLocal(w1, pv1));
		Matrix3 r3 = MatrixMath.identityMatrix();
		r3.setTranslation(e1);
		return MatrixMath.compose(new Matrix3[] { r3, r2 });
	}

	public List<Item2> getAllElements() {
		return IntStream.range(0, getElementTotal())
			.mapToObj(this::getElementAt).map(Item2::copy)
			.collect(Collectors.toList());
	}

	public int getElementTotal() {
		if (!hasElements())
			return 0;

		return getCountOfKind(ItemKind.DEFAULT)
				+ getCountOfKind(ItemKind.STRUCTURE)
				+ getCountOfKind(ItemKind.USER_DEFINED);
	}

	public int getStructureCount() {
		return 0;
	}

	public int getUserCount() {
		return (userItems != null) ? userItems.size() : 0;
	}

	public int getCountOfKind(ItemKind v) {
		if (!hasElements())
			return 0;

		switch (v) {
		case DEFAULT:
			return 1;
		case STRUCTURE:
			return getStructureCount();
		case USER_DEFINED:
			return getUserCount();
		default:
			return 0;
		}
	}

	public boolean hasElements() {
		return true;
	}

	public boolean canSplit() {
		return false;
	}

	public void addUserElement(Item2 c1) {
		if (userItems == null) {
			userItems = new ArrayList<>();
		}
		if (!userItems.contains(c1)) {
			userItems.add(c1);
		}
		c1.setKind(ItemKind.USER_DEFINED);
	}

	public int getIndexOfKind(int i, ItemKind v) {
		if (i >= getCountOfKind(v)) {
			return -1;
		}
		int a = getCountOfKind(ItemKind.STRUCTURE);
		switch (v) {
		case DEFAULT:
			return 0;
		case STRUCTURE:
			return i - 1;
		case USER_DEFINED:
			return i - 1 - a;
		default:
			return -1;
		}
	}

	public void removeUserElementAt(int i) {
		if (userItems.size() > i) {
			userItems.remove(i);
		}
	}

	public void deleteUserElement(int i) {
		int b = getIndexOfKind(i, ItemKind.USER_DEFINED);
		int i1 = getCurrentIndex();
		if (i1 != -1) {
			if (b == i1) {
				setCurrentIndex(0);
				userItems.remove(i);
				return;
			}
			if (b < i1) {
				setCurrentIndex(i1 - 1);
			}
		}
		userItems.remove(i);
	}

	public Item2 getCurrentElement() {
		int i = getCurrentIndex();
		return getElementAt(i);
	}

	@NonNull
	public Point33 getCurrentPoint() {
		Item2 c1 = getCurrentElement();
		if (c1 == null) {
			return new Point33();
		}
		return new Point33(c1.getLocation());
	}

	@Override
	public abstract int getCurrentIndex();

	@NonNull
	public Point33 getCenterPoint() {
		Transform s1 = getPivotMatrix();
		Point33 x1 = new Point33();
		s1.transform(x1);
		return x1;
	}

	/**
	 * Set the point coordinate at a position which represents the current
	 * position of the object. For example, this is the center of a box, the
	 * location of a point, etc. This method is used to translate the object to
	 * the specified point.
	 * 
	 * @param x1 The point to translate to. Null to do nothing.
	 */
	@NonNull
	public boolean translateTo(@Nullable2 Point33 x1) {
		if (x1 == null)
			return false;
		MatrixMath.invert(getPivotMatrix()).transform(x1);
		getMatrix().transform(x1);
		return getPointCoordMoved(x1, false);
	}

	private void applyEulerRotation(Vector3 e1) {
		Matrix2 p1 = MatrixMath.toMatrix(e1);
		Transform s1 = getPivotMatrix();
		s1.setRotation(p1);
		applyPivotTransform(s1);
	}

	private void applyEulerPivot(Vector3 e1) {
		Matrix2 p1 = MatrixMath.toMatrix(e1);
		getMatrix().setRotation(p1);
		updateAfterPivot(getMatrix());
	}

	public Vector3 getEulerAngles() {
		return MatrixMath.toEuler(getPivotMatrix());
	}

	@NonNull
	protected Transform getPivotMatrix() {
		return MatrixMath.compose(new Transform[] { getMatrix(), getPivotTranslation() });
	}

	@NonNull
	private Transform getPivotTranslation() {
		Point33 x1 = getCurrentPoint();
		Transform s1 = MatrixMath.identityTransform();
		s1.setTranslation(x1.toVector());
		return s1;
	}

	@NonNull
	protected Transform getInversePivot() {
		return MatrixMath.invert(getPivotTranslation());
	}

	protected void applyPivotTransform(Transform s1) {
		updateAfterPivot(MatrixMath.compose(new Transform[] { s1, getInversePivot() }));
	}

	public Point33 getPosition(boolean world) {
		Transform s1 = getInverseMatrix();
		Transform s2 = getMatrix();

		Point33 x1;

		BlockStore bs = getBounds();
		if (!BlockStore.isValid(bs)) {
			return null;
		}
		Selection ea = getPickInfo();
		Item2 c1 = getCurrentElement();
		if (c1 != null) {
			x1 = new Point33(c1.getLocation());
			if (!world && s2 != null) {
				s2.transform(x1);
			}
		} else {
			x1 = new Point33(bs.getCenter());
			if (world && s1 != null) {
				s1.transform(x1);
			}
		}

		if (ea != null && ea.index != -1 && ea.region == Region.SCENE) {
			switch (ea.kind) {
			case VERTEX:
				return new Point33(getPointCoord(ea.index, world));
			case EDGE:
				Point33[] xs = getPointArray(ea.index, world);
				if (xs != null) {
					return VectorMath.midpoint(xs[0], xs[1]);
				}
				// without edge points, fall back to the face points
			case FACE:
				List list = getPointList(ea.index, world);
				if (list != null) {
					Point32 w1 = NonNullUtils.centroid(list);
					x1 = w1 != null ? new Point33(w1) : null;
					if (x1 != null) {
						return x1;
					}
				}
				break;
			default:
				return x1;
			}
		}

		return x1;
	}

	public boolean isSelectedAndEditable() {
		if (!isEnabledNow())
			return false;

		GeometryOverlay l = GeometryOverlay.getInstance();
		StepMode gm1 = l.mode;

		return !l.isShowStart() && gm1 != StepMode.DEFAULT;
	}

	public void onCommand(String s1, GeometryOverlay l, Constraint3 oe, InputEvent fk, int i, int i1, Point32 w1,
			boolean z, FrameLoader hn) {
	}

	public boolean handleCommand(String s1, GeometryOverlay l, Constraint3 oe, InputEvent event, int i, int i1, Point32 w1,
			boolean z, FrameLoader hn) {
		return false;
	}

	public boolean tryAction(GeometryOverlay l, Constraint3 oe, InputEvent event, int i, int i1, Point32 w1,
			boolean z, FrameLoader hn) {
		return false;
	}

	public boolean onPress(GeometryOverlay l, Constraint3 oe, InputEvent event, int i, int i1, Point32 w1,
			boolean z, FrameLoader hn) {
		return false;
	}

	public boolean onRelease(GeometryOverlay l, Constraint3 oe, InputEvent event, int i, int i1, Point32 w1,
			boolean z, FrameLoader hn) {
		return false;
	}

	public boolean onMove(GeometryOverlay l, Constraint3 oe, InputEvent event, int i, int i1, Point32 w1,
			boolean z, FrameLoader hn) {
		return false;
	}

	public boolean onDrag(GeometryOverlay l, Constraint3 oe, InputEvent event, int i, int i1, Point32 w1,
			boolean z, FrameLoader hn) {
		return false;
	}

	public void finishEdit() {
		GeometryOverlay l = GeometryOverlay.getInstance();
		ConfigStore2 dy = (l != null ? l.getStore() : null);
		if (dy != null) {
			dy.clear();
		}
		MeasureTool.getInstance().reset();
		refresh();
		dispatchEvent(ModelEventType.STRUCTURE_MODIFIED, false);
	}

	/**
	 * Make a copy of the current transformation matrix. Note that any updates will
	 * not be reflected in the matrix.
	 * 
	 * @return The current transformation matrix.
	 */
	@Override
	public Transform getMatrixCopy() {
		return new Transform(getMatrix());
	}

	/**
	 * Make a copy of the current inverse transformation matrix. Note that any
	 * updates will not be reflected in the matrix.
	 * 
	 * @return The current inverse transformation matrix.
	 */
	@Override
	public Transform getTransformCopy() {
		return new Transform(getInverseMatrix());
	}

	@Override
	public abstract Transform getMatrix();

	@Override
	public abstract Transform getInverseMatrix();

	public Transform3D getTransform3D() {
		BlockStore bs = getBounds();
		if (!BlockStore.isValid(bs))
			return null;
		return buildTransform(bs.getCenter());
	}

	protected Transform3D buildTransform(Point32 w1) {
		Axes hu = getHandleForBox();
		if (hu == null)
			return null;

		Transform s1 = getMatrix();
		if (s1 == null)
			return null;

		BlockStore bs = getBoxFor(hu);
		if (!BlockStore.isValid(bs))
			return null;

		Point32 w2 = bs.getMin();
		Point32 w3 = bs.getMax();

		double max = Math.max(w3.x - w2.x, Constants2.MIN_EXTENT);
		double max1 = Math.max(w3.y - w2.y, Constants2.MIN_EXTENT);
		double max2 = Math.max(w3.z - w2.z, Constants2.MIN_EXTENT);

		Transform3D d1 = new Transform3D();
		d1.set(s1);
		if (w1 != null) {
			d1.setTranslation(
					new FloatVector3((float) w1.x, (float) w1.y, (float) w1.z));
		}
		d1.setScale(new Vector3(max, max1, max2));

		return d1;
	}

	private Axes getHandleForBox() {
		Transform s1 = getMatrix();
		if (s1 == null)
			return null;

		BlockStore bs = getRawBounds();
		BlockStore bs1 = getBounds();
		if (!BlockStore.isValid(bs) || !BlockStore.isValid(bs1))
			return null;

		return new Axes(s1);
	}

	@Override
	public void onRender() {
	}

	public void updateFlag(@NonNull DrawMode n, boolean z) {
		updateLayerFlag(n, false, z);
		setFlagValue(n, true, z);
	}

	public void updateLayerFlag(@NonNull DrawMode n, boolean z, boolean z1) {
		Registry mg1 = getRegistry();
		if (mg1 == null) {
			return;
		}
		Store hg = mg1.getStore();
		if (hg == null) {
			return;
		}
		ColorMap l = hg.getColorMap();
		if (l == null) {
			return;
		}
		l.applyFlag(n, z, z1);
	}

	public abstract boolean isDrawnIn3D();

	public final void setDrawn3D(boolean z, boolean z1) {
		setFlagValue(DrawMode.DRAWN_IN_3D, z, z1);
	}

	public abstract boolean isDrawnInMap();

	public final void setDrawnInMap(boolean z, boolean z1) {
		setFlagValue(DrawMode.DRAWN_IN_MAP, z, z1);
	}

	public abstract boolean isDrawn();

	public final void setDrawn(boolean z, boolean z1) {
		setFlagValue(DrawMode.DRAWN, z, z1);
	}

	public void setFlagValue(@NonNull DrawMode n, boolean z, boolean z1) {
		putProperty((AttributeKey) n, (Object) null);
	}

	public void setAllDrawn(boolean z, boolean z1) {
		setDrawn3D(z, z1);
		setDrawn(z, z1);
		setDrawnInMap(z, z1);
	}

	public abstract boolean isSelectedMode();

	public abstract boolean setDrawnState(boolean z, boolean z1);

	@Override
	public boolean isEditableState() {
		return isSelectedMode();
	}

	@Override
	public boolean setEditableState(boolean z, boolean z1) {
		return setDrawnState(z, z1);
	}

	@Override
	public abstract PathHolder getHyperlink();

	public abstract void setHyperlink(PathHolder url, boolean z);

	@Override
	public boolean hasHyperlink() {
		return PathHolder.isSet(getHyperlink());
	}

	@Override
	public Stream<AttributeKey> streamChildren() {
		return Stream.concat(super.streamChildren(), Stream.of(DrawMode.values()));
	}

	@Override
	public Object getProperty(AttributeKey vt1) {
		DimensionAttr o = vt1.getOfType(DimensionAttr.class);
		if (o != null) {
			switch (o) {
			case DIMENSIONS:
				return getDimensions();
			default:
			}
		}
		DrawMode n = vt1.getOfType(DrawMode.class);
		if (n == null) {
			return super.getProperty(vt1);
		}
		switch (n) {
		case DRAWN:
			return isDrawn();
		case DRAWN_IN_3D:
			return isDrawnIn3D();
		case DRAWN_IN_MAP:
			return isDrawnInMap();
		case HYPERLINK:
			return getHyperlink();
		case COLOR:
			return getColor();
		case CENTER_TRANSLATE:
			return null;
		case CENTER_PIVOT:
			return getCenterPoint();
		case EULER_ANGLES_PIVOT:
			return getEulerAngles();
		case POS_MAX:
			return getBounds().getMax();
		case POS_MIN:
			return getBounds().getMin();
		default:
			Log.logger.error(new StringBuilder(stringTable[13]).append(getClass().getSimpleName()).append(stringTable[1]).append(vt1).append("").toString());
		}
		return null;
	}

	public abstract Color getColor();

	@Override
	public String getPropertyText(AttributeKey vt1) {
		DrawMode n = vt1.getOfType(DrawMode.class);
		if (n == null) {
			return super.getPropertyText(vt1);
		}
		switch (n) {
		case HYPERLINK:
			return getHyperlink().toString();
		case COLOR:
			return Numbers.toHex(getColor());
		default:
			break;
		}
		return null;
	}

	@Override
	public boolean setProperty(AttributeKey vt1, Object o, boolean z) {
		DrawMode n = vt1.getOfType(DrawMode.class);
		if (n == null) {
			DimensionAttr o1 = vt1.getOfType(DimensionAttr.class);
			if (o1 != null) {
				switch (o1) {
				case DIMENSIONS:
				}
				return false;
			}
			return super.setProperty(vt1, o, z);
		}
		Object o1 = getProperty(vt1);
		scope: switch (n) {
		case DRAWN:
		case DRAWN_IN_3D:
		case DRAWN_IN_MAP:
			if (o instanceof Boolean) {
				boolean booleanValue = ((Boolean) o).booleanValue();
				if (vt1 == DrawMode.DRAWN) {
					setDrawn(booleanValue, z);
					break scope;
				}
				if (vt1 == DrawMode.DRAWN_IN_MAP) {
					setDrawnInMap(booleanValue, z);
					break scope;
				}
				setDrawn3D(booleanValue, z);
				break scope;
			}
			return false;
		case HYPERLINK:
			if (o instanceof String) {
				setHyperlink(new PathHolder((String) o, URI.class), z);
				break scope;
			}
			if (o instanceof PathHolder) {
				setHyperlink((PathHolder) o, z);
				break scope;
			}
			return false;
		case COLOR:
			if (o instanceof Color) {
				boolean booleanValue = ((Boolean) getProperty(PropertyKind.PROPAGATE)).booleanValue();
				setColor((Color) o, booleanValue, booleanValue);
				break scope;
			}
			return false;
		case CENTER_TRANSLATE:
			return false;
		case CENTER_PIVOT:
			setTransformValue(o, n, z, o1);
			break scope;
		case EULER_ANGLES_PIVOT:
			setEulerValue(o, vt1, z, o1);
			break scope;
		case POS_MAX, POS_MIN:
			return false;
		default:
			break scope;
		}
		putProperty(vt1, o1);
		return true;
	}

	public boolean setTransformValue(Object o, AttributeKey vt1, boolean z, Object o1) {
		boolean j = vt1 == DrawMode.CENTER_PIVOT;
		Transform s1 = getMatrixCopy();
		if (o instanceof Point3) {
			Point3 point = (Point3) o;
			if (j) {
				translateTo(new Point33(point.getPoint()));
			} else {
				applyPoint(point, false);
			}
			putProperty(PivotKind.MATRIX, s1);
			putProperty(j ? PivotKind.CENTER : DrawMode.CENTER_PIVOT, s1);
			refreshAfterChange(vt1, o1, true, z, z);
			return true;
		}
		return false;
	}

	public boolean setEulerValue(Object o, AttributeKey vt1, boolean z, Object o1) {
		if (o instanceof Vector3) {
			boolean j = vt1 == DrawMode.EULER_ANGLES_PIVOT;
			Vector3 e1 = new Vector3((Vector3) o);
			Transform s1 = j ? getPivotMatrix() : getMatrixCopy();
			s1.setRotation(MatrixMath.toMatrix(e1));
			if (j) {
				applyPivotTransform(s1);
				s1 = getMatrixCopy();
			}
			setProperty(PivotKind.MATRIX, s1, z);
			invalidateBoundsAll();
			putProperty((AttributeKey) (j ? PivotKind.EULER_ANGLES : DrawMode.EULER_ANGLES_PIVOT), null);
			refreshAfterChange(vt1, o1, true, z, z);
			return true;
		}
		Log.logger.error(new StringBuilder(stringTable[33]).append(vt1).append(stringTable[39]).append(o).toString());
		return false;
	}

	public void invalidateBoundsAll() {
		putProperty((AttributeKey) DimensionAttr.DIMENSIONS, null);
		putProperty((AttributeKey) DrawMode.POS_MAX, null);
		putProperty((AttributeKey) DrawMode.POS_MIN, null);
	}

	protected void refreshAfterChange(AttributeKey vt1, Object o, boolean z, boolean z1, boolean z2) {
		onRender();
		if (z) {
			invalidate();
		}
		if (z1) {
			dispatchEvent(ModelEventType.RECALCULATE_SHAPE, false);
		}
		if (z2) {
			onLayoutChange(false);
		}
		if (vt1 != null) {
			putProperty(vt1, o);
		}
	}

	public void onLayoutChange(boolean z) {
	}

	protected abstract void setColor(Color color, boolean z, boolean z1);

	@Nullable2
	public Vector3 getDimensions() {
		BlockStore bs = getBounds();
		return bs == null ? null : new Vector3(bs.getSize());
	}

	@Deprecated
	@Override
	public String getDisplayString(AttributeKey vt1, PropertyWriter bm) {
		DrawMode n = vt1.getOfType(DrawMode.class);
		if (n == null) {
			return super.getDisplayString(vt1, bm);
		}
		return stringTable[6];
	}

	@Override
	public EditState getAccess(AttributeKey vt1, Object o) {
		DrawMode n = vt1.getOfType(DrawMode.class);
		if (n == null) {
			DimensionAttr o1 = vt1.getOfType(DimensionAttr.class);
			if (o1 != null) {
				switch ((DimensionAttr) o1) {
				case DIMENSIONS:
				}
				return EditState.READ_ONLY;
			}
			return super.getAccess(vt1, o);
		}
		switch (n) {
		case DRAWN:
		case DRAWN_IN_MAP:
			return EditState.ENABLED;
		case DRAWN_IN_3D:
			Session x1 = Session.current();
			return (x1 != null && x1.isWritable()) ? EditState.ENABLED : EditState.READ_ONLY;
		case COLOR:
			return getSpecialAccess();
		case POS_MAX, POS_MIN:
			return EditState.READ_ONLY;
		default:
			return getDefaultAccess();
		}
	}

	@Override
	public EditState getDefaultAccess() {
		return isNotPickable() ? EditState.READ_ONLY : EditState.ENABLED;
	}

	public EditState getSpecialAccess() {
		return EditState.READ_ONLY;
	}

	@Override
	public boolean populateMenu(@NonNull ActionGroup ab) {
		TextSource zw1 = new TextSource(this.getTitle());

		ArrayList list = new ArrayList();
		addLinkItems(list);

		ImageIcon icon;
		if (this instanceof Constraint2) {
			Constraint2 gt = (Constraint2) this;
			icon = MenuActions.iconFor(gt);
		} else {
			icon = null;
		}

		ImageIcon icon1 = icon;

		if (ab.isEnabled()) {
			CheckableAction ax = new CheckableAction(this, zw1, null, false);
			ax.setIcon(icon1);
			ab.addItem(ax);

			super.populateMenu(ab);
			ab.addAllItems(list);
			return true;
		}

		Collection collection = collect(new DockableDrag(null, this, new Point()));
		if (!CollectionUtils.isEmpty(collection)) {
			SubmenuAction az = new SubmenuAction(zw1);
			az.setIcon(icon1);
			az.addItems(collection);
			az.setItem(this);
			ab.addItem(az);
		}

		ab.addAllItems(list);
		return true;
	}

	/** The popup entries of the element: a submenu per action (locate, show, hide, isolate), an entry a view. */
	@Override
	public Collection<MenuEntry> collect(DockableDrag drag) {
		List<MenuEntry> entries = new ArrayList<>();
		ActionEntryBuilder.buildEntries(entries, this, drag, Application.getInstance());
		return entries;
	}

	private void addLinkItems(@NonNull List<MenuEntry> list) {
		Object o = getProperty(DrawMode.HYPERLINK);
		PathHolder y1 = o instanceof PathHolder ? (PathHolder) o : new PathHolder();
		if (!y1.isEmpty()) {
			MenuEntry aq = new WidthAction(new TextSource(TextUtils.translate(Messages.format(stringTable[21], new Object[0]), false)), (Runnable) null);
			aq.setItem(this);
			list.add(aq);

			String s1 = y1.isFile() ? y1.getPath().getFileName().toString() : stringTable[34];
			String s2 = TextUtils.translate(new StringBuilder(stringTable[36]).append(y1.toString()).append(stringTable[8]).append(s1).append(stringTable[32]).toString(), false);

			MenuEntry aq1 = new CheckableAction(this, new TextSource(s2), this::hasHyperlink, false);
			aq1.setItem(this);
			list.add(aq1);
		}
	}

	private static boolean isSpecified(String s1) {
		if (isNonEmptyString(s1) && !isEmptyString(s1))
			return true;
		return false;
	}

	private static boolean isEmptyString(String s1) {
		return "".equals(s1);
	}

	private static boolean isNonEmptyString(String s1) {
		return !"".equals(s1);
	}

	private static String extractPrefix(String s1) {
		return (s1 == null) ? "" : s1.contains("@")
				? s1.split("@")[0].trim()
				: s1.trim();
	}

	public FrameLoader findHandle(boolean z, boolean z1, boolean z2) {
		return findHandleWith(usesHandleOnly(), z, z1, z2, Setting.DEFAULT);
	}

	public FrameLoader getDefaultHandle() {
		return findHandle(false, false, false);
	}

	public FrameLoader findHandleWith(boolean z, boolean z1, boolean z2, boolean z3, @NonNull ErrorReporter b) {
		FrameLoader[] hns = getCachedHandles();
		if (hns == null && z1)
			hns = computeHandles(z2, z3, b);
		return pickHandle(z, hns);
	}

	public void applyToSelection(boolean z, boolean z1, @NonNull Task mx) {
		List list = getTargetList();
		if (!hasValidTargets(list))
			return;

		BlockStore bs = getBounds();
		if (!BlockStore.isValid(bs))
			return;

		if (!z && hasHandles()) {
			return;
		}

		List list1 = new ArrayList();
		List list2 = new ArrayList();
		if (bs.getScale() < 0.5) {
			list1.add(this);
		} else {
			list2.add(this);
		}

		list.iterator().forEachRemaining(m -> processGroup((Model2) m, list1, list2, z1, mx));
	}

	/**
	 * Updates the points of a group of objects to best match their handles.
	 * 
	 * @param m     The model which defines the coordinate system for the updates.
	 * @param list  The list of objects to attempt to move to their natural handle
	 *              location.
	 * @param list1 The list of objects to stretch (find the best fit).
	 * @param z1    If {@code false}, does not attempt to recompute handles for the
	 *              objects to move.
	 */
	public static void processGroup(Model2 m, List<SceneEntity> list, List<SceneEntity> list1, boolean z1, @NonNull Task mx) {
		if (m == null)
			return;

		ContextSource g = m.getContext();
		if (g == null) {
			return;
		}

		mx.setTitle(Messages.format(stringTable[9], new Object[0]));
		mx.setProgress(Float.valueOf(0.0f));

		int i = list.size() + list1.size();
		if (i == 0)
			return;

		float f1 = 50.0f / i;

		if (z1) {
			moveAll(list, mx, f1);
		} else {
			placeMatches(m, list, mx, g, f1);
		}

		applyAll(list1, z1, mx, f1);
		mx.setStatus(stringTable[30]);
		mx.finish();
	}

	protected static boolean moveAll(@Nullable2 List<SceneEntity> list, Task mx, float f1) {
		if (CollectionUtils.isEmpty((Collection) list))
			return false;

		for (SceneEntity gs : list) {
			if (mx.isCancelled()) {
				break;
			}
			gs.computeHandles(true, true, mx);
			mx.addProgress(f1);
		}

		return true;
	}

	protected static void placeMatches(Model2 m, List<SceneEntity> list, Task mx, ContextSource g, float f1) {
		if (CollectionUtils.isEmpty((Collection) list))
			return;

		List list1 = new ArrayList();
		for (SceneEntity gs : list) {
			list1.add(ServiceLocator.wrapPoint(gs.getBounds().getCenter(), gs.getContext(), g));
		}
		List list2 = new ArrayList();

		m.getNodes().visitWhile(g1 -> {
			FrameLoader hn1 = g1.getHandle();
			Point32 w2 = hn1 != null ? hn1.getPoint() : null;

			if (w2 != null) {
				if (list1.stream().anyMatch(w -> VectorMath.distance(w2, (Point32) w) < 10.0))
					list2.add(hn1);
			}

			return true;
		});

		float f2 = 50.0f / (list2.isEmpty() ? 1 : list2.size());

		List list3 = list2;
		// with a single object, order the candidate handles by their distance to it
		if (list.size() == 1) {
			Point32 w1 = (Point32) list1.get(0);
			List list4 = new ArrayList();
			List list5 = new ArrayList();
			for (FrameLoader hn : (List<FrameLoader>) list2) {
				double a = VectorMath.distance(hn.getPoint(), w1);
				int i2 = -1;
				for (int i3 = 0; i3 < list5.size(); i3++) {
					if (a < ((Double) list5.get(i3))) {
						i2 = i3;
						break;
					}
				}
				if (i2 != -1) {
					list4.add(i2, hn);
					list5.add(i2, a);
				} else {
					list4.add(hn);
					list5.add(a);
				}
			}
			list3 = list4;
		}

		List list4 = Dispatcher.assign(list3, list1, 0.01, mx, f2);

		if (list4 != null && list4.size() == list1.size()) {
			for (int i1 = 0; i1 < list4.size(); i1++) {
				SceneEntity gs = list.get(i1);
				FrameLoader[] hns = gs.getHandlesAt();
				FrameLoader[] hns1 = (FrameLoader[]) list4.get(i1);
				gs.updateProgress(false, null, 0.0);
				if (hns1 != null && (hns1[0] != null || hns1[1] != null)) {
					gs.updateHandles(hns1, true);
				} else {
					gs.setNamedValue(stringTable[17], stringTable[14], true);
					gs.updateHandles(hns, true);
				}
			}
		}

	}

	protected static boolean applyAll(List<SceneEntity> list, boolean z, Task mx, float f1) {
		if (CollectionUtils.isEmpty((Collection) list))
			return false;

		for (SceneEntity gs : list) {
			if (mx.isCancelled()) {
				return false;
			}
			gs.computeHandles(z, true, mx);
			mx.addProgress(f1);
		}
		return true;
	}

	@Nullable2
	public FrameLoader[] getCachedHandles() {
		Model2 m = getContext().getModel();
		boolean[] zs = new boolean[2];
		boolean[] zs1 = new boolean[2];
		FrameLoader[] hns = new FrameLoader[2];

		for (int i = 0; i < 2; i++) {
			String s1 = resolveName(Dispatcher.names[i]);
			zs[i] = isNonEmptyString(s1);
			zs1[i] = isEmptyString(s1);

			if (isSpecified(s1)) {
				String s2 = extractPrefix(s1);
				if (!CollectionUtils.isEmpty2(s2))
					hns[i] = m.findHandle(s2);
			}
		}

		return (!zs[0] && !zs[1]) ? null : hns;
	}

	public boolean hasHandles() {
		return (getCachedHandles() != null);
	}

	public FrameLoader pickHandle(boolean z1, @Nullable2 FrameLoader[] hns) {
		if (CollectionUtils.isEmpty2(hns))
			return null;

		FrameLoader hn = hns[0];

		if (!z1 || hns[1] == null) {
			return hn;
		}
		return hn == null ? hns[1]
				: (score(hns[0].getDistanceKey()) < score(hns[1]
						.getDistanceKey()))
								? hns[0]
								: hns[1];
	}

	public String getHandleName() {
		FrameLoader hn = getDefaultHandle();
		return hn != null ? hn.getName() : "";
	}

	public boolean usesHandleOnly() {
		return false;
	}

	public BlockStore getBoundingBox() {
		return getExtendedBounds();
	}

	public FrameLoader[] computeHandles(boolean z, boolean z1, @NonNull ErrorReporter b) {
		Log.logger.debug(stringTable[25], getLabel());

		Point33 x1 = getOrigin();
		if (x1 == null) {
			return new FrameLoader[0];
		}

		FrameLoader[] hns = getHandlesAt();

		if (CollectionUtils.isEmpty2(hns)) {
			return new FrameLoader[0];
		}

		if (z) {
			return hns;
		}

		List list = getTargetList();
		if (!hasValidTargets(list))
			return new FrameLoader[0];

		List list1 = collectHits(list);

		updateProgress(false, null, 0.0);
		FrameLoader[] hns1 = null;
		for (Callback pv1 : ServiceLocator.services().getCallbacks(true)) {
			Path path = Dispatcher.enabled ? Paths.get(pv1.getDirectory(), stringTable[19]) : null;
			hns1 = Dispatcher.assign(list1, getBoundingBox(), getMatrixCopy(), pv1, path,
					getTitle().replace("\t", " "), b);
		}

		if (hns1 != null && (hns1[0] != null || hns1[1] != null)) {
			updateHandles(hns1, z1);
		} else {
			setNamedValue(stringTable[35], stringTable[7], z1);
			updateHandles(hns, z1);
		}

		return hns1;
	}

	private List<FrameLoader> collectHits(List<Model2> list) {
		List list1 = new ArrayList();
		for (Model2 m : list) {
			m.getNodes().visitWhile(g -> {
				FrameLoader hn = g.getHandle();
				Point32 w1 = hn != null ? hn.getPoint() : null;

				if (w1 != null) {
					double b = score(w1);
					if (b > 0.0 && b < 10.0) {
						list1.add(hn);
					}
				}

				return true;
			});
		}

		return list1;
	}

	private boolean hasValidTargets(List<Model2> list) {
		if (CollectionUtils.isEmpty((Collection<?>) list))
			return false;

		for (Model2 m : list) {
			if (m.getNodes() == null)
				return false;
		}

		return true;
	}

	public FrameLoader[] getHandlesAt() {
		List list = getTargetList();
		if (!hasValidTargets(list))
			return new FrameLoader[0];

		Point33 x1 = getOrigin();
		if (x1 == null)
			return new FrameLoader[0];

		return findClosestHandles(list, x1);
	}

	private FrameLoader[] findClosestHandles(List<Model2> list, Point33 x1) {
		FrameLoader[] hns = { null, null };
		double[] ds = { Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY };
		for (Model2 m : list) {
			m.getNodes().visitWhile(g -> {
				FrameLoader hn = g.getHandle();
				Point32 w1 = hn != null ? hn.getPoint() : null;

				if (w1 != null) {
					double d1 = VectorMath.distance(w1, x1);
					int i = hn.isPinned() ? 1 : 0;
					if (d1 < ds[i]) {
						ds[i] = d1;
						hns[i] = hn;
					}
				}

				return true;
			});
		}

		return hns;
	}

	protected List<Model2> getTargetList() {
		List<Callback> list = ServiceLocator.services().getCallbacks(true);
		List list1 = new ArrayList();
		for (Callback pv1 : list) {
			list1.add(pv1.getModel());
		}
		return list1;
	}

	public void updateProgress(boolean z, ProgressPanel lz, double d1) {
		setNamedFlag(stringTable[28], false);
		setNamedFlag(stringTable[38], false);
		setNamedFlag(stringTable[35], z);
		ProgressPanel.setProgress(lz, 100.0 * d1);
	}

	public void setHandles(FrameLoader[] hns, boolean z) {
		updateProgress(false, null, 0.0);
		setHandlesWithLabel(hns, stringTable[2], z);
	}

	public void updateHandles(@Nullable2 FrameLoader[] hns, boolean z) {
		if (CollectionUtils.isEmpty2(hns))
			return;

		boolean[] zs = { false, false };
		zs[1] = hns[1] != null;
		zs[0] = !zs[1] && hns[0] != null;

		String[] ss = { stringTable[23], stringTable[4] };

		for (int i = 0; i < 2; i++) {
			FrameLoader hn = hns[i];
			if (hn != null) {
				Point32 w1 = ServiceLocator.wrapPoint(hn.getPoint(), hn.getDirection(), getContext());
				setNamedValue(ss[i], new StringBuilder(String.valueOf(hn.getName())).append("@").append(ModelWriter.format(w1)).toString(),
						zs[i]);
			}
		}
	}

	public void setHandlesWithLabel(FrameLoader[] hns, String s1, boolean z) {
		updateHandles(hns, false);
		setNamedValue(stringTable[35], s1, z);
	}

	public HandleInfo createHandleInfo(FrameLoader a, Point32 w1) {
		if (a == null)
			return null;

		Callback pv1 = a.getCallback();
		if (pv1 == null || pv1.isHidden() || !pv1.isLocked()) {
			return null;
		}

		Point32 w2 = w1;
		if (w2 == null) {
			if (getOrigin() == null) {
				Log.logger.error(new StringBuilder(stringTable[26]).append(getLabel()).append(stringTable[15]).toString());
				return null;
			}
			w2 = new Point32(getOrigin());
		}

		Double d1 = null;

		HandleInfo mj1 = new HandleInfo();
		mj1.handle = a;
		mj1.distance = d1;
		mj1.point = w2;
		mj1.context = getContext();

		return mj1;
	}

	public void attachToTarget() {
		Session x1 = Session.current();

		if (!isDrawnInMap())
			setDrawnInMap(true, true);

		Model2 m = getSettings();
		if (m == null || m.getNodes() == null)
			return;

		BlockStore bs = getBounds();

		if (!BlockStore.isValid(bs))
			return;

		PageNode[] gs = { null };
		Minimum zq1 = new Minimum(Double.POSITIVE_INFINITY);

		m.getNodes().visitAll(g1 -> {
			BlockStore bs3 = g1.getBounds();
			if (g1.getCount() > 0 && BlockStore.isValid(bs3) && bs.intersects(bs3)) {
				double y = bs3.getMin().y;
				if (y < zq1.get()) {
					zq1.set(y);
					gs[0] = g1;
				}
			}
			return true;
		});

		PageNode g = gs[0];
		if (g == null) {
			EditorPane ky = CollectionUtils.findFirst(x1.getEditors(), DocumentPanel::getEditorView, null);
			if (ky != null) {
				g = ky.getPageNode();
			}
		}
		if (g == null)
			return;

		Object o1 = null;
		BlockStore bs1 = getBounds();
		if (!BlockStore.isValid(bs1)) {
			String s1 = MessageFormat.format(stringTable[5], getLabel());
			Log.logger.error(s1);
			return;
		}
		Point32 w1 = bs1.getCenter();

		Workspace md1 = Workspace.current();
		Workspace.current().flush();
		md1.activate(g);
		Callback pv1 = ServiceLocator.wrap((Object) g);
		if (x1.getEditors() != null)
			x1.getEditors().showAt(g, w1, getContext(), true);
		pv1.getModel().addNode((Ancestor) g);
		Workspace.current().track(this);
	}

	public abstract void writeLines(List<String> list, int i, SceneEntity gs, Matrix3 r1, String s1, boolean z);

	public abstract void writeColoredLines(List<String> list, int i, SceneEntity gs, ArrayList<Color> arrayList, Matrix3 r1);

	public List<Pair<String, String>> getPairs(String s1) {
		return null;
	}
}
