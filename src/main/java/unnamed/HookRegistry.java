package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jogamp.vecmath.Quat4d;

import gfx.Matrix2;

/**
 * A registry of scene items (the items a CachedSceneSource iterates), also the holder of the obfuscator's
 * static entry table read at the start of PoseXmlWriter.writeQuaternionAndTranslation (result ignored).
 * As the owner of the scan sections (TileLayer) of an E57 file it holds that file and parses its XML numbers.
 */
public class HookRegistry {
	private static final int[] entries = new int[0];

	/** The number of samples a layer renderer takes when none is given. */
	public static int defaultSamples = 1;

	private final List<Object> items = new ArrayList<>();

	/** The E57 file whose scan sections this registry owns (null for a plain item registry). */
	final File file;

	public HookRegistry() {
		this(null);
	}

	public HookRegistry(File file) {
		this.file = file;
	}

	/** The obfuscator's marker table; null on the normal path. */
	public static Marker[] getMarkers() {
		return null;
	}

	/** The float in {@code text}; {@code what} names it in the warning (see Loader.parseNumber). */
	public static float parseFloat(String text, String what, boolean strict) {
		return (float) Loader.parseNumber(text, what, strict);
	}

	/** The double in {@code text}; {@code what} names it in the warning (see Loader.parseNumber). */
	public static double parseDouble(String text, String what, boolean strict) {
		return Loader.parseNumber(text, what, strict);
	}

	/** The rotation matrix of the unit quaternion (w, x, y, z) of an E57 pose. */
	public static Matrix2 createMatrix(float w, float x, float y, float z) {
		Matrix2 matrix = new Matrix2();
		matrix.set(new Quat4d(x, y, z, w));
		return matrix;
	}

	/** Returns the static entry table (empty; callers only read it). */
	public static int[] getEntries() {
		return entries;
	}

	/** Returns the number of registered items. */
	public long count() {
		return this.items.size();
	}

	/** Returns the registered items. */
	public Collection<Object> items() {
		return this.items;
	}
}
