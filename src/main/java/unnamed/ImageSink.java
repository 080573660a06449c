package unnamed;

import java.nio.file.Path;

/**
 * Where the images of an import go: the folder they are written to.
 */
public class ImageSink {
	private final Path folder;

	public ImageSink(Path folder) {
		this.folder = folder;
	}

	public Path getFolder() {
		return folder;
	}

	@Override
	public String toString() {
		return String.valueOf(folder);
	}
}
