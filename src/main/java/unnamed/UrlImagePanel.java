/*
 * Shows an image from a URL at the panel's top-left corner, keeping one Image per URL in a static
 * cache shared by every instance. setUrl loads the image and repaints; a null URL or a null
 * AudioDevice.indices() result leaves no image.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

public class UrlImagePanel extends JPanel {
	private Image image = null;
	public int tileWidth =32;
	public int tileHeight =32;
	public int gridSize = 3;
	private URL url;

	public URL getUrl() {
		return url;
	}

	public UrlImagePanel(URL url) {
		this.setOpaque(true);
		setUrl(url);
	}

	public void setUrl(URL url) {
		int[] deviceIndex=AudioDevice.indices();
		this.url = url;
		if (url != null) {
			this.image = loadImage(url);
			if (deviceIndex == null) {
				this.image = null;
			}
		} else {
			this.image = null;
		}
		repaint();
	}

	protected static Image loadImage(URL url)
	{
		Image img = imageCache.get(url);
		if (img == null)	{
			// Toolkit.createImage returns at once and loads the pixels later, so the cached Image
			// may still be incomplete.
			img = Toolkit.getDefaultToolkit().createImage(url);
			imageCache.put(url, img);
		}
		return img;
	}

	private static final Map<URL, Image> imageCache = new HashMap<URL, Image>();


	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Passing this as observer repaints the panel as the pixels arrive.
		if (image != null)
			g.drawImage(image, 0, 0, this);
	}
}
