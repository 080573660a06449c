package unnamed;

import annotations.NonNull;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.util.Objects;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class GameSettings
{
    public static boolean alternate;
    /** Whether the main tool bar offers the toggle that shows and hides the menu bar. */
    public static boolean menuToggleEnabled = true;
    /** Whether the main tool bar offers the toggle of the optional display. */
    public static boolean optionalToggleEnabled = true;
    public static boolean autoSave;
    public static boolean cachedFlag;
    public static boolean invertY;
    public static boolean fullscreen;
    public static boolean showGrid;
    public static boolean smoothing;
    public static boolean vsync;
    public static boolean antialias;
    public static boolean shadows;
    public static boolean reflections;
    public static boolean particles;
    public static boolean bloom;
    public static boolean fog;
    public static boolean motionBlur;
    public static boolean lightShafts;
    public static boolean ambientOcclusion;
    public static boolean anisotropic;
    public static boolean textureSmoothing;
    public static boolean wireframe;
    public static boolean cullBackfaces;
    public static boolean depthTest;
    public static boolean stencilTest;
    public static boolean lowDetail;
    public static boolean hideHud;
    public static boolean showHints;
    public static boolean showAxes;
    public static boolean playSounds;
    @NonNull
    private static QualityLevel quality;
    public static boolean showNames;
    public static boolean lockCamera;
    public static boolean legacyRender;
    public static boolean drawFlag;
    public static boolean cameraSmooth;
    public static boolean visibleLines;
    public static boolean snapToGrid;
    public static boolean snapAngles;
    public static boolean clipPlanes;
    public static boolean hardwareCursor;
    public static boolean sortTransparent;
    public static int normalValueA;
    public static int normalValueB;
    public static int altValueA;
    public static int altValueB;
    public static boolean useSmoothPath;
    public static boolean useSpline;
    public static boolean useCache;
    public static boolean showTitle;
    public static boolean showMinimap;
    public static boolean clampEdges;
    public static float brightness;
    @NonNull
    public static HorizontalAxis unit;
    public static int rangeLowB;
    public static int rangeHighB;
    public static int rangeLowA;
    public static int rangeHighA;
    public static float offsetA;
    public static float offsetB;
    public static float factorA;
    public static float factorB;
    public static final float minScale = 2.0F;
    public static float levelA;
    public static final float maxFactor = 5.0F;
    public static PatchSource lookAtMode;
    private static final int[] savedInts;
    private static final float[] savedFloatsA;
    private static final float[] savedFloatsB;
    private static final int defaultOne = 1;
    private static final int defaultThree = 3;
    public static final boolean debugFlag = false;
    public static boolean clearOnLoad;
    public static int timeoutMs;
    public static float fieldOfView;
    public static float cameraDistance;
    public static boolean invertFlag;
    private ConfigStore2 store;
    private boolean fileLoaded;
    private boolean saveFlag = false;
    public static final String settingsFileName;
    private static final String[] stringTable;

    static {
        final String[] tableStore = new String[197];
        int count = 0;
        String sourceString = "\u0016;/\u00004t%`~sS\u0011+73Wahw)\u0001:EwsZ)1&\u0011);.Tdu`\u0002-;O~sm401\n.69WNol3*%\u0011+73Wahw)\u0001:EwsZ)1&\u0003;11\r1;1Ar~Z/;8Dtu\u0015+73Wahw)\u0001$Ivoq\u0002<9Tehh\u001f\u001119K<fq}39Dt'c/1;\u0000bbq)78Gb=%&n+\u0017\r,9Jtdq}-3Tenk:-vFxk`g~\t.39Oeol39\u0007,+7Lxs|\u000c.69WNjl37;Aa\u001d\u001e1#Lu'k2*vSpq`}*>E1t`)*?Nvt?}\n31$MpkZ078\n.69WNid0;%\r+73Wahw)\u0001\"I}s\u0015\u0019;4Uv'h2:3\u0000xt%807B}ba\u000f>17RbbV);&fxuv)\r<2\"Ecid);\tMxi\t.39Oeol39\r<2\"Ecid);\tMxi\u000e>+:LNed>50Arbv\u000c>+$Rtiq\u0002*3Xe\r;73LuXj;\u0001 Itp\u000b4=d\u007ftid?23D";
        int length = sourceString.length();
        char segmentLength = '\u000b';
        int keyIndex = -1;
        int cipherKey = 29;
        boolean secondPart = false;

        // Each length-prefixed segment is XOR-decoded with the part key and a 7-entry mask.
        while (true) {
            final char[] charStore = sourceString.substring(++keyIndex, keyIndex + segmentLength).toCharArray();
            int index = 0;
            do {
                final int mapOffset;
                switch (index % 7) {
                    case 0:
                        mapOffset = 64;
                        break;
                    case 1:
                        mapOffset = 67;
                        break;
                    case 2:
                        mapOffset = 75;
                        break;
                    case 3:
                        mapOffset = 61;
                        break;
                    case 4:
                        mapOffset = 12;
                        break;
                    case 5:
                        mapOffset = 26;
                        break;
                    default:
                        mapOffset = 24;
                        break;
                }
                charStore[index] = (char) (charStore[index] ^ (cipherKey ^ mapOffset));
                index++;
            } while (index < charStore.length);
            tableStore[count++] = new String(charStore).intern();

            if ((keyIndex += segmentLength) < length) {
                segmentLength = sourceString.charAt(keyIndex);
                continue;
            }
            if (secondPart) {
                break;
            }
            // Switch to the second encoded part, which uses a different key.
            secondPart = true;
            sourceString = "\u0014,9I}kv36/X-w|&#)E-jl .#Ht;o .?Y7;\u00127+/K}tk5\u001d8Ujsm\u001e/+D\u000c--%WRzm\u001e/%Xh\u0010\"-+N~~J5':ohxv/&\u0011 /(Uhum\u001e-)_anj(-$\n2*%KRsp/69\u000e3'$XhiF07+Pdo`\t2*%KRza$1\u000c26%NhD\u007f !>S\u007f\t6+8Ykix,'\u0004\u0015\u0010\u001fy\u00117+/K}tk5\u001d&YkoF,#2\u0001|\u000c-'<YaDw.0']a\u000c2,+LRov\u001e%8Ui\u000e'+$Y^o|1\u0011/_bu}\t ,>Ulwp 1\u000f-'<YaDx-6/Nczm$\u00072*+Xblj\u000b3',Phxm(-$O\u001a\u0013'+Xdu~a28Sg~z5b9Yyop/%9\u0006-\t41/cnzz)'\u0008)+.YRsl%\u0014\u00141/N-h|56#Rjh9'+&Y7;\u000b1.+ERhv4,.O\t6+8Ykix,'!\u0002-?Pi;w.6jNhz}a6\"Y-h|56#Rjh9'+&Y-#\r-+Xdu~a+$Oyzu-#>Ubu92'>Hdu~2b,Nbv9\u0005713Rn\u000b+-#RyDz.7$H\u000e\"7&PRyx\"),]n~j\u000c)#$Xa~k\u001e/%Xh\n--=ci~m +&\u000e3'$Xhi|3\u001d&Y{~u\u001b\u000279Hbv9--%W zma/%Xh;|/#(Ph\u007f\u000b+-#RyDz.7$H\t ,>Ulwp 1\u0003'--\r\"#'Y\u007fzF2/%Sys\n%':HeDm$1>\u000c)#$Xa~k\u001e/%Xh\u00127+/K}tk5\u001d8Ujsm\u001e/+D\u000c2*%KRvp/+']}\u0017\u000408S\u007f;p/b9Yyop/%9\u001ckru$b\u0011\u000278Nhuma1/Hyrw&1p\t1#8Hdxu$1\n5+'Ybnm\u001e/9\u0019\u00141/N-h|56#Rjh9/->\u001cktl/&p\u001c\t2*%KR|k(&\u000e'+$Y^o|1\u0011/_bu}\u00127+/K}tk5\u001d8Ujsm\u001e/#R\u000b\".+Q}D|%%/O\u000b--)WRxx,'8]\t2*%KR|k(&\u0005713Rn\u0002{b\u000f)#8Xzzk$\u001d)I\u007fhv3\u00117+/K}tk5\u001d&YkoF,+$\u000c%',]xwm2l#Rd\u001c\u000f-jL\u007fts$!>\u001c~~m5+$[~;\u007f(./\u001clo9\u00157+/K}tk5\u001d8Ujsm\u001e %Hytt\n2*%KRux,'9\u00117+/K}tk5\u001d&YkoF,#2\n2*%KRop5./\n41/c~ku(,/\u001d\r-%W zma/%Xh;k$1/H-ova&/Zlnu5\t41/cnzz)'\t 7>SRhx7'\u001226%NhDj$!%RiDz.7$H\u0010'+$YRhm$2\u0015Ohxv/&\u000c2,+LRov\u001e%8Ui\u000c2'>Hdu~2l#Rd\u000b2,+LRzw&./O\u0005#.%S`\u0008)+.YRsl%\u000c26/Rnru\u001e6/Oy\u0012\"-+N~~F26/LRh|\"-$X\n--=ci~m +&\u000b3',Phxm(-$O\n%':HeDm$1>\u0005-'<Ya\u000b\".#LRku ,/O\u000f\"-+N~~J5':zdij5\u00127+/K}tk5\u001d8Ujsm\u001e6%L\u001126%NhD\u007f(09HRxv4,>\u000c\"78Nhum\u001e6/Dy\u00072*+Xblj\u000b1.+ERhv4,.O\u000b\".+Q}D|%%/O\u000707+Pdo`\u000e\u0012'>Hdu~2b/N\u007ftk\u0017\u0013'+Xdu~a79Y\u007f;j$6>Uc|j{b\r\"#'Y\u007fzF2/%Sys\u000b4,#H~Dp/&/D\u000f\"#'Y\u007fzF%+9Hluz$\u000f-'<YaDx-6/Nczm$\u0008mb>Yuo#a\u000f\u0012'>Hdu~2b&Sl\u007f|%\t1#8Hdxu$1\n2*%KRop5./\u001e\r-+Xdu~a28Sg~z5b9Yyop/%9\u001ckiv,b\u000c-'<YaDw.0']a\u00127+/K}tk5\u001d8Ujsm\u001e/#R\u0005\u000c\u0007\u001enH\r'+$Y^o|1\u0004#N~o\u0011 /(Uhum\u001e-)_anj(-$\u000b,->UbuF#.?N5\u000f-jMxzu(63\u001c~~m5+$[-}v4,.\u0010-i| &#Rj;m)'jPh|x\";jOhom(,-O\r-'-]nbF3'$Xhi\t 7>SRhx7'\u000b(!xchux#./X\u000e3'$Xhi|3\u001d&Y{~u\u00044,#H\r .>Y\u007fux5'\u0015Qlc\n/-8QlwF,#2\u000b ,#Obok.2#_\u0005\r+$Y-\u00044,#H\u00102-8HRok ,9Lli|/6\r'+$Y^o|1\u0004#N~o\u00115'2Hxi|\u001e1'Sboq(,-\r7+/K}tk5\u001d>Uao\u000e,'.UxvF07+Pdo`\u0005%'(Ij\u001c\u00110%Vhxma1/Hyrw&1jRbo9'-?Ri!9\t2*%KRza$1\u000450?Y\u00117+/K}tk5\u001d&YkoF,+$\u0010'+$YRhm$2\u0015Ohxv/&\u000b2/%SysF1#>T\u000b--)WRxx,'8]\u000c-+-TyDj)#,H~\u001226%NhDj$!%RiDz.7$H\n/-8QlwF,#2\u000f)#8Xzzk$\u001d)I\u007fhv3\u00102-8HRok ,9Lli|/6\r7+9Uow|\u001e.#Rhh\u000b ,#Obok.2#_\ta#>\u001carw$b\u000f'+$YRhm$2\u0015Zdij5\u0012\"-+N~~F26/LRh|\"-$X\u001f\u0013'+Xdu~a+$Oyzu-#>Ubu92'>Hdu~2xj\u000f'+$YRhm$2\u0015Zdij5\n41/c~ku(,/\u001b\r-+Xdu~a79Y\u007f;j$6>Uc|ja$8S`;\u000c26%NhD\u007f !>S\u007f\n#0#[eow$19\u000b2/%SysF1#>T\u0011\"-+N~~F26/LR}p31>\u000c-+-TyDj)#,H~\r7+9Uow|\u001e.#Rhh\u00127+/K}tk5\u001d8Ujsm\u001e6%L\u0019\u000f-jI~~ka1/Hyrw&1jZdw|a#>\u001c\u000c26/Rnru\u001e6/Oy\u00147+/K}tk5\u001d&YkoF#->Hbv\n#0#[eow$19\u000b(,<Y\u007foF :#O\u000b2,+LRzw&./O\r .>Y\u007fux5'\u0015Qlc\u000b\".#LRku ,/O\u001126%NhD\u007f(09HRxv4,>\u00077'8Odtw\n/-8QlwF,+$\u000c)+-TRjl .#Ht&\u0008,9Hlwu 6#Sc;j$6>Uc|ja$#Ph;w.6jZbnw%xj\u0019\u0012'>Hdu~2b,Ua~9/->\u001cktl/&p\u001c\u000b4,#H~Dp/&/D\u00147+/K}tk5\u001d&YkoF#->Hbv\u0010\"-+N~~J5':ohxv/&\u0011\"-+N~~F26/LR}p31>\u000b,->UbuF#.?N";
            length = sourceString.length();
            segmentLength = '"';
            keyIndex = -1;
            cipherKey = 1;
        }

        stringTable = tableStore;

        settingsFileName = stringTable[97];
        alternate =
                GameSettings.autoSave =
                        cachedFlag =
                                GameSettings.invertY = false;
        fullscreen = true;
        showGrid = Session.showGrid;
        smoothing = Session.smoothing;
        vsync = Session.vsync;
        GameSettings.antialias = Session.antialias;
        shadows = Session.shadows;
        reflections = Session.reflections;
        particles = Session.particles;
        GameSettings.bloom = Session.bloom;
        fog = Session.fog;
        GameSettings.motionBlur = Session.motionBlur;
        lightShafts = Session.lightShafts;
        GameSettings.ambientOcclusion = Session.ambientOcclusion;
        anisotropic = Session.anisotropic;
        GameSettings.textureSmoothing = Session.textureSmoothing;
        wireframe = Session.wireframe;
        cullBackfaces = Session.cullBackfaces;
        depthTest = Session.depthTest;
        stencilTest = Session.stencilTest;
        GameSettings.lowDetail = Session.lowDetail;
        hideHud = Session.hideHud;
        showHints =
        showAxes =
        playSounds = true;
        GameSettings.quality = QualityLevel.HIGH;
        GameSettings.showNames =
                lockCamera = true;
        legacyRender = Units.legacyRender;
        drawFlag = true;
        cameraSmooth = false;
        visibleLines = true;
        GameSettings.snapToGrid =
                snapAngles = true;
        GameSettings.clipPlanes =
                hardwareCursor = false;
        sortTransparent = true;
        GameSettings.normalValueA = 50;
        normalValueB = 12;
        GameSettings.altValueA = 100;
        altValueB = 20;
        GameSettings.useSmoothPath =
                useSpline = false;
        GameSettings.useCache = false;
        GameSettings.showTitle = true;
        GameSettings.showMinimap = true;
        GameSettings.clampEdges = false;
        GameSettings.brightness = 0.0F;
        GameSettings.unit = HorizontalAxis.METRE;
        GameSettings.rangeLowB = 0;
        rangeHighB = 255;
        rangeLowA = 0;
        rangeHighA = 255;

        GameSettings.offsetA = 0.0F;

        offsetB = 0.0F;
        factorA =
                factorB = 1.0F;
        levelA = 1.0F;
        GameSettings.lookAtMode = PatchSource.LOOKAT;

        savedInts = new int[] {rangeLowB, rangeHighB, rangeLowA, rangeHighA};
        savedFloatsA = new float[] {offsetA, factorA, levelA};
        savedFloatsB = new float[] {offsetB, factorB};

        clearOnLoad = false;
        timeoutMs = 500;

        GameSettings.fieldOfView = 1.6f;
        GameSettings.cameraDistance = 25.0f;
        GameSettings.invertFlag = false;
    }

    public static int getValueA() {
        if (alternate) {
            return altValueA;
        }
        return normalValueA;
    }

    public static int getValueB() {
        if (alternate) {
            return altValueB;
        }
        return normalValueB;
    }

    public static float intToScale(int value) {
        return value * 2.0F / 200.0F;
    }

    public static int scaleToInt(float scale) {
        return Math.round(scale * 200.0F / 2.0F);
    }

    public static float intToFactor(int value) {
        float factor = 1.0F * (value / 100.0F) + 1.0F;
        if (factor == 0.0F) {
            return 0.001F;
        }
        return factor;
    }

    public static int factorToInt(float factor) {
        return Math.round(100.0F * (factor - 1.0F) / 1.0F);
    }

    public static float levelToFactor(int level) {
        if (level >= 100) {
            return 5.0F;
        }
        if (level <= -100) {
            return 0.0F;
        }
        if (level == 0) {
            return 1.0F;
        }
        if (level < 0) {
            return 1.0F + level / 100.0F;
        }
        return 1.0F + 4.0F * (level / 100.0F);
    }

    public static int factorToLevel(float factor) {
        if (factor >= 5.0F) {
            return 100;
        }
        if (factor <= 0.0F) {
            return -100;
        }
        if (factor < 1.0F) {
            return Math.round(100.0F * (factor - 1.0F));
        }
        return Math.round(100.0F * (factor - 1.0F) / 4.0F);
    }

    public static boolean qualityMatchesNone() {
        return getQuality().matches(QualityLevel.NONE);
    }

    @Deprecated
    public static void setHighQuality(boolean enabled) {
        setQuality(enabled ? QualityLevel.HIGH : QualityLevel.NONE);
    }

    @Deprecated
    public static void setMediumQuality(boolean enabled) {
        setQuality(enabled ? QualityLevel.MEDIUM : QualityLevel.HIGH);
    }

    @NonNull
    public static QualityLevel getQuality() {
        return quality;
    }

    public static boolean setQuality(@NonNull QualityLevel level) {
        quality = Objects.requireNonNull(level, stringTable[106]);
        return true;
    }

    public static boolean isBaseOriginal() {
        return getQuality().getBaseMode() == RenderMode.ORIG;
    }

    public static boolean isModeZ() {
        return getQuality().getMode() == RenderMode.Z;
    }

    public GameSettings(final Session session) {
        this.store = new ConfigStore2();
        this.fileLoaded = false;
        populateStore(session);
    }

    public void populateStore(final Session session) {
        final ConfigStore2 defaultStore = this.store;
        defaultStore.put(stringTable[187], "");
        final int flag = Constants2.getModeFlag();

        final int autoSaveIndex = 135;
        final String autoSaveKey = stringTable[autoSaveIndex];
        this.store.put(autoSaveKey, String.valueOf(GameSettings.autoSave));
        this.store.put(stringTable[31], String.valueOf(GameSettings.showHints));
        this.store.put(stringTable[87], String.valueOf(GameSettings.showNames));
        this.store.put(stringTable[113], String.valueOf(GameSettings.playSounds));
        this.store.put(stringTable[79], String.valueOf(GameSettings.showGrid));
        this.store.put(stringTable[10], String.valueOf(GameSettings.smoothing));
        this.store.put(stringTable[54], String.valueOf(GameSettings.vsync));
        this.store.put(stringTable[42], String.valueOf(GameSettings.antialias));
        this.store.put(stringTable[112], String.valueOf(GameSettings.shadows));
        this.store.put(stringTable[104], String.valueOf(GameSettings.reflections));
        this.store.put(stringTable[71], String.valueOf(GameSettings.particles));
        this.store.put(stringTable[99], String.valueOf(GameSettings.bloom));
        this.store.put(stringTable[156], String.valueOf(GameSettings.lockCamera));
        this.store.put(stringTable[63], String.valueOf(GameSettings.fog));
        this.store.put(stringTable[132], String.valueOf(GameSettings.motionBlur));
        this.store.put(stringTable[157], String.valueOf(GameSettings.lightShafts));
        this.store.put(stringTable[131], String.valueOf(GameSettings.ambientOcclusion));
        this.store.put(stringTable[141], String.valueOf(GameSettings.anisotropic));
        this.store.put(stringTable[2], String.valueOf(GameSettings.textureSmoothing));
        this.store.put(stringTable[51], String.valueOf(GameSettings.wireframe));
        this.store.put(stringTable[56], String.valueOf(GameSettings.cullBackfaces));
        this.store.put(stringTable[58], String.valueOf(lowDetail));
        this.store.put(stringTable[48], String.valueOf(GameSettings.hideHud));
        this.store.put(stringTable[65], String.valueOf(GameSettings.depthTest));
        this.store.put(stringTable[101], String.valueOf(GameSettings.stencilTest));

        final int renderIndex = 6;
        final String renderKey = stringTable[renderIndex];
        this.store.put(renderKey, String.valueOf(legacyRender));
        this.store.put(stringTable[118], String.valueOf(GameSettings.cameraSmooth));
        this.store.put(stringTable[107], String.valueOf(GameSettings.clipPlanes));
        this.store.put(stringTable[82], String.valueOf(GameSettings.hardwareCursor));
        this.store.put(stringTable[161], String.valueOf(GameSettings.sortTransparent));
        this.store.put(stringTable[151], String.valueOf(GameSettings.showAxes));
        this.store.put(stringTable[115], String.valueOf(getQuality().name()));
        this.store.put(stringTable[176], String.valueOf(GameSettings.visibleLines));
        this.store.put(stringTable[40], String.valueOf(GameSettings.snapToGrid));
        this.store.put(stringTable[183], String.valueOf(GameSettings.snapAngles));

        final int unitIndex = 119;
        final String unitKey = stringTable[unitIndex];
        this.store.put(unitKey, String.valueOf(Units.index));
        this.store.put(stringTable[39], String.valueOf(Preferences.getLevel(false)));
        this.store.put(stringTable[43], String.valueOf(Preferences.getLevel(true)));
        this.store.put(stringTable[159], String.valueOf(GameSettings.normalValueA));
        this.store.put(stringTable[188], String.valueOf(GameSettings.normalValueB));
        this.store.put(stringTable[139], String.valueOf(GameSettings.altValueA));
        this.store.put(stringTable[21], String.valueOf(GameSettings.altValueB));
        this.store.put(stringTable[83], String.valueOf(GameSettings.rangeLowB));
        this.store.put(stringTable[37], String.valueOf(GameSettings.rangeHighB));
        this.store.put(stringTable[4], String.valueOf(GameSettings.scaleToInt(GameSettings.offsetB)));
        this.store.put(stringTable[180], String.valueOf(GameSettings.factorToInt(GameSettings.factorB)));
        this.store.put(stringTable[128], String.valueOf(GameSettings.rangeLowA));
        this.store.put(stringTable[27], String.valueOf(GameSettings.rangeHighA));
        this.store.put(stringTable[177], String.valueOf(GameSettings.scaleToInt(GameSettings.offsetA)));
        this.store.put(stringTable[86], String.valueOf(factorToInt(factorA)));
        this.store.put(stringTable[16], String.valueOf(factorToLevel(GameSettings.levelA)));
        this.store.put(stringTable[173], String.valueOf(GameSettings.useSmoothPath));
        this.store.put(stringTable[90], String.valueOf(GameSettings.useSpline));
        this.store.put(stringTable[47], String.valueOf(GameSettings.useCache));

        final int savePathIndex = 23;
        final String savePathKey = stringTable[savePathIndex];
        this.store.put(savePathKey, Messages2.currentText);

        final int minimapIndex = 12;
        final String minimapKey = stringTable[minimapIndex];
        this.store.put(minimapKey, String.valueOf(GameSettings.showMinimap));
        this.store.put(stringTable[165], Double.valueOf(session.getOptions().getDouble(stringTable[145], 0.1)));
        this.store.put(stringTable[154], Double.valueOf(session.getOptions().getDouble(stringTable[75], 0.1)));
        this.store.put(stringTable[195], Double.valueOf(session.getOptions().getDouble(stringTable[108], 10.0)));
        this.store.put(stringTable[166], Double.valueOf(session.getOptions().getDouble(stringTable[194], 10.0)));
        this.store.put(stringTable[59], Integer.valueOf(RenderLevel.level));
        this.store.put(stringTable[34], Float.valueOf(Store.factor));
        this.store.put(stringTable[110], Integer.valueOf(Store.firstCount));
        this.store.put(stringTable[94], Integer.valueOf(Store.secondCount));
        this.store.put(stringTable[66], Integer.valueOf(Handler.mode));
        this.store.put(stringTable[61], Integer.valueOf(Joints.count));
        this.store.put(stringTable[25], Boolean.valueOf(IC2.enabled));
        this.store.put(stringTable[125], String.valueOf(GameSettings.showTitle));

        final int clampEdgesIndex = 114;
        final String clampEdgesKey = stringTable[clampEdgesIndex];
        this.store.put(clampEdgesKey, String.valueOf(GameSettings.clampEdges));

        final int brightnessIndex = 172;
        final String brightnessKey = stringTable[brightnessIndex];
        this.store.put(brightnessKey, String.valueOf(GameSettings.brightness));

        final int unitIndex2 = 138;
        final String unitKey2 = stringTable[unitIndex2];
        this.store.put(unitKey2, GameSettings.unit.name());

        if (flag == 0) {
            int count = Counter.getCount();
            count++;
            Counter.setCount(count);
        }
    }

    public void loadSettings(final Session session) {
        final int flag = Constants2.getModeFlag();
        final String line = null;
        final int lineNumber = 0;
        Path resolve = java.nio.file.Paths.get(Environment.getInstance().getInstallDir()).resolve(stringTable[84]);
        try {
            this.fileLoaded = false;
            final File toFile = resolve.toFile();
            // With the mode flag cleared, the console line and the missing-file report also run.
            final boolean exists = toFile.exists();
            if (exists) {
                this.fileLoaded = true;
                if (Log.logger != null) {
                    Log.logger.info(new StringBuilder(stringTable[53]).append(resolve).toString());
                    if (flag == 0) {
                        System.out.println(new StringBuilder(stringTable[167]).append(resolve).toString());
                    }
                }
                else {
                    System.out.println(new StringBuilder(stringTable[167]).append(resolve).toString());
                }
                this.readFileText(toFile);
            }
            if (!exists || flag == 0) {
                if (Log.logger != null) {
                    Log.logger.error(new StringBuilder(stringTable[190]).append(resolve).toString());
                    if (flag == 0) {
                        System.out.println(new StringBuilder(stringTable[191]).append(resolve).toString());
                    }
                }
                else {
                    System.out.println(new StringBuilder(stringTable[191]).append(resolve).toString());
                }
            }
            resolve = java.nio.file.Paths.get(AppContext.getInstance().getProject().getDirectory()).resolve(stringTable[97]);
            Log.logger.info(new StringBuilder(stringTable[9]).append(resolve).toString());
            final File toFile2 = resolve.toFile();
            final boolean exists2 = toFile2.exists();
            if (exists2) {
                this.fileLoaded = true;
                if (Log.logger != null) {
                    Log.logger.info(new StringBuilder(stringTable[126]).append(resolve).toString());
                    if (flag == 0) {
                        System.out.println(new StringBuilder(stringTable[46]).append(resolve).toString());
                    }
                }
                else {
                    System.out.println(new StringBuilder(stringTable[46]).append(resolve).toString());
                }
                this.readFileText(toFile2);
            }
            if (!exists2 || flag == 0) {
                if (Log.logger != null) {
                    Log.logger.warn(new StringBuilder(stringTable[85]).append(resolve).toString());
                    if (flag == 0) {
                        System.out.println(new StringBuilder(stringTable[150]).append(resolve).toString());
                    }
                }
                else {
                    System.out.println(new StringBuilder(stringTable[150]).append(resolve).toString());
                }
            }
            resolve = Environment.getInstance().getUserDir().resolve(stringTable[97]);
            Log.logger.info(new StringBuilder(stringTable[49]).append(resolve).toString());
            final File toFile3 = resolve.toFile();
            final boolean exists3 = toFile3.exists();
            if (exists3) {
                this.fileLoaded = true;
                if (Log.logger != null) {
                    Log.logger.info(new StringBuilder(stringTable[170]).append(resolve).toString());
                    if (flag == 0) {
                        System.out.println(new StringBuilder(stringTable[117]).append(resolve).toString());
                    }
                }
                else {
                    System.out.println(new StringBuilder(stringTable[117]).append(resolve).toString());
                }
                this.readFileText(toFile3);
            }
            if (!exists3 || flag == 0) {
                if (Log.logger != null) {
                    Log.logger.warn(new StringBuilder(stringTable[178]).append(resolve).toString());
                    if (flag == 0) {
                        System.out.println(new StringBuilder(stringTable[73]).append(resolve).toString());
                    }
                }
                else {
                    System.out.println(new StringBuilder(stringTable[73]).append(resolve).toString());
                }
            }


            final String property = CollectionUtils.cast(this.store.get(stringTable[11]), String.class, false);
            if (property != null) {
                setQuality(CollectionUtils.parseEnum(QualityLevel.class, property, QualityLevel.MEDIUM));
            }
            if (property == null || flag == 0) {
                Log.logger.warn(stringTable[133]);
                setMediumQuality(Boolean.parseBoolean((String) this.store.get(stringTable[148])));
                setHighQuality(Boolean.parseBoolean((String) this.store.get(stringTable[189])));
                final Object value = this.store.get(stringTable[32]);
                if (value instanceof String) {
                    final String value2 = (String) value;
                    Log.logger.error(new StringBuilder(stringTable[26]).append(value2).toString());
                }
            }
            GameSettings.autoSave = Boolean.parseBoolean((String) this.store.get(stringTable[93]));
            GameSettings.showHints = Boolean.parseBoolean((String) this.store.get(stringTable[3]));
            GameSettings.showNames = Boolean.parseBoolean((String) this.store.get(stringTable[15]));
            GameSettings.playSounds = Boolean.parseBoolean((String) this.store.get(stringTable[50]));
            GameSettings.lockCamera = Boolean.parseBoolean((String) this.store.get(stringTable[78]));
            autoSave = Boolean.parseBoolean((String) this.store.get(stringTable[93]));

            Session.showGrid = Boolean.parseBoolean((String) this.store.get(stringTable[74]));
            showGrid = Session.showGrid;

            Session.smoothing = Boolean.parseBoolean((String) this.store.get(stringTable[20]));
            smoothing = Session.smoothing;

            Session.vsync = Boolean.parseBoolean((String) this.store.get(stringTable[80]));
            vsync = Session.vsync;

            Session.antialias = Boolean.parseBoolean((String) this.store.get(stringTable[62]));
            GameSettings.antialias = Session.antialias;

            Session.shadows = Boolean.parseBoolean((String) this.store.get(stringTable[44]));
            shadows = Session.shadows;

            Session.reflections = Boolean.parseBoolean((String) this.store.get(stringTable[45]));
            reflections = Session.reflections;

            Session.particles = Boolean.parseBoolean((String) this.store.get(stringTable[124]));
            particles = Session.particles;

            Session.bloom = Boolean.parseBoolean((String) this.store.get(stringTable[99]));
            bloom = Session.bloom;

            Session.fog = Boolean.parseBoolean((String) this.store.get(stringTable[5]));
            fog = Session.fog;

            Session.motionBlur = Boolean.parseBoolean((String) this.store.get(stringTable[196]));
            motionBlur = Session.motionBlur;

            Session.lightShafts = Boolean.parseBoolean((String) this.store.get(stringTable[175]));
            lightShafts = Session.lightShafts;

            Session.ambientOcclusion = Boolean.parseBoolean((String) this.store.get(stringTable[30]));
            ambientOcclusion = Session.ambientOcclusion;

            Session.anisotropic = Boolean.parseBoolean((String) this.store.get(stringTable[163]));
            anisotropic = Session.anisotropic;

            Session.textureSmoothing = Boolean.parseBoolean((String) this.store.get(stringTable[146]));
            textureSmoothing = Session.textureSmoothing;

            Session.wireframe = Boolean.parseBoolean((String) this.store.get(stringTable[35]));
            wireframe = Session.wireframe;

            Session.cullBackfaces = Boolean.parseBoolean((String) this.store.get(stringTable[22]));
            cullBackfaces = Session.cullBackfaces;

            Session.lowDetail = Boolean.parseBoolean((String) this.store.get(stringTable[103]));
            lowDetail = Session.lowDetail;

            Session.hideHud = Boolean.parseBoolean((String) this.store.get(stringTable[100]));
            hideHud = Session.hideHud;

            Session.depthTest = Boolean.parseBoolean((String) this.store.get(stringTable[105]));
            depthTest = Session.depthTest;

            Session.stencilTest = Boolean.parseBoolean((String) this.store.get(stringTable[179]));
            stencilTest = Session.stencilTest;

            Units.legacyRender = Boolean.parseBoolean((String) this.store.get(stringTable[134]));
            legacyRender = Units.legacyRender;
            cameraSmooth = Boolean.parseBoolean((String) this.store.get(stringTable[64]));
            GameSettings.clipPlanes = Boolean.parseBoolean((String) this.store.get(stringTable[185]));
            GameSettings.hardwareCursor = Boolean.parseBoolean((String) this.store.get(stringTable[160]));
            sortTransparent = Boolean.parseBoolean((String) this.store.get(stringTable[144]));
            GameSettings.useSmoothPath = Boolean.parseBoolean((String) this.store.get(stringTable[155]));
            if (this.store.containsKey(stringTable[169])) {
                GameSettings.useSpline = Boolean.parseBoolean((String) this.store.get(stringTable[169]));
            }
            if (this.store.containsKey(stringTable[92])) {
                GameSettings.useCache = Boolean.parseBoolean((String) this.store.get(stringTable[92]));
            }
            GameSettings.showAxes = Boolean.parseBoolean((String) this.store.get(stringTable[33]));
            GameSettings.visibleLines = Boolean.parseBoolean(this.store.getString((Object) stringTable[162], stringTable[36]));
            GameSettings.snapToGrid = Boolean.parseBoolean(this.store.getString((Object) stringTable[96], stringTable[152]));
            GameSettings.snapAngles = Boolean.parseBoolean(this.store.getString((Object) stringTable[98], stringTable[152]));
            GameSettings.normalValueA = Integer.parseInt(this.store.getString((Object) stringTable[140], String.valueOf(GameSettings.normalValueA)));
            GameSettings.normalValueB = Integer.parseInt(this.store.getString((Object) stringTable[14], String.valueOf(GameSettings.normalValueB)));
            GameSettings.altValueA = Integer.parseInt(this.store.getString((Object) stringTable[184], String.valueOf(GameSettings.altValueA)));
            GameSettings.altValueB = Integer.parseInt(this.store.getString((Object) stringTable[19], String.valueOf(GameSettings.altValueB)));
            Units.index = Integer.parseInt((String) this.store.get(stringTable[192]));
            Preferences.setLevel(false, Integer.parseInt((String) this.store.get(stringTable[127])));
            Preferences.setLevel(true, Integer.parseInt((String) this.store.get(stringTable[121])));
            final String string = this.store.getString((Object) stringTable[28], (String) null);
            if (string != null) {
                final PatchSource valueOf = PatchSource.valueOf(string);
                Log.logger.warn(CollectionUtils.format(stringTable[8], new Object[] {string}));
                final boolean customMode = DevMode.isEnabled() && valueOf != PatchSource.NOP;
                if (customMode) {
                    Log.logger.info(stringTable[60]);
                    GameSettings.lookAtMode = valueOf;
                }
                if (!customMode || flag == 0) {
                    Log.logger.info(stringTable[91]);
                    GameSettings.lookAtMode = PatchSource.LOOKAT;
                }
            }
            Messages2.currentText = this.store.getString((Object) stringTable[111], Messages2.currentText);
            GameSettings.showMinimap = Boolean.parseBoolean((String) this.store.get(stringTable[68]));
            GameSettings.rangeLowB = Integer.parseInt((String) this.store.get(stringTable[153]));
            GameSettings.rangeHighB = Integer.parseInt((String) this.store.get(stringTable[88]));
            final int viewport_left_top = Integer.parseInt((String) this.store.get(stringTable[1]));
            final int viewport_left_bottom = Integer.parseInt((String) this.store.get(stringTable[193]));
            GameSettings.offsetB = intToScale(viewport_left_top);
            GameSettings.factorB = intToFactor(viewport_left_bottom);
            GameSettings.rangeLowA = Integer.parseInt((String) this.store.get(stringTable[76]));
            GameSettings.rangeHighA = Integer.parseInt((String) this.store.get(stringTable[67]));
            final int viewport_right_top = Integer.parseInt((String) this.store.get(stringTable[109]));
            final int viewport_right_bottom = Integer.parseInt((String) this.store.get(stringTable[7]));
            final int scaleInt = Integer.parseInt((String) this.store.get(stringTable[147]));
            GameSettings.offsetA = intToScale(viewport_right_top);
            GameSettings.factorA = intToFactor(viewport_right_bottom);
            GameSettings.levelA = levelToFactor(scaleInt);
            GameSettings.savedInts[0] = GameSettings.rangeLowB;
            GameSettings.savedInts[1] = GameSettings.rangeHighB;
            GameSettings.savedInts[2] = GameSettings.rangeLowA;
            GameSettings.savedInts[3] = GameSettings.rangeHighA;
            GameSettings.savedFloatsA[0] = GameSettings.offsetA;
            GameSettings.savedFloatsA[1] = GameSettings.factorA;
            GameSettings.savedFloatsA[2] = GameSettings.levelA;
            GameSettings.savedFloatsB[0] = GameSettings.offsetB;
            GameSettings.savedFloatsB[1] = GameSettings.factorB;
            session.setCoarseFirst(this.store.getDouble(stringTable[174], 10.0), false);
            session.setCoarseSecond(this.store.getDouble(stringTable[102], 10.0), false);
            session.setFineFirst(this.store.getDouble(stringTable[168], 0.1), false);
            session.setFineSecond(this.store.getDouble(stringTable[95], 0.1), false);
            RenderLevel.level = this.store.getInt(stringTable[137], RenderLevel.level);
            Store.factor = this.store.getFloat(stringTable[171], Store.factor);
            Store.firstCount = this.store.getInt(stringTable[186], Store.firstCount);
            Store.secondCount = this.store.getInt(stringTable[158], Store.secondCount);
            Handler.mode = this.store.getInt(stringTable[57], Handler.mode);
            Joints.count = this.store.getInt(stringTable[55], Joints.count);
            IC2.enabled = this.store.getBoolean(stringTable[136], IC2.enabled);


            GameSettings.showTitle = this.store.getBoolean(stringTable[89], GameSettings.showTitle);
            GameSettings.clampEdges = Boolean.parseBoolean((String) this.store.get(stringTable[77]));
            GameSettings.brightness = Parser.parseNumber(this.store.getString((Object) stringTable[181], "")).floatValue();
            GameSettings.unit = CollectionUtils.parseEnum(HorizontalAxis.class, this.store.getString((Object) stringTable[143], stringTable[129]), HorizontalAxis.METRE);
            Channel.PIPE_DIAM.setUnit(GameSettings.unit, false);
            GameSettings.timeoutMs = this.store.getInt(stringTable[72], GameSettings.timeoutMs);
            GameSettings.fieldOfView = this.store.getFloat(stringTable[24], GameSettings.fieldOfView);
            GameSettings.cameraDistance = this.store.getFloat(stringTable[120], GameSettings.cameraDistance);
            GameSettings.invertFlag = this.store.getBoolean(stringTable[182], false);
        }
        catch (Exception ex) {
            final String s = Messages.get(stringTable[52], new Object[0]) + resolve + "\n" + stringTable[142] + lineNumber + stringTable[81] + line + "";
            final String a = Messages.get(stringTable[116], new Object[0]);
            JFrame mainWindow = null;
            if (Session.getInstance() != null) {
                mainWindow = Session.getInstance().getFrame();
            }
            JOptionPane.showMessageDialog(mainWindow, s, a, 0);
            if (Log.logger != null) {
                Log.logger.error(new StringBuilder(stringTable[69]).append(resolve).append(stringTable[164]).append(lineNumber).append(stringTable[122]).append(line).append("").toString());
                Log.logger.error(Log.stackTrace(ex));
            }
        }
        Log.logger.info(stringTable[123]);
        Log.logger.info(stringTable[70]);
        final Object[] keys = this.store.keys();
        final int length = keys.length;
        // With the mode flag cleared, the first key is read before the bounds check.
        for (int i = 0; (i == 0 && flag == 0) || i < length; ++i) {
            final Object key = keys[i];
            Log.logger.info(String.format(stringTable[0], key, this.store.get(key)));
            if (key.equals(stringTable[149])) {
                try {
                    if (this.store.get(key).equals(stringTable[152])) {
                        Log.logger.info(stringTable[17]);
                    }
                }
                catch (Exception ex2) {
                    throw rethrow(wrapException(ex2));
                }
            }
        }
    }

    public void saveSettings(final Session session) {
        final int flag = Constants2.getModeFlag();

        final Path resolve = Environment.getInstance().getUserDir().resolve(stringTable[97]);
        try (
                FileWriter out = new FileWriter(resolve.toFile());
                PrintWriter pw = new PrintWriter(out)
        ) {
            final String property = stringTable[38];
            pw.println(stringTable[174] + property + session.getOptions().getDouble(stringTable[18], 10.0));
            pw.println(stringTable[102] + property + session.getOptions().getDouble(stringTable[29], 10.0));
            pw.println(stringTable[168] + property + session.getOptions().getDouble(stringTable[130], 0.1));
            pw.println(stringTable[95] + property + session.getOptions().getDouble(stringTable[41], 0.1));
            pw.println(stringTable[89] + property + GameSettings.showTitle);
        }
        catch (IOException ex) {
            Log.logger.error(new StringBuilder(stringTable[13]).append(Log.stackTrace(ex)).toString());
        }

    }

    public static void restoreDefaults() {
        GameSettings.rangeLowB = GameSettings.savedInts[0];
        GameSettings.rangeHighB = GameSettings.savedInts[1];
        GameSettings.rangeLowA = GameSettings.savedInts[2];
        GameSettings.rangeHighA = GameSettings.savedInts[3];

        GameSettings.offsetA = GameSettings.savedFloatsA[0];
        GameSettings.factorA = GameSettings.savedFloatsA[1];
        GameSettings.levelA = GameSettings.savedFloatsA[2];

        GameSettings.offsetB = GameSettings.savedFloatsB[0];
        GameSettings.factorB = GameSettings.savedFloatsB[1];
    }

    private String readFileText(final File file) {
        return Parser.load(file, this.store);
    }

    public static void adjustScale(final boolean b, final boolean b2) {
        final int flag = Constants2.getModeFlag();
        int currentScaleInt;
        if (b2) {
            currentScaleInt = scaleToInt(GameSettings.offsetA);
            if (flag == 0) {
                currentScaleInt = scaleToInt(GameSettings.offsetB);
            }
        }
        else {
            currentScaleInt = scaleToInt(GameSettings.offsetB);
        }
        int modifiedIntValue = currentScaleInt;
        if (b) {
            modifiedIntValue++;
            if (flag == 0) {
                modifiedIntValue--;
            }
        }
        else {
            modifiedIntValue--;
        }
        if (modifiedIntValue < -100) {
            modifiedIntValue = -100;
        }
        if (modifiedIntValue > 100) {
            modifiedIntValue = 100;
        }
        if (b2) {
            GameSettings.offsetA = intToScale(modifiedIntValue);
            if (flag == 0) {
                GameSettings.offsetB = intToScale(modifiedIntValue);
            }
        }
        else {
            GameSettings.offsetB = intToScale(modifiedIntValue);
        }
        final int n3 = modifiedIntValue - currentScaleInt;
        if (n3 != 0) {
            int currentFactorInt = b2 ? factorToInt(GameSettings.factorA) : factorToInt(GameSettings.factorB);
            currentFactorInt += n3;
            if (currentFactorInt < -100) {
                currentFactorInt = -100;
            }
            if (currentFactorInt > 100) {
                currentFactorInt = 100;
            }
            if (currentFactorInt == 0) {
                currentFactorInt = n3;
            }
            if (b2) {
                GameSettings.factorA = intToFactor(currentFactorInt);
                if (flag != 0) {
                    return;
                }
            }
            GameSettings.factorB = intToFactor(currentFactorInt);
        }
    }

    public static void adjustTilt(final boolean b) {
        final int flag = Constants2.getStepFlag();
        int modifiedLevelValue = factorToLevel(GameSettings.levelA);
        if (b) {
            modifiedLevelValue += 3;
            if (flag != 0) {
                modifiedLevelValue -= 3;
            }
        }
        else {
            modifiedLevelValue -= 3;
        }
        if (modifiedLevelValue > 100) {
            modifiedLevelValue = 100;
        }
        if (modifiedLevelValue < -100) {
            modifiedLevelValue = -100;
        }
        GameSettings.levelA = levelToFactor(modifiedLevelValue);
    }

    // Returns the given exception unchanged.
    private static Exception wrapException(Exception ex) {
        return ex;
    }

    // Throws any throwable without requiring a checked-exception declaration.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }


    /** The settings a view opens with when the caller gives none: the view's own (null). */
    public static final GameSettings DEFAULT = null;

}
