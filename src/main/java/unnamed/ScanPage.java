package unnamed;

import gfx.Vector2;

import annotations.NonNull;
import annotations.Nullable;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Objects;

import org.w3c.dom.Element;

public class ScanPage {
	public void setState(PageState state) { this.state = state; }
	public PageState	getState() { return state; }
	public void setReady(boolean ready) { this.ready = ready; }
	public boolean isReady() { return ready; }
	public void setSource(String source) { this.source = source; }
	public boolean isLoaded() { return loaded; } 
	public boolean isPending() { return !isLoaded() || getState()==PageState.INCOMPLETE; }
	public boolean isRaw() { return getState()==PageState.RAW; }
	public boolean isPublished() { return getState()==PageState.PUBLISHED; }
	public double getImageScale() { return computeScale(matrix); }
	public double getDefaultDpiX() { return defaultDpi; }
	public double getDefaultDpiY() { return defaultDpi; }
	public gfx.Point33 getPrimaryCornerA() { return primaryFrame.cornerA; }
	public gfx.Segment getPrimaryCornerB() { return primaryFrame.cornerB; }
	public gfx.Point33 getPrimaryCornerC() { return primaryFrame.cornerC; }
	public gfx.Segment getPrimaryCornerD() { return primaryFrame.cornerD; }
	public gfx.Point33 getSecondaryCornerA() { return secondaryFrame.cornerA; }
	public gfx.Point33 getSecondaryCornerC() { return secondaryFrame.cornerC; }
	public gfx.Segment getSecondaryCornerB() { return secondaryFrame.cornerB; }
	public gfx.Segment getSecondaryCornerD() { return secondaryFrame.cornerD; }
	public void setSecondaryPoint(gfx.Point33 p) { secondaryFrame.setPoint(p); }
	public void setSecondaryPoint2(gfx.Point33 p) { secondaryFrame.setPoint2(p); }
	public void setSecondaryCorner(gfx.Segment p) { secondaryFrame.setCorner(p); }
	public void setSecondaryCorner2(gfx.Segment p) { secondaryFrame.setCorner2(p); }
	public boolean hasPath() { return path!=null; }
	public String getName() { return name; }
	public String getLabel() { return label; }
	public String getSource() { return source; }

	public void setPath(Path path) {
		setPath(path, (PageNode)null);
	}
	public void setPath(Path path, PageNode node) {
		this.path = path;
		updateSizeFromImage(node);
	}
	public Path getPath() { return path; }
	public @Nullable Path resolvePath(@Nullable PageNode node) {
		switch(state) {
			case INCOMPLETE: return getPath();
			case RAW:
			case PUBLISHED: return node==null ? null : node.resolve(getPath(), state);
			default: return null;
		}
	}
	public @Nullable String getFileName() {
		return hasPath()?path.getFileName().toString() : null;
	}
	public @Nullable String getBaseName() {
		return hasPath()?FileUtil.removeSuffix(path.getFileName().toString(), stringTable[0]) : null;
	}

	////////////////////////////////////////////////////////////////////////////////////

	private boolean ready = true;
	private boolean loaded = true;

	private String name = null;
	private String label = null;
	private String comment = "";

	private static final String sourceKey;
	private static final String originKey;
	private static final String corner4Key;
	private static final String corner3Key;
	private static final String corner2Key;
	private static final String corner1Key;
	private static final String extraKey1;
	private static final String extraKey2;
	private static final String boundsBKey;
	private static final String boundsAKey;
	private static final String resolutionKey;
	private static final String labelKey;
	private static final String nameKey;
	private static final String numberKey;

	public static final String pathKey;
	public static final String stateKey;
	public static final String extraKey4;
	public static final String extraKey5;
	public static final String defaultLabel;
	public static final int defaultSize = 512;
	public static final float defaultDpi = 51.20f;
	private static final double lowerBound = 0;
	private static final double upperBound = 5;

	// working variables
	// --------------------------------------------------
	
	private @Nullable Path path = null;

	private @Nullable String source = null;

	@Deprecated
	private @Nullable Vector2 rotationVector = null;

	@Deprecated
	private double scale = 1.0;

	@Deprecated
	private gfx.Segment offset = new gfx.Segment(0, 0);

