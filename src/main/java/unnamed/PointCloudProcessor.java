package unnamed;

import annotations.NonNull;

import app.cache.Defaults;
import app.cache.PointFilter;
import app.cache.ResourceCache;

import gfx.Point32;
import gfx.Range;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.ByteBuffer;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.jogamp.vecmath.Point2f;

// пайплайн обработки облака точек
public class PointCloudProcessor {

   private static final List<Point2f> seedPoints = new ArrayList<>();


   private static final int BUFFER_LIMIT = 10 * 1024 * 1024; // 10MB
   private static final int SAMPLE_LIMIT = 10000;
   public static final long TICK_MILLIS = 3000;

   static final int BLOCK_SIZE = 100000; // точек на буфер
   public static final int DEFAULT_LIMIT = 500; // буферов в ОЗУ

   private static final float THRESHOLD =
       0.6f;

   private ExecutorService mainExecutor;
   private ExecutorService scanExecutor;
   private ExecutorService flushExecutor;

   private ArrayList<CacheBlock> blocks =
       new ArrayList<>(); // общий список CacheBlock
   private Queue<CacheBlock> queue =
       new ConcurrentLinkedDeque<>();
   private final FileIndex fileIndex;
   private boolean running;
   private FileListing listing;

   private WorkerPool pool;

   private int threadCount;

   private static long evictedBytes;
   private static long writtenBytes;
   private static long entryCount;

   private ExecutorService singleExecutor;

   private IndexBuilder tree = null;

   private long startMillis;

   private String label = "";
   private long listedCount;

   private long itemTotal;
   private float progress = 0f;
   private float fraction = 0f;
   private boolean busy = false;
   private int blockLimit = PointCloudProcessor.DEFAULT_LIMIT;
   protected Dataset<IndexBuilder>  session;

   public ArrayList<CacheBlock> getBlocks() {
      return blocks;
   }

   public Queue<CacheBlock> getQueue() {
      return queue;
   }

   public Queue<CacheBlock> getPending() {
      return pool != null ? pool.c() : null;
   }

   private IndexMode getIndexMode() {
      return getSettings().F;
   }


   public WorkerPool getPool() {
      return pool;
   }

   public long getStartTime() {
      return startMillis;
   }


   public IndexBuilder getTree() {
      return tree;
   }


   public float getProgressPercent() {
      return progress * 100f;
   }


   public float getThroughputPercent() {
      return fraction * 100f;
   }


   public Dataset<IndexBuilder> getSession() {
      return session;
   }


   public ProcessingConfig getSettings() {
      return session == null ? null : session.ac;
   }


   public int getBlockLimit() {
      return blockLimit;
   }


   public boolean isBusy() {
      return busy;
   }

   // освобождает (modeClamp == 0) или добавляет буферы и сдвигает лимит
   public void adjustBlockLimit(
       final int blockDelta,
       final int modeClamp)
   {
      for (
          int attempts = 0; attempts < blockDelta; attempts++
      ) {
         if (modeClamp == 0) {
            discardBlock(blocks);
         } else {
            addBlock(blocks, getSettings().C);
         }
      }
      if (modeClamp == 0) {
         blockLimit -= blockDelta;
      } else {
         blockLimit += blockDelta;
      }
   }

   int lookupIndex(final String path) {
      fileIndex.a(path);
      return fileIndex.l(path);
   }



   // открывает файл на дозапись и обходит дерево в ширину;
   // ошибки только пишутся в лог
   private void saveTree(
       final IndexBuilder builder,
       final File target)
   {
      try (PrintWriter out = new PrintWriter(
          new BufferedOutputStream(
              new FileOutputStream(target, true)))) {
         builder.aY().a(
             TraversalOrder.BREADTH_FIRST, node -> {
            final TreeFile treeNode = (TreeFile) node;
            treeNode.j();
            final long cachedCount =
                treeNode.bm();
            return true;
         });
      } catch (final IOException e) {
         Log.r.error(
             PointCloudProcessor.messages[87]);
         Log.r.error(Log.a(e));
      } catch (final Throwable e) {
         Log.r.error(
             PointCloudProcessor.messages[78]);
         Log.r.error(Log.a(e));
      }
   }

   // при первом вызове получает список файлов и создаёт пулы потоков
   private synchronized List<ChunkSource> loadChunks() {

      if (listing == null) {
         listing = listFiles2();
      }
      final List<ChunkSource> chunks =
          listing.b;

      final Path rootPath = listing.c;
      if (scanExecutor == null) {
         final Path outputRoot =
             getSettings().d.getRoot();
         scanExecutor =
             PathUtil.a(rootPath);
         mainExecutor = PathUtil.a(outputRoot);
         flushExecutor =
             PathUtil.a(rootPath);

         singleExecutor =
             Executors.newSingleThreadExecutor();
         final int ioLoad =
             PathUtil.a() + 1;
         int widths =
             Runtime.getRuntime().availableProcessors()
                 - ioLoad;
         if (widths < 1) {
            Log.r.warn(
                PointCloudProcessor.messages[58]);
            widths = 1;
         }
         if (widths > getSettings().v) {
            Log.r.warn(
                String.format(
                    PointCloudProcessor.messages[38],
                    widths, ioLoad,
                    getSettings().v,
                    ioLoad));
            widths = getSettings().v;
         }
         threadCount = widths;
      }
      return chunks;
   }

