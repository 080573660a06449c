package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * The recalculation of the objects of the plate-detection window ({@link MainFrame3}): one background task per
 * object, run as the stages of a {@link SearchResult}; the scene view attached redraws an object it shows once
 * it is recalculated.
 */
public final class Targeting {

	private static SceneView view;

	private Targeting() {
	}

	/** The scene view that shows the recalculated objects. */
	public static void attach(SceneView sceneView) {
		view = sceneView;
	}

	/**
	 * A task per item (with its options, in the same order) that recalculates its shape and notes it in {@code log}
	 * under the window's title suffix; null when there is no item.
	 */
	public static SearchResult buildResults(List<InspectedItem> items, List<ConfigStore2> options, String suffix,
			ConfigStore2 viewState, KeyedLineStore log) {
		if (items == null || items.isEmpty())
			return null;
		List<Task> tasks = new ArrayList<Task>();
		for (InspectedItem item : items)
			tasks.add(new Recalculation(item, suffix, log));
		return new SearchResult(tasks, null, 1);
	}

	/** The recalculation of one object. */
	private static class Recalculation extends Task {

		private final InspectedItem item;
		private final String suffix;
		private final KeyedLineStore log;

		Recalculation(InspectedItem item, String suffix, KeyedLineStore log) {
			super((ProgressPanel) null);
			this.item = item;
			this.suffix = suffix;
			this.log = log;
		}

		@Override
		public String getName() {
			return item.getLabelText();
		}

		@Override
		public Integer doInBackground() {
			item.invalidate();
			item.notifyChange(ChangeType.RECALCULATE_SHAPE, false);
			item.setModified(new Date(), true);
			if (log != null)
				log.addValue(suffix != null ? suffix : "", item.getLabelText());
			SceneView shown = view;
			if (shown != null && shown.getSelected() == item)
				SwingUtilities.invokeLater(shown::refresh);
			return 0;
		}
	}
}
