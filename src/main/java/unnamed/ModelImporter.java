package unnamed;

import cadex.LicenseManager;
import cadex.ModelData_Model;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.io.FilenameUtils;

public class ModelImporter extends Loader {

    private static final String[] strings;

    private static boolean activated;

    @Override
    public TreeNode unsupported() {
        throw new NotSupportedException();
    }

    public static synchronized boolean loadNativeLibraries() {
        final int[] flags = HardwareInfo.getFlags();
        final boolean result = false;
        final String OsName = System.getProperty(strings[34]);
        Log.logger.debug(String.format(strings[8], OsName));
        final AtomicBoolean success = new AtomicBoolean(result);

        try {
            if (DebugFlags.isEnabled()) {
                try {
                    System.loadLibrary(strings[17]);
                    System.loadLibrary(strings[41]);
                    System.loadLibrary(strings[24]);
                    System.loadLibrary(strings[18]);
                    System.loadLibrary(strings[40]);
                    System.loadLibrary(strings[0]);
                    System.loadLibrary(strings[20]);
                    System.loadLibrary(strings[9]);
                    System.loadLibrary(strings[37]);
                    System.loadLibrary(strings[14]);
                    System.loadLibrary(strings[31]);
                    System.loadLibrary(strings[4]);
                    System.loadLibrary(strings[26]);
                    System.loadLibrary(strings[6]);
                    System.loadLibrary(strings[2]);
                    success.set(true);
                    return success.get();
                } catch (UnsatisfiedLinkError e) {
                    final String[] paths = OsName.split("");
                    final int len = paths.length;
                    int i = 0;
                    // Without flags the first entry is logged before the bound is checked
                    boolean checkBound = flags != null;
                    while (!checkBound || i < len) {
                        Path path = Paths.get(paths[i]);
                        path = path.resolve(strings[5]);
                        Log.logger.error(String.format(strings[19], path, path.toFile().exists()));
                        ++i;
                        checkBound = true;
                    }
                    Log.logger.error(strings[10] + e);
                    Log.logger.error(Log.stackTraceOf(e));
                    Log.logger.error("");
                    if (flags != null) {
                        return success.get();
                    }
                }
            }
            try {
                System.loadLibrary(strings[3]);
                System.loadLibrary(strings[1]);
                System.loadLibrary(strings[16]);
                System.loadLibrary(strings[35]);
                System.loadLibrary(strings[11]);
                System.loadLibrary(strings[22]);
                System.loadLibrary(strings[12]);
                System.loadLibrary(strings[21]);
                System.loadLibrary(strings[33]);
                System.loadLibrary(strings[30]);
                success.set(true);
            } catch (UnsatisfiedLinkError e) {
                Log.logger.error(strings[39] + Log.stackTraceOf(e));
            }
        } catch (NotSupportedException e) {
            throw sneakyThrow(unwrapException(e));
        }
        return success.get();
    }

