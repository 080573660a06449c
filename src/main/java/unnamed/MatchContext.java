package unnamed;

import java.util.List;

/**
 * A match of a shape to a layer of points: the layer (with its point source) and the items found in it.
 */
public class MatchContext {

	/** A layer of points with the point source that lays them out. */
	public static class Layer {
		private final AbstractLayout layout;

		public Layer(AbstractLayout layout) {
			this.layout = layout;
		}

		public AbstractLayout getLayout() {
			return layout;
		}
	}

	private final Layer layer;
	private final List<Item> items;

	public MatchContext(Layer layer, List<Item> items) {
		this.layer = layer;
		this.items = items;
	}

	public Layer getLayer() {
		return layer;
	}

	public List<Item> getItems() {
		return items;
	}
}
