package unnamed;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jogamp.vecmath.Matrix3d;

import gfx.Point32;
import gfx.Vector3;

/**
 * The scene index of a {@link Store}: the items added to it ({@link Constraint2#addTo}), and the candidates a ray
 * may hit. Also the base of the document loaders ({@link TreeLoader}, {@link ModelImporter}): the options of a load,
 * the format and name of the source read, the transform applied to the entries, the results by name and the
 * reporter of the load's messages.
 */
public class Loader {

	private final List<SceneItem> items = new ArrayList<>();

	/** The options of the load ({@link #configure}). */
	protected ImportSettings loadOptions = new ImportSettings();
	/** The format id and the name of the source the stream was written from (read from its header). */
	protected String sourceFormat;
	protected String sourceName;
	/** The rotation applied to every entry read (null: none). */
	protected Matrix3d matrix3x3d;
	/** The results of the load by name ({@link #getResult}). */
	protected final ConfigStore2<String, Object> attributes = new ConfigStore2<>();
	/** What the stream is read from (handed to the entry readers). */
	protected Object source;
	/** The header of the model file the load made (null: none). */
	protected ModelHeader header;
	/** The names the loaded entries were given, by entry name. */
	protected final Map<String, String> nameMap = new LinkedHashMap<>();
	private final ErrorReporter reporter;

	public Loader() {
		this(null);
	}

	/** A loader whose messages go to the reporter (null: to the log). */
	public Loader(ErrorReporter reporter) {
		this.reporter = reporter;
	}

	/** Where the load's messages go. */
	public ErrorReporter getReporter() {
		return reporter != null ? reporter : (current, message) -> {
			if (message != null) {
				Log.logger.info(message);
			}
		};
	}

	/** Reads a document from the stream; a plain loader reads none. */
	public Document2 load(StreamSource source) throws Exception {
		unsupported();
		return null;
	}

	/** The root of the node tree read (a plain loader has none). */
	public TreeNode getRootNode() {
		return unsupported();
	}

	/** What a loader answers for what it does not offer: nothing. */
	public TreeNode unsupported() {
		return null;
	}

	/** Reads from a text source (the document loaders read streams only). */
	public void attach(InputStreamReader reader) throws Exception {
	}

	/** Sets the options of the load. */
	public void configure(ImportSettings settings) {
		this.loadOptions = settings != null ? settings : new ImportSettings();
	}

	/** The results of the load by name. */
	public ConfigStore2<String, Object> getResult() {
		return attributes;
	}

	/** The archive entries of the load by entry id (null: none). */
	public Map<String, List<FileEntry>> getEntryMap() {
		return loadOptions.map;
	}

	public Map<String, String> getNameMap() {
		return nameMap;
	}

	/** Reads the header of the next entry (its index) and counts it. */
	public void readHeader(StreamSource stream, Counter2 counter, Object source, ErrorReporter reporter)
			throws IOException {
		stream.readInt();
		counter.increment();
	}

	/** Adds an item to the index. */
	public void add(SceneItem item) {
		if (!items.contains(item)) {
			items.add(item);
		}
	}

	/** The items a ray from {@code origin} along {@code direction} may hit: every item of the index. */
	public Iterable<SceneItem> findCandidates(Point32 origin, Vector3 direction) {
		return new ArrayList<>(items);
	}

	/** The number of bits that hold the values from {@code min} to {@code max}. */
	public static int computeBitWidth(long min, long max) {
		long range = max - min;
		return range <= 0 ? 1 : 64 - Long.numberOfLeadingZeros(range);
	}

	/**
	 * The number in {@code text}; {@code what} names it in the warning. A text that is not a number gives 0, or an
	 * exception when {@code strict}.
	 */
	public static double parseNumber(String text, String what, boolean strict) {
		try {
			return Double.parseDouble(text.trim());
		} catch (NumberFormatException | NullPointerException e) {
			if (strict) {
				throw new NumberFormatException(what + ": " + text);
			}
			Log.logger.warn(what + ": " + text);
			return 0;
		}
	}
}
