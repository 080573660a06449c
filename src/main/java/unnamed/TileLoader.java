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
        String packed = "7u\\~\u000fwmxz@,\u001a2isq]kQwpvqGe\u00040'cw\u0013~\u000f#un\u0016UmZ`\u000e>ip8Gd\u000fws~tV\u007fJ8a7\u00177r\\n\u0019wfe}\u0013\u007f\u001e>k{8Ay\u00049ny\u007f\u001bXmG,\u00051'z}^c\u0018.<7oRe\u001e>ip8Uc\u0018w\u0018E}_i\u000b$ny\u007f\u0013x\u00022'tyPd\u000f$'x~\u0013 UmZ`\u001ew|'e\u0013x\u0003;bd8\\jJ,6j8ZbJ,5j8^\u007f\u0019P}]i\u00186s~vT,\u001e?b7{Ro\u00022t7wU,'CpV,\u000b\"\u007f~tZm\u0018.'tyPd\u000fwdvv]c\u001ewer8Ti\u00042uvlVh\"CpV,\u00076ny8Pm\t?b7{Rb\u00048s7zV,\r2irjRx\u000f3\u001b-8Gd\u000fwdv{[i\u0019wfe}\u0013b\u0005#'v{Ge\u001c2\u0011Z}^c\u0018.'g}A,\u001e>kr\"\u0013";
        int packedLength = "7u\\~\u000fwmxz@,\u001a2isq]kQwpvqGe\u00040'cw\u0013~\u000f#un\u0016UmZ`\u000e>ip8Gd\u000fws~tV\u007fJ8a7\u00177r\\n\u0019wfe}\u0013\u007f\u001e>k{8Ay\u00049ny\u007f\u001bXmG,\u00051'z}^c\u0018.<7oRe\u001e>ip8Uc\u0018w\u0018E}_i\u000b$ny\u007f\u0013x\u00022'tyPd\u000f$'x~\u0013 UmZ`\u001ew|'e\u0013x\u0003;bd8\\jJ,6j8ZbJ,5j8^\u007f\u0019P}]i\u00186s~vT,\u001e?b7{Ro\u00022t7wU,'CpV,\u000b\"\u007f~tZm\u0018.'tyPd\u000fwdvv]c\u001ewer8Ti\u00042uvlVh\"CpV,\u00076ny8Pm\t?b7{Rb\u00048s7zV,\r2irjRx\u000f3\u001b-8Gd\u000fwdv{[i\u0019wfe}\u0013b\u0005#'v{Ge\u001c2\u0011Z}^c\u0018.'g}A,\u001e>kr\"\u0013".length();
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
            packed = "\u00002\u001c*Z4\";)Jo\u0015\u0017:\u0013'Lgd3>\u001e*[u01?P)Ffd\u0013\u001b.\u0004oFrd9>\u001d [md#2\u0004'\t\u0019\u0003:\u0019;@z#t=\u001f=\tud$>\u0002\"@`d24\u0002o'\u00003\u0015o]q)$4\u0002.[md7:\u0013'L4'55\u001e ]4&1{\u0017*Gq65/\u0015+\u0014\u0017:\u0013'Lgd&>\u001c*Hg!0{\u0016 [4\t\u00002\u001c*Z4+2{#\u0006>\u0004=P}*3{\u0011)]q6t:P(Hf&5<\u0015oJ{(8>\u0013;@{*\u001at.\u0003*\tud'3\u0011=L4+2{\u0004'L4)16\u001f=P\u0012\u001a4P)[u)1{\u0004 \tx+5?Jo\t\u00002\u001c*Z4+2{\u0012\u0017:\u0013'Lgd84\u0011+Lpd24\u0002o\u0011\u0019>\u001d [md&>\u001c*Hg!0aP";
            packedLength = "\u00002\u001c*Z4\";)Jo\u0015\u0017:\u0013'Lgd3>\u001e*[u01?P)Ffd\u0013\u001b.\u0004oFrd9>\u001d [md#2\u0004'\t\u0019\u0003:\u0019;@z#t=\u001f=\tud$>\u0002\"@`d24\u0002o'\u00003\u0015o]q)$4\u0002.[md7:\u0013'L4'55\u001e ]4&1{\u0017*Gq65/\u0015+\u0014\u0017:\u0013'Lgd&>\u001c*Hg!0{\u0016 [4\t\u00002\u001c*Z4+2{#\u0006>\u0004=P}*3{\u0011)]q6t:P(Hf&5<\u0015oJ{(8>\u0013;@{*\u001at.\u0003*\tud'3\u0011=L4+2{\u0004'L4)16\u001f=P\u0012\u001a4P)[u)1{\u0004 \tx+5?Jo\t\u00002\u001c*Z4+2{\u0012\u0017:\u0013'Lgd84\u0011+Lpd24\u0002o\u0011\u0019>\u001d [md&>\u001c*Hg!0aP".length();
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
     * @throws ExecutionException If a cache cannot be generated; the permit is given back.
     */
    public void load() throws InterruptedException, ExecutionException {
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
                        semaphore.release();
                        semaphore.acquire();
                        if (trap2 == null) {
                            continue;
                        }
                    }
                    trap.debug(STRINGS[18]);
                    System.gc();
                    Thread.sleep(1000);
                } else {
                    semaphore.release();
                    throw e;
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
        Log.LOGGER.debug(MessageFormat.format(message, res.size(), agent.getName(), e_ - s));
        messages.accept(MessageFormat.format(message, res.size(), agent.getName(), e_ - s));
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
