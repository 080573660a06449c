package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import app.cache.PixelFormat;

import java.awt.AlphaComposite;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Path;
import java.util.Date;
import java.util.Objects;

import javax.imageio.ImageIO;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.apache.commons.io.FilenameUtils;

public class ImageSplitter {

    private static int border;
    private static int padding;
    private static int tileSize;
    private static int stripSize;
    public int rowSpan = -1;
    public boolean blendEdges = true;
    public boolean saveIntermediate = false;
    public int previewSize = 4096;
    private String suffix;
    @Nullable2
    private LocaleStrings progress;
    private int count = 0;
    float progressValue;
    FrameLoader project;
    @NonNull
    private Path baseDir;
    @NonNull
    private File sourceFile;
    private int index;
    @NonNull
    private String outputName;
    public ImageSink sink;
    private String tag;
    public String label = "";
    public String note = "";
    public int mode = 0;
    public String description = "";
    public Date timestamp = new Date();
    private int quality = 0;
    private int layers = 1;
    private int alpha = 255;
    public int threshold = 35000;
    private double offset = -1.25;
    private geometry.Geometry2 origin = new geometry.Geometry2(0.0, 0.0, 0.0);
    private geometry.Direction axisX = new geometry.Direction(1.0, 0.0, 0.0);
    private geometry.Direction axisY = new geometry.Direction(0.0, 1.0, 0.0);
    private geometry.Direction axisZ = new geometry.Direction(0.0, 0.0, 1.0);
    public int minSize = 5000;
    @NonNull
    private ErrorReporter statusLog = Setting.DEFAULT_REPORTER;
    private static boolean batchMode;
    private static final String[] strings;