	private @NonNull CornerFrame primaryFrame = new CornerFrame();
	private @NonNull CornerFrame secondaryFrame = new CornerFrame();

	private boolean sized = false;
	private double resolution;
	private Rect size;
	private int number = 0;

	private @NonNull PageState state = PageState.INCOMPLETE;

	// constructors
// --------------------------------------------------------

	public ScanPage() {
		this.name = "";
		label = defaultLabel;
		rotationVector = new Vector2(1, 0);
		number = 0;
		sized = false;
		size = new Rect(0, upperBound);
		resolution = size.getWidth();
		setDefaultSize();
		if(Counter2.getCount() == 0) {
			setLegacyMode(isLegacyMode());
		}
	}

	private boolean setDefaultSize() {
		return setSize(defaultSize, defaultSize);
	}

	public boolean updateSizeFromImage(@Nullable PageNode node) {
		if(node == null) { return false; }
		var path = resolvePath(node);
		if(CollectionUtils.isNullOrEmpty(path)) { return false; }
		var dimension = ImageUtil.readDimension(path.toFile());
		if(dimension == null) { return setDefaultSize(); }
		return setSize(dimension.width, dimension.height);
	}

	private boolean setSize(int width, int height) {
		if((width <= 0) || (height <= 0)) {
			Log.logger.error(String.format(stringTable[12], width, height));
			return false;
		}
		final float dpi = 10f;
		var dpiX = width / dpi;
		var dpiY = height / dpi;
		primaryFrame.cornerB = new gfx.Segment(0, 0);
		primaryFrame.cornerA = new gfx.Point33(0, (float) resolution, 0);
		primaryFrame.cornerD = new gfx.Segment(width - 1f, height - 1f);
		primaryFrame.cornerC = new gfx.Point33(-dpiX, (float) resolution, -dpiY);
		updateMatrix(true);
		return true;
	}

	public ScanPage(ScanPage source) {
		copyFrom(source);
	}

	public static ScanPage copyOf(ScanPage p) {
		var r = new ScanPage();
		r.copyFrom(p);
		return r;
	}

	public void copyFrom(ScanPage p) {
		name = p.name;
		label = p.label;
		path = p.path;
		source = p.source;
		rotationVector = new Vector2(p.rotationVector);
		offset = new gfx.Segment(p.offset);
		primaryFrame = new CornerFrame(p.primaryFrame);
		secondaryFrame = new CornerFrame(p.secondaryFrame);
		size = new Rect(p.size);
		ready = p.ready;
		loaded = p.loaded;
		scale = p.scale;
		resolution = p.resolution;
		number = p.number;
		sized = p.sized;
		state = p.state;
		comment = p.comment;
		matrix = p.matrix;
		inverseMatrix = p.inverseMatrix;
	}

	public boolean isSized() { return sized; }
	public Rect getSize() { return size; }
	public int getNumber() { return number; }

// parsing methods
// --------------------------------------------------------

	private String[] tokenize(String source) {
		String[] result;
		boolean legacy = isLegacyMode();
		String text = source.trim();
		text = text.replaceAll(",", " ");
		if(!legacy) { text = text.replaceAll(stringTable[26], " "); }
		while(text.contains(stringTable[34])) { text = text.replaceAll(stringTable[26], " "); }
		if(text.contains("\t")) {
			result = text.split("\t");
			if(legacy) { return result; }
		}
		result = text.split(" ");
		return result;
	}