   private static void finish(
       final Queue<CacheBlock> blockQueue,
       final ProcessingConfig settings,
       final Dataset<IndexBuilder> resultIndex,
       final Consumer<String> reporter,
       final Map<TreeFile,
                 NodeBlock> nodeMap)
       throws IOException, FileNotFoundException {
      final long start =
          System.currentTimeMillis();
      final List<NodeBlock> nodes =
          nodeMap.values().stream()
              .collect(Collectors.toList());
      final long totalBytes =
          nodes.stream()
              .mapToLong(
                  NodeBlock::a)
              .sum();
      Log.r.debug(
          String.format(
              PointCloudProcessor.messages[66],
              totalBytes, nodes.size()));
      writeOctree(settings,
                  resultIndex,
                  nodes);
      final Duration elapsed =
          Duration.ofMillis(
              System.currentTimeMillis()
                  - start);
      Log.r.debug(
          String.format(
              PointCloudProcessor.messages[92],
              elapsed.toString()));
      reporter.accept(
          String.format(
              PointCloudProcessor.messages[77],
              elapsed.toString()));
      Log.r.debug(
          String.format(
              PointCloudProcessor.messages[67],
              PointCloudProcessor.evictedBytes));
      reporter.accept(
          String.format(
              PointCloudProcessor.messages[24],
              PointCloudProcessor.evictedBytes));
      Log.r.debug(
          String.format(
              PointCloudProcessor.messages[82],
              PointCloudProcessor.evictedBytes
                  / settings.C.a()));
      reporter.accept(
          String.format(
              PointCloudProcessor.messages[94],
              PointCloudProcessor.evictedBytes
                  / settings.C.a()));
      Log.r.debug(
          String.format(
              PointCloudProcessor.messages[22],
              blockQueue.size()));
      reporter.accept(
          String.format(
              PointCloudProcessor.messages[53],
              blockQueue.size()));
   }

   private static void writeIndexFiles(
       final ProcessingConfig settings,
       final List<NodeBlock> nodes)
       throws IOException, FileNotFoundException {
      final File idxFile =
          settings.d.resolve(
              PointCloudProcessor.messages[69]).toFile();
      final File ptsFile =
          settings.d.resolve(
              PointCloudProcessor.messages[31]).toFile();
      FileUtil.f(ptsFile);
      FileUtil.f(idxFile);
      long offset = 0;

      try (PrintWriter writer =
          new PrintWriter(
              new BufferedOutputStream(
                  new FileOutputStream(idxFile)));
          BufferedOutputStream out =
              new BufferedOutputStream(
                  new FileOutputStream(ptsFile))) {
         for (final NodeBlock node : nodes) {
            final int bytes = node.a();
            PointCloudProcessor.evictedBytes += bytes;
            final TreeFile treeFile =
                node.b();

            // блоки с существующим файлом или большим числом точек не пишутся
            final long pointCount =
                treeFile.bm();
            if (treeFile.bW().exists()
                || pointCount > settings.y) {
               CacheBlock.a(treeFile,
                                                  null,
                                                  node);
               continue;
            }
            writer.printf(
                PointCloudProcessor.messages[13],
                treeFile.j(), offset,
                bytes);
            node.writeTo(out);
            offset += bytes;
         }
         out.flush();
      }
   }

   private static void writeOctree(
       final ProcessingConfig dr,
       final Dataset<IndexBuilder> df,
       final List<NodeBlock> nodes)
       throws IOException, FileNotFoundException {
      // сохраняем дерево в бинарный файл
      final File file =
          dr.d.resolve(
              dr.C.b().d()).toFile();
      FileUtil.f(file);
      Log.r.info(
          PointCloudProcessor.messages[97]
              + file);
      final long actualBytes;
      try (DataOutputStream out =
          new DataOutputStream(
              new FileOutputStream(file))) {

         final ByteArrayOutputStream headerBuffer =
             new ByteArrayOutputStream();

         df.W =
             Dataset.ae;
         final WriteResult result =
             writeHeaders(nodes,
                                                        dr.y,
                                                        headerBuffer);
         final long pointOffset =
             result.a;
         final int headerCount =
             (int) result.b;

         df.Z = headerCount;
         df.Y = headerBuffer;
         df.g = pointOffset;
         df.X = () -> {
            long written = 0L;
            try {
               for (final NodeBlock node : nodes) {
                  final int bytes = node.a();
                  final TreeFile treeFile =
                      node.b();
                  final long pointCount =
                      treeFile.bm();
                  if (treeFile.bW()
                              .exists()
                      || pointCount > dr.y) {
                     continue;
                  }
                  node.writeTo(out);
                  written += bytes;
               }
            } catch (final IOException e) {
               Log.r.debug(Log.a(e));
            }
            return written;
         };
         df.B();

         actualBytes =
             df.a(out,
                                               progress -> {});
         Log.r.info(
             PointCloudProcessor.messages[14]
                 + actualBytes
                 + PointCloudProcessor.messages[48]);
      }

      final long fileLength =
          file.length();
      if (actualBytes != fileLength) {
         if (fileLength > df.ac.J) {
            Log.r.error(
                PointCloudProcessor.messages[96]
                    + actualBytes
                    + Integer.MAX_VALUE
                    + PointCloudProcessor.messages[88]
                    + PointCloudProcessor.messages[4]
                    + fileLength
                    + PointCloudProcessor.messages[3]);
            return;
         }
         Log.r.error(
             PointCloudProcessor.messages[46]
                 + actualBytes
                 + PointCloudProcessor.messages[11]
                 + fileLength
                 + PointCloudProcessor.messages[28]);
      }
   }

   // пишет заголовки блоков в out, возвращает суммарный размер и число заголовков
   private static WriteResult writeHeaders(
       final List<NodeBlock> nodes,
       final long minDepth,
       final ByteArrayOutputStream out)
       throws IOException {
      final DataOutputStream ambition =
          new DataOutputStream(out);
      long totalBytes = 0;
      int headerCount = 0;
      for (final NodeBlock node : nodes) {
         final int bytes = node.a();
         PointCloudProcessor.evictedBytes += bytes;
         final TreeFile treeFile =
             node.b();
         final long pointCount =
             treeFile.bm();
         if (!treeFile.bW()
                     .exists()
             && pointCount <= minDepth) {
            headerCount++;
            ambition.writeLong(treeFile.k());
            ambition.writeInt((int) totalBytes);
            ambition.writeInt(bytes);
            totalBytes += bytes;
         } else {
            CacheBlock.a(
                treeFile, null,
                node);
         }
      }
      return new WriteResult(totalBytes, headerCount);
   }

