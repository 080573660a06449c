package app.matching;

import java.util.Set;

/** The outcome of a consensus over correspondences: the mean error of the inliers and their ids. */
public class MatchResult {

	public double error;
	public Set<Integer> inlierIds;

	public MatchResult(double error, Set<Integer> inlierIds) {
		this.error = error;
		this.inlierIds = inlierIds;
	}
}
