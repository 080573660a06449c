package unnamed;

import java.util.Map;

/** The scan sites (stations) of a model, by name. */
public class SiteModel {

	private final Map<String, FrameLoader> sites;

	public SiteModel(Map<String, FrameLoader> sites) {
		this.sites = sites;
	}

	/** Whether the model has any site. */
	public boolean hasSites() {
		return !sites.isEmpty();
	}
}