   public CompletableFuture<FileListing> listAsync() {
      return CompletableFuture
          .supplyAsync(this::listFiles2);
   }

   private FileListing listFiles2() {
      final IndexMode mode = getIndexMode();
      final List<ChunkSource> sources =
          mode.a(this,
                                                        getSettings());
      if (sources.isEmpty()) {
         return new FileListing(null, null);
      }
      final Path outputRoot;
      switch (mode) {
      case PTS:
      case LOCATORS:
         outputRoot =
             getSettings().x.getRoot();
         break;
      case E57:
         outputRoot =
             getSettings().g.get(0).b()
                 .toPath().getRoot();
         break;
      default:
         outputRoot = null;
         break;
      }
      return new FileListing(sources,
                             outputRoot);
   }

   private static final String[] messages =
       new String[98];
   static {
      String encoded = " 9\n`)t\u0007pk\"a#n1Y$|Hmg{}9mHd}ci)kHka/c#mHg\u007f\u007fy5\"He{yhlx\u0006mfgh>9\u0007lw5\u0007-.`\u001cga&\u000e-d\u007f\u0001nw/a)w\u000fvz/-N#l\u0004f2ab89\u001fp{{hlxH`~`n'9\u0001lf`-8q\r\"}ly>|\r\"|`i)j\u000eK>|\r\"pzk*|\u001aq(/\n!lh\u001dggjiv9\u0013N#w\u001eg`|d#wHd{ad?q\rf\u0008D\"}\rzwk-&N#l\u0004f2ab89\u0009n~`n-m\r\"fghli\u0007k|{-.l\u000edw}~v9&-.`\u001cga/z>p\u001cvwa!l{\u001dv2{e)9\u0006mvj-*p\u0004g2gl?9\u000eB9m\u0018wf/k#u\u000cg`5\n((9Mf2*iiw\u0013C#}\r\"tfa)9\u001fp{{y)wR\"\u0001\u0000\u0005I#w\r,\u0005  |\u0009d7@)t\u0007pk/l:x\u0001nsma)9\u0009esfcl1Mf2mt8|\u001b\"t}h)0D\"`jl(p\u0006e2}h?l\u0005ga\u000b!l\u007f\u0001n~fc+#H\u0015Y$|Ha}a{)k\u001bk}a-*x\u0001nwk\u0004# v\u000f\u001cO v\u000bia/a)\u007f\u001c\"{a-8q\r\"czh9|R\"7k\u0002 .\u001dO5m\rq2bb:|\u000c\"f`-\"v\u000cg2id |\u001b82*i&N#l\u0004f2ab89\u001bm`{--9\nn}lflp\u0006v}/y$|Hmq{\u007f)|\u0009^#l\u001aaw|7l\u0012C#mHc2yb4|\u0004\"afw)#H\u000e-.`\u001cga/b\"9\u000ckad\"Y$|Hpwni%w\u000f\"}i-8q\r\"a`x>z\rq2|y#i\u0018gv\u0019C#mHc2ax!{\rp2`klj\u0007w`lh?#H\n}#p\u0006va!o%w N#l\u0004f2ab89\u001fp{{hlm\u0000g2`n8k\rg2ab(|\u001b\u0008]#p\u0006va5-\u0016N#w\u001eg`|d#wHv}`fl<F3t/~\u0006 :v\u0010g~*]>v\u000fpw|~v9\u001agsk-i7Yd>/z>p\u001cvwa-i7Yd2'b*9Y2\"&\u0007H>k\u0007p(/j((9\u001fm`dh>9\u001cj`jl(jH*7k-'|\u0018v2ib>9\u0001lbzycv\u001dvbzye9\rzqjh(9\u001cjw/a%t\u0001v2`kl<\u000c92z~%w\u000f\"fghlu\u0001o{{-d<\u000c\"t`\u007flp\u0006rg{\"#l\u001crg{$*@)t\u0007pk/a#nH*7k-.`\u001cga/k>|\r+>/\u007f)x\u000ck|h-<x\u001dqwk\u0014L uHr}fc8jHa}a{)k\u001cgv\u0014]#p\u0006va/}>v\u000bga|h(#H'v\u0008 ?v\u001dpqj~\u0013O9p\u0004f{ajlm\u0000g2`n8k\rg\u000e`)t\u0007pk\"\u007f)j\u001dowk\u001bY$|Hmq{\u007f)|Hjs|-\"vHp}`ylw\u0007fw\u0016C#}\r\"tfa)9\u0001lq``<u\rvw5-\u001c_)x\u000ck|h--w\u000c\"a`\u007f8p\u0006e2id\"p\u001bjwk\u0006-.`\u001cga\u001bD\"i\u001dv2\u007fb%w\u001c\"tfa)9\u0007p2ib }\rp(\r^#l\u001aaw/\u007f)x\u000c82!N#l\u0004f2ab89\u001fp{{hlm\u0000g2`n8k\rg2gh-}\rp\u0013A%j\u001ck|h-8q\r\"a`x>z\rq\u0017O v\u000bia/~8p\u0004n2~x)l\rf(/((\u000fK%w\u0001qzjilx\u000evw}-\u0008@)t\u0007pk5-\u0011C#mHc2ch-\u007fHq{uhv9)C#9\u001bwqg-*p\u0004g2`\u007fl\u007f\u0007nvj\u007fw9\u000fkdj--w\u0007vzj\u007flv\u0006g(CK)n\rp2\u007f\u007f#z\rqa`\u007f?9\u001cjsa-%w\u0018wf b9m\u0018wf/y$k\rcv|6ll\u001bk|h-#w\r\"e`\u007f'|\u001a\"fg\u007f)x\u000c)C#mHc2yl p\u000c\"{a}9mHrs{ew9\u000fkdj--w\u0007vzj\u007flv\u0006g(*C#mHc2yl p\u000c\"}zy<l\u001c\"bny$\"He{yhlx\u0006mfgh>9\u0007lw5&Y$|Hmq{\u007f)|Hjwni)kHa}za(9\u0006mf/o)9\u001fp{{y)w#C#9\u0018m{aylj\u0007w`lh?9\u000emgailp\u0006\"fghlp\u0006rg{\u000c~#l\u001aaw| (v\u0006g\u0011B/m\u001agw/n#w\u001eg`|d#w\u0011N#w\u001eg`|d#wHv{bhv9\u001cZ>p\u001ck|h-i}H`k{h?9\u0007d2*ilw\u0007fw|\u001fO5m\rq2x\u007f%m\u001cg|/y#9\u0006mvj-*p\u0004ga5-i}\u000cD\"i\u001dv2bb(|R\"\u0009d\"}\rz<{u8\u0013((9\u0018m{ay?9\u000bm|yh>m\rf Y$|Hu`fy)kHqf`}<|\u000c\"efy$9\u0009l2j\u007f>v\u001a\u0010K%w\u0001qzjilj\u0007w`lhl\u001a_)x\u000ck|h-8q\r\"a`x>z\rq2il%u\rf\u000f~#l\u001aaw| ?m\u0009pfji\u000f^8x\u001avwk-?v\u001dpqj-\u000c-%w\u0018wf/k%u\rq\u0013C#}\rq2x\u007f%m\u001cg|/d\"9Mq\u0019N#l\u0004f2ab89\u001bcdj-8q\r\"}ly>|\r\"X\"|\u0010rwly)}Hg`}b>9\u0001l2{e)9\u000bm|yh>j\u0001m|\u001eY$|Ha}a{)k\u001bk}a-;x\u001b\"{ay)k\u001awb{h(\u0008!lm\u0001ow5-\u001e]#p\u0006va/`#o\rf2{blw\u0007fw/k%u\rq(/((\u001dC#mHc~c-?v\u001dpqj~lz\u0007w~k-.|Hpwni\u0015]>|\u001bq2Jc8|\u001a\"f`-)a\u0001v7a\u0010L uHq}z\u007f/|\u001b\"`jl(\u0006~#l\u001aaw%N#l\u0004f2ab89\u0007rwa-8q\r\"}ly>|\r\"zjl(|\u001a\"tfa)\u0015-dv\u001eg`/y$|Hk|{- p\u0005kf/\rB/m\u001agw/n9{\r82\u0004-l9e\u0009Z-k\u0006k|h7l\u0014B/m\u001agw/z>p\u001cvwa-%wH'a\u0016]>v\u000bga|d\"~Hv}`fl<F3t/~\u0012]#p\u0006va/z>p\u001cvwa7l<\u000c\u0017]#p\u0006v2mx*\u007f\rpa/l u\u0007as{h(#C#}\r\"tfa)9\u001cm}/a-k\u000fg2ib>9\u0001va/y-{\u0004g(/";
      char chunkLen = '\u0002';
      setTraps(null);
      int pos = -1;
      int key = 115;
      int eidx = 0;
      boolean secondPart = false;
      while (true) {
         pos++;
         final char[] ca =
             encoded.substring(pos, pos + chunkLen)
                 .toCharArray();
         int i = 0;
         do {
            ca[i] ^= (key ^ keyxor(i));
            i++;
         } while (i < ca.length);
         messages[eidx++] =
             new String(ca).intern();
         if ((pos += chunkLen) < encoded.length()) {
            chunkLen =
                encoded.charAt(pos);
            continue;
         }
         if (secondPart) {
            break;
         }
         encoded = "{\u001fQ=J]I\u000c\u0019P,\u0003]AH\u0008\u0018/J_K\u000c\u0002^iW[K\u000c\u0002[=QVK\u000cEL!F\u0013^M\u000eS,G\u0013@C\u0009]:\u0003R@HML!FZ\\\u000c\u0019Y+OV\u0007\u0016M";
         pos = -1;
         chunkLen = 'H';
         key = 82;
         secondPart = true;
      }
      PointCloudProcessor.seedPoints.add(new Point2f(1.0f, 3.0f));
      PointCloudProcessor.seedPoints.add(new Point2f(0.0f, 1.0f));
      PointCloudProcessor.seedPoints.add(new Point2f(3.0f, 5.0f));
      float step = 2f;
      float end = 50f;
      for (float start = 5f; start < end; start += step) {
         PointCloudProcessor.seedPoints
             .add(new Point2f(start, start + step));
      }
      evictedBytes = 0L;
      writtenBytes = 0L;
      entryCount = 0L;
   }
   // decode helper
   private static int keyxor(final int i) {
      switch (i % 7) {
      case 0:
         return 126;
      case 1:
         return 63;
      case 2:
         return 106;
      case 3:
         return 27;
      case 4:
         return 113;
      case 5:
         return 97;
      default:
         break;
      }
      return 124;
   }