	public void loadFromXml(Element pageElement) {
		name = XmlHelper.getString(pageElement, nameKey);
		label = XmlHelper.getString(pageElement, labelKey);
		number = XmlHelper.getInt(pageElement, numberKey);
		var srcText = XmlHelper.getString(pageElement, pathKey);
		var stateText = XmlHelper.getString(pageElement, stateKey);
		state = CollectionUtils.parseEnum(PageState.class, stateText, PageState.PUBLISHED);
		if(!CollectionUtils.isEmpty(srcText)) {
			setPath(Paths.get(srcText));
		}

		var node = (Element)pageElement.getElementsByTagName(pathKey).item(0);
		if((node != null) && node.hasAttribute(stringTable[8])) {
			if(node.getAttribute(stringTable[8]).equals(stringTable[27])) {
				if(node.hasAttribute(stringTable[48])) {
					setComment(node.getAttribute(stringTable[48]));
				}
			}
		}
		loaded = false;
		loaded = parseCorners(pageElement);
		if(loaded) { refreshMatrix(); }

		double space = XmlHelper.getDouble(pageElement, boundsAKey, Double.NaN);
		if(Double.isNaN(space)) { space = XmlHelper.getDouble(pageElement, stringTable[45], Double.NaN); }
		double plus = XmlHelper.getDouble(pageElement, boundsBKey, Double.NaN);
		if(Double.isNaN(plus)) { plus = XmlHelper.getDouble(pageElement, stringTable[16], Double.NaN); }
		sized = false;
		if(Double.isFinite(space) && Double.isFinite(plus)) {
			size = new Rect(space, plus);
			sized = true;
		}
		resolution = XmlHelper.getDouble(pageElement, resolutionKey, Double.NaN);
		if(Double.isNaN(resolution) && (size != null)) {
			resolution = size.getWidth();
		}
		var srcRef = XmlHelper.getString(pageElement, sourceKey);
		if(srcRef != null) { setSource(srcRef); }
	}

	public double getResolution() { return resolution; }
	public void refreshMatrix() { updateMatrix(true); }

	private boolean parseCorners(Element pageElement) {
		boolean legacy = isLegacyMode();
		var p1Text = XmlHelper.getString(pageElement, corner1Key);
	
		var p1 = parseVector(p1Text);
		if(p1 == null) {
			Log.logger.error(stringTable[43] + name + stringTable[7]);
			return false;
		}
		primaryFrame.cornerA = p1;
		
		if(legacy) {
			var p2Text = XmlHelper.getString(pageElement, corner2Key);

			var p2 = parseVector2(p2Text);
			if(p2 == null) {
				Log.logger.error(stringTable[29] + name + stringTable[20]);
				return false;
			}
			primaryFrame.cornerB = p2;
		
			if(legacy) {
				var p3Text = XmlHelper.getString(pageElement, corner3Key);
	
				var p3 = parseVector(p3Text);
				if(p3 == null) {
					Log.logger.error(stringTable[29] + name + stringTable[3]);
					return false;
				}
				primaryFrame.cornerC = p3;
			
				if(legacy) {
					var p4Text = XmlHelper.getString(pageElement, corner4Key);
	
					var p4 = parseVector2(p4Text);
					if(p4 == null) {
						Log.logger.error(stringTable[29] + name + stringTable[28]);
						return false;
					}
					primaryFrame.cornerD = p4;
					if(legacy) {
						return true;
					}

					Log.logger.error(stringTable[29] + name + stringTable[28]);
					return false;
				}

				Log.logger.error(stringTable[29] + name + stringTable[3]);
				return false;
			}

			Log.logger.error(stringTable[29] + name + stringTable[20]);
			return false;
		}

		Log.logger.error(stringTable[43] + name + stringTable[7]);
		return false;
	}

	private gfx.Point33 parseVector(String text) {
		String[] tokens = (text!=null) ? tokenize(text) : null;
		if(CollectionUtils.isEmpty(tokens)) { return null; }
		gfx.Point33 p3 = new gfx.Point33();
	    p3.x = Float.parseFloat(tokens[0].trim());
	    p3.y = Float.parseFloat(tokens[1].trim());
	    if(tokens.length>2) { p3.z = Float.parseFloat(tokens[2].trim()); }
	    p3 = VectorFactory.convertParsed(p3);
	    return p3;
	}

	private gfx.Segment parseVector2(String text) {
		String[] tokens = (text!=null) ? tokenize(text) : null;
		if((tokens==null) || (tokens.length<2)) { return null; }
		gfx.Segment p2 = new gfx.Segment();
		p2.x = Float.parseFloat(tokens[0].trim());
		p2.y = Float.parseFloat(tokens[1].trim());
		return p2;
	}