    // Decodes the string table, then sets the tile constants.
    static {
        String[] table = new String[50];
        int index = 0;
        setBatchMode(false);
        String text = "jW$6\u0006:B\t\u0005{l\u0006\u001f&\u0019jD/9\u001d+\u0006[@ 3R+NL\u0005-2\u0014+\u0006AD-1\u0005]L-2\u0001\u0015mW  \u001b1A\tQ)2R3COQa?\u00133@\u0019~W(#\u001b1A\tQ)2R/TLS(2\u0005\u007fU]W('\u0016zF ;\u001b1A\tQ)2R6KHB$w\u00160QG\u0004]W42\u001ajD/9\u001d+\u0006[@ 3R+NL\u00053>\u00157R\tM ;\u0014\u000fyW$!\u001b:Q\tW$$\u001b%CM\u0005}L-2R\u0004]L-2\u0005mJ/2\\\u0015`H 0\u0017\u007fKLH.%\u000b\u007fTLI$6\u0001:B\u0012jW$6\u00066HN\u00055?\u0017\u007fR@I$$\u0014jJ,5\u001b1OGBa#\u001a:\u0006AD-!\u0017,\u0015jD/9\u001d+\u0006[@ 3R+NL\u0005'>\u001e:\u0006\u001djD/9\u001d+\u0006JJ,5\u001b1C\tQ)2R7GES$$R0@\t\u0016{@ 3\u001b1A\tQ)2R-ONM5w\u001a>JO\rvL/#\u0017-KLA(6\u0006:\u000fLT4>\u0000:E]D/0\u00073G[\u0004e`\u0007\u0003\u0011zF ;\u001b1A\tQ)2R6KHB$\u0003CU&\rjD/9\u001d+\u0006ZU->\u0006\u007f\u0005]L-2\u0016\u0004e`\u0007\u0003\u0012{@2>\u00086HN\u00055?\u0017\u007fU]W('\u000c`H 0\u0017\u007fUJD-2\u0016\u000fd@,8\u0000&\u0006[@-2\u0013,CM\n}L-2RzB\u0006\u0000%\u0008vU32\u00046C^\u0013~W(#\u001b1A\tQ)2R/TLS(2\u0005\u001c~W(#\u001b1A\tQ)2R/TLS(2\u0005\u007fU]W('\\q\u0008\u0011yW$!\u001b:Q\tR3>\u0006+CG\u001fa\u0018}M$w\u001b2GN@a4\u00131HFQa5\u0017\u007fTLD%\u000faD-!\u0017,\u0006JJ,5\u001b1CM\rzQ3>\u0002\u007fTLV(-\u0017;\u0004mJ/2\u0016zQ %\u0006\u007fIO\u00055?\u0017\u007fR@I$w\u001e0IY\u0015{@ 3\u001b1A\tQ)2R3COQa?\u00133@\u0011{@ 3\u001b1A\tQ)2R6KHB$\u000f}L-2\u0001\u007fQ[L5#\u00171\u001c\t\u0014zF ;\u001b1A\tQ)2R6KHB$y\\q\u0005{l\u0006\u001f&\u0014~W(#\u001b1A\tQ)2R+OE@2y\\q\u0016mW  \u001b1A\tQ)2R-ONM5w\u001a>JO\u0017yW$!\u001b:Q\tV5%\u001b/\u0006^W(#\u0006:H\u0013\u0005";
        int length = "jW$6\u0006:B\t\u0005{l\u0006\u001f&\u0019jD/9\u001d+\u0006[@ 3R+NL\u0005-2\u0014+\u0006AD-1\u0005]L-2\u0001\u0015mW  \u001b1A\tQ)2R3COQa?\u00133@\u0019~W(#\u001b1A\tQ)2R/TLS(2\u0005\u007fU]W('\u0016zF ;\u001b1A\tQ)2R6KHB$w\u00160QG\u0004]W42\u001ajD/9\u001d+\u0006[@ 3R+NL\u00053>\u00157R\tM ;\u0014\u000fyW$!\u001b:Q\tW$$\u001b%CM\u0005}L-2R\u0004]L-2\u0005mJ/2\\\u0015`H 0\u0017\u007fKLH.%\u000b\u007fTLI$6\u0001:B\u0012jW$6\u00066HN\u00055?\u0017\u007fR@I$$\u0014jJ,5\u001b1OGBa#\u001a:\u0006AD-!\u0017,\u0015jD/9\u001d+\u0006[@ 3R+NL\u0005'>\u001e:\u0006\u001djD/9\u001d+\u0006JJ,5\u001b1C\tQ)2R7GES$$R0@\t\u0016{@ 3\u001b1A\tQ)2R-ONM5w\u001a>JO\rvL/#\u0017-KLA(6\u0006:\u000fLT4>\u0000:E]D/0\u00073G[\u0004e`\u0007\u0003\u0011zF ;\u001b1A\tQ)2R6KHB$\u0003CU&\rjD/9\u001d+\u0006ZU->\u0006\u007f\u0005]L-2\u0016\u0004e`\u0007\u0003\u0012{@2>\u00086HN\u00055?\u0017\u007fU]W('\u000c`H 0\u0017\u007fUJD-2\u0016\u000fd@,8\u0000&\u0006[@-2\u0013,CM\n}L-2RzB\u0006\u0000%\u0008vU32\u00046C^\u0013~W(#\u001b1A\tQ)2R/TLS(2\u0005\u001c~W(#\u001b1A\tQ)2R/TLS(2\u0005\u007fU]W('\\q\u0008\u0011yW$!\u001b:Q\tR3>\u0006+CG\u001fa\u0018}M$w\u001b2GN@a4\u00131HFQa5\u0017\u007fTLD%\u000faD-!\u0017,\u0006JJ,5\u001b1CM\rzQ3>\u0002\u007fTLV(-\u0017;\u0004mJ/2\u0016zQ %\u0006\u007fIO\u00055?\u0017\u007fR@I$w\u001e0IY\u0015{@ 3\u001b1A\tQ)2R3COQa?\u00133@\u0011{@ 3\u001b1A\tQ)2R6KHB$\u000f}L-2\u0001\u007fQ[L5#\u00171\u001c\t\u0014zF ;\u001b1A\tQ)2R6KHB$y\\q\u0005{l\u0006\u001f&\u0014~W(#\u001b1A\tQ)2R+OE@2y\\q\u0016mW  \u001b1A\tQ)2R-ONM5w\u001a>JO\u0017yW$!\u001b:Q\tV5%\u001b/\u0006^W(#\u0006:H\u0013\u0005"
                .length();
        char ch = '\b';

        int pos = -1;
        outer:
        while (true) {
            int key = 106;
            pos++;
            String chunk = text.substring(pos, pos + ch);
            int state = -1;
            while (true) {
                int mode = state;
                int mode2 = state;
                char[] chars = chunk.toCharArray();
                int chunkLen = chars.length;
                int k = 0;
                int len = chunkLen;
                char[] chars1 = chars;
                int key2 = key;
                int cond;
                if (chunkLen <= 1) {
                    cond = 0;
                } else {
                    cond = 1;
                }
                while (true) {
                    if (cond != 0) {
                        int len1 = len;
                        char[] chars2 = chars1;
                        int key3 = key2;

                        len = len1;
                        if (len1 <= k) {
                            String decoded = new String(chars1).intern();
                            int len2 = len;
                            switch (mode) {
                                case 0:
                                    table[index++] = decoded;
                                    if ((pos += ch) < length) {
                                        ch = text.charAt(pos);
                                        break;
                                    }

                                    break outer;
                                default:
                                    table[index++] = decoded;

                                    if ((pos += ch) < length) {
                                        ch = text.charAt(pos);
                                        continue outer;
                                    }

                                    text = "tO/<\u0014>N\u0006^&=]9DGM+vS~\u0011qX',\u0014>N\u0006^&=]$@JO=";
                                    length = "tO/<\u0014>N\u0006^&=]9DGM+vS~\u0011qX',\u0014>N\u0006^&=]$@JO="
                                            .length();
                                    ch = '\u0014';
                                    pos = -1;
                                    break;
                            }
                            key = 101;
                            pos++;
                            chunk = text.substring(pos, pos + ch);
                            state = 0;
                            break;
                        }

                        cond = 0;
                        continue;
                    }
                    int len3 = key2;
                    char[] chars3 = chars1;
                    int idx = k;
                    while (true) {
                        char[] chars4 = chars3;
                        int pos2 = idx;
                        int key4 = len3;
                        char c = chars3[idx];
                        int mask;
                        switch (k % 7) {
                            case 0:
                                mask = 67;
                                break;
                            case 1:
                                mask = 79;
                                break;
                            case 2:
                                mask = 43;
                                break;
                            case 3:
                                mask = 61;
                                break;
                            case 4:
                                mask = 24;
                                break;
                            case 5:
                                mask = 53;
                                break;
                            default:
                                mask = 76;
                                break;
                        }

                        chars4[pos2] = (char) (c ^ (key4 ^ mask));
                        k++;
                        if (key2 != 0) {
                            cond = 1;
                            break;
                        }

                        len3 = key2;
                        chars3 = chars1;
                        idx = key2;
                    }
                }
            }
        }

        strings = table;
        border = 0;
        padding = 0;
        tileSize = 1024;
        stripSize = 128;
    }