   public PointCloudProcessor(
       final Dataset<IndexBuilder> session) {
      this.session = session;
      fileIndex = new FileIndex(this.session.ac,
                            false);
   }

   public PointCloudProcessor(@NonNull final ProcessingConfig settings) {
      session = new Dataset<>(IndexBuilder.class,
                                           null,
                                           settings);
      fileIndex = new FileIndex(settings,
                            false);
   }

   public static void offerBlock(
       final List<CacheBlock> list,
       final int limit, final CacheBlock cb)
   {
      synchronized (list) {
         if (list == null || list.size() >= limit) {
            return;
         }
         cb.a();
         list.add(cb);
      }
   }

   public static CacheBlock pollBlock(
       final List<CacheBlock> list)
   {
      synchronized (list) {
         if (list == null || list.isEmpty()) {
            return null;
         }
         return list.remove(0);
      }
   }

   public static void addBlock(
       final List<CacheBlock> list,
       final BufferSizer bs)
   {
      synchronized (list) {
         if (list == null) {
            return;
         }
         list.add(new CacheBlock("",
                                 ByteBuffer.allocateDirect(
                                     PointCloudProcessor.BLOCK_SIZE * bs.a()),
                                 PointCloudProcessor.BLOCK_SIZE));
      }
   }

   public static void discardBlock(
       final List<CacheBlock> list)
   {
      synchronized (list) {
         if (list == null || list.isEmpty()) {
            return;
         }
         CacheBlock cb =
             list.remove(0);
         cb = null;
      }
   }

