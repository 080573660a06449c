package unnamed;

import annotations.NonNull;

import app.oblevo.BenchmarkUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Determines which preferences are suitable for the current device
 */
public class GraphicsSettings {
    private static final String keyLevel;
	private static final String keyQuality;
	private static final String keyPreferred;
    private static final String keyFallback;
    private static final String keyEnabled;
    private static final String keyReport;

	/** Initial quality level, also used when a stored level cannot be parsed */
	public static final QualityLevel DEFAULT_LEVEL      = QualityLevel.MEDIUM;
	@NonNull
	private QualityLevel level = DEFAULT_LEVEL;
    public static QualityLevel fallbackLevel = QualityLevel.HIGH;
    private SizeLevel quality = SizeLevel.VERY_LOW;
    public static SizeLevel fallbackQuality = SizeLevel.MEDIUM;
    private static SizeLevel defaultQuality = SizeLevel.MEDIUM;
    private SizeLevel preferredQuality = defaultQuality;
    public int primaryPages = Preferences.getTextureSize(false);
    public int secondaryPages = Preferences.getTextureSize(true);

    /** Cleared when the maximum heap is below the medium memory threshold */
    private static boolean cacheEnabled = true;
    /** Cleared when the maximum heap is below the medium memory threshold */
	private static boolean prefetchEnabled = true;

    /**
     * Obtains the quality level, or the fallback level where it applies
     */
	public QualityLevel getLevel() {
        QualityLevel current = level;
        if (current.accepts(fallbackLevel)) {
            return fallbackLevel;
        }
        return current;
    }

    public SizeLevel getQuality() {
        SizeLevel current = quality;
        if (current.accepts(fallbackQuality)) {
            return fallbackQuality;
        }
        return current;
    }

    public SizeLevel getPreferredQuality() {
        SizeLevel current = preferredQuality;
        if (current.accepts(defaultQuality)) {
            return defaultQuality;
        }
        return current;
    }

    public static boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public static boolean isPrefetchEnabled() {
        return prefetchEnabled;
    }

    public boolean enabled = false;
    /** Settings captured at initialization, used as the baseline when dumping */
    private static GraphicsSettings defaultSettings;
    /** Current user settings */
    private static GraphicsSettings currentSettings;
    private static final AtomicBoolean active;
    private static final String[] messages;
    