    public geometry.Geometry2 getOrigin() { return this.origin; }

    public void setOrigin(geometry.Geometry2 origin) { this.origin = origin; }

    private double getOffset() { return this.offset; }

    public Path getOutputDir() { return this.baseDir.resolve(this.getOutputName()); }

    public Path getTargetPath() { return this.getOutputDir().resolve(FrameLoader.NAMING.fileName(this.getOutputName(), true)); }

    protected ImageSplitter() {
        this.suffix = strings[31];
    }

    public ImageSplitter(int index, @NonNull String outputName, @NonNull ImageSink sink, @NonNull File sourceFile, @NonNull Path baseDir) {
        this.suffix = strings[31];
        this.index = index;
        this.outputName = Objects.requireNonNull(outputName);
        this.sourceFile = Objects.requireNonNull(sourceFile);
        this.baseDir = Objects.requireNonNull(baseDir);
        this.sink = Objects.requireNonNull(sink);
        boolean interactive = isInteractive();
        if (Counter2.getFlags() != 0) {
            setBatchMode(!interactive);
        }

    }

    public ImageSplitter(@NonNull FrameLoader project, @Nullable2 ErrorReporter errorReporter) {
        this(project.getIndex(),
                project.getName(),
                project.getSink(),
                project.getSourcePath().toFile(),
                project.getFilePath().getParent());
        this.description = FrameLoader.describe(this.project = project);
        this.minSize = 4096;
        if (errorReporter != null) {
            this.statusLog = errorReporter;
        }

        this.setOrigin(project.getOrigin());
    }

