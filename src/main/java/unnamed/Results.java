package unnamed;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The findings of a checked file, by category ({@link ResultDialog} lists them).
 */
public class Results {

	private final Map<Category, List<Finding>> findings = new EnumMap<>(Category.class);

	public void add(Finding finding) {
		findings.computeIfAbsent(finding.getCategory(), c -> new ArrayList<>()).add(finding);
	}

	/** The findings of the category, in the order they were added (empty if none). */
	public List<Finding> getFindings(Category category) {
		return findings.getOrDefault(category, new ArrayList<>());
	}

	/** Records how the run that made the findings ended: {@code count} of {@code total} entries done. */
	public void finish(int count, int total, Status status) {
		Log.logger.info("Done: " + count + " of " + total + " entries (" + status + ")");
	}
}
