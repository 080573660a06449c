package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import gfx.Matrix3;

/**
 * The base of the node-tree imports: the source file and its options, the report of the import, its warnings and
 * errors.
 */
public abstract class BaseTreeImporter {

	/** The import's settings: the generator of the ids of the items made. */
	public static class Defaults {
		private Object generator;

		public Object getGenerator() {
			return generator;
		}

		public void setGenerator(Object generator) {
			this.generator = generator;
		}
	}

	/** Places a made item in the scene (given by a context that has one). */
	public interface Placer {
		void place(Constraint2 item, ColorMap target, CreateOptions options, Matrix3 placement, int index, Object extra);
	}

	/** The options of an import, read from its source. */
	public class Options {

		public Map<String, String> getReadOptions() {
			return source.getOptions();
		}

		/** True when the source gives a placement. */
		public boolean isPlacing() {
			return source.getTransform() != null;
		}

		public Matrix3 getPlacement() {
			return source.getTransform();
		}

		/** The export's output mode: the source's width. */
		public int getOutputMode() {
			return source.getWidth();
		}

		public String getUnit() {
			return source.getOptions().get("unit");
		}

		public ColorMap getColorMap() {
			return source.getColorMap();
		}

		public String getLayer() {
			return source.getTitle();
		}

		public gfx.Point32 getOrigin() {
			return null;
		}

		/** The session the made documents belong to (the running program's, if any). */
		public Session getContext() {
			return session;
		}

		/** The context of the made items (the target map's); its placer places them. */
		public Context getIdGenerator() {
			return itemContext;
		}

		public CreateOptions getCreateOptions() {
			return new CreateOptions(false, false, false);
		}
	}

	private final FileSource source;
	private final Options options = new Options();
	private final ErrorReporter report = new ErrorReporter() {
		@Override
		public void accept(Float progress, String message) {
		}

		@Override
		public void warn(String message) {
			warnings.add(message);
			Log.logger.warn(message);
		}

		@Override
		public void error(String message) {
			errors.add(message);
			Log.logger.error(message);
		}
	};
	private Session session;
	private Context itemContext;

	protected final Defaults settings = new Defaults();
	protected Consumer<ShapeNode> handler;
	protected List<String> warnings = new ArrayList<>();
	protected List<String> errors = new ArrayList<>();
	protected boolean updatePaths = true;

	protected BaseTreeImporter(FileSource source) {
		this.source = source;
	}

	/** Reads the source into a document (null when it cannot be read). */
	public abstract Document2 loadModel();

	/** Whether a node's shape is combined with its parent's. */
	public boolean shouldProcessChildren() {
		return false;
	}

	public Options getOptions() {
		return options;
	}

	public ErrorReporter getReport() {
		return report;
	}

	public File getFile() {
		return source.getFile();
	}

	public List<String> getWarnings() {
		return warnings;
	}

	public List<String> getErrors() {
		return errors;
	}

	/** Takes the session and the item context from the options' source. */
	protected void configure(Options options) {
		ColorMap map = options.getColorMap();
		itemContext = map != null ? map.getContext() : null;
	}

	/** Called before the document is assembled: keeps the reader's messages with the import's own. */
	public void prepare() {
		warnings = new ArrayList<>(warnings);
		errors = new ArrayList<>(errors);
	}
}
