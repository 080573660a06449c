package unnamed;

import java.awt.Dimension;

import org.jogamp.java3d.Canvas3D;

import app.cache.Cache;

/**
 * Draws the image of a scan page into a 3-D canvas, placed by the page's calibration.
 */
public interface PageRenderer {

	/**
	 * Draws {@code image} of {@code page} at {@code depth}; {@code thumbnail}: it is the page's thumbnail, stretched to
	 * {@code fullSize} (the full image's size).
	 */
	void draw(boolean thumbnail, Cache image, Canvas3D canvas, double depth, ScanPage page, Dimension fullSize) throws Exception;
}
