package unnamed;

import gfx.Point32;

/**
 * Finds the profile (page of the open project) a point lies on.
 */
public final class ProfileLocator {

	private ProfileLocator() {
	}

	/** The page of the open project whose position is nearest to the point, null without pages. */
	public static PageNode find(Point32 point) {
		PageNode nearest = null;
		double best = Double.MAX_VALUE;
		for (PageNode page : ImageController.pagesOfProject()) {
			gfx.Matrix3 position = page.getPosition();
			if (position == null) {
				continue;
			}
			double dx = position.getElement(0, 3) - point.x;
			double dy = position.getElement(1, 3) - point.y;
			double distance = dx * dx + dy * dy;
			if (distance < best) {
				best = distance;
				nearest = page;
			}
		}
		return nearest;
	}
}