    // Decodes the string table
    static {
        String[] values = new String[34];
        int count = 0;
        String text = "\u0010D\u0012\tfW!}H\u000f\rdP5}J\u000c@\u007fJ)}U\u0018\u000flP-0\u0005\u0003\u0013+,\u0011J\u001d@fG!2W\u0013Z+D-1I\u0008\u0001hIl,P\u000b\u000cbV5}V\u000f\u0014+V#}S\u000f\u0012r\u0002 2R\u0011:W\u000b\u0010cK/.\u000b\u000c\u0001gN.<F\u0001\u000e:W\u000b\u0010cK/.\u000b\u0006\u0005}G \u0010:W\u000b\u0010cK/.\u000b\u000f\u000ej@ 8A\r\rw#-Jp\u0015\u0002u+'Nq\u0007}G\u0013\u0014nQe\n\u0011@\u0019\u0013+V$<KJ\u0005\u0011`<%G\u0008\u000cp+,Bv\u0015`\u000e\rw#-Jp\u0015\u0002u+'Nqq:\tM\u000f@lP--M\u0003\u0003x\u0002?8Q\u001e\teE?}D\u0018\u0005+K\"}P\u0019\u0005+C\"9\u0005\t\u0001eL#)\u0005\u0008\u0005+A$<K\r\u0005o\u0002\"2R+}b(@dDl0@\u0007\u000fy[v}I\u0005\u0017nP%3BJ\u0014cGl9@\u000c\u0001~N8}T\u001f\u0001gK8$\u0006\u0011`<%G\u001f\u0004m\u000bZP\u001a\u0011J\u001d@fG!2W\u0013Z+A->M\u000f@oK?<G\u0006\u0005o(\u0011J\u001d@fG!2W\u0013Z+D-1I\u0008\u0001hIl1@\u001c\u0005g\u0002?8QJ\u0014d\u0002!8A\u0003\u0015f\u0002}\r\u0003}b(\u000f\u000e`)/Ef\r\u000f|50Je\t\u000e\u000f:W\u000b\u0010cK/.\u000b\u0018\u0005{M>)\u0007\u000cp+,Bv\u0015'\u0011J\u001d@fG!2W\u0013Z+D-1I\u0008\u0001hIl,P\u000b\u000cbV5}V\u000f\u0014+V#}I\u0005\u0017\u0010:W\u000b\u0010cK/.\u000b\u001b\u0015jN%)\\\u0015~\u0005-\u0012jR$4F\u0019@xG8)L\u0004\u0007x\u000el\u0004x\u000b[\u0006\u001f\u0019@\u000c\u0001~N8}T\u001f\u0001gK8$\u0005\u0019\u0005\u007f\u000282\u0005\u001c\u0005y[l1J\u001d\u0008\u0018k+\"Gg\u0008`\u0012:W\u000b\u0010cK/.\u000b\u001a\u0012nD)/W\u000f\u0004\u0010\u000e`)/Ef\r\u000f|50Je\t\u000e\u0018\u0007\u0018k+\"Gg\u0008\u001d\u0011J\u001d@fG!2W\u0013Z+R>8C\u000f\u0014hJl9L\u0019\u0001iN)9";
        int limit = "\u0010D\u0012\tfW!}H\u000f\rdP5}J\u000c@\u007fJ)}U\u0018\u000flP-0\u0005\u0003\u0013+,\u0011J\u001d@fG!2W\u0013Z+D-1I\u0008\u0001hIl,P\u000b\u000cbV5}V\u000f\u0014+V#}S\u000f\u0012r\u0002 2R\u0011:W\u000b\u0010cK/.\u000b\u000c\u0001gN.<F\u0001\u000e:W\u000b\u0010cK/.\u000b\u0006\u0005}G \u0010:W\u000b\u0010cK/.\u000b\u000f\u000ej@ 8A\r\rw#-Jp\u0015\u0002u+'Nq\u0007}G\u0013\u0014nQe\n\u0011@\u0019\u0013+V$<KJ\u0005\u0011`<%G\u0008\u000cp+,Bv\u0015`\u000e\rw#-Jp\u0015\u0002u+'Nqq:\tM\u000f@lP--M\u0003\u0003x\u0002?8Q\u001e\teE?}D\u0018\u0005+K\"}P\u0019\u0005+C\"9\u0005\t\u0001eL#)\u0005\u0008\u0005+A$<K\r\u0005o\u0002\"2R+}b(@dDl0@\u0007\u000fy[v}I\u0005\u0017nP%3BJ\u0014cGl9@\u000c\u0001~N8}T\u001f\u0001gK8$\u0006\u0011`<%G\u001f\u0004m\u000bZP\u001a\u0011J\u001d@fG!2W\u0013Z+A->M\u000f@oK?<G\u0006\u0005o(\u0011J\u001d@fG!2W\u0013Z+D-1I\u0008\u0001hIl1@\u001c\u0005g\u0002?8QJ\u0014d\u0002!8A\u0003\u0015f\u0002}\r\u0003}b(\u000f\u000e`)/Ef\r\u000f|50Je\t\u000e\u000f:W\u000b\u0010cK/.\u000b\u0018\u0005{M>)\u0007\u000cp+,Bv\u0015'\u0011J\u001d@fG!2W\u0013Z+D-1I\u0008\u0001hIl,P\u000b\u000cbV5}V\u000f\u0014+V#}I\u0005\u0017\u0010:W\u000b\u0010cK/.\u000b\u001b\u0015jN%)\\\u0015~\u0005-\u0012jR$4F\u0019@xG8)L\u0004\u0007x\u000el\u0004x\u000b[\u0006\u001f\u0019@\u000c\u0001~N8}T\u001f\u0001gK8$\u0005\u0019\u0005\u007f\u000282\u0005\u001c\u0005y[l1J\u001d\u0008\u0018k+\"Gg\u0008`\u0012:W\u000b\u0010cK/.\u000b\u001a\u0012nD)/W\u000f\u0004\u0010\u000e`)/Ef\r\u000f|50Je\t\u000e\u0018\u0007\u0018k+\"Gg\u0008\u001d\u0011J\u001d@fG!2W\u0013Z+R>8C\u000f\u0014hJl9L\u0019\u0001iN)9".length();
        char block = 33;
        int index = -1;
        outer:
        while (true) {
            int key = 24;
            String chunk = text.substring(++index, index + block);
            int part = -1;
            while (true) {
                char[] array = chunk.toCharArray();
                int length = array.length;
                int cipher = 0;
                do {
                    int mask;
                    switch (cipher % 7) {
                        case 0:
                            mask = 69;
                            break;
                        case 1:
                            mask = 61;
                            break;
                        case 2:
                            mask = 114;
                            break;
                        case 3:
                            mask = 120;
                            break;
                        case 4:
                            mask = 19;
                            break;
                        case 5:
                            mask = 58;
                            break;
                        default:
                            mask = 84;
                            break;
                    }
                    array[cipher] = (char) (array[cipher] ^ (key ^ mask));
                    cipher++;
                } while (cipher < length);
                chunk = new String(array).intern();
                if (part == 0) {
                    values[count++] = chunk;
                    if ((index += block) >= limit) {
                        break outer;
                    }
                    block = text.charAt(index);
                } else {
                    values[count++] = chunk;
                    if ((index += block) < limit) {
                        block = text.charAt(index);
                        continue outer;
                    }
                    text = "x\u0001P\u000f:\u0005zk\u000eFE:Ngq\u000e\u0001\"";
                    limit = "x\u0001P\u000f:\u0005zk\u000eFE:Ngq\u000e\u0001\"".length();
                    block = 16;
                    index = -1;
                }
                key = 90;
                chunk = text.substring(++index, index + block);
                part = 0;
            }
        }
        messages = values;
    }

