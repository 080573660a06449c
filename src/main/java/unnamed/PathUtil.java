package unnamed;

import java.nio.file.Path;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Thread pools for the storage a path lies on.
 */
public final class PathUtil {

	private PathUtil() {
	}

	/** A pool for the work on the storage of {@code root}: one thread per processor, daemons. */
	public static ExecutorService a(Path root) {
		return Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()), r -> {
			Thread t = new Thread(r, "storage-" + root);
			t.setDaemon(true);
			return t;
		});
	}

	/** The number of threads kept for input and output. */
	public static int a() {
		return 1;
	}
}
