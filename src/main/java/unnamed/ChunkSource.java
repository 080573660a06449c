package unnamed;

import java.util.Iterator;
import java.util.concurrent.CompletableFuture;

/**
 * A source of points for the octree conversion (a point file, a scene, ...).
 */
public interface ChunkSource {

	/** The number of points (an estimate where counting is costly). */
	long getWeight();

	CompletableFuture<Boolean> prepareAsync();

	/** The points; {@code loadLevel} is the source's level of detail (0 = all points). */
	Iterator<Hit> createIterator(int loadLevel);

	boolean isEnabled();

	boolean isValid();

	String buildKey();
}