    public static float getMaxHeapGb() {
        Runtime runtime = Runtime.getRuntime();
        return (float)(runtime.maxMemory()) / (1024 * 1024 * 1024);
    }

    public static int getProcessorCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static float getDeviceScore() {
        BenchmarkUtil benchmarkUtil = BenchmarkUtil.getInstance();
        return benchmarkUtil.getLoadFactor();
    }

    public static long getDeviceSpeed() {
        BenchmarkUtil benchmarkUtil = BenchmarkUtil.getInstance();
        return benchmarkUtil.getSpeed();
    }

    public static long getDeviceMemory() {
        BenchmarkUtil benchmarkUtil = BenchmarkUtil.getInstance();
        return benchmarkUtil.getMemory();
    }

    /**
     * Adjusts the default graphics settings for devices
     * with low memory.
     */
    protected static void adjustForMemory() {
        float maxHeap = getMaxHeapGb();
        final float HIGH_MEMORY     = MemoryLevel.HIGH.getThreshold();
        long maxMemory = (long) (maxHeap * 1024 * 1024 * 1024);
        Log.logger.info(new StringBuilder(messages[0])
                .append(new DecimalFormat(messages[14]).format(maxHeap))
                .append(messages[18])
                .append(messages[17])
                .append(maxMemory)
                .append(messages[6])
                .toString());
        if (maxHeap < HIGH_MEMORY) {
            Log.logger.info(new StringBuilder(messages[7])
                    .append(String.format(messages[25], MemoryLevel.HIGH.getThreshold()))
                    .append(messages[12]).toString());
            GraphicsSettings.fallbackLevel = QualityLevel.HIGH;
            Log.logger.info(messages[26]);
            defaultQuality = SizeLevel.VERY_LOW;
        }
        if (maxHeap < MemoryLevel.MEDIUM.getThreshold()) {
            Log.logger.info(messages[16]);
            GraphicsSettings.fallbackLevel = QualityLevel.MEDIUM;
            Log.logger.info(messages[15]);
            cacheEnabled = false;
            Log.logger.info(messages[31]);
            prefetchEnabled = false;
        }
        if (maxHeap < MemoryLevel.LOW.getThreshold()) {
            Log.logger.info(messages[22]);
            fallbackQuality = SizeLevel.LOW;
        }
        if (maxHeap < MemoryLevel.VERYLOW.getThreshold()) {
            Log.logger.info(messages[1]);
            fallbackQuality = SizeLevel.VERY_LOW;
        }
        GameSettings.alternate = maxHeap >= HIGH_MEMORY;
    }

    /**
     * Creates an object with current settings
     */
    public GraphicsSettings() {
        this.copyFrom(snapshot());
    }

