package unnamed;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The state of one sphere detection ({@link SphereFitter#runDetection}, {@link SphereFitter#detectSphere}): the
 * picked point and its scene context, the view direction, the point sources searched, the allowed radius range, the
 * debug output folder and the progress panel.
 */
public class DetectionState {

	/** The radius range a detected sphere must keep to. */
	public static class RadiusRange {
		private boolean limited;
		private double min;
		private double max;

		public void configure(boolean limited, double min, double max) {
			this.limited = limited;
			this.min = min;
			this.max = max;
		}

		public boolean isLimited() {
			return limited;
		}

		public double getMin() {
			return min;
		}

		/** The largest radius; without a limit, unbounded. */
		public double getMax() {
			return limited ? max : Double.POSITIVE_INFINITY;
		}
	}

	public Context context;
	public geometry.Direction direction;
	public Path outputDir;
	public ProgressPanel progress;
	public float progressMax;
	public final RadiusRange radiusRange = new RadiusRange();

	private geometry.Geometry2 center;
	private List<AbstractLayout> layouts = new ArrayList<>();

	public DetectionState(boolean limited, double minRadius, double maxRadius) {
		radiusRange.configure(limited, minRadius, maxRadius);
	}

	/** Sets the picked point, in the coordinates of the given context. */
	public void setCenter(geometry.Geometry2 center, Context context) {
		this.center = center;
		this.context = context;
	}

	public geometry.Geometry2 getCenter() {
		return center;
	}

	/** The point sources the detection searches. */
	public void setPoints(List<AbstractLayout> layouts) {
		this.layouts = layouts != null ? layouts : new ArrayList<>();
	}

	/** Searches the points of an octree (instead of the document's point sources). */
	public void setOctree(PointOctree octree) {
		List<Hit> hits = new ArrayList<>();
		for (SeedResult leaf : octree.getLeaves()) {
			hits.addAll(leaf.getHits());
		}
		layouts = new ArrayList<>();
		layouts.add(new HitLayout(hits));
	}

	/** The point sources the detection searches. */
	public List<AbstractLayout> getSceneItems() {
		return layouts;
	}

	/** A point source that hands out a fixed list of points. */
	static class HitLayout extends AbstractLayout {
		private final List<Hit> hits;

		HitLayout(List<Hit> hits) {
			this.hits = hits;
		}

		@Override
		public ContextSource getContext() {
			return null;
		}

		@Override
		public Project getRenderer() {
			return null;
		}

		@Override
		public void arrange(List<Item> items, List<Item> preLaidOut, List<Hit> finalHits, boolean flag, int i,
				Function<? super Hit, Hit> photo, int frameInterval) {
			for (Hit h : hits) {
				finalHits.add(photo != null ? photo.apply(h) : h);
			}
		}

		@Override
		public boolean isReady() {
			return true;
		}

		@Override
		public void refresh() {
		}

		@Override
		public Hit createShape(geometry.Geometry2 geometry, geometry.Direction dir, double x, double y, float depth,
				boolean flag, int buckets, int idx, FrameLoader loader, boolean display, List<Item> items,
				Bounds bounds, List<Item> contentInfo, Predicate<Hit> displayIsImage) {
			return null;
		}

		@Override
		public String describe() {
			return getClass().getSimpleName();
		}
	}
}
