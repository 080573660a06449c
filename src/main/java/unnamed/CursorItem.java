package unnamed;

import java.awt.Cursor;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;

/**
 * A named mouse cursor built from an image and its hotspot (see {@link CursorLibrary}).
 * Without an image, or on a headless system, the item holds the system default cursor.
 */
public class CursorItem {
	/** The system default cursor. */
	public static final CursorItem DEFAULT = new CursorItem(null, new Point(0, 0), "default");

	private final String name;
	private final Cursor cursor;

	public CursorItem(Image image, Point hotspot, String name) {
		this.name = name;
		if (image == null || GraphicsEnvironment.isHeadless()) {
			this.cursor = Cursor.getDefaultCursor();
		} else {
			this.cursor = Toolkit.getDefaultToolkit().createCustomCursor(image, hotspot, name);
		}
	}

	public String getName() {
		return this.name;
	}

	public Cursor getCursor() {
		return this.cursor;
	}
}
