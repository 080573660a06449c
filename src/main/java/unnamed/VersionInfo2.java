package unnamed;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

public class VersionInfo2 {
    public static final String fileName;
    public static final String folderName;
    public static final Path filePath;
    private static final String label;
    private static final String emptyString = "";
    private static String timestamp;
    private static String versionText;
    private static String attributeList;
    public static final boolean active = true;
    private static final String[] stringTable;

    static {
        // Decodes the string table in two passes, each chunk prefixed by its length
        String decryptSource, decryptChunk;
        decryptSource = "\u0007]\u00058krA\u000f\u0000L\u0005 f0{+T\t?v|B2\u0013\u0014\\\u001e?krAbP\u0002*moB#M\u0005#l\u00077W\u0019?gy\u001c\u0014\u000bT\u001c gpJ,M\r8krAom\u00058nx\u00077W\u0019?gy\u001a\u000bg]Bif3\n&\u0017I(\u00074\\\u001e?krA\u00077W\u0019?gy\u0017\u0008b\u0011\u0008)`hHk\u0005/P\u0002#p\u0005gJLiq\u0004&X\u0018-\u00084\\\u001e?krA1\u0005/X\u0006#p\n\u0000L\u0005 f0f,_\u0003\u00087W\u0019?gy\u001et\u0008\u000f@?9pkJ;\u0016\u000bT\u001c gpJ,M\r8krAoo\t>qt@,\u00087W\u0019?gy\u001e{\u0014\u0010\\\r(ksHbM\u0004)\"pN,P\n)qi\u00087W\u0019?gy\u001ds\u000f7W\u0007\"mjAbO\t>qt@,\u0010;@\u00155/Pbo]\u0008lJU\u0015/T\u00077W\u0007\"mjA\u00056P\u0018 g\u0007\u0014\\\u001e?krA\u0002x\u0019\u00087W\u0019?gy\u001dz\u00052X\u0018/j\u0007gJLa\"8\\";
        int decryptSourceLength = "\u0007]\u00058krA\u000f\u0000L\u0005 f0{+T\t?v|B2\u0013\u0014\\\u001e?krAbP\u0002*moB#M\u0005#l\u00077W\u0019?gy\u001c\u0014\u000bT\u001c gpJ,M\r8krAom\u00058nx\u00077W\u0019?gy\u001a\u000bg]Bif3\n&\u0017I(\u00074\\\u001e?krA\u00077W\u0019?gy\u0017\u0008b\u0011\u0008)`hHk\u0005/P\u0002#p\u0005gJLiq\u0004&X\u0018-\u00084\\\u001e?krA1\u0005/X\u0006#p\n\u0000L\u0005 f0f,_\u0003\u00087W\u0019?gy\u001et\u0008\u000f@?9pkJ;\u0016\u000bT\u001c gpJ,M\r8krAoo\t>qt@,\u00087W\u0019?gy\u001e{\u0014\u0010\\\r(ksHbM\u0004)\"pN,P\n)qi\u00087W\u0019?gy\u001ds\u000f7W\u0007\"mjAbO\t>qt@,\u0010;@\u00155/Pbo]\u0008lJU\u0015/T\u00077W\u0007\"mjA\u00056P\u0018 g\u0007\u0014\\\u001e?krA\u0002x\u0019\u00087W\u0019?gy\u001dz\u00052X\u0018/j\u0007gJLa\"8\\".length();
        char decryptMask = '\u0007';
        int decryptCursor = -1;
        String[] decryptStringTable = new String[33];
        int decryptIndex = 0;
        init5: do {
            decryptCursor += 1;
            decryptChunk = decryptSource.substring(decryptCursor, decryptCursor + decryptMask);
            char[] chars = decryptChunk.toCharArray();
            int loops = 0;
            do {
                chars[loops] = (char) (chars[loops] ^ (116 ^ pickMarker(loops)));
                loops += 1;
            } while (loops < chars.length);
            decryptStringTable[decryptIndex++] = new String(chars).intern();
            if ((decryptCursor += decryptMask) >= decryptSourceLength) {
                decryptSource = ",\u0001\u0007/l%M\u0005k\u0007Nk-";
                decryptSourceLength = ",\u0001\u0007/l%M\u0005k\u0007Nk-".length();
                decryptMask = '\u0007';
                decryptCursor = -1;
                do {
                    decryptCursor += 1;
                    decryptChunk = decryptSource.substring(decryptCursor, decryptCursor + decryptMask);
                    char[] secondChars = decryptChunk.toCharArray();
                    int y = 0;
                    do {
                        secondChars[y] = (char) (secondChars[y] ^ (63 ^ pickMarker(y)));
                        y += 1;
                    } while (y < secondChars.length);
                    decryptStringTable[decryptIndex++] = new String(secondChars).intern();
                    if ((decryptCursor += decryptMask) >= decryptSourceLength) {
                        break init5;
                    }
                    decryptMask = decryptSource.charAt(decryptCursor);
                } while (true);
            }
            decryptMask = decryptSource.charAt(decryptCursor);
        } while (true);
        stringTable = decryptStringTable;
        folderName = stringTable[13];
        label = stringTable[2];
        fileName = stringTable[7] + ReportWriter2.unitMeter.getSuffix();
        filePath = Paths.get(stringTable[12], fileName);
        timestamp = stringTable[24];
        versionText = stringTable[22];
    }