    public ImageSplitter(@NonNull LocaleStrings progress, @NonNull Path baseDir) {
        this.suffix = strings[19];
        boolean batch = isBatchMode();
        this.progress = Objects.requireNonNull(progress);
        this.index = progress.getIndex();
        this.outputName = progress.getName();
        this.baseDir = Objects.requireNonNull(baseDir);
        this.sink = progress.getSink();
        this.tag = "";
        this.sourceFile = this.progress.getFile();
        if (batch) {
            int counter = Counter2.getCount();
            ++counter;
            Counter2.setCount(counter);
        }

    }

    public String getBaseName() { return FilenameUtils.getBaseName(this.sourceFile.getName()); }

    public String getOutputName() { return this.outputName; }

    @Nullable2
    protected Dimension readImageSize() { return ImageUtil.readSize(this.sourceFile); }

    final void updateProgress(Task task, boolean fromBase, float base, float delta, String message) {
        boolean interactive = isInteractive();
        if (task == null) {
            return;
        }
        int current = task.getProgress();
        float value = current;
        if (fromBase) {
            value = base + delta;
            if (!interactive) {
                value += delta;
            }
        } else {
            value += delta;
        }

        if (current != (int) value) {
            int newValue = (int) value;
            task.setProgress(newValue);
            if (this.progress != null) {
                this.progress.setProgressValue(newValue);
                if (message != null) {
                    this.progress.setStatusText(message);
                }
            }
        }
    }

    public BufferedImage readImage(Task task, float progressShare, Rectangle region, boolean partial) {
        BufferedImage image = null;
        int current = 0;
        if (task != null) {
            current = task.getProgress();
        }
        this.progressValue = current;

        try (FileInputStream stream = new FileInputStream(this.sourceFile)) {
            ImageReader reader = ImageIO.getImageReadersBySuffix(FilenameUtils.getExtension(this.sourceFile.toString())
                    .toUpperCase()).next();
            reader.setInput(ImageIO.createImageInputStream(stream), false);
            reader.addIIOReadProgressListener(new ReadProgressListener(this, progressShare, task, partial, reader));
            if (region == null) {
                image = reader.read(0);
            } else {
                ImageReadParam param = reader.getDefaultReadParam();
                param.setSourceRegion(region);

                try {
                    image = reader.read(0, param);
                } catch (Exception e) {
                    Log.LOGGER.debug(Log.stackTrace(e));
                }
            }

            reader.removeAllIIOReadProgressListeners();
            if (reader.getInput() != null) {
                if (reader.getInput() instanceof ImageInputStream) {
                    ((ImageInputStream) reader.getInput()).close();
                }
            }

            reader.dispose();
            return image;
        } catch (Exception e) {
            Log.LOGGER.error(Log.stackTrace(e));
            return null;
        }
    }

    public static CapacityInfo[] createProgressRanges() {
        return new CapacityInfo[]{
                new CapacityInfo(0.0F, 1.0F),
                new CapacityInfo(1.0F, 14.0F),
                new CapacityInfo(14.0F, 20.0F),
                new CapacityInfo(20.0F, 30.0F),
                new CapacityInfo(30.0F, 70.0F, 50),
                new CapacityInfo(70.0F, 85.0F),
                new CapacityInfo(85.0F, 100.0F)};
    }