	public void saveToXml(org.w3c.dom.Document document, Element pageElement, int pageNum) {
		if((path != null) || isPending()) {
			Parser.addChild(document, pageElement, numberKey, String.valueOf(pageNum));
			if(!CollectionUtils.isEmpty(name)) { Parser.addChild(document, pageElement, nameKey, name); }
			if(label != null) { Parser.addChild(document, pageElement, labelKey, label); }
			Parser.addChild(document, pageElement, stringTable[15], stringTable[1]);
			Parser.addChild(document, pageElement, pathKey, getPath());
			if(state != PageState.PUBLISHED) {
				Parser.addChild(document, pageElement, stateKey, state.name());
			}
			if(Double.isFinite(resolution)) { Parser.addChild(document, pageElement, resolutionKey, String.valueOf(resolution)); }
			if((size != null) && Double.isFinite(getSize().getWidth())) { Parser.addChild(document, pageElement, boundsAKey, String.valueOf(getSize().getWidth())); }
			if((size != null) && Double.isFinite(getSize().getHeight())) { Parser.addChild(document, pageElement, boundsBKey, String.valueOf(getSize().getHeight())); }

			if(source == null) {
				int gridScale = 3;
				var p1 = VectorFormat.format(getPrimaryCornerA());
				Parser.addChild(document, pageElement, corner1Key, p1);
				float x = (float)(Math.round(getPrimaryCornerB().x * Math.pow(10, gridScale)) / Math.pow(10, gridScale));
				float y = (float)(Math.round(getPrimaryCornerB().y * Math.pow(10, gridScale)) / Math.pow(10, gridScale));
				var p2 = String.valueOf((int)x) + " " + String.valueOf((int)y);
				Parser.addChild(document, pageElement, corner2Key, p2);
				var p3 = VectorFormat.format(getPrimaryCornerC());
				Parser.addChild(document, pageElement, corner3Key, p3);
				float x2 = (float)(Math.round(getPrimaryCornerD().x * Math.pow(10, gridScale)) / Math.pow(10, gridScale));
				float y2 = (float)(Math.round(getPrimaryCornerD().y * Math.pow(10, gridScale)) / Math.pow(10, gridScale));
				var p4 = String.valueOf((int)x2) + " " + String.valueOf((int)y2);
				Parser.addChild(document, pageElement, corner4Key, p4);

				document.createElement(stringTable[6]);

				var originRef = String.valueOf((int)offset.x) + " " + String.valueOf((int)offset.y);
				Parser.addChild(document, pageElement, originKey, originRef);
			}
		}
		if(source != null) {
			Parser.addChild(document, pageElement, sourceKey, source);
		}
	}

	public void setComment(String value) { comment = value; }
	public String getComment() { return comment; }

// transform methods
// --------------------------------------------------------

	public double getRotation() {
		if(rotationVector.y > 0) {
			return Math.atan2(rotationVector.y, rotationVector.x);
		}else {
			return Math.atan2(-rotationVector.y, rotationVector.x);
		}
	}

	public void resetSecondary() { secondaryFrame.reset(); }

	public void applySecondary() {
		// shift data
		primaryFrame.apply(secondaryFrame);
		resetSecondary();
		updateMatrix(true);
	}

	// ensure updated before use
	private @Nullable gfx.Matrix2 matrix = null;
	private @Nullable gfx.Matrix2 inverseMatrix = null;

	// rebuild transform matrix from the primary frame corners
	public @NonNull void updateMatrix(boolean force) {
		if(force || (matrix == null)) {
			matrix = buildMatrix(getPrimaryCornerB(), getPrimaryCornerD(), getPrimaryCornerA(), getPrimaryCornerC());
			inverseMatrix = AngleConverter.invert(matrix);
		}
	}

