package app.cache;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.jogamp.java3d.Texture;

import annotations.NotNull;
import annotations.Nullable;
import unnamed.CollectionUtils;
import unnamed.Log;
import unnamed.Stopwatch;

/**Base for resource caches. Each cache keeps one bucket per resource type and evicts
 * stale entries on a schedule. The shared {@link #registry} is used to look buckets up by type.
 *
 */
public abstract class ResourceCache
{
    /**Shared executor.*/
    @NotNull
    public static final Executor sharedExecutor = WorkerThread.executor;

    /**All of the caches by type of resource they hold.*/
    @NotNull
    protected final Map<Class<?>, CacheBucket<?,?>> caches;

    /**Timeout value in milliseconds, used to determine whether to evict the cache or not.*/
    private long timeoutMillis;

    /**Scheduler running the periodic eviction.*/
    @NotNull
    protected final ScheduledExecutorService cleaner;

    private static long defaultTimeout = 3000;

    /**Global cache registry.*/
    public static final CacheRegistry registry;

    public static final OpenClCache clCache;

    private final String name;

    protected ResourceCache(String name)
    {
        this(name, defaultTimeout, TimeUnit.MILLISECONDS);
    }

    @Override public String toString()
    {
        return name;
    }

    /**Fills the maps and starts the cleanup schedule.*/
    protected ResourceCache(String name, long timeout, @NotNull TimeUnit time)
    {
        this.name = name;
        this.timeoutMillis = time.toMillis(timeout);
        this.caches = new ConcurrentHashMap<>();
        this.cleaner = Executors.newSingleThreadScheduledExecutor(r -> { Thread t = new Thread(r, name); t.setDaemon(true); return t; });
        this.cleaner.scheduleAtFixedRate(this::evict, 1, 4, TimeUnit.SECONDS);

        initCaches();
    }

    protected abstract void initCaches();

    protected static int poolSize()
    {
        int cores = Runtime.getRuntime().availableProcessors() / 2;
        return  cores < 1 ? 1 : cores;
    }

    /**Clears cache.*/
    public void purge()
    {
        purgeCaches(true);
    }

    /**
     * Clears all caches.
     *
     * @param show Passed on to each bucket; also selects the summary that is logged.
     */
    public void purgeCaches(boolean show)
    {
        String flag = CacheValue.controlFlag();
        AtomicLong before = new AtomicLong(0L), after = new AtomicLong(0L);
        Log.logger.debug(S[9]);
        caches.forEach((x,y) -> y.purge(show, before, after));
        if (show)
        {
            Log.logger.debug(CollectionUtils.format(S[3], new Object[]{CollectionUtils.formatValue(before.get())}));
        }
        if (!show || flag != null) Log.logger.debug(CollectionUtils.format(S[6], new Object[]{CollectionUtils.formatValue(before.get()), CollectionUtils.formatValue(after.get())}));
        Log.logger.debug(S[8]);
    }

    /**Set while an eviction pass runs.*/
    private AtomicBoolean running = new AtomicBoolean(false);

    /**Strings used by this class, unpacked once.*/
    private static final String[] S;

    static
    {
        String[] unpacked = new String[14];
        int count = 0;
        String packed = "\u0015)4Tgv}>fw\\i\u007f\u007f{5qI\u0011\u0015)4Ioon{%u^br:(#`\u0012\u0015)4^ktr>frRx7n\"6q\u001d\u0017\u0018'wUo7j.4sXn;: vi\u001dle\u007f>\"\u0013\u0018'wUo7\u007f-/wIcxt{2{Ra\u0010\u0018'wUos:>(`Ocriaf#\u0018'wUo7j.4sXn-: vi\u001dhr|44q\u0011*l+&fu[~rh\n:6d\u0013ivy3#:\u0010\u0018'wUo7j.4sX*su5#";
        int packedLength = packed.length();
        int chunkLength = 18;
        int offset = -1;
        while (true)
        {
            offset++;
            unpacked[count++] = unpack(packed.substring(offset, offset + chunkLength), 8);
            if ((offset += chunkLength) >= packedLength) break;
            chunkLength = packed.charAt(offset);
        }
        packed = "Gx(\n0h5qk,\u0007u;1ek?\u00071\u000b!*/Bum6$9n\u0011\u0014Jvk\u0016001qk.B6)&l|k\u00110<\u0011Jvk\u00064<$$z*\u0001=-ew|?\tV|8\r :&aj";
        packedLength = packed.length();
        chunkLength = 19;
        offset = -1;
        while (true)
        {
            offset++;
            unpacked[count++] = unpack(packed.substring(offset, offset + chunkLength), 87);
            if ((offset += chunkLength) >= packedLength) break;
            chunkLength = packed.charAt(offset);
        }
        S = unpacked;
        registry = new CacheRegistry(S[13]);
        clCache = new OpenClCache();
    }

    /**XORs every char of a chunk with the key and a position-dependent mask.*/
    private static String unpack(String chunk, int key)
    {
        char[] chars = chunk.toCharArray();
        int pos = 0;
        do
        {
            int mask;
            switch (pos % 7)
            {
                case 0:
                    mask = 83;
                    break;
                case 1:
                    mask = 78;
                    break;
                case 2:
                    mask = 28;
                    break;
                case 3:
                    mask = 53;
                    break;
                case 4:
                    mask = 2;
                    break;
                case 5:
                    mask = 31;
                    break;
                default:
                    mask = 18;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ (key ^ mask));
            pos++;
        }
        while (pos < chars.length);
        return new String(chars).intern();
    }