    /**
     * Stores specified settings
     * @param level quality level
     * @param quality size level
     * @param enabled enabled flag
     * @param primaryPages primary texture size value
     * @param secondaryPages secondary texture size value
     */
    public GraphicsSettings(QualityLevel level, SizeLevel quality, boolean enabled,
                            int primaryPages, int secondaryPages) {
        super();
        set(level, quality, enabled, primaryPages, secondaryPages);
    }

    /**
     * Copies specified settings
     * @param other settings to copy
     */
    public GraphicsSettings(GraphicsSettings other){
        this.copyFrom(other);
    }

    /**
     * Defines the properties of this object
     * @param level quality level
     * @param quality size level
     * @param enabled enabled flag
     * @param primaryPages primary texture size value
     * @param secondaryPages secondary texture size value
     */
    public final void set(QualityLevel level, SizeLevel quality, boolean enabled,
                          int primaryPages, int secondaryPages) {
        this.level           = level;
        this.quality         = quality;
        this.enabled         = enabled;
        this.primaryPages    = primaryPages;
        this.secondaryPages  = secondaryPages;
    }

    /**
     * Copies settings from specified object
     * @param other settings to copy
     */
    public final void copyFrom(GraphicsSettings other) {
        set(other.level, other.quality, other.enabled,
                other.primaryPages, other.secondaryPages);
    }