	@NonNull
	protected static gfx.Matrix2 buildMatrix(gfx.Segment bt, gfx.Segment dt, gfx.Point33 at, gfx.Point33 ct) {
	
		gfx.Matrix3 m1 = new gfx.Matrix3();
		m1.m00 = at.getX();
		m1.m01 = -at.getZ();
		m1.m02 = 1;
		m1.m10 = at.getZ();
		m1.m11 = at.getX();
		m1.m13 = 1;
		m1.m20 = ct.getX();
		m1.m21 = -ct.getZ();
		boolean modern = isModern();
		m1.m22 = 1;
		m1.m30 = ct.getZ();
		m1.m31 = ct.getX();
		m1.m33 = 1;
		gfx.Matrix3 mr = AngleConverter.invert4x4(m1);
	
		gfx.Vector4 source = new gfx.Vector4(bt.getX(), bt.getY(), dt.getX(), dt.getY());
		gfx.Vector4 dest = new gfx.Vector4(source);
		mr.transform(dest);
	
		gfx.Matrix2 m2 = new gfx.Matrix2();
		m2.m00 = dest.x;
		m2.m01 = -dest.y;
		m2.m02 = dest.z;
		m2.m10 = dest.y;
		m2.m11 = dest.x;
		m2.m12 = dest.w;
		m2.m22 = 1;

		if(modern) { Counter2.setCount(Counter2.getCount() + 1); }
	
		return m2;
	}

	public double getMatrixScale() {
		return computeScale(matrix);
	}

	private static double computeScale(gfx.Matrix2 m) {
		return Math.sqrt((m.m00 * m.m00) + (m.m10 * m.m10));
	}

	// apply inverse transform matrix to point in pixel coordinates
	@NonNull
	public gfx.Point32 toWorld(double x, double y) {

		if(inverseMatrix == null) {
			return new gfx.Point32();
		}

		gfx.Point32 t = new gfx.Point32(x, y, 1.0);
		updateMatrix(false);
		inverseMatrix.transform(t);

		return new gfx.Point32(t.x, 0.0, t.y);
	}

	public gfx.Range toImagePoint(gfx.Point32 p) {
		gfx.Point32 t = VectorFactory.toPlane(p);
		if(matrix != null) {
			matrix.transform(t);
		}
		return new gfx.Range(t.x, t.y);
	}

	public gfx.Point32 toWorldPoint(gfx.Range pga) {
		gfx.Point32 t = new gfx.Point32(pga.x, pga.y, 1.0);
		if (inverseMatrix != null) {
			inverseMatrix.transform(t);
		}
		return VectorFactory.fromPlane(t);
	}


	////////////////////////////////////////////////////////////////////////////////////
	// overhead methods



	@Override
	public boolean equals(Object obj) {
		if(this == obj) { return true; }
		if((obj == null) || (getClass() != obj.getClass())) { return false; }
		return sameAs((ScanPage)obj);
	}

	public boolean sameAs(ScanPage other) {
		if(other == null) { return false; }

		return CollectionUtils.areEqual(ready, other.ready) &&
				CollectionUtils.areEqual(loaded, other.loaded) &&
				CollectionUtils.areEqual(offset, other.offset) &&
				CollectionUtils.areEqual((Object)name, (Object)other.name) &&
				CollectionUtils.areEqual((Object)label, (Object)other.label) &&
				CollectionUtils.areEqual(path, other.path) &&
				CollectionUtils.areEqual((Object)source, (Object)other.source) &&
				CollectionUtils.areEqual(rotationVector, other.rotationVector) &&
				CollectionUtils.areEqual(scale, other.scale) &&
				CollectionUtils.areEqual(primaryFrame, other.primaryFrame) &&
				CollectionUtils.areEqual(secondaryFrame, other.secondaryFrame) &&
				CollectionUtils.areEqual(resolution, other.resolution) &&
				CollectionUtils.areEqual(size, other.size) &&
				CollectionUtils.areEqual(number, other.number);
	}

	@Override
	public int hashCode() {
		return Objects.hash(
				ready,
				loaded,
				offset,
				name,
				label,
				path,
				source,
				rotationVector,
				scale,
				primaryFrame,
				secondaryFrame,
				resolution,
				size,
				number);
	}

	////////////////////////////////////////////////////////////////////////////////////
	// file operations

	public Path getAbsolutePath(PageNode node) {
		var r = resolvePath(node);
		if(CollectionUtils.isNullOrEmpty(r)) { return null; }
		return (r.isAbsolute() ? r : node.getDirectory().resolve(r));
	}

	public boolean deleteFile(PageNode node) {
		if(getState() == PageState.INCOMPLETE) { return true; }
		Path p = resolvePath(node);
		if(CollectionUtils.isNullOrEmpty(p)) { return false; }
		try {
			Files.delete(p);
		}catch(IOException e) {
			Log.logger.error(Log.stackTrace(e));
			return false;
		}
		return true;
	}