    private static Exception unwrapException(Exception e) {
        return e;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static Document2 loadModel(final File file, final String title,
            final FileSource persister) {
        final long from = System.currentTimeMillis();
        try {
            if (!activateLicense()) {
                Log.logger.info(strings[29]);
                return null;
            }
        } catch (Exception e) {
            throw sneakyThrow(unwrapException(e));
        }
        final long till = System.currentTimeMillis();
        Log.logger.info(strings[38] + (till - from));
        Log.logger.info(String.format(strings[23], file));
        final boolean mergeVertices = true;
        final boolean convertToMesh = true;
        final boolean forcePointColorsOff = true;
        final boolean forceTexturesOff = true;
        final ModelData_Model data = new ModelData_Model();
        final ColorMap map = persister.getColorMap();
        Context appSettings = null;
        try {
            appSettings = ((map != null) ? map.getContext() : null);
        } catch (Exception e) {
            throw sneakyThrow(unwrapException(e));
        }
        final ModelReader importer = new ModelReader(file.toString(), persister, data, appSettings);
        importer.read(title, data, map, mergeVertices, convertToMesh, forcePointColorsOff,
                forceTexturesOff);
        byte[] oldQWM = importer.getOutput().toByteArray();
        final byte[] olmQWMCopy = oldQWM;
        Document2 doc = null;
        final boolean fromFile = false;
        boolean originalQWM;
        try {
            originalQWM = !persister.isEnabled();
        } catch (Exception e) {
            throw sneakyThrow(unwrapException(e));
        }
        final boolean noHeader = originalQWM;
        final StreamSource source = new StreamSource(new ByteArrayInputStream(oldQWM));
        try {
            final TreeLoader loader = new TreeLoader(Session.current(), map.getContext());
            final ImportSettings settings = new ImportSettings();
            settings.enabled = persister.isEnabled();
            settings.colorMap = map;
            settings.noHeader = noHeader;
            loader.configure(settings);
            loader.load(source);
            doc = loader.getResult().getTyped(strings[32], Document2.class);
            try {
                if (doc != null && importer.isValid()) {
                    final SourceKind kind = SourceKind.fromValue(map.getType());
                    final ModelHeader qwmHeader = HeaderFactory.create(file.toPath(), kind,
                            appSettings);
                    qwmHeader.title = strings[42];
                    qwmHeader.data = oldQWM;
                    qwmHeader.width = importer.getPreview();
                    qwmHeader.height = importer.getThumbnail();
                    doc.setHeader(qwmHeader);
                    oldQWM = ModelWriter.write(doc, true, true, fromFile, importer.getPreview(),
                            importer.getThumbnail());
                    doc.setHeader((ModelHeader) null);
                }
            } catch (Exception e) {
                throw unwrapException(e);
            }
            final ModelExporter exporter = new ModelExporter(doc, null, SourceFormat.MSZ, true,
                    persister.isEnabled(), true, persister.getOptions(), false, map, null,
                    persister.getTitle(), persister.getWidth(), oldQWM, true, loader.getEntryMap(),
                    loader.getNameMap(), null);
            exporter.setPathMap(importer.getPathMap());
            exporter.build();
            final ModelHeader qwmHeader2 = doc.getHeader();
            qwmHeader2.data = olmQWMCopy;
            qwmHeader2.valid = importer.isValid();
        } catch (Exception e) {
            Log.logger.error(strings[7]);
            Log.logger.error(Log.stackTraceOf(e));
            return null;
        }
        final long tillExp = System.currentTimeMillis();
        final String ext = FilenameUtils
                .getExtension(file.toString());
        Log.logger.info(
                String.format(strings[ 13],
                        ext.toUpperCase(), file));
        Log.logger.info(
                strings[28] + ext.toUpperCase() + strings[25]
                        + (tillExp - from));
        return doc;
    }

    public static boolean activateLicense() {
        final int[] flags = HardwareInfo.getFlags();
        try {
            if (ModelImporter.activated) {
                return true;
            }
        } catch (NotSupportedException e) {
            throw sneakyThrow(unwrapException(e));
        }
        try {
            if (!LicenseManager.Activate(strings[15])) {
                try {
                    if (Log.logger != null) {
                        Log.logger.error(strings[36]);
                        if (flags != null) {
                            return false;
                        }
                    }
                    System.err.println(strings[27]);
                    return false;
                } catch (NotSupportedException e) {
                    throw sneakyThrow(unwrapException(e));
                }
            }
        } catch (NotSupportedException e) {
            throw sneakyThrow(unwrapException(e));
        }
        ModelImporter.activated = true;
        return true;
    }

    static {
        final String[] decoded = new String[43];
        int count = 0;
        String data = "B(QA}&\u0003K-\tB(QA}$$r!\u000eB(QA}*.s,\u007fes\u0008%\tB(QA}*.s,\nB(QA}(\u0002H\u001aQ\rB(QA}*.s,\u001b`i\u0005\u000bB(QA};)h'Z`\rH$Ekw\u001dag(\\h`\r\u0015k(Ce+\u0005(c;Tv|G1`=]>%L2\tB(QA}/\u0003Y-+B&@haI/n=\u0015hj\u0008%!=]a%\r$c<R$k\u00085h?P$i\u0000#s(Gm`\u001a{!\u0007B(QA}#\u0015\u0008B(QA}:\u0015M\u0017H$Ekw\u001d$eiAl`IdriSmi\u000ca$:\nB(QA}?\u0013L\u0005Q\u0011B\u0008qA]6\rH\npJV,\u001eJ\u000cl\tB(QA}:\u0015D\u0019\nB(QA}*.s,Q\nB(QA} \u0006D\u001aQ\r$:\u0015a}\u00002u:\u000f$ \u000b\tB(QA}:\u0015M-\u0008B(QA}/\u0003Y\u0008B(QA}&\u0003K\u000cH$Ekw\u001d(o.\u0015!v\nB(QA}:\u0015D\u0019Q\u0011!/\\h`I5n&^$-\u00042(s\u0015\nB(QA}9 s(Q\u0019M Vak\n$!(Vpl\u001f u Zj%\u000f h%P`\u000eH$Ekw\u001dan/\u0015pm\u000ca$U!P$F(\u0005! Xtj\u001b5!%\\g`\u0007\"di\\w%\u0007.uiTgq\u00007d\rB(QA}*.s,\u007fes\u0008\tB(QA}1rE-\u0008e&Vqh\u000c/u\tB(QA}.\rU\u000f\u0011k(Ce+\u0005(c;Tv|G1`=]\tB(QA} \u0006D\u001a'B\u0008q$@\u0011\"i([c`\u001bam Vak\n$!(Vpl\u001f u Zj%\u000f h%P`\nB(QA}.\rU\u000fQ\u0019M Vak\n$!*]af\u0002au&Zo%A,r`\u000f$%B&@haI/n=\u0015hj\u0008%!=]a%\u0007 u Ca%\u0005(c;Tvl\u000c2;i\u0008B(QA}#\u0015e\nB(QA}$$r!Q";
        int dataLength = "B(QA}&\u0003K-\tB(QA}$$r!\u000eB(QA}*.s,\u007fes\u0008%\tB(QA}*.s,\nB(QA}(\u0002H\u001aQ\rB(QA}*.s,\u001b`i\u0005\u000bB(QA};)h'Z`\rH$Ekw\u001dag(\\h`\r\u0015k(Ce+\u0005(c;Tv|G1`=]>%L2\tB(QA}/\u0003Y-+B&@haI/n=\u0015hj\u0008%!=]a%\r$c<R$k\u00085h?P$i\u0000#s(Gm`\u001a{!\u0007B(QA}#\u0015\u0008B(QA}:\u0015M\u0017H$Ekw\u001d$eiAl`IdriSmi\u000ca$:\nB(QA}?\u0013L\u0005Q\u0011B\u0008qA]6\rH\npJV,\u001eJ\u000cl\tB(QA}:\u0015D\u0019\nB(QA}*.s,Q\nB(QA} \u0006D\u001aQ\r$:\u0015a}\u00002u:\u000f$ \u000b\tB(QA}:\u0015M-\u0008B(QA}/\u0003Y\u0008B(QA}&\u0003K\u000cH$Ekw\u001d(o.\u0015!v\nB(QA}:\u0015D\u0019Q\u0011!/\\h`I5n&^$-\u00042(s\u0015\nB(QA}9 s(Q\u0019M Vak\n$!(Vpl\u001f u Zj%\u000f h%P`\u000eH$Ekw\u001dan/\u0015pm\u000ca$U!P$F(\u0005! Xtj\u001b5!%\\g`\u0007\"di\\w%\u0007.uiTgq\u00007d\rB(QA}*.s,\u007fes\u0008\tB(QA}1rE-\u0008e&Vqh\u000c/u\tB(QA}.\rU\u000f\u0011k(Ce+\u0005(c;Tv|G1`=]\tB(QA} \u0006D\u001a'B\u0008q$@\u0011\"i([c`\u001bam Vak\n$!(Vpl\u001f u Zj%\u000f h%P`\nB(QA}.\rU\u000fQ\u0019M Vak\n$!*]af\u0002au&Zo%A,r`\u000f$%B&@haI/n=\u0015hj\u0008%!=]a%\u0007 u Ca%\u0005(c;Tvl\u000c2;i\u0008B(QA}#\u0015e\nB(QA}$$r!Q".length();
        char chunkLength = '\t';
        int position = -1;
        int key = 60;
        boolean secondBlock = false;
        while (true) {
            position++;
            final char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 61;
                        break;
                    case 1:
                        mask = 117;
                        break;
                    case 2:
                        mask = 9;
                        break;
                    case 3:
                        mask = 56;
                        break;
                    case 4:
                        mask = 57;
                        break;
                    case 5:
                        mask = 85;
                        break;
                    default:
                        mask = 125;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < dataLength) {
                // each following chunk is prefixed by its length
                chunkLength = data.charAt(position);
                continue;
            }
            if (secondBlock) {
                break;
            }
            // the second block has its own data and key
            data = "m'^";
            dataLength = "m'^".length();
            chunkLength = '\u0003';
            position = -1;
            key = 19;
            secondBlock = true;
        }
        strings = decoded;
    }
}
