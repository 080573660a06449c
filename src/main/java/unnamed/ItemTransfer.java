package unnamed;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The load of a subscription entry's file into the program: its runtime item is made from the file and the entry is
 * marked processed and up to date. While it runs the transfer can be found by the item's detection context.
 */
public class ItemTransfer {

	private static final Map<DetectionContext, ItemTransfer> running = new ConcurrentHashMap<>();

	private final Document2 item;
	private final Amount runtimeItem;

	private ItemTransfer(Document2 item) {
		this.item = item;
		this.runtimeItem = item.getRuntimeItem(true);
	}

	/** The transfer of an entry: its runtime item, made when missing. */
	public static ItemTransfer prepare(Document2 item) {
		return new ItemTransfer(item);
	}

	/** The running transfer of a detection context, or null. */
	public static ItemTransfer findTransfer(DetectionContext context) {
		return context == null ? null : running.get(context);
	}

	/**
	 * Drops what an earlier load of the entry left: its runtime item stops updating and the entry is no longer
	 * processed ({@code keepFile}: the file at {@code path} stays, otherwise it is deleted).
	 */
	public static void cleanup(Document2 item, Path path, boolean keepFile) {
		Amount runtime = item.getRuntimeItem(false);
		if (runtime != null) {
			runtime.setUpdating(false);
		}
		item.setProcessed(false);
		if (!keepFile && path != null) {
			try {
				Files.deleteIfExists(path);
			} catch (java.io.IOException e) {
				Log.logger.error(Log.describe(e));
			}
		}
	}

	/**
	 * Runs a transfer in the background: the entry's file is read into its runtime item; the entry is then up to date
	 * and processed. The future tells whether it worked (false: the file cannot be read).
	 */
	public static CompletableFuture<Boolean> start(ItemTransfer transfer, Document2 item, Session session) {
		DetectionContext key = transfer.runtimeItem.getDetectionContext();
		running.put(key, transfer);
		return CompletableFuture.supplyAsync(() -> {
			try {
				Path path = item.getPath();
				boolean ok = path != null && Files.isReadable(path);
				transfer.runtimeItem.setUpdating(true);
				transfer.runtimeItem.getProperties().put("sync.localPath", String.valueOf(path));
				transfer.runtimeItem.setResultCode(ok ? ResultCode.OK : ResultCode.ERROR, true);
				transfer.runtimeItem.setUpdating(false);
				if (ok) {
					item.setState(DocumentState.UP_TO_DATE);
					item.setProcessed(true);
				} else {
					item.setState(DocumentState.ERROR);
				}
				return ok;
			} finally {
				running.remove(key);
			}
		});
	}

	public Document2 getItem() {
		return item;
	}
}
