package unnamed;

/**
 * What the quick-search bar ({@link FilterSearchPanel}) sends to its tables: the values of the search (the
 * {@link CompositeFilter} among them), or null when the search is cleared.
 */
public class ActionEvent2 {

	private final ConfigStore2 values;

	public ActionEvent2(ConfigStore2 values) {
		this.values = values;
	}

	public ConfigStore2 getValues() {
		return values;
	}
}