    private static int pickMarker(int index) {
        switch (index % 7) {
            case 0:
                return 54;
            case 1:
                return 77;
            case 2:
                return 24;
            case 3:
                return 56;
            case 4:
                return 118;
            case 5:
                return 105;
            default:
                return 91;
        }
    }

    public static String getAttributeList() {
        return attributeList;
    }

    public static String getLabel() {
        return stringTable[26];
    }

    public static String getEmptyValue() {
        return emptyString;
    }

    public static String getTimestamp() {
        return timestamp;
    }

    public static String getVersionText() {
        return versionText;
    }
    private VersionInfo2() { }

    public static void applyManifest(final Manifest manifest) {
        System.out.println(stringTable[20]);

        final Counter2[] p = AppInfo.getCounters();
        final Attributes attributes = (Attributes) manifest.getEntries().get(stringTable[15]);
        String str1 = stringTable[17];
        String str2 = emptyString;
        String str3 = null;

        if (attributes != null) {
            final List<String> attributeList = new ArrayList<>(attributes.size());
            for (final Map.Entry<Object, Object> entry : attributes.entrySet()) {
                final String key = entry.getKey().toString();
                final String value = entry.getValue().toString();
                attributeList.add(key + stringTable[27] + value);
                // Without counters, a matched key also sets every value after its own
                final boolean setsTimestamp = key.equals(stringTable[1]);
                if (setsTimestamp) {
                    VersionInfo2.timestamp = value;
                    if (p != null) {
                        continue;
                    }
                }
                final boolean setsStr2 = setsTimestamp || key.equals(stringTable[18]);
                if (setsStr2) {
                    str2 = value;
                    if (p != null) {
                        continue;
                    }
                }
                final boolean setsStr1 = setsStr2 || key.equals(stringTable[4]);
                if (setsStr1) {
                    str1 = value;
                    if (p != null) {
                        continue;
                    }
                }
                if (setsStr1 || key.equals(stringTable[0])) {
                    str3 = value;
                }
            }

            attributeList.sort((xxx, yyy) -> xxx.compareTo(yyy));
            VersionInfo2.attributeList = String.join("\n", attributeList);
            versionText = String.format(stringTable[11], str1, str2);
        }

        if (str3 != null && !str3.equals(emptyString))
            versionText = String.format(stringTable[31], versionText, str3);
    }

    public static void applyProperties(
        final Properties Pa, final Properties Pb, final Properties Pc
    ) {
        int major = Integer.parseInt(Pb.getProperty(stringTable[14], emptyString));
        int minor = Integer.parseInt(Pb.getProperty(stringTable[10], emptyString));
        int patch = Integer.parseInt(Pb.getProperty(stringTable[29], emptyString));
        int build = Integer.parseInt(Pc.getProperty(stringTable[32], emptyString));

        String AreaTitle = Pb.getProperty(stringTable[25], emptyString);

        versionText = String.format(stringTable[6], major, minor, patch, build);
        if (AreaTitle != null && !AreaTitle.equals(emptyString)) {
            versionText = String.format(stringTable[30], versionText, AreaTitle);
        }

        timestamp = new SimpleDateFormat(stringTable[23]).format(new Date());
        versionText += stringTable[9];
    }
}
