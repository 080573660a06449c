package unnamed;

import java.io.File;

/**
 * An E57 scan file given to the octree conversion.
 */
public class E57 {

	private final File file;

	public E57(File file) {
		this.file = file;
	}

	/** The scan file. */
	public File b() {
		return file;
	}
}
