package unnamed;

import java.util.function.Consumer;

/**
 * Renders the points of one E57 scan section: which record columns hold the position, the colour and the
 * intensity, and the row/column index, with the progress consumer and the sample count.
 */
public class LayerRenderer {
	final TileLayer layer;
	final int xColumn;
	final int yColumn;
	final int zColumn;
	final int redColumn;
	final int greenColumn;
	final int blueColumn;
	final int intensityColumn;
	final int rowColumn;
	final int columnColumn;
	final Consumer<Double> progress;
	final int samples;
	final boolean cartesian;
	final boolean hasColor;
	final boolean hasIntensity;

	public LayerRenderer(TileLayer layer, int xColumn, int yColumn, int zColumn, int redColumn, int greenColumn,
			int blueColumn, int intensityColumn, int rowColumn, int columnColumn, Consumer<Double> progress, int samples,
			boolean cartesian, boolean hasColor, boolean hasIntensity) {
		this.layer = layer;
		this.xColumn = xColumn;
		this.yColumn = yColumn;
		this.zColumn = zColumn;
		this.redColumn = redColumn;
		this.greenColumn = greenColumn;
		this.blueColumn = blueColumn;
		this.intensityColumn = intensityColumn;
		this.rowColumn = rowColumn;
		this.columnColumn = columnColumn;
		this.progress = progress;
		this.samples = samples;
		this.cartesian = cartesian;
		this.hasColor = hasColor;
		this.hasIntensity = hasIntensity;
	}
}
