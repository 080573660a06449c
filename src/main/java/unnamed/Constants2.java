package unnamed;

/**
 * Tuning constants of the fitting code (lengths in metres).
 */
public class Constants2 {

	/** Tuning values edited in SettingsPanel2: the count (3..10), the fraction and the share (of 1), k (1..50) and a time in seconds (0..0.01). */
	public static int count = 5;
	public static float fraction = 0.5f;
	public static float share = 0.5f;
	public static int kValue = 10;
	public static float seconds = 0.005f;

	/** The least extent of a side of a scene object's box (a flat object still gets a box). */
	public static final double MIN_EXTENT = 1.0E-3;


	/** Arc model passed to {@link SphereSampler#fitArc}: a full circle (algebraic fit). */
	public static int ARC_TYPE = 0;

	/** Below this a pivot or determinant counts as zero. */
	public static double EPSILON = 1e-10;
	/** Typical spacing of scanned points. */
	public static double POINT_SPACING = 0.01;
	public static double pointSpacing = 0.01;
	/** Whether sphere detection limits the radius by default, and the default limits. */
	public static boolean RADIUS_LIMITED = false;
	public static double RADIUS_MIN = 0.005;
	public static double RADIUS_MAX = 5.0;
	/** Points taken around the seed to estimate the surface normal. */
	public static int SEED_SIZE = 20;
	/** Distance within which a point lies on a fitted surface. */
	public static double SURFACE_TOLERANCE = 0.01;
	public static double surfaceTolerance = 0.01;
	/** Points added between two cylinder refits. */
	public static int batchSize = 500;
	/** Bin width and window (bins) of the end-search histograms. */
	public static double binSize = 0.01;
	public static int binWindow = 5;
	/** Relative radius difference up to which slice circles chain into one cylinder. */
	public static double chainTolerance = 0.1;
	/** Default radius limits of the cylinder search. */
	public static boolean defaultFlag = false;
	public static double defaultMin = 0.01;
	public static double defaultMax = 1.0;
	/** End search: least depth of a probe, its offset past the end, and its radius scale. */
	public static double endSearchMargin = 0.05;
	public static double endSearchOffset = 0.02;
	public static double endSearchScale = 1.5;
	/** Largest rms error of a circle or plane fit. */
	public static double fitTolerance = 0.005;
	/** Refit rounds at most, and rounds without improvement before stopping. */
	public static int maxIterations = 50;
	public static int stallIterations = 5;
	/** Radius range of fitted cylinders. */
	public static double minRadius = 0.005;
	public static double maxRadius = 2.0;
	/** Segments of a cylinder search at most. */
	public static int maxSegments = 100;
	/** Largest rms error of an accepted cylinder fit. */
	public static double max_error = 0.01;
	/** Octree cells taken per growth step. */
	public static int sampleLimit = 8;
	public static double sampleSpacing = 0.05;
	public static double searchDiameter = 0.5;
	/** Shell around a fitted surface, relative to the radius. */
	public static double shellTolerance = 0.1;
	/** Thickness of a sampling slice. */
	public static double sliceDepth = 0.02;

	/** Sampling mode and options of the sphere's slice sampling ({@link SphereSampler#sample}); 0: the plain one. */
	public static int SAMPLER_MODE = 0;
	public static int SAMPLER_OPTIONS = 0;

	/** The radius a new sphere gets before it is sized, in metres; spheres are kept at least half of it. */
	public static double defaultRadius = 0.05;

	/** How far a sphere's fit shell reaches inside and outside its surface, in metres. */
	public static double radiusPadding = 0.02;

	/** Guard flag of the obfuscated settings code: non-zero on the normal path. */
	public static int getModeFlag() {
		return 1;
	}

	/** Guard flag of the obfuscated tilt step: zero on the normal path. */
	public static int getStepFlag() {
		return 0;
	}

	/** The session whose object-construction settings these are (the Object tab of the view settings dialog). */
	private final DialogRegistry session;

	public Constants2(DialogRegistry session) {
		this.session = session;
	}

	public DialogRegistry getSession() {
		return session;
	}
}