   public CompletableFuture<Exception> startAsync(
       final ProgressTracker2 tracker,
       final Consumer<String> feedback)
   {
      return CompletableFuture
          .completedFuture(tracker)
          .thenCombineAsync(
              CompletableFuture
                  .completedFuture(
                      feedback),
              this::runProcess);
   }

   public Exception runProcess(
       final ProgressTracker2 tracker,
       final Consumer<String> callback)
   {

      if (tracker == null) {
         return runProcess(new ProgressTracker2(), callback);
      }

      if (callback == null) {
         return runProcess(tracker, System.out::println);
      }

      getSettings().L = callback;

      session.a(getSettings().G
          .getTime());

      final long runStart = System.currentTimeMillis();
      callback.accept(PointCloudProcessor.messages[64]);
      callback.accept(PointCloudProcessor.messages[52]);
      startMillis = System.currentTimeMillis();

      final List<ChunkSource> fileList = loadChunks();
      if (CollectionUtils.a(fileList)) {
         return new IllegalArgumentException(
             PointCloudProcessor.messages[62]);
      }
      listedCount = listing.a;
      itemTotal = listedCount;

      callback.accept(
          PointCloudProcessor.messages[68]
              + getIndexMode().name());
      callback.accept(
          PointCloudProcessor.messages[33]
              + itemTotal);
      callback.accept(
          PointCloudProcessor.messages[26]
              + fileList.size());

      final AtomicBoolean done = new AtomicBoolean(false);

      session.C();

      final long MEMORY = Runtime.getRuntime().maxMemory();
      blockLimit = PointCloudProcessor.DEFAULT_LIMIT;

      try {
         for (int i =
             0; i < blockLimit; i++) {
            blocks.add(new CacheBlock("",
                                      ByteBuffer.allocateDirect(
                                          PointCloudProcessor.BLOCK_SIZE
                                              * getSettings().C
                                                  .a()),
                                      PointCloudProcessor.BLOCK_SIZE));
         }
      } catch (final Exception e) {
         busy = false;
         Log.r.debug(Log.a(e));
         callback.accept(
             PointCloudProcessor.messages[10]
                 + e.getMessage());
         return e;
      }

      busy = true;
      callback.accept(
          PointCloudProcessor.messages[95]);

      final BlockStore bounds;
      if (BlockStore.k(
          session.ac.l)) {
         bounds =
             BlockStore.o(
                 session.ac.l);
      } else {
         bounds = BlockStore.o(
             getIndexMode().a(
                 fileList,
                 getSettings()));
      }

      final BlockStore cubeBounds =
          buildBounds(bounds.G(),
                                       bounds.N(),
                                       getSettings().A,
                                       getSettings().p);
      callback.accept(
          PointCloudProcessor.messages[89]
              + cubeBounds);
      session.L = cubeBounds;

      mainExecutor.submit(() -> {
         try {
            final ConfigStore2 meta = new ConfigStore2();
            meta.putValue(
                PointCloudProcessor.messages[86],
                getSettings().x
                    .getFileName());
            OctreeWriter
                .a(
                          cubeBounds,
                          new FileOutputStream(
                              session.l()),
                          getSettings().A,
                          OutputFormat.FLAT,
                          getSettings(),
                          meta
                          );
            fileIndex
                .a(
                    getSettings().d);
            callback.accept(
                PointCloudProcessor.messages[9]
                    + fileIndex.i()
                    + PointCloudProcessor.messages[76]);
         } catch (final IOException e) {
            busy = false;
            Log.r.error(
                PointCloudProcessor.messages[51]);
            Log.r.error(Log.a(e));
            callback.accept(
                PointCloudProcessor.messages[61]);
         }
      });

      callback.accept("");
      callback.accept(
          PointCloudProcessor.messages[43]);

      try {
         tree =
             new IndexBuilder(
                 cubeBounds,
                 getSettings());
      } catch (final Throwable e) {
         Log.r.debug(Log.a(e));
         callback.accept(
             PointCloudProcessor.messages[37]
                 + e.getMessage());
         busy = false;
         return new Exception(e);
      }

      final CountDownLatch flushLatch =
          new CountDownLatch(2);
      final TreeFile chunkTree =
          (TreeFile) tree.aY();
      if (!(chunkTree instanceof TreeFile)) {
         final String errorMsg =
             PointCloudProcessor.messages[45];
         Log.r.error(errorMsg);
         callback.accept(
             PointCloudProcessor.messages[37]
                 + errorMsg);
         busy = false;
         return new IllegalArgumentException(
             errorMsg);
      }

      try {
         pool = new WorkerPool(scanExecutor,
            PointCloudProcessor.BLOCK_SIZE,
            queue, blocks, getSettings(),
            chunkTree);
         pool.a(tracker, callback);

         // поток вывода прогресса
         new Thread(() -> {
            Exception error = null;
            while (error == null
                && isBusy()) {
               if (!pool.b()) {
                  continue;
               }
               System.out.printf(
                   PointCloudProcessor.messages[15]);
               progress =
                   pool.d();
               itemTotal =
                   pool.f();
               fraction =
                   (float) (PointCloudProcessor.evictedBytes
                       + PointCloudProcessor.writtenBytes)
                       / (itemTotal
                           * getSettings().C
                               .a());

               tracker.accept(progress,
                              fraction);

               callback.accept(
                   PointCloudProcessor.messages[6]
                       + blocks.size()
                       + PointCloudProcessor.messages[19]
                       + pool.c()
                           .size()
                       + PointCloudProcessor.messages[7]
                       + queue.size()
                       + PointCloudProcessor.messages[81]
                       + TimeFormat.elapsedSince(startMillis)
                       + "\r");

               System.out.printf(
                   String.format(
                       PointCloudProcessor.messages[36],
                       100 * progress,
                       100 * fraction)
                       + PointCloudProcessor.messages[90]);
               try {
                  if (pool.h()) {
                     error = pool.i();
                     continue;
                  }
                  Thread.sleep(1000L);
               } catch (final InterruptedException e) {
                  error = e;
               }
            }
            if (error != null) {
               callback.accept(
                   PointCloudProcessor.messages[37]
                       + error.getMessage());
            }
         }).start();


         // поток контроля свободной памяти
         new Thread(() -> {
            boolean active;
            do {
               active = isBusy()
                   && !pool.h();
               final Runtime runtime =
                   Runtime.getRuntime();
               final long free = MEMORY -
                   runtime.totalMemory()
                       + runtime.freeMemory();
               final String interval =
                   TimeFormat
                       .elapsedSince(getStartTime());

               if (free < MEMORY
                   * 0.05
                   && !pool.e) {
                  final String warnMsg =
                      String.format(
                          PointCloudProcessor.messages[39],
                          free);
                  Log.r.debug(warnMsg
                      + interval);
                  PointCloudProcessor
                      .appendToFile(
                          getSettings().d
                              .toString(),
                          PointCloudProcessor.messages[1],
                          warnMsg
                              + interval
                              + "\n");
                  callback.accept(
                      PointCloudProcessor.messages[91]
                          + warnMsg);
                  pool.e = true;
               } else if (free > MEMORY
                   * 0.3
                   && pool.e) {
                  final String resumeMsg =
                      String.format(
                          PointCloudProcessor.messages[18],
                          free);
                  PointCloudProcessor
                      .appendToFile(
                          getSettings().d
                              .toString(),
                          PointCloudProcessor.messages[44],
                          resumeMsg
                              + interval + "\n");
                  Log.r.debug(resumeMsg
                      + interval + "\n");
                  callback.accept(
                      PointCloudProcessor.messages[55]
                          + resumeMsg);
                  pool.e = false;
               }
            } while (active);
         }).start();

         final Future<Boolean> indexFuture =
             pool.a(
                 new ArrayDeque<>(fileList),
                 itemTotal, blockLimit,
                 threadCount)
                 .thenApplyAsync(
                     ok -> {
                        Log.r.info(
                            PointCloudProcessor.messages[85]);
                        return true;
                     })
                 .exceptionally(e -> {
                    Log.r.error(
                        PointCloudProcessor.messages[73]);
                    Log.r.error(Log.a(e));
                    Log.r.error(
                        PointCloudProcessor.messages[29]);
                    callback.accept(
                        PointCloudProcessor.messages[37]
                            + Log.a(e));
                    return false;
                 })
                 .thenApplyAsync(ok -> {
                    done.set(true);
                    flushLatch.countDown();
                    return ok;
                 });

         final Consumer<Long> memoryListener =
             merged -> {
                final float pct =
                    (float) merged
                        / (itemTotal
                            * getSettings().C
                                .a());
             };

         final Future<Boolean> flushFuture =
             mainExecutor.submit(
                 () -> processBlocks(
                     flushLatch,
                              queue,
                                    blocks,
                              this,
                 done,
                 getSettings(),
                 session,
                              tracker,
                                    callback));

         flushLatch.await();

         final boolean indexResult =
             indexFuture.get();
         final boolean flushResult =
             flushFuture.get();

         if (!indexResult) {
            final String msg =
                PointCloudProcessor.messages[83];
            Log.r.error(msg);
            callback.accept(
                PointCloudProcessor.messages[37]
                    + msg);
         }

         if (!flushResult) {
            final String treeMsg =
                PointCloudProcessor.messages[32];
            Log.r.error(treeMsg);
            callback.accept(
                PointCloudProcessor.messages[37]
                    + treeMsg);
         }

      } catch (final InterruptedException e) {
         busy = false;
         Log.r.error(
             PointCloudProcessor.messages[80]);
         Thread.currentThread()
             .interrupt();
         return e;
      } catch (final ExecutionException e) {
         busy = false;
         Log.r.error(
             PointCloudProcessor.messages[20]);
         Log.r.error(Log.a(e));
         return e;
      } catch (final Throwable e) {
         busy = false;
         Log.r.error(
             PointCloudProcessor.messages[79]);
         Log.r.error(Log.a(e));
         return new Exception(e);
      }

      progress =
          pool.d();
      fraction =
          (float) (PointCloudProcessor.evictedBytes
              + PointCloudProcessor.writtenBytes)
              / (itemTotal
                  * getSettings().C.a());

      System.out.println(
          PointCloudProcessor.messages[47]);
      Log.r.debug(String
          .format(
              PointCloudProcessor.messages[93],
              (System.currentTimeMillis() - runStart)
                  / 1000.0));
      callback.accept(
          String.format(
              PointCloudProcessor.messages[34],
              (System.currentTimeMillis() - runStart)
                  / 1000.0));
      Log.r.debug(String.format(
          PointCloudProcessor.messages[41], itemTotal));
      callback.accept(String.format(
          PointCloudProcessor.messages[70], itemTotal));

      saveTree(tree, session.l());

      session.D();


      session.S();

      busy = false;
      final String elapsed =
          TimeFormat.elapsedSince(startMillis);
      Log.r.info(
          PointCloudProcessor.messages[65]
              + elapsed);
      System.out.println(
          PointCloudProcessor.messages[40]);
      System.out.println(
          PointCloudProcessor.messages[16]);
      return pool.i();

   }

