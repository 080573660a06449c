package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A search that grows outwards from a seed cell of a {@link PointOctree}: by cells ({@link #nextBatch}) or by
 * points, nearest to the seed first ({@link #collect}, {@link #drain}, {@link #grow}, {@link #takeNew}).
 */
public class SearchState {

	private final List<SeedResult> cells;
	private final List<Hit> points = new ArrayList<>();
	private int nextCell;
	private int taken;
	private int newFrom;
	private int limit = Integer.MAX_VALUE;
	private boolean done;

	public SearchState(PointOctree octree, SeedResult seed) {
		cells = new ArrayList<>(octree.getLeaves());
		cells.sort(Comparator.comparingDouble(c -> c.distanceSquared(seed.cx, seed.cy, seed.cz)));
		for (SeedResult cell : cells) {
			List<Hit> hits = new ArrayList<>(cell.getHits());
			points.addAll(hits);
		}
		points.sort(Comparator.comparingDouble(h -> (h.getX() - seed.cx) * (h.getX() - seed.cx)
				+ (h.getY() - seed.cy) * (h.getY() - seed.cy) + (h.getZ() - seed.cz) * (h.getZ() - seed.cz)));
	}

	/** The next {@code count} cells, nearest first; sets {@link #isDone()} when there are none left. */
	public List<SeedResult> nextBatch(int count) {
		if (nextCell >= cells.size()) {
			done = true;
			return null;
		}
		int end = Math.min(cells.size(), nextCell + Math.max(1, count));
		List<SeedResult> batch = new ArrayList<>(cells.subList(nextCell, end));
		nextCell = end;
		return batch;
	}

	public boolean isDone() {
		return done;
	}

	/** The {@code count} points nearest to the seed, or null if there are fewer. */
	public List<Hit> collect(int count) {
		if (points.size() < count) {
			return null;
		}
		taken = Math.max(taken, count);
		newFrom = taken;
		return new ArrayList<>(points.subList(0, count));
	}

	/** Sets how many points {@link #drain()} gives at most. */
	public void setLimit(int limit) {
		this.limit = limit;
	}

	/** The points nearest to the seed, up to the limit; they count as taken. */
	public List<Hit> drain() {
		int end = Math.min(points.size(), limit);
		taken = Math.max(taken, end);
		newFrom = taken;
		return end == 0 ? null : new ArrayList<>(points.subList(0, end));
	}

	/** Takes {@code count} more points. */
	public void grow(int count) {
		newFrom = taken;
		taken = Math.min(points.size(), taken + Math.max(0, count));
	}

	/** The points taken by the last {@link #grow(int)}. */
	public List<Hit> takeNew() {
		List<Hit> added = new ArrayList<>(points.subList(newFrom, taken));
		newFrom = taken;
		return added;
	}

	/** All points taken. */
	public boolean isExhausted() {
		return taken >= points.size();
	}
}
