package unnamed;

import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

/**
 * The point sources of a conversion: their total point count, the sources, and the root of their storage.
 */
public class FileListing {

	public final long a;

	public final List<ChunkSource> b;

	public final Path c;

	public FileListing(List<ChunkSource> sources, Path root) {
		this.b = sources != null ? sources : Collections.emptyList();
		this.c = root;
		long total = 0;
		for (ChunkSource source : this.b) {
			total += source.getWeight();
		}
		this.a = total;
	}
}