   private static boolean processBlocks(
       final CountDownLatch flushLatch,
       final Queue<CacheBlock> blockQueue,
       final ArrayList<CacheBlock> cacheBlocks,
       final PointCloudProcessor processor,
       final AtomicBoolean done,
       final ProcessingConfig settings,
       final Dataset<IndexBuilder> resultIndex,
       final ProgressTracker2 tracker,
       final Consumer<String> callback)
   {
      try {
         final Map<TreeFile,
                   NodeBlock> nodeMap =
             new HashMap<>();
         final String logPath =
             settings.d.toString();
         long batchStartMillis =
             System.currentTimeMillis();
         long periodWriteBytes = 0;
         int periodBlocks = 0;
         long periodSortNanos = 0;
         long periodFlushNanos = 0;
         final byte[] ioBuffer =
             new byte[PointCloudProcessor.BLOCK_SIZE
                 * settings.C.a()];
         while (true) {
            if (done.get()
                && blockQueue.isEmpty()) {
               break;
            }
            try {
               long t1 = System.nanoTime();
               final CacheBlock cb =
                   blockQueue.poll();
               if (cb != null) {
                  if (cb.g) {
                     final String message =
                         PointCloudProcessor.messages[75]
                             + cb.a;
                     PointCloudProcessor.appendToFile(
                         logPath,
                         PointCloudProcessor.messages[74],
                         message
                             + "\n");
                     Log.r.debug(
                         message + "\n");
                     callback.accept(
                         message);
                     tracker.b(
                         cb.a);
                  }
                  periodSortNanos +=
                      System.nanoTime() - t1;

                  if (cb != null) {
                     t1 =
                         System.nanoTime();

                     final int inserted =
                         cb.a(
                             nodeMap,
                             ioBuffer);
                     if ((inserted
                         + cb.c()) != cb.b()) {
                        System.out.println();
                     }
                     periodFlushNanos +=
                         System.nanoTime()
                             - t1;
                     periodWriteBytes +=
                         inserted;
                     periodBlocks++;
                     PointCloudProcessor.writtenBytes +=
                         cb.c();
                     entryCount +=
                         cb.b();

                     if (cb.h) {
                        PointCloudProcessor.appendToFile(
                            logPath,
                            PointCloudProcessor.messages[63],
                            PointCloudProcessor.messages[50]
                                + cb.a
                                + "\n");
                        Log.r.debug(
                            PointCloudProcessor.messages[72]
                                + cb.a
                                + "\n");
                        callback.accept(
                            PointCloudProcessor.messages[72]
                                + cb.a);
                     }
                     offerBlock(
                         cacheBlocks,
                         processor.getBlockLimit(),
                         cb);
                  }
                  final long now =
                      System.currentTimeMillis();

                  if (blockQueue.isEmpty()
                      || now > (batchStartMillis
                          + 10000L)) {
                     final double elapsedSec =
                         (now
                             - batchStartMillis)
                             / 1000.0;
                     final int mbWritten =
                         (int) (periodWriteBytes
                             / (1024 * 1024));
                     periodBlocks = 0;
                     periodWriteBytes =
                         0;
                     batchStartMillis =
                         now;

                     // вытесняем самые малые блоки, пока их сумма больше лимита
                     final List<NodeBlock> snap =
                         nodeMap.values().stream()
                             .collect(
                                 Collectors.toList());
                     Collections.sort(snap);
                     final Deque<NodeBlock> queue =
                         new ArrayDeque<>(snap);
                     long total = snap.stream()
                         .mapToLong(NodeBlock::a)
                         .sum();
                     int evictedCount = 0;
                     long cleared = 0;
                     while (total > PointCloudProcessor.BUFFER_LIMIT) {
                        final NodeBlock victim = queue.remove();
                        final int bytes = victim.a();
                        periodWriteBytes += bytes;
                        evictedBytes += bytes;
                        total -= bytes;
                        CacheBlock.a(
                            victim.b(), null,
                            victim);
                        nodeMap.remove(victim.b(),
                                       victim);
                        evictedCount++;
                        cleared += bytes;
                     }
                  }
               }
            } catch (final IOException e) {
               Log.r.error(
                   PointCloudProcessor.messages[5]);
               Log.r.error(Log.a(e));
            } catch (final Exception e) {
               Log.r.error(
                   PointCloudProcessor.messages[25]);
               Log.r.error(Log.a(e));
            }
         }
         PointCloudProcessor.finish(
             blockQueue, settings,
             resultIndex, callback,
             nodeMap);
         return true;
      } catch (final Throwable e) {
         Log.r.error(
             PointCloudProcessor.messages[71]);
         Log.r.error(Log.a(e));
         return false;
      } finally {
         flushLatch.countDown();
      }
   }

