package unnamed;

import gfx.Point32;
import gfx.Transform;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Assigns frames (scan stations) to scene objects: the nearest free frame to each object, one unpinned
 * and one pinned frame each ({@code [0]}, {@code [1]}).
 */
public final class Dispatcher {

	/** The named-value keys under which an object keeps its two frames. */
	public static final String[] names = { "startHandle", "endHandle" };

	/** Whether the assignment is also written to a file in the project folder. */
	public static boolean enabled = false;

	private Dispatcher() {
	}

	/**
	 * Assigns to each point the nearest frames of the candidates, each frame to one point at most
	 * (nearest pairs first).
	 *
	 * @param handles   the candidate frames
	 * @param points    the points of the objects
	 * @param tolerance distances below it count as equal (the earlier point wins)
	 * @param task      progress and cancel
	 * @param step      progress per frame
	 * @return for each point its frames ({@code [0]} unpinned, {@code [1]} pinned; null entries: none), or null
	 *         if the task was cancelled
	 */
	public static List<FrameLoader[]> assign(List<FrameLoader> handles, List<Point32> points, double tolerance,
			Task task, float step) {
		List<FrameLoader[]> result = new ArrayList<>();
		for (int i = 0; i < points.size(); i++)
			result.add(new FrameLoader[2]);
		List<FrameLoader> free = new ArrayList<>(handles);
		while (!free.isEmpty()) {
			if (task != null && task.isCancelled())
				return null;
			double best = Double.POSITIVE_INFINITY;
			int bestPoint = -1;
			FrameLoader bestHandle = null;
			for (FrameLoader handle : free) {
				int slot = handle.isPinned() ? 1 : 0;
				for (int i = 0; i < points.size(); i++) {
					if (points.get(i) == null || result.get(i)[slot] != null)
						continue;
					double d = handle.getPoint().distance(points.get(i));
					if (d < best - tolerance) {
						best = d;
						bestPoint = i;
						bestHandle = handle;
					}
				}
			}
			if (bestHandle == null)
				break;
			result.get(bestPoint)[bestHandle.isPinned() ? 1 : 0] = bestHandle;
			free.remove(bestHandle);
			if (task != null)
				task.addProgress(step);
		}
		return result;
	}

	/**
	 * Finds the frames nearest to the centre of the box (one unpinned, one pinned) and, with a file, writes the
	 * assignment into it.
	 *
	 * @param handles  the candidate frames
	 * @param box      the object's bounds
	 * @param matrix   the object's matrix (the centre is moved by it)
	 * @param project  the project
	 * @param file     the file to write (null: none)
	 * @param title    the object's title, for the file
	 * @param reporter progress and messages
	 * @return the frames ({@code [0]} unpinned, {@code [1]} pinned; null entries: none)
	 */
	public static FrameLoader[] assign(List<FrameLoader> handles, BlockStore box, Transform matrix, Callback project,
			Path file, String title, ErrorReporter reporter) {
		FrameLoader[] result = new FrameLoader[2];
		if (!BlockStore.isValid(box) || handles == null)
			return result;
		Point32 center = box.getCenter();
		if (matrix != null)
			new gfx.Matrix3(matrix).transform(center);
		double[] best = { Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY };
		for (FrameLoader handle : handles) {
			int slot = handle.isPinned() ? 1 : 0;
			double d = handle.getPoint().distance(center);
			if (d < best[slot]) {
				best[slot] = d;
				result[slot] = handle;
			}
		}
		if (file != null) {
			List<String> lines = new ArrayList<>();
			for (int i = 0; i < 2; i++)
				lines.add(title + "\t" + names[i] + "\t" + (result[i] == null ? "" : result[i].getName()));
			try {
				Files.write(file, lines);
			} catch (IOException e) {
				if (reporter != null)
					reporter.error(file + ": " + e.getMessage());
			}
		}
		return result;
	}
	/**
	 * Adds the entry that locates a scene item in the map (top view) to a popup menu.
	 *
	 * @param element  the scene item
	 * @param filtered the flag of the entry
	 * @param entries  the menu entries
	 * @return whether an entry was added (not without a session that has begun its work)
	 */
	public static boolean dispatch(Ancestor element, boolean filtered, List<MenuEntry> entries) {
		Session session = Session.current();
		if (session == null || !session.isReady())
			return false;
		entries.add(new WidthAction(new Messages("menu.map.locate"), filtered, "map_locate",
				() -> session.dispatch(ActionType.LOCATE, element)));
		return true;
	}

	/** Adds the map entries of a scene item (locate it in the map) to a popup menu. */
	public static void addSceneItems(Ancestor entity, boolean filtered, List<MenuEntry> entries) {
		dispatch(entity, filtered, entries);
	}
}