	private static boolean legacyMode = false;

	public static void setLegacyMode(boolean b) { legacyMode = b; }
	public static boolean isLegacyMode() { return legacyMode; }
	public static boolean isModern() { return !isLegacyMode(); }

	private static final String stringTable[];

	// strings are kept in two packed blocks of length-prefixed, masked chunks and decoded at class load
	static {
		String[] table = new String[51];
		int count = 0;
		setLegacyMode(true);
		String[] blocks = { "0y\u0001]\u0006\u0001|j,Y\u0016\u0014Oaf=\u001c\nmO}o'N\u0000\"\u000cfu Y\u0016\u0007\u000cfj#Y\nv\u0005\u001cjf\"Y\u0006\u0000{n)U\n\u0014Oaf=\u001c\nmOon<O\u0010\"\u000cfu Y\u0016\u0004\u001bpw+\u0007\u000cfj#Y\nv\u0006\u001cfr<_\u0001\u0006\u0000oa=Y\u0010\u0017&gq/P\rfOyf)YDq\u0006sbn\u0019\u0000zJm\u0005\u001c}f:Y\u0007\u000cfu Y\u00166\u0007\u0019lu=U\u000bl\u0005\u001c`}+e\u0007\u000cfu Y\u00160\u0007\u000cfu Y\u00160\u0007\u000cfu Y\u00161\u0015Oaf=\u001c\nmOzb-S\nfOjh<R\u0001p\u0006\u001cfr<_\u0001\u0005\u001c}f:Y\u0008\u001dfs/H\rm\u0001\u0004\u0001hj+\u0007\u000cfu Y\u00161\u0002O)\u0008\u001dlk/H\rt\n\u0015Oaf=\u001c\nmOoh;N\u0010jOjh<R\u0001p\u0005?h`+\u001c\u0004\u0001hj+\u0005\u0003he+P\u0006\u0007ln)T\u0010\u0005\u0018`c:T\u0002O)\u0004\u001bpw+", "M\u0010\u0004P?\u007f\u0010|^\u0000X,v\u0006w\u000c\u0019^\"}\nj\u001b\u0003V'f\u0001q\u0011\u001e\u0004h\u001f\u0004Q\nj\u001b\u0003V'f\u0001q\u0011\u001e\u0007{\u0011\u0002W.aD\u0007{\u0011\u0002W.aD\nK\u001d\u0011Wkc\u0014\u007f\u001bP\u0006v\u000b\u001d[.a\u0005k\u0017\n\\\u0013\u0005o\u0017\u0014M#\u0006p\u001b\u0019^#g\u0007{\u0011\u001dT.}\u0001\u0004h\u001f\u0004Q\u0007{\u0011\u0002W.aA" };
		int[] firstLengths = { 2, 13 };
		int[] keys = { 31, 104 };
		int[] mask = { 112, 22, 24, 81, 35, 123, 29 };
		for(int block = 0; block < blocks.length; block++) {
			String data = blocks[block];
			int chunkLength = firstLengths[block];
			int pos = -1;
			while(true) {
				pos++;
				char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
				for(int i = 0; i < chars.length; i++) {
					chars[i] = (char)(chars[i] ^ (keys[block] ^ mask[i % 7]));
				}
				table[count++] = new String(chars).intern();
				pos += chunkLength;
				if(pos >= data.length()) { break; }
				chunkLength = data.charAt(pos);
			}
		}
		stringTable = table;
		extraKey1 = stringTable[5];
		defaultLabel = stringTable[36];
		extraKey2 = stringTable[11];
		corner4Key = stringTable[14];
		pathKey = stringTable[39];
		extraKey5 = stringTable[23];
		originKey = stringTable[37];
		boundsBKey = stringTable[32];
		resolutionKey = stringTable[38];
		corner3Key = stringTable[19];
		boundsAKey = stringTable[46];
		extraKey4 = stringTable[4];
		corner2Key = stringTable[17];
		sourceKey = stringTable[21];
		labelKey = stringTable[31];
		corner1Key = stringTable[41];
		stateKey = stringTable[13];
		nameKey = stringTable[30];
		numberKey = stringTable[2];
	}

}