   private BlockStore buildBounds(
       final Point32 center,
       final double radius,
       final int leafSize,
       final double minVoxel) {
      final int levels = computeShift(radius,
                                    leafSize,
                                    minVoxel);
      final double size =
          minVoxel * leafSize
              * Math.pow(2, levels);
      final BlockStore b = new BlockStore();
      b.a(center);
      b.a(size / 2.0);
      return b;
   }

   // число удвоений, чтобы span покрылся ячейками leafSize * minVoxel
   private static int computeShift(
       final double span,
       final int leafSize,
       final double minVoxel) {
      return (int) Math.ceil(
          Math.log(span / leafSize / minVoxel)
              / Math.log(2));
   }


   public static void appendToFile(
       final String parent,
       final String child,
       final String text) {
      try {
         final BufferedWriter writer =
             new BufferedWriter(
                 new FileWriter(parent + "/"
                     + child
                     + PointCloudProcessor.messages[21],
                                true));
         writer.append(text);
         writer.close();
      } catch (final Exception e) {
         Log.r.debug(Log.a(e));
      }
   }

   public static void main(
       final String[] args)
   {
      final double START_OF_PROGRAM =
          System.currentTimeMillis();

      final ResourceCache registry =
          ResourceCache.registry;
      registry.d();

      final InputStreamReader inputStreamReader =
          new InputStreamReader(System.in);
      final BufferedReader bufferedReader =
          new BufferedReader(
              inputStreamReader);

      Path INPUT_PATH = null;
      while (INPUT_PATH == null) {
         System.out
             .println(PointCloudProcessor.messages[49]);
         String path = "";
         try {
            path = bufferedReader.readLine();
            INPUT_PATH = Paths.get(path);

            final File f = INPUT_PATH.toFile();
            if (!f.exists()) {
               System.out.println(
                   PointCloudProcessor.messages[57]);
               INPUT_PATH = null;
            }
         } catch (final InvalidPathException exc) {
            System.out.println(
                PointCloudProcessor.messages[59]);
            INPUT_PATH = null;
         } catch (final IOException e1) {
            Log.r.debug(Log.a(e1));
         }
      }

      Path OUTPUT_PATH = null;
      while (OUTPUT_PATH == null) {
         System.out.println(
             PointCloudProcessor.messages[12]);
         String path = "";
         try {
            path = bufferedReader.readLine();
            OUTPUT_PATH = Paths.get(path);

            final File f = OUTPUT_PATH.toFile();
            if (f.exists() && f.listFiles().length > 0) {
               System.out.println(
                   PointCloudProcessor.messages[2]);
               OUTPUT_PATH = null;
            }
         } catch (final InvalidPathException exc) {
            System.out.println(
                PointCloudProcessor.messages[60]);
            OUTPUT_PATH = null;
         } catch (final IOException e1) {
            Log.r.debug(Log.a(e1));
         }
      }

      final ProcessingConfig settings =
          PointCloudProcessor.defaultSettings();
      settings.d = OUTPUT_PATH;
      settings.x = INPUT_PATH;
      PointCloudProcessor
          .parseArgs(settings, args);

      final PointCloudProcessor processor =
          new PointCloudProcessor(
              settings);
      final ProgressTracker2 tracker =
          new ProgressTracker2();

      final Runnable monitor = () -> {};
      final ScheduledFuture<?> memChecker =
          Executors
              .newSingleThreadScheduledExecutor()
              .scheduleAtFixedRate(monitor, 10000L, 100L,
                                   TimeUnit.MILLISECONDS);

      final CountDownLatch latch =
          new CountDownLatch(1);
      processor
          .startAsync(tracker,
                      System.out::println)
          .whenComplete((e, t) -> latch.countDown());
      try {
         latch.await();
      } catch (final InterruptedException e) {
         Thread.currentThread()
             .interrupt();
      }
      final String endTime =
          TimeFormat
              .elapsedSince(Log.startTime);
      memChecker.cancel(false);
      System.out.println(
          PointCloudProcessor.messages[8]);
      Log.r.info(
          PointCloudProcessor.messages[54]
              + endTime);
      System.out.printf(
          PointCloudProcessor.messages[84]);
      try {
         bufferedReader.read();
      } catch (final IOException e) {
         Log.r.error(Log.a(e));
      }
      System.exit(0);
   }

