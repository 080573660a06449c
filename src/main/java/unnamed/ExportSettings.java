package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * What a projection export does: its mode, the least opacity an entity must be shown with to be projected, the
 * entities, and whether it has been aborted.
 */
public class ExportSettings {

	private final PatchMode mode;
	private final float threshold;
	private final List<Entity> entities;
	private volatile boolean aborted;

	public ExportSettings(PatchMode mode, float threshold, List<Entity> entities) {
		this.mode = mode;
		this.threshold = threshold;
		this.entities = entities == null ? null : new ArrayList<>(entities);
	}

	/** Whether the export can run: a demo mode, a threshold from 0 to 1 and a list of entities. */
	public boolean isValid() {
		return (mode == PatchMode.DEMO_PATCH || mode == PatchMode.DEMO_HQ_FLATTEN) && threshold >= 0f && threshold <= 1f
				&& entities != null;
	}

	public PatchMode getMode() {
		return mode;
	}

	public float getThreshold() {
		return threshold;
	}

	public List<Entity> getEntities() {
		return entities;
	}

	public boolean isAborted() {
		return aborted;
	}

	/** Stops the export at its next step. */
	public void abort() {
		aborted = true;
	}
}
