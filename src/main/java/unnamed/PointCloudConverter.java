package unnamed;

import annotations.NonNull;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Consumer;

public class PointCloudConverter {

    protected static final Path defaultInputDir;
    protected static final Path defaultOutputDir;

    protected static final long MIN_FREE_SPACE = 400 * 1024 * 1024;
    protected Project project;
    protected Dataset<IndexBuilder> source;
    protected Dataset<IndexBuilder> target;
    protected Reporter reporter;

    protected DataOutputStream output;
    @Deprecated
    protected PrintWriter writer;
    long totalWork = 0;
    Consumer<Float> progressListener = (Float p) -> { };
    Consumer<String> logListener = Log.logger::debug;
    private long startTime;

    public long getStartTime() {
        return startTime;
    }

    public float getProgress() {
        return target.getProgress();
    }

    private boolean running = false;

    private static final String[] strings;

    static {
        String[] decoded = new String[21];
        int count = 0;
        String data = "ojKX^t*EjK\u000eKt6Kw@]H&|\u00024C\u000e\u001e#u\u000c`IOKu<H?\u0005\u000b|wJM^u*EkB\u000e\"xm@\u000eTs-\\pQ\u000eKg-D%L]\u001bh6X%D\u000e_o+IfQAI\u007f\tEkAKC(;Ek\u0008cpQ^Nrc\u000c\u0007\u000ci@X^j*\u000fojKX^t*EjK\u000e_i7I\u0004hjKK#ojPB_&7Cq\u0005MIc8X`\u0005ZScyCpQ^NryJjIJ^ty";
        int dataLength = data.length();
        int chunkLength = 38;
        int position = -1;
        int key = 114;
        boolean lastBlock = false;
        while (true) {
            position++;
            decoded[count++] = decode(data.substring(position, position + chunkLength), key);
            position += chunkLength;
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastBlock)
                break;
            // second block of encoded strings
            data = "sVwdbH\u0011u]\u0010SVwdbH\u0016yVw2sU\n{\u0019\u0014QUu2k_\u0013uUj2wH\ns\\jab^\u0006\\\\owk\u001a\r0Pj2sR\u00000PwbrN\u0006dXkubN\u0011GKpfnT\u00020Mqw'S\u000bt\\a\u0005sUvgc-^Vm2bT\ne^q2aH\u0000u\u0019}{tQEcIxqb\u001a\u0003\u007fK9fo_EsVwdbH\u0016yVw\u0004XvTW\n`Vp|sY\t\u007fL}\u0004tXms";
            dataLength = data.length();
            chunkLength = 9;
            position = -1;
            key = 78;
            lastBlock = true;
        }
        strings = decoded;
        defaultInputDir = Paths.get(System.getenv(strings[18]), strings[20], strings[19]);
        defaultOutputDir = Paths.get(strings[14], strings[9], strings[16]);
    }

    // Decodes one chunk of the encoded string table.
    private static String decode(String chunk, int key) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 94;
                    break;
                case 1:
                    mask = 119;
                    break;
                case 2:
                    mask = 87;
                    break;
                case 3:
                    mask = 92;
                    break;
                case 4:
                    mask = 73;
                    break;
                case 5:
                    mask = 116;
                    break;
                default:
                    mask = 43;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    public boolean isRunning() {
        return this.running;
    }

    public PointCloudConverter(Dataset<? extends Project> source, Path target) throws IOException {
        super();
        if (source.elementType == IndexBuilder.class)
            this.source = (Dataset<IndexBuilder>) source;
        validateOutput(source.getProject(), target);
        this.target = createOutputDataset(target, this.source);
    }

    public PointCloudConverter(Dataset<IndexBuilder> source, Project target) throws IOException {
        super();
        validateOutput(target, source.getPath());
        this.target = source;
        this.target.prepare();
    }

    private void validateOutput(@NonNull Project project, Path target) throws IOException {
        this.project = project;
        Settings3 settings = this.project.getSettings();
        long freeSpace = target.toAbsolutePath().getRoot().toFile().getFreeSpace();
        File outDir = target.toFile();
        if (!outDir.exists()) {
            if (!outDir.mkdirs()) {
                throw new IOException(strings[8] + outDir);
            }
        }
        if (!outDir.isDirectory())
            throw new IllegalArgumentException(strings[2]);
        long requiredSpace = settings.getPointCount() * settings.getPointSize();
        if (freeSpace < (MIN_FREE_SPACE + requiredSpace * 1.01f))       // 400 MB reserve + 1% extra
            throw new IllegalArgumentException(strings[17]);
    }

    private Dataset<IndexBuilder> createOutputDataset(Path target, Dataset<IndexBuilder> source) {
        Dataset<IndexBuilder> output = new Dataset<>(IndexBuilder.class, null, Owner2.FORMAT_POINT_CLOUD_DEFAULT, target, source);
        output.setConfiguration(source.getConfiguration());
        output.setLayerStore(source.getLayerStore());
        output.blockStoreConfig = BlockStore.o(this.project.getStorage(false));
        output.prepare();
        output.configure(output.getLayerStore(), this.project.getLayerSize(), Options.DEFAULT);
        return output;
    }

    public static void main(String args[]) {
        Path input = null;
        if (args.length >= 1)
            input = Paths.get(args[0]);
        if (input == null || !input.toFile().exists())
            input = defaultInputDir;
        File[] files = {input.resolve(Owner2.FORMAT_POINT_CLOUD_DEFAULT.getFileName()).toFile()};

        if (files.length == 0)
            return;
        Log.logger.info(input + strings[13]);
        Path output = null;
        if (args.length >= 2)
            output = Paths.get(args[1]);
        if (output == null)
            output = defaultOutputDir;
        Log.logger.info(strings[4] + output);
        if (!FileUtil.prepareDirectory(output, true)) return;
        Summary summary = new Summary(); // statistics

        try {
            Dataset<IndexBuilder> source = new Dataset<>(IndexBuilder.class, input);
            source.load();
            PointCloudConverter pcc = new PointCloudConverter(source, output);
            pcc.execute(summary, System.out::println);
        } catch (IOException e) {
            Log.logger.error(Log.stackTrace(e));
        }
    }

    public boolean executeDefault() {
        return execute(null, null);
    }

    public boolean execute(Consumer<Float> progressListener, Consumer<String> logListener) {
        initialize(progressListener, logListener);
        boolean done = processLevels();
        project.release();
        return done;
    }

    private void initialize(Consumer<Float> progressListener, Consumer<String> logListener) {
        Settings3 settings = project.getSettings();
        totalWork = settings.getPointCount()
                * target.getLayer(settings.getLayerIndex()).getBlockCount();
        this.progressListener = progressListener != null ? progressListener : (Float p) -> { };
        this.logListener = logListener != null ? logListener : System.out::println;
        this.startTime = System.currentTimeMillis();
        this.running = true;
    }

    private boolean exportFile() {
        Counter2[] failedLoads = PointCloudProcessor.getTraps();
        File outputFile = this.target.getPath().resolve(strings[3]).toFile();
        try {
            this.target.write(new FileOutputStream(outputFile), progressListener);
        } catch (IOException e) {
            Log.logger.error(Log.stackTrace(e));
            return false;
        }

        try (LevelVisitor q = new LevelVisitor(this)) {
            new Thread(() -> {
                Counter2[] failedSaves = PointCloudProcessor.getTraps();
                boolean running;
                // report the progress once per second until the conversion has stopped
                do {
                    running = isRunning();
                    this.target.setProgress(q.getProgress());
                    System.out.println(String.format(strings[0] + TimeFormat.elapsedSince(this.startTime), this.target.getProgress()));
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        Log.logger.debug(Log.stackTrace(e));
                    }
                } while (running);
            }).start();
            this.project.getSettings().traverse(TraversalOrder.LEVEL_BY_LEVEL, q);
            this.running = false;
            this.target.setProgress(q.getProgress());
            System.out.println(strings[6]);
            Log.logger.info(strings[10] + TimeFormat.elapsedSince(this.startTime));
            System.out.println(strings[15]);
            System.out.println(strings[7]);
            this.project.getSettings().traverse(TraversalOrder.LEVEL_BY_LEVEL, q);
        } catch (IOException e) {
            Log.logger.error(Log.stackTrace(e));
        }
        return true;
    }

    private boolean processLevels() {
        var failedLoads = PointCloudProcessor.getTraps();
        try (DepthVisitor v = new DepthVisitor(this)) {
            this.target.reset();
            Project source;
            if (this.target.isNew())
                source = this.project;
            else
                source = this.target.getProject();
            source.getSettings().traverse(TraversalOrder.DEPTH_FIRST, v);

            if (!this.target.hasLevels())
                return false;
            this.target.levelCount = this.target.level;

            this.logListener.accept(strings[1] + this.target.levelCount + strings[5]);
            for (short level = 0; level < this.target.levelCount; level++) {
                this.logListener.accept(strings[12] + (level + 1) + " of " + this.target.levelCount);
                this.target.level = level;
                v.processLevel(level);
                this.target.setProgress((level + 1f) / this.target.levelCount * 100);
            }
            this.target.complete();
            this.target.save();
            this.logListener.accept(strings[11]);
            return true;
        } catch (Exception e) {
            Log.logger.error(Log.stackTrace(e));
            return false;
        } finally {
            this.running = false;
        }
    }

}