    /**
     * Compares settings
     * @param o other settings
     * @return {@code true} if all properties match
     */
    @Override
    public boolean equals(Object o){
        if (o instanceof GraphicsSettings){
            GraphicsSettings that = (GraphicsSettings) o;
            if (this.quality != that.quality)       return false;
            if (this.level   != that.level)         return false;
            if (this.enabled != that.enabled)       return false;
            if (this.primaryPages != that.primaryPages) return false;
            return (this.secondaryPages == that.secondaryPages);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(quality, level, enabled, primaryPages, secondaryPages);
    }

    /**
     * Applies the current settings and obtains a snapshot
     * @return {@code GraphicsSettings} object
     */
    public static GraphicsSettings getCurrentSettings(){
        if (currentSettings != null) {
            currentSettings.applyChanges(false);
        }
        return snapshot();
    }

    /**
     * Applies the settings captured at initialization and obtains a snapshot
     * @return {@code GraphicsSettings} object
     */
    public static GraphicsSettings getDefaultSettings(){
        if (defaultSettings != null) {
            defaultSettings.applyChanges(false);
        }
        return snapshot();
    }

    /**
     * Resets the singleton objects and sets it to current state of the program
     */
    public static void reset() {
        initialize(null);
    }

    /**
     * Obtains graphics settings
     * @param path directory used to locate the configuration file
     */
    public static void initialize(Path path) {
        defaultSettings = snapshot();
        currentSettings = snapshot();
        loadConfig(path);
        adjustForMemory();
        if (!GraphicsSettings.isActive()) {
            currentSettings.applyChanges(false);
        }
    }

    /**
     * Overrides defaults with stored parameters
     * @param path directory used to locate the configuration file
     * @return {@code true} unless the path is missing or reading the file failed
     */
    protected static boolean loadConfig(Path path) {
        boolean metric = BranchFlags.secondary();
        if (path == null) return false;
        Path configFile = path.resolve(messages[32]);
        File parameters = configFile.toFile();
        if (parameters.exists()) {
            String line;
            try (Scanner scanner = new Scanner(parameters)) {
                if (!metric) {
                    line = scanner.nextLine();
                    currentSettings.parseEntry(line);
                }
                while (scanner.hasNextLine()) {
                    line = scanner.nextLine();
                    currentSettings.parseEntry(line);
                }
            } catch (FileNotFoundException | NumberFormatException filEx) {
                Log.logger.debug(Log.formatException(filEx));
                return false;
            }
        }
        return true;
    }

    /**
     * Gets user graphic settings
     * @return GraphicsSettings object
     */
    public static GraphicsSettings snapshot(){
        QualityLevel level = GameSettings.getQuality();
        boolean imperial = BranchFlags.primary();
        SizeLevel quality = SizeLevel.VERY_LOW;
        if (GameSettings.playSounds && GameSettings.showNames
                && GameSettings.showAxes) {
            if (GameSettings.showHints) {
                quality = SizeLevel.MEDIUM;
                if (imperial) {
                    quality = SizeLevel.LOW;
                }
            } else {
                quality = SizeLevel.LOW;
            }
        }
        int primaryPages        = Preferences.getTextureSize(false);
        int secondaryPages      = Preferences.getTextureSize(true);
        boolean enabled         = AudioDevice.enabled;
        return new GraphicsSettings(level, quality, enabled,
                    primaryPages, secondaryPages);
    }

    /**
     * Applies user choices to the game environment
     * @param save {@code true} if it stores the settings
     */
    public void applyChanges(boolean save) {
        final boolean imperial = BranchFlags.primary();
        boolean apply = true;
        if (isActive()) {
            Log.logger.warn(messages[11]);
            apply = imperial;
        }
        if (apply) {
            SizeLevel quality = getQuality();
            GameSettings.showNames = quality.isAtMost(SizeLevel.LOW);
            GameSettings.showAxes = GameSettings.showNames;
            GameSettings.showHints = quality.isAtMost(SizeLevel.MEDIUM);
            GameSettings.playSounds = GameSettings.showNames;
            GameSettings.setQuality(getLevel());
            Preferences.setTextureSize(false, primaryPages);
            Preferences.setTextureSize(true, secondaryPages);
        }
        if (save) {
            currentSettings.copyFrom(snapshot());
        }
    }

    /**
     * Parses settings read from a configuration file
     * @param entry line read from the configuration file
     */
    void parseEntry(String entry) {
        boolean imperial = BranchFlags.primary();
        String[] parts = entry.split(messages[33]);
        if (parts.length != 2)
            return;
        String value = parts[1];
        String key = parts[0].trim().toUpperCase();
        int first;
        if (key.equals(messages[5])) {
            first = 0;
        } else if (key.equals(messages[19])) {
            first = 1;
        } else if (key.equals(messages[8])) {
            first = 2;
        } else if (key.equals(messages[21])) {
            first = 3;
        } else if (key.equals(messages[30])) {
            first = 4;
        } else {
            return;
        }
        // Each entry falls through to the following ones only when imperial is set
        switch (first) {
            case 0:
                primaryPages    = Integer.parseInt(value);
                if (!imperial) {
                    return;
                }
            case 1:
                secondaryPages = Integer.parseInt(value);
                if (!imperial) {
                    return;
                }
            case 2:
                level       = CollectionUtils.parseValue(QualityLevel.class, value, DEFAULT_LEVEL);
                if (!imperial) {
                    return;
                }
            case 3:
                quality     = CollectionUtils.parseValue(SizeLevel.class, value, SizeLevel.VERY_LOW);
                if (!imperial) {
                    return;
                }
            default:
                enabled    = Boolean.parseBoolean(value);
        }
    }

    /**
     * Writes a dated header and the settings that differ from the
     * settings captured at initialization, or all of them if there are none.
     * 
     * @param writer {@code PrintWriter} file-backed stream object
     */
    void dump(@NonNull PrintWriter writer) {
        SimpleDateFormat formatter = new SimpleDateFormat();
        final String BAR = "";
        writer.println(new StringBuilder(messages[24])
                .append(formatter.format(new Date()))
                .toString());
        boolean noDefault = (defaultSettings == null);
        if (noDefault || (defaultSettings.level != level)) {
            writer.println(new StringBuilder(messages[13])
                .append(level.name()).toString());
        }
        if (noDefault || (defaultSettings.quality != quality)) {
            writer.println(new StringBuilder(messages[9])
                .append(quality).toString());
        }
        if (noDefault || (defaultSettings.enabled != enabled)) {
            writer.println(new StringBuilder(messages[27])
                .append(enabled).toString());
        }
        writer.println(BAR);
        if (noDefault || (defaultSettings.primaryPages != primaryPages)) {
            writer.println(new StringBuilder(messages[10])
                .append(primaryPages).toString());
        }
        if (noDefault || (defaultSettings.secondaryPages != secondaryPages)) {
            writer.println(new StringBuilder(messages[29])
                .append(secondaryPages).toString());
        }
    }

    public static boolean isActive() {
        return active.get();
    }

    public static void deactivate() {
        active.set(false);
    }

    public static void activate() {
        active.set(true);
    }

    static {
        keyLevel            = messages[3];
        keyQuality          = messages[23];
        keyPreferred        = messages[28];
        keyFallback         = messages[2];
        keyEnabled          = messages[4];
        keyReport           = messages[20];
        active              = new AtomicBoolean(false);
    }
}
