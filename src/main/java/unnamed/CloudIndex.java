package unnamed;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The layout of a project model that is a point cloud ({@link ProjectConfig}): the cloud's stored data set
 * (its index folder with {@link Dataset#HEADER_FILE}), read when a progress listener is set (the model's load).
 */
public class CloudIndex extends AbstractLayout {

	private final Context context;
	private final Path file;
	private final String name;
	private final Dataset<Project> result;
	private volatile boolean ready;

	/**
	 * @param context the project the model belongs to
	 * @param file the cloud's index folder, or a file in it
	 * @param name the model's name
	 * @param kind the kind of the model (its label)
	 * @param ready whether the cloud counts as loaded already
	 */
	public CloudIndex(Context context, Path file, String name, String kind, boolean ready) {
		this.context = context;
		this.file = file;
		this.name = name;
		if (kind != null)
			this.label = kind;
		this.ready = ready;
		this.result = new Dataset<>(Project.class, Project.indexFolder(file));
	}

	/** The data set of the cloud. */
	public Dataset<Project> getResult() {
		return result;
	}

	/** Reads the cloud's data set, reporting the progress (0, then 1) to {@code progressConsumer}. */
	@Override
	public boolean setProgressListener(Consumer<Float> progressConsumer) {
		super.setProgressListener(progressConsumer);
		if (ready)
			return true;
		if (progressConsumer != null)
			progressConsumer.accept(0.0F);
		try {
			result.load();
			ready = true;
		} catch (IOException | RuntimeException e) {
			Log.LOGGER.error(Log.getStackTrace(e));
			return false;
		}
		if (progressConsumer != null)
			progressConsumer.accept(1.0F);
		return true;
	}

	@Override
	public ContextSource getContext() {
		return context;
	}

	/** The loaded cloud; null before it is read. */
	@Override
	public Project getRenderer() {
		return ready ? result.getProject() : null;
	}

	/**
	 * A point cloud has no pages to lay out: it hands out the points of the loaded cloud (the fits' points), as its
	 * tree's nodes hold them: x, y, z (floats) and the colour.
	 */
	@Override
	public void arrange(List<Item> items, List<Item> preLaidOut, List<Hit> finalHits, boolean flag, int i,
			Function<? super Hit, Hit> photo, int frameInterval) {
		Project project = getRenderer();
		if (project != null)
			readPoints(project, hit -> finalHits.add(photo.apply(hit)));
	}

	/** The points of a cloud's tree, as its nodes hold them: x, y, z (floats) and the colour (the 3D view's too). */
	static void readPoints(Project project, Consumer<Hit> to) {
		int size = project.getSettings().getPointSize();
		project.getSettings().traverse(TraversalOrder.BREADTH_FIRST, node -> {
			java.nio.ByteBuffer in = java.nio.ByteBuffer.wrap(node.points());
			for (int at = 0; at + size <= in.limit(); at += size)
				to.accept(new Hit(in.getFloat(at), in.getFloat(at + 4), in.getFloat(at + 8), in.getInt(at + 12)));
			return true;
		});
	}

	@Override
	public boolean isReady() {
		return ready;
	}

	/** Drops the loaded cloud; the next load reads it again. */
	@Override
	public void refresh() {
		Project project = result.getProject();
		if (project != null)
			project.release();
		ready = false;
	}

	/** A point cloud makes no page shapes. */
	@Override
	public Hit createShape(geometry.Geometry2 geometry, geometry.Direction dir, double x, double y, float depth,
			boolean flag, int buckets, int idx, FrameLoader loader, boolean display, List<Item> items, Bounds bounds,
			List<Item> contentInfo, Predicate<Hit> displayIsImage) {
		return null;
	}

	/** Writes the model's layout index into {@code folder}: the project's pages by name, numbered depth first. */
	@Override
	public boolean save(Path folder) throws IOException {
		List<PageNode> projectPages = ImageController.pagesOfProject();
		pages.clear();
		for (int i = 0; i < projectPages.size(); i++)
			pages.put(projectPages.get(i).getName(), new PageInfo(i, projectPages.get(i).getName()));
		return super.save(folder);
	}

	@Override
	public String describe() {
		return name + " (" + file + ")";
	}
}