    public boolean splitImage(@NonNull Task task) {
        boolean batch = isBatchMode();
        ProgressModel progressModel = task.getProgressModel();
        ProgressModel stageModel = null;
        if (progressModel != null) {
            CapacityInfo range = progressModel.getRange();
            if (range != null) {
                CapacityInfo parentRange = range.getTracker().getNode();
                if (parentRange == null) {
                    parentRange = range;
                }
                stageModel = new ProgressModel(parentRange, createProgressRanges());
            }
        }
        float initShare = 0.01F;
        float readShare = 0.14F;
        float prepareShare = 0.05F;
        float resizeShare = 0.1F;
        float tileShare = 0.69F;
        int startProgress = 0;
        if (task != null) {
            startProgress = task.getProgress();
        }
        float remaining = 100.0F - startProgress;
        this.updateProgress(task, false, 0.0F, remaining * 0.01F, strings[41]);
        if (stageModel != null) {
            stageModel.setMessage(new TextSource(strings[48]));
        }

        Dimension size = this.readImageSize();
        Panorama panorama = null;
        if (this.project != null) {
            panorama = this.project.getPanorama();
            if (panorama == null) {
                this.statusLog.error(strings[35]);
                return false;
            }

            panorama.setSize(size);
        }

        if (size == null) {
            String message = strings[16] + this.sourceFile;
            this.statusLog.error(message);
            this.updateProgress(task, false, 0.0F, -1.0F, message);
            return false;
        }

        BufferedImage image;
        if (size.width >= this.threshold) {
            image = this.readImageInHalves(task, 0.14F, size, null);
        } else {
            image = this.readWholeImage(task, 0.14F, null);
        }

        if (image == null) {
            return false;
        }

        if (stageModel != null) {
            stageModel.setMessage(new TextSource(strings[14]));
        }

        Path outputDir = this.getOutputDir();
        FileUtil.ensureDirectory(outputDir);
        Path tileDir = outputDir.resolve(strings[3]);
        FileUtil.ensureDirectory(tileDir);
        int width = size.width;
        int height = size.height;
        Dimension scaledSize = new Dimension(size);
        if (this.saveIntermediate) {
            Path previewPath = tileDir.resolve(this.outputName);
            Log.LOGGER.debug(strings[32]);
            BufferedImage preview = ImageUtil.resize(image, this.previewSize, this.previewSize / 2);
            Log.LOGGER.debug(strings[9]);
            boolean written = ImageUtil.writeToPath(preview,
                    previewPath.toString() + this.suffix + (this.progress != null ? this.progress.getFormat() : ImageFormat.JPG).getExtension(),
                    ImageFormat.JPG);
            Log.LOGGER.debug(strings[34] + written);
        }

        this.updateProgress(task, false, 0.0F, remaining * 0.05F, strings[22]);
        if (stageModel != null) {
            stageModel.setMessage(new TextSource(strings[43]));
        }

        // Scale the image so its width is a whole number of tiles
        int innerSize = tileSize - 2 * border;
        int rows = Math.max(1, height / innerSize); // an image lower than a tile: one row, scaled up
        this.rowSpan = rows * 2;
        int scaledWidth = innerSize * this.rowSpan;
        int scaledHeight = scaledWidth / 2;
        if (scaledWidth != width) {
            this.statusLog.info(strings[6]);
            BufferedImage scaled = ImageUtil.resize(image, scaledWidth, scaledHeight);
            Log.LOGGER.debug(strings[28]);
            image = scaled;
            Memory.release(true);
            Runtime runtime = Runtime.getRuntime();
            runtime.freeMemory();
            runtime.gc();
            Log.LOGGER.debug(strings[29]);
            Memory.release(true);
            width = scaledWidth;
            height = scaledHeight;
            scaledSize.setSize(width, height);
        }

        this.updateProgress(task, false, 0.0F, remaining * 0.1F, strings[49]);
        if (stageModel != null) {
            stageModel.setMessage(new TextSource(strings[45]));
        }

        if (this.blendEdges) {
            BufferedImage leftCrop = border != 0 ? ImageUtil.crop(image, 0, 0, border, height) : null;
            BufferedImage rightCrop = border != 0 ? ImageUtil.crop(image, width - border, 0, border, height) : null;
            BufferedImage leftStrip = leftCrop != null ? ImageUtil.copy(leftCrop) : null;
            BufferedImage rightStrip = rightCrop != null ? ImageUtil.copy(rightCrop) : null;
            Log.LOGGER.debug(strings[39]);
            int current = 0;
            if (task != null) {
                current = task.getProgress();
            }
            this.progressValue = current;
            remaining = 100 - current;
            int tileCount = this.rowSpan * rows;
            ProgressTracker tracker = null;
            if (stageModel != null) {
                CapacityInfo range = stageModel.getRange();
                tracker = range.getTracker();
                range.getTracker().setTotal(tileCount);
            }

            int tile = 0;
            boolean checkBound;
            if (batch) {
                checkBound = false;
            } else {
                checkBound = true;
            }

            while (true) {
                if (checkBound) {
                    if (tile >= tileCount) {
                        break;
                    }

                    checkBound = false;
                } else {
                    this.writeTile(image, border, this.rowSpan, rows, tile, tileDir, this.tag, strings[11], this.getOutputName(), leftStrip, rightStrip);
                    float share = tile * 100 / tileCount * 0.69F;
                    this.updateProgress(task, true, this.progressValue, share, strings[10] + tile + "");
                    if (tracker != null) {
                        tracker.advance(new TextSource(String.format(strings[30], tile + 1, tileCount)));
                    }

                    ++tile;
                    checkBound = true;
                }
            }
        }

        this.updateProgress(task, false, 0.0F, remaining * 0.1F, strings[5]);
        if (stageModel != null) {
            stageModel.setMessage(new TextSource(strings[33]));
        }

        int stripWidth = stripSize * this.rowSpan;
        if (size.width <= this.minSize) {
            stripWidth = size.width;
        } else if (stripWidth < this.minSize) {
            stripWidth = this.minSize;
        }

        int stripHeight = stripWidth / 2;
        Memory.release(true);
        this.statusLog.info(strings[27]);
        BufferedImage resized = ImageUtil.resize(image, stripWidth, stripHeight);
        this.statusLog.info(strings[37]);
        Memory.release(true);
        Runtime runtime = Runtime.getRuntime();
        runtime.freeMemory();
        runtime.gc();
        Log.LOGGER.debug(strings[13]);
        Memory.release(true);
        BufferedImage padded = ImageUtil.resizeWithPadding(resized, stripWidth, stripHeight, padding);
        File file = tileDir.resolve(Checksum.fromFile(this.sourceFile).resolveName(Panorama.buildFileName(ViewMode3.PREVIEW, this.outputName, true), true)).toFile();
        boolean written = ImageUtil.write(padded, file, ImageFormat.fromFile(file));
        this.statusLog.info(strings[47] + written);
        gfx.Matrix3 rotation = AngleConverter.toMatrix(this.axisX, this.axisY, this.axisZ, this.origin);
        boolean runExport = true;
        if (this.project != null) {
            this.project.setRenderMode(RenderMode.UHD);
            this.project.setRotation(rotation);
            panorama.setSourceSize(size);
            panorama.setSize(scaledSize);
            panorama.setRowSpan(this.rowSpan);
            panorama.setBorder(border);
            panorama.setOffset(this.offset);
            panorama.setLevel(0);
            this.project.setSplit(true);
            panorama.setFormat(strings[20]);
            this.project.setQuality(this.quality);
            this.project.setLayers(this.layers);
            this.project.setAlpha(this.alpha);
            this.project.setNote(this.note);
            this.project.setLabel(new Desktop2(this.label, Path.class));
            this.project.setTimestamp(this.timestamp);
            this.project.setBaseName(this.getBaseName());
            this.project.getProperties().put(strings[25], (Object) strings[7]);
            this.project.setDirty(false);
            runExport = batch;
        }

        if (runExport) {
            gfx.Matrix3 converted = MatrixConverter.convert(rotation);
            TileExporter.export(this.index, RenderMode.UHD, outputDir.resolve(FrameLoader.NAMING.fileName(this.getOutputName(), false)), this.getOutputName(), converted, size, scaledSize, this.rowSpan, border, this.offset, 0, true, "", strings[23], this.quality, this.layers, this.alpha, this.note, this.label, this.mode, this.description, this.timestamp, null, this.sink, this.getBaseName(), PixelFormat.UNDEFINED, null);
        }

        float value = this.progressValue;
        this.updateProgress(task, true, value, 100.0F, strings[38]);
        if (stageModel != null) {
            stageModel.setMessage(new TextSource(strings[12]));
        }

        return true;
    }

