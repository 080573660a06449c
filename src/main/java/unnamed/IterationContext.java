package unnamed;

/**
 * The running counts of one pass over the items of a scene source: items visited, hits produced, items skipped.
 */
public class IterationContext {

	int visited;
	int produced;
	int skipped;

	public int getVisited() {
		return visited;
	}

	public int getProduced() {
		return produced;
	}

	public int getSkipped() {
		return skipped;
	}
}
