package unnamed;

import gfx.Point32;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Refines a run ({@link Face} built along fitted axes): each segment between two nodes is fitted again as a
 * cylinder to the points around it, the nodes move onto the fitted axes and the run takes the mean fitted radius.
 */
public class FaceRefiner {

	private FaceRefiner() {
	}

	/**
	 * Refines the run; returns the number of segments fitted, or -1 when none could be (or the progress was
	 * cancelled).
	 *
	 * @param debugPath, moveNodes, fire, keepEnds not needed by the refinement
	 */
	public static int refine(Face face, List<Item> items, List<AbstractLayout> layouts, boolean flag, int depth,
			Path debugPath, Tolerance tolerance, Map<Settings3, Settings3> visited, int maxRecursion,
			boolean moveNodes, boolean fire, boolean keepEnds, ProgressPanel progress) {
		List<Point32> nodes = new ArrayList<>();
		for (Object p : face.getPoints(false)) {
			org.jogamp.vecmath.Tuple3f t = (org.jogamp.vecmath.Tuple3f) p;
			nodes.add(new Point32(t.x, t.y, t.z));
		}
		if (nodes.size() < 2) {
			return -1;
		}
		List<Point32> refined = new ArrayList<>(nodes);
		double radiusSum = 0.0;
		int fitted = 0;
		for (int i = 0; i + 1 < nodes.size(); i++) {
			if (ProgressPanel.isFinished(progress)) {
				return -1;
			}
			BoxShape segment = new BoxShape(null, face.getContext());
			segment.setEndpoints(nodes.get(i), nodes.get(i + 1), face.getRadius(false));
			Constants fit = segment.computeFit(layouts, items, flag, depth, visited, maxRecursion);
			if (fit == null || fit.getError() > Constants2.max_error
					|| (tolerance != null && !tolerance.accepts(segment.getRadius()))) {
				continue;
			}
			refined.set(i, segment.computeHandle(0, false));
			refined.set(i + 1, segment.computeHandle(1, false));
			radiusSum += segment.getRadius();
			fitted++;
		}
		if (fitted == 0) {
			return -1;
		}
		face.build(refined, (float) (radiusSum / fitted));
		return fitted;
	}
}