    public BufferedImage readWholeImage(Task task, float progressMax, BufferedImage image) {
        try {
            BufferedImage result = this.readImage(task, progressMax, null, false);
            if (result != null) {
                this.statusLog.info(strings[0] + this.getBaseName());
                return result;
            }
        } catch (Exception e) {
            Log.LOGGER.error(Log.stackTrace(e));
        }

        this.statusLog.error(strings[24] + this.getBaseName());
        return null;
    }

    @Deprecated
    public BufferedImage readImageInHalves(Task task, float progressShare, Dimension size, BufferedImage image) {
        try {
            int width = size.width;
            int height = size.height;
            int halfWidth = (int) (0.5D * (double) width);
            Rectangle leftRegion = new Rectangle(0, 0, halfWidth, height);
            Log.LOGGER.info(strings[40]);
            BufferedImage left = this.readImage(task, progressShare, leftRegion, false);
            if (left == null) {
                this.statusLog.error(strings[2]);
                return null;
            }

            Memory.release(true);
            Rectangle rightRegion = new Rectangle(halfWidth, 0, width - halfWidth, height);
            Log.LOGGER.debug(strings[18]);
            BufferedImage right = this.readImage(task, progressShare, rightRegion, false);
            if (right == null) {
                this.statusLog.error(strings[8]);
                return null;
            }

            Memory.release(true);
            Log.LOGGER.debug(strings[15]);
            BufferedImage combined = new BufferedImage(width, height, 1);
            Memory.release(true);
            Graphics2D graphics = combined.createGraphics();
            graphics.setComposite(AlphaComposite.getInstance(2, 1.0F));
            graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            Log.LOGGER.debug(strings[4]);
            graphics.drawImage(left, 0, 0, halfWidth, height, null);
            Memory.release(true);
            Log.LOGGER.debug(strings[46]);
            graphics.drawImage(right, halfWidth, 0, width - halfWidth, height, null);
            Memory.release(true);
            graphics.dispose();
            Log.LOGGER.debug(strings[36]);
            Memory.release(true);
            Runtime runtime = Runtime.getRuntime();
            runtime.freeMemory();
            runtime.gc();
            Log.LOGGER.debug(strings[13]);
            Memory.release(true);
            return combined;
        } catch (Exception e) {
            this.statusLog.error(strings[17] + this.getBaseName());
            return null;
        }
    }

