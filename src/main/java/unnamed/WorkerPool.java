package unnamed;

import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

/**
 * The readers of an octree conversion: worker threads take sources one by one, fill free buffers
 * ({@link CacheBlock}) with their points and hand the full buffers on to the queue that the writer empties.
 */
public class WorkerPool {

	private final ExecutorService executor;
	private final int blockSize;
	private final Queue<CacheBlock> queue;
	private final List<CacheBlock> free;
	private final ProcessingConfig config;
	private final TreeFile root;
	private final Queue<CacheBlock> filling = new ConcurrentLinkedQueue<>();
	private final AtomicLong read = new AtomicLong();
	private final AtomicBoolean changed = new AtomicBoolean();
	private volatile long total;
	private volatile boolean finished;
	private volatile Exception error;
	private ProgressTracker2 tracker;
	private Consumer<String> callback;

	/** Set while memory is short: the readers wait. */
	public volatile boolean e;

	public WorkerPool(ExecutorService executor, int blockSize, Queue<CacheBlock> queue, List<CacheBlock> free,
			ProcessingConfig config, TreeFile root) {
		this.executor = executor;
		this.blockSize = blockSize;
		this.queue = queue;
		this.free = free;
		this.config = config;
		this.root = root;
	}

	public void a(ProgressTracker2 tracker, Consumer<String> callback) {
		this.tracker = tracker;
		this.callback = callback;
	}

	/** True once after each change of the progress. */
	public boolean b() {
		return changed.getAndSet(false);
	}

	/** The buffers being filled. */
	public Queue<CacheBlock> c() {
		return filling;
	}

	/** Fraction of the points read. */
	public float d() {
		return total > 0 ? Math.min(1f, (float) read.get() / total) : (finished ? 1f : 0f);
	}

	/** Points to read in all. */
	public long f() {
		return total;
	}

	/** All sources read (or failed). */
	public boolean h() {
		return finished;
	}

	/** The error that stopped the reading, or null. */
	public Exception i() {
		return error;
	}

	/** Reads the sources with {@code threads} workers; completes with true when all were read. */
	public CompletableFuture<Boolean> a(Deque<ChunkSource> sources, long total, int blockLimit, int threads) {
		this.total = total;
		int workers = Math.max(1, Math.min(threads, config.k > 0 ? config.k : threads));
		CompletableFuture<?>[] all = new CompletableFuture<?>[workers];
		for (int w = 0; w < workers; w++) {
			all[w] = CompletableFuture.runAsync(() -> {
				ChunkSource source;
				while (error == null && (source = poll(sources)) != null) {
					readSource(source);
				}
			}, executor);
		}
		return CompletableFuture.allOf(all).handle((ok, failure) -> {
			if (failure != null && error == null) {
				error = failure instanceof Exception ? (Exception) failure : new Exception(failure);
			}
			finished = true;
			changed.set(true);
			if (error != null) {
				throw new IllegalStateException(error);
			}
			return true;
		});
	}

	private static ChunkSource poll(Deque<ChunkSource> sources) {
		synchronized (sources) {
			return sources.pollFirst();
		}
	}

	private CacheBlock take(long id, boolean first) throws InterruptedException {
		CacheBlock block;
		while (e || (block = PointCloudProcessor.pollBlock(free)) == null) {
			Thread.sleep(5);
		}
		block.a();
		block.root = root;
		block.a = id;
		block.g = first;
		filling.add(block);
		return block;
	}

	private void handOn(CacheBlock block) {
		filling.remove(block);
		queue.add(block);
		changed.set(true);
	}

	private void readSource(ChunkSource source) {
		try {
			if (!source.isEnabled() || !source.isValid() || !Boolean.TRUE.equals(source.prepareAsync().get())) {
				return;
			}
			long id = source instanceof PointFileSource ? ((PointFileSource) source).getId() : source.hashCode();
			CacheBlock block = take(id, true);
			Iterator<Hit> points = source.createIterator(0);
			while (points.hasNext()) {
				if (block.isFull()) {
					handOn(block);
					block = take(id, false);
				}
				block.put(points.next());
				read.incrementAndGet();
			}
			block.h = true;
			handOn(block);
			if (callback != null) {
				callback.accept(source.buildKey());
			}
		} catch (Exception ex) {
			Log.logger.error(Log.stackTraceOf(ex));
			error = ex;
		}
	}
}
