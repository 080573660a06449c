package unnamed;

import bench.BenchMode;

/**
 * The tools of the views, of which one at a time is active.
 */
public final class ToolManager {

	private static Tool active;

	private ToolManager() {
	}

	/** A tool and the bench mode it switches on while it is active. */
	public enum Tool {
		DEMOLITION(BenchMode.DEMOLITION);

		private final BenchMode mode;

		Tool(BenchMode mode) {
			this.mode = mode;
		}

		/** Makes the tool the active one; if it already is, it is switched off (the tool buttons toggle). */
		public void activate() {
			synchronized (ToolManager.class) {
				if (active != null) {
					active.mode.setEnabled(false);
				}
				active = active == this ? null : this;
				if (active != null) {
					mode.setEnabled(true);
				}
			}
		}
	}
}