    public void writeTile(BufferedImage image, int margin, int columns, int rows, int tileIndex, Path dir, String prefix, String kind, String name, BufferedImage leftStrip, BufferedImage rightStrip) {
        int type = image.getType();
        int cellSize = image.getWidth() / columns;
        int row = tileIndex / columns;
        int column = tileIndex - columns * row;
        int x = (columns - 1 - column) * cellSize;
        int y = (rows - 1 - row) * cellSize;
        int paddedSize = cellSize + 2 * margin;
        boolean sideEdge = false;
        boolean bottomEdge = false;
        String edge = "";
        boolean hasMargin = margin != 0;
        Rectangle region = null;
        // Tiles on the outer columns and the last row get a margin only on their inner sides
        if (hasMargin) {
            if (column == columns - 1) {
                sideEdge = true;
                edge = strings[21];
                if (row == rows - 1) {
                    region = new Rectangle(x, y, paddedSize - margin, paddedSize);
                } else if (row != 0) {
                    region = new Rectangle(x, y - margin, paddedSize - margin, paddedSize);
                } else {
                    region = new Rectangle(x, y - margin, paddedSize - margin, paddedSize - margin);
                    bottomEdge = true;
                }
            } else if (column == 0) {
                sideEdge = true;
                edge = strings[1];
                if (row == rows - 1) {
                    region = new Rectangle(x - margin, y, paddedSize - margin, paddedSize);
                } else if (row != 0) {
                    region = new Rectangle(x - margin, y - margin, paddedSize - margin, paddedSize);
                } else {
                    region = new Rectangle(x - margin, y - margin, paddedSize - margin, paddedSize - margin);
                    bottomEdge = true;
                }
            } else {
                sideEdge = false;
                if (row == rows - 1) {
                    region = new Rectangle(x - margin, y, paddedSize, paddedSize);
                } else if (row != 0) {
                    region = new Rectangle(x - margin, y - margin, paddedSize, paddedSize);
                } else {
                    region = new Rectangle(x - margin, y - margin, paddedSize, paddedSize - margin);
                    bottomEdge = true;
                }
            }
        } else {
            region = new Rectangle(x, y, paddedSize, paddedSize);
            sideEdge = false;
            bottomEdge = false;
        }

        BufferedImage cell = ImageUtil.copy(ImageUtil.crop(image, region.x, region.y, region.width, region.height));
        BufferedImage tile;
        if (!sideEdge && !bottomEdge) {
            tile = cell;
        } else {
            // Copy the cell into a full-size tile and fill the missing side from the opposite edge strip
            Object pixels = ImageUtil.getPixels(cell);
            tile = new BufferedImage(paddedSize, paddedSize, type);
            int offsetX = 0;
            if (edge.equals(strings[21])) {
                offsetX = margin;
            }

            tile.getRaster().setDataElements(offsetX, 0, cell.getWidth(), cell.getHeight(), pixels);
            int stripY = y - margin;
            if (row == rows - 1) {
                stripY = y;
            }

            int stripHeight = paddedSize;
            if (row == 0) {
                stripHeight = paddedSize - margin;
            }

            int stripX = 0;
            BufferedImage strip = null;
            String key = edge;
            switch (key.hashCode()) {
                case 2332679:
                    if (!key.equals(strings[21])) {
                        break;
                    }

                    strip = ImageUtil.crop(rightStrip, 0, stripY, margin, stripHeight);
                    stripX = 0;
                    break;
                case 77974012:
                    if (!key.equals(strings[1])) {
                        break;
                    }

                    strip = ImageUtil.crop(leftStrip, 0, stripY, margin, stripHeight);
                    stripX = paddedSize - margin;
                    break;
                default:
                    break;
            }

            if (strip != null) {
                Object stripPixels = ImageUtil.getPixels(strip);
                tile.getRaster().setDataElements(stripX, 0, margin, stripHeight, stripPixels);
            }
        }

        ImageUtil.write(tile, Panorama.tilePath(row, column, dir, prefix, kind, name, ViewMode3.TILE).toFile(), ImageFormat.JPG);
    }

    public void incrementCount() {
        ++this.count;
        Log.LOGGER.info(strings[42] + this.count);
    }

    public static void setBatchMode(boolean batch) { batchMode = batch; }

    public static boolean isBatchMode() { return batchMode; }

    public static boolean isInteractive() {
        if (!isBatchMode()) {
            return true;
        }

        return false;
    }
}
