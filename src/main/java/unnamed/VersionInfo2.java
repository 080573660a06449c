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
        decryptSource = "";
        int decryptSourceLength = "".length();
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
                decryptSource = "";
                decryptSourceLength = "".length();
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

        final Counter[] p = AppInfo.getCounters();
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