    public void setTimeout(long time)
    {
        this.timeoutMillis = time;
    }

    public void resetTimeout()
    {
        this.timeoutMillis = 0;
    }

    /**Runs the clean-up functionality. */
    void evict()
    {
        Stopwatch b = new Stopwatch();
        if (!running.compareAndSet(false, true)) return;
        try {
            long free = memoryLimit();
            long time = computeTimeout(free);
            long now = System.currentTimeMillis();
            long last = now - time;
            caches.values().forEach(e -> e.evictBefore(last, now));
        } catch (Exception e) {
            Log.logger.debug(Log.describe(e));
        } finally {
            running.set(false);
        }
        b.reportIfOver(S[4], 1500);
    }

    public abstract long memoryLimit();

    /**
     * Shortens the timeout when less memory is given.
     *
     * @param memory Memory, in bytes
     * @return Possibly shorter timeout, or zero below 128 Mb.
     */
    protected long computeTimeout(long memory)
    {
        if (memory < 134217728L) return 0; // 128 Mb
        if (memory < 536870912L) return timeoutMillis / 60L; // 512 Mb
        if (memory < 1073741824L) return timeoutMillis / 5L; // 1 GB
        return timeoutMillis; // 1 GB or more
    }

    /**Checks if the current thread is an active worker thread.*/
    public static boolean isWorkerThread()
    {
        Thread t = Thread.currentThread();
        return t instanceof WorkerThread && WorkerThread.isWorker(t);
    }

    /**
     * Typed view of the bucket registered for a resource type.
     *
     * @param cls1 Resource type the bucket is registered under
     * @param cls2 Key class
     * @param cls3 Value class
     * @param <D> key bound
     * @param <K> key type of the result
     * @param <R> value type of the result
     * @return The bucket's map, or null.
     */
    @Nullable
    protected <D extends CacheKey,
               K extends D,
               R extends CacheValue<?>>
    Map<K, R> lookup(@NotNull Class<?> cls1,
                     @Nullable Class<? extends D> cls2,
                     @Nullable Class<R> cls3)
    {
        return caches.get(cls1).asMap(cls2, cls3);
    }

    /**Look up and cast a string map to it.*/
    @NotNull
    protected Map<StringKey, StringValue> stringCache()
    {
        return Objects.requireNonNull(lookup(String.class, StringKey.class, StringValue.class), S[1]);
    }

    /**Look up and cast an image wrapper map to it.*/
    @NotNull
    protected Map<ImageWrapper, ResizeListener> bufferedImageCache()
    {
        return Objects.requireNonNull(lookup(BufferedImage.class, ImageWrapper.class, ResizeListener.class), S[0]);
    }

    /**Look up and cast a texture cache.*/
    @NotNull
    protected Map<TextureKey, TextureValue> textureCache()
    {
        return Objects.requireNonNull(lookup(Texture.class, TextureKey.class, TextureValue.class), S[11]);
    }

    /**Look up and cast a data cache.*/
    @NotNull
    protected <K> Map<PathResult<K>, PageLoader> dataCache()
    {
        return Objects.requireNonNull(lookup(DataResource.class, PathResult.class, PageLoader.class), S[12]);
    }

    public long getTimeout()
    {
        return timeoutMillis;
    }

    /**Releases the entries of every bucket.*/
    void releaseEntries()
    {
        String flag = CacheValue.controlFlag();
        Iterator<CacheBucket<?,?>> buckets = caches.values().iterator();
        // with the flag set the first bucket is taken without a check
        if (flag != null) buckets.next().release();
        while (buckets.hasNext()) buckets.next().release();
    }

    /**Lines describing the entries cached for a resource type.*/
    @NotNull
    public static List<String> describeCache(@NotNull Class<?> typeOfKey)
    {
        String flag = CacheValue.controlFlag();
        CacheBucket<?,?> bucket = registry.caches.get(typeOfKey);
        if (bucket == null) {
            Log.logger.error(S[2] + typeOfKey.getSimpleName());
            return new ArrayList<>();
        }
        int size;
        List<Map.Entry<?,?>> list;
        synchronized (bucket) {
            size = bucket.size();
            list = new ArrayList<>(bucket.entries());
        }
        List<String> table = new ArrayList<>(size + 1); // header line plus the entries
        table.add(S[5] + size + "\n");
        int i = 1;
        Iterator<Map.Entry<?,?>> entries = list.iterator();
        // with the flag set the first entry is taken without a check
        boolean check = flag == null;
        while (!check || entries.hasNext()) {
            Map.Entry<?,?> e = entries.next();
            String key = e.getKey().toString();
            String arr = e.getValue().toString();
            arr = arr.replace(S[7], "");
            table.add(String.format(S[10], i, arr, key));
            i++;
            check = true;
        }
        return table;
    }

    /**
     * Runs an eviction pass, or waits until the running one has finished.
     *
     * @return Always true.
     */
    public boolean awaitIdle()
    {
        if (!running.get()) evict(); else
        while (running.get()) {
            Thread.yield();
        }
        return true;
    }

}
