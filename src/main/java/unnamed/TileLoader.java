package unnamed;

import java.awt.image.BufferedImage;
import java.text.MessageFormat;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CompletionException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import app.cache.Cache;
import app.cache.ImageHolder;

class TileLoader {

    private Cache mainCache;
    private Cache auxCache;
    private Cache tempCache;
    private ImageHolder<BufferedImage> listener;

    private boolean running;

    FrameLoader agent;
    private final ProcessingConfig settings;
    private final RenderContext renderer;
    private final Semaphore semaphore;
    private final Consumer messages;
    private final AtomicInteger pending;
    private final AtomicLong totalBytes;
    private final List items;
    private static final String[] STRINGS;

    // Decodes the class's string table.
    static {
        String[] decoded = new String[24];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '$';
        int position = -1;
        int key = 37;
        boolean lastBlock = false;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 50;
                        break;
                    case 1:
                        mask = 61;
                        break;
                    case 2:
                        mask = 22;
                        break;
                    case 3:
                        mask = 41;
                        break;
                    case 4:
                        mask = 79;
                        break;
                    case 5:
                        mask = 114;
                        break;
                    default:
                        mask = 34;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '\u000b';
            position = -1;
            key = 102;
            lastBlock = true;
        }
        STRINGS = decoded;
    }

    public TileLoader(final FrameLoader agent, final ProcessingConfig settings,
                      final RenderContext renderer, final Semaphore semaphore, final Consumer messages,
                      final AtomicInteger pending, final AtomicLong totalBytes, final List items) {
        this.settings = settings;
        this.renderer = renderer;
        this.semaphore = semaphore;
        this.messages = messages;
        this.pending = pending;
        this.totalBytes = totalBytes;
        this.items = items;
        running = true;
        final Panorama Panorama = agent.getPanorama();
        if (Panorama == null) {
            Log.LOGGER.error(STRINGS[20] + agent.getName());
            return;
        }
        mainCache = Panorama.getCache(ImageChannel.MAIN);
        auxCache = Panorama.getCache(ImageChannel.AUX);
        tempCache = Panorama.getCache(ImageChannel.TEMP);
        listener = event -> running;
        this.agent = agent;
    }

    /**
     * Method for ensuring source cache is generated and ready for tile caching.
     *
     * @throws InterruptedException If the method is interrupted while waiting.
     */
    public void load() throws InterruptedException {
        semaphore.acquire();
        var trap = Log.LOGGER;
        trap.debug(STRINGS[14] + agent.toString());
        var trap2 = CounterRegistry.getCounters();
        messages.accept(STRINGS[6] + agent.toString());
        agent.addListener(listener);
        mainCache.addListener(listener);
        tempCache.addListener(listener);
        auxCache.addListener(listener);
        var complete = false;

        do {
            try {
                if (mainCache.isActive() && mainCache.generate() == null) {
                    throw new ExecutionException(new OutOfMemoryError(STRINGS[8]));
                }
                if (tempCache.isActive() && tempCache.generate() == null) {
                    throw new ExecutionException(new OutOfMemoryError(STRINGS[15]));
                }
                if (auxCache.isActive() && auxCache.generate() == null) {
                    throw new ExecutionException(new OutOfMemoryError(STRINGS[7]));
                }
                complete = true;
                trap.debug(STRINGS[12] + agent.toString());
            } catch (CompletionException | ExecutionException e) {
                if (e.getCause() instanceof OutOfMemoryError) {
                    final long used = tempCache.getMemoryUsage() + auxCache.getMemoryUsage()
                            + mainCache.getMemoryUsage();
                    tempCache.removeListener(listener);
                    auxCache.removeListener(listener);
                    mainCache.removeListener(listener);
                    tempCache.releaseMemory();
                    auxCache.releaseMemory();
                    mainCache.releaseMemory();
                    final long left = tempCache.getMemoryUsage() + auxCache.getMemoryUsage()
                            + mainCache.getMemoryUsage();
                    final int jobs = pending.decrementAndGet();
                    trap.debug(STRINGS[23] + CollectionUtils.formatSize(used - left));

                    if (jobs > 0) {
                        trap.debug(STRINGS[13] + jobs + STRINGS[0]);
                        messages.accept(STRINGS[3] + jobs + STRINGS[2]);
                        semaphore.acquire();
                        if (trap2 == null) {
                            continue;
                        }
                    }
                    trap.debug(STRINGS[18]);
                    System.gc();
                    Thread.sleep(1000);
                }
            }
        }
        while (!complete);
        trap.debug(STRINGS[22] + agent.toString());
    }

    public List<Tile> buildTiles(final List<Rect> regions) {
        List<Rect> tiles = new CopyOnWriteArrayList<>(regions);
        Log.LOGGER.debug(STRINGS[1] + agent.toString());
        var trap3 = CounterRegistry.getCounters();
        messages.accept(STRINGS[11] + agent.toString());
        long s = System.currentTimeMillis();
        var stream = tiles.stream()
                .map(r -> {
                    var localTileSize = settings.getTileSize(agent.getKind());
                    if (localTileSize <= 0) localTileSize = 132;
                    if (localTileSize > r.getLower()) {
                        double limitDimPx = Math.min(r.getUpper(), localTileSize);
                        return new Tile(agent, renderer, agent.getSource(), r.getLower(), limitDimPx, Tile.DEFAULT);
                    } else return null;
                })
                .filter(Objects::nonNull)
                .parallel();
        // Tiles use the caches when both are active; otherwise each gets a share of the memory.
        limits:
        {
            if (mainCache.isActive() && tempCache.isActive()) {
                stream = stream.peek(Tile::useCache);
                if (trap3 == null) {
                    break limits;
                }
                var k = Counter2.getCount();
                Counter2.setCount(++k);
            }
            Log.LOGGER.error(STRINGS[17] + agent.getName() + STRINGS[9]);
            messages.accept(STRINGS[21] + agent.getName() + STRINGS[19]);
            long u = agent.getMemorySize(new ImageChannel[]{ImageChannel.FULL}) / 4;
            long share = (long) (u / (double) tiles.size());
            messages.accept(STRINGS[10] + share);
            stream = stream.peek((ll) -> ll.setMemoryLimit(share));
        }
        final var e = totalBytes;
        var sequential = stream.peek(t -> e.addAndGet(t.getByteCount()))
                .sequential();
        var collected = sequential.collect(Collectors.toList());
        var res = collected;
        long e_ = System.currentTimeMillis();
        String message = STRINGS[5];
        Log.LOGGER.debug(MessageFormat.format(message, items.size(), agent.getName(), e_ - s));
        messages.accept(MessageFormat.format(message, items.size(), agent.getName(), e_ - s));
        finish();
        return res;
    }

    private void finish() {
        this.running = false;
        agent.removeListener(this.listener);
        tempCache.removeListener(this.listener);
        auxCache.removeListener(this.listener);
        mainCache.removeListener(this.listener);
        tempCache.releaseMemory();
        auxCache.releaseMemory();
        mainCache.releaseMemory();
        var trap = Log.LOGGER;
        trap.debug(STRINGS[4] + agent.toString());
        messages.accept(STRINGS[16] + agent.toString());
        System.gc();
        semaphore.release();
    }
}
