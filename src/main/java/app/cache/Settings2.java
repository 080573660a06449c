package app.cache;

import java.awt.Dimension;

/** How a cached image is decoded: the size to decode it to (null: its full size). */
public class Settings2 {

	private final Dimension sizeHint;

	public Settings2(Dimension sizeHint) {
		this.sizeHint = sizeHint;
	}

	public Dimension getSizeHint() {
		return sizeHint;
	}
}