   /** The settings of a conversion as the processor's start gives them (PTS input; input and output not set). */
   static ProcessingConfig defaultSettings() {
      final ProcessingConfig settings =
          new ProcessingConfig();
      settings.h = "";
      settings.i =
          new Range(0.0, 0.0);
      settings.a(50);
      settings.m = 0.0;
      settings.o = Defaults.DEFAULT;
      settings.n =
          PointFilter.octreeFilterPointQuality;
      settings.p = 0.003f;
      settings.q = 1E-3f;
      settings.r = 4;
      settings.s = 2;
      settings.t = 1;
      settings.u = true;
      settings.y = 200;
      settings.A = 200;
      settings.B = true;
      settings.v = Math.max(1, // one worker at least (2 processors gave none)
          Runtime.getRuntime()
              .availableProcessors()
              - 2);

      settings.z =
          cs -> {
         return cs.j() != -1;
      };
      settings.F =
          IndexMode.PTS;
      settings.G = new Date();
      return settings;
   }

   /** Stops the thread pools of the conversion (once it has ended). */
   public void shutdown() {
      for (final ExecutorService executor : new ExecutorService[] {
          mainExecutor, scanExecutor, flushExecutor, singleExecutor }) {
         if (executor != null) {
            executor.shutdown();
         }
      }
   }

   // парсер аргументов
   private static void parseArgs(
       final ProcessingConfig settings,
       final String[] args) {

      for (int i = 0; i < args.length; i++) {

         final String arg = args[i];

         if (arg.equals(PointCloudProcessor.messages[42])) {
            try {
               settings.a(
                   Integer
                       .parseInt(
                           args[++i]));
            } catch (final NumberFormatException e) {
               System.out.println(
                   PointCloudProcessor.messages[30]
                       + args[i]);
            }
         } else if (arg.equals(PointCloudProcessor.messages[0])) {
            settings.u =
                !settings.u;
         } else if (arg.equals(PointCloudProcessor.messages[17])) {
            try {
               settings.A =
                   Integer
                       .parseInt(
                           args[++i]);
            } catch (final NumberFormatException e) {
               System.out.println(
                   PointCloudProcessor.messages[56]
                       + args[i]);
            }
         } else if (arg.equals(PointCloudProcessor.messages[35])) {
            try {
               settings.p =
                   Float
                       .parseFloat(
                           args[++i]);
            } catch (final NumberFormatException e) {
               System.out.println(
                   PointCloudProcessor.messages[27]
                       + args[i]);
            }
         } else if (arg.equals(PointCloudProcessor.messages[23])) {
            settings.B =
                !settings.B;
         }
      }
   }

   public static void setTraps(final Counter2[] errorTraps) {
      PointCloudProcessor.errorTraps =
          errorTraps;
   }

   private static Counter2[] errorTraps;

   public static Counter2[] getTraps() {
      return PointCloudProcessor.errorTraps;
   }
}
