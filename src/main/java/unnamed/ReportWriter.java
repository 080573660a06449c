package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.logging.log4j.Level;

public class ReportWriter {
    private static final String[] STRINGS;

    private ReportWriter() {
    }

    public static Path dumpReport(final ItemRepository repository, final Settings settings, final FileRef fileRef, final Level level) {
        Path home = FileUtil.defaultPath;
        final String[] flags = ResourceLoader.getFlags();
        final Path dir = repository.locate(settings.getName(), fileRef).getPath();
        final String version = VersionInfo2.getVersionText();
        final String build = VersionInfo2.getTimestamp();
        final String os = VersionInfo2.getEmptyValue();
        try {
            final Date now = new Date();
            final SimpleDateFormat sdf = new SimpleDateFormat(ReportWriter.STRINGS[57]);
            String prettytime = sdf.format(now);
            prettytime = prettytime.replace("", "");
            prettytime = prettytime.replace("", "");
            home = Log.attachFile(dir.resolve(ReportWriter.STRINGS[36]), level);
            Log.logger.info(ReportWriter.STRINGS[21]);
            Log.logger.info(ReportWriter.STRINGS[76] + prettytime);
            Log.logger.info(ReportWriter.STRINGS[77] + version + ReportWriter.STRINGS[80] + build);
            Log.logger.info(ReportWriter.STRINGS[46] + os);
            Log.logger.info(ReportWriter.STRINGS[38]);
            Log.logger.info(ReportWriter.STRINGS[7]);
            final long tFileSystemFetch = TimeUtil.fileSystemTime();
            Log.logger.info(ReportWriter.STRINGS[45] + TimeUtil.format(tFileSystemFetch) + ReportWriter.STRINGS[13]);
            final long tDatabaseFetch = TimeUtil.databaseTime();
            Log.logger.info(ReportWriter.STRINGS[78] + TimeUtil.format(tDatabaseFetch) + ReportWriter.STRINGS[81]);
            String texta = ReportWriter.STRINGS[59];
            long mem = Runtime.getRuntime().freeMemory();
            mem /= 1048576L;
            texta = String.valueOf(texta) + ReportWriter.STRINGS[16] + mem;
            mem = Runtime.getRuntime().maxMemory();
            mem /= 1048576L;
            texta = String.valueOf(texta) + ReportWriter.STRINGS[79] + ((mem == Long.MAX_VALUE) ? ReportWriter.STRINGS[91] : Long.valueOf(mem));
            mem = Runtime.getRuntime().totalMemory();
            mem /= 1048576L;
            texta = String.valueOf(texta) + ReportWriter.STRINGS[1] + mem;

            Log.logger.info(texta);
            Log.logger.info(ReportWriter.STRINGS[61]);
            Log.logger.info(ReportWriter.STRINGS[12]);
            Log.logger.info(ReportWriter.STRINGS[31] + System.getProperty(ReportWriter.STRINGS[4]));
            Log.logger.info(ReportWriter.STRINGS[70] + System.getProperty(ReportWriter.STRINGS[42]));
            Log.logger.info(ReportWriter.STRINGS[60] + System.getProperty(ReportWriter.STRINGS[39]));
            Log.logger.info(ReportWriter.STRINGS[43] + System.getProperty(ReportWriter.STRINGS[71]));
            Log.logger.info(ReportWriter.STRINGS[74] + System.getProperty(ReportWriter.STRINGS[95]));
            Log.logger.info(ReportWriter.STRINGS[35] + System.getProperty(ReportWriter.STRINGS[25]));
            Log.logger.info(ReportWriter.STRINGS[14] + System.getProperty(ReportWriter.STRINGS[26]));
            Log.logger.info(ReportWriter.STRINGS[83] + System.getProperty(ReportWriter.STRINGS[51]));
            Log.logger.info(ReportWriter.STRINGS[24] + System.getProperty(ReportWriter.STRINGS[9]));
            Log.logger.info(ReportWriter.STRINGS[58] + System.getProperty(ReportWriter.STRINGS[72]));
            Log.logger.info(ReportWriter.STRINGS[75] + System.getenv(ReportWriter.STRINGS[49]));
            Log.logger.info(ReportWriter.STRINGS[55] + settings.getName());
            Log.logger.info(ReportWriter.STRINGS[61]);
            Log.logger.info(ReportWriter.STRINGS[64]);
            Log.logger.info(ReportWriter.STRINGS[85] + System.getProperty(ReportWriter.STRINGS[37]));
            Log.logger.info(ReportWriter.STRINGS[92] + System.getProperty(ReportWriter.STRINGS[2]));
            Log.logger.info(ReportWriter.STRINGS[66] + System.getProperty(ReportWriter.STRINGS[90]));
            Log.logger.info(ReportWriter.STRINGS[32] + System.getProperty(ReportWriter.STRINGS[27]));
            Log.logger.info(ReportWriter.STRINGS[97] + System.getProperty(ReportWriter.STRINGS[88]));
            Log.logger.info(ReportWriter.STRINGS[19] + System.getProperty(ReportWriter.STRINGS[67]));
            Log.logger.info(ReportWriter.STRINGS[44] + System.getProperty(ReportWriter.STRINGS[68]));
            Log.logger.info(ReportWriter.STRINGS[86] + System.getProperty(ReportWriter.STRINGS[62]));
            Log.logger.info(ReportWriter.STRINGS[50] + System.getProperty(ReportWriter.STRINGS[33]));
            Log.logger.info(ReportWriter.STRINGS[87] + System.getProperty(ReportWriter.STRINGS[89]));
            if (false) {
                final String netinfo = readNetworkInfo();
                Log.logger.info(ReportWriter.STRINGS[61]);
                Log.logger.info(ReportWriter.STRINGS[82]);
                Log.logger.info(ReportWriter.STRINGS[41]);
                Log.logger.info(netinfo);
                Log.logger.info(ReportWriter.STRINGS[61]);
            }
            if (settings.isEnabled()) {
                Log.logger.info(ReportWriter.STRINGS[61]);
                Log.logger.info(ReportWriter.STRINGS[84]);
                Log.logger.info(ReportWriter.STRINGS[20]);
                Log.logger.info(ReportWriter.STRINGS[47]);
            }
            final File flagsFo = Flags.fileFor(settings.getDataDirectory(), repository.nameOf(fileRef));
            Log.logger.info(ReportWriter.STRINGS[61]);
            Log.logger.info(ReportWriter.STRINGS[69]);
            Log.logger.info(ReportWriter.STRINGS[93] + flagsFo.getAbsolutePath());
            String prefix = repository.isActive() ? ReportWriter.STRINGS[96] : ReportWriter.STRINGS[94];
            Log.logger.info(String.valueOf(prefix) + repository.getFileName() + ReportWriter.STRINGS[10] + repository.getTitle() + "");
            if (fileRef != null) {
                Log.logger.info(ReportWriter.STRINGS[28] + fileRef.getName());
                Log.logger.info(ReportWriter.STRINGS[3] + fileRef.getId());
                Log.logger.info(ReportWriter.STRINGS[63] + fileRef.getPath());
                Log.logger.info(ReportWriter.STRINGS[40] + fileRef.getType());
                Log.logger.info(ReportWriter.STRINGS[29] + fileRef.getSize());
                Log.logger.info(ReportWriter.STRINGS[48] + fileRef.getParentName());
                Log.logger.info(ReportWriter.STRINGS[17] + fileRef.getOwner());
                Log.logger.info(ReportWriter.STRINGS[52] + fileRef.getCreated());
                Log.logger.info(ReportWriter.STRINGS[65] + fileRef.getModified());
                Log.logger.info(ReportWriter.STRINGS[73] + fileRef.getStatus());
                if (flags == null) {
                    Log.logger.info(ReportWriter.STRINGS[6]);
                }
            }
            else {
                Log.logger.info(ReportWriter.STRINGS[6]);
            }

            Log.logger.info(ReportWriter.STRINGS[61]);
            Log.logger.info(ReportWriter.STRINGS[34]);
        }
        catch (Exception e) {
            Log.logger.error(Log.describe(e));
        }
        return home;
    }

    public static String readNetworkInfo() {
        final String[] flags = ResourceLoader.getFlags();
        String sbuf = "";
        final String io = STRINGS[56];
        final ProcessBuilder pb = new ProcessBuilder(ReportWriter.STRINGS[15], ReportWriter.STRINGS[23], ReportWriter.STRINGS[54], ReportWriter.STRINGS[53], io);
        System.out.println(ReportWriter.STRINGS[8]);
        try {
            pb.start().waitFor();
        }
        catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
        catch (IOException e2) {
            Log.logger.debug(Log.describe(e2));
            return null;
        }
        try (BufferedReader r = new BufferedReader(new FileReader(io))) {
            System.out.println(String.format(ReportWriter.STRINGS[11], io));
            String line;
            while ((line = r.readLine()) != null) {
                if (!line.trim().startsWith(ReportWriter.STRINGS[5])) {
                    continue;
                }
                sbuf = String.valueOf(sbuf) + line + "\n";
                line = r.readLine();
                sbuf = String.valueOf(sbuf) + line + "\n";
                line = r.readLine();
                // the line just read is only kept when the flags are missing
                boolean readNext = flags != null;
                while (true) {
                    if (readNext) {
                        line = r.readLine();
                        if (line == null || line.trim().startsWith(ReportWriter.STRINGS[30])) {
                            break;
                        }
                    }
                    readNext = true;
                    if (!line.trim().startsWith(ReportWriter.STRINGS[18]) && !line.trim().startsWith(ReportWriter.STRINGS[22])) {
                        sbuf = String.valueOf(sbuf) + line + "\n";
                    }
                }
                System.out.println(ReportWriter.STRINGS[0]);
            }
        }
        catch (IOException e3) {
            Log.logger.debug(Log.describe(e3));
            return null;
        }
        return sbuf;
    }

    // Decodes the string table from two encoded blocks of length-prefixed segments.
    static {
        String[] decoded = new String[98];
        int count = 0;
        String data = "";
        int length = data.length();
        int segmentLength = '%';
        int key = 37;
        int pos = -1;
        boolean secondBlock = false;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 100;
                        break;
                    case 1:
                        mask = 104;
                        break;
                    case 2:
                        mask = 4;
                        break;
                    case 3:
                        mask = 123;
                        break;
                    case 4:
                        mask = 48;
                        break;
                    case 5:
                        mask = 92;
                        break;
                    default:
                        mask = 30;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            pos += segmentLength;
            if (pos < length) {
                segmentLength = data.charAt(pos);
                continue;
            }
            if (secondBlock) {
                break;
            }
            data = "";
            length = data.length();
            segmentLength = '\u0012';
            key = 79;
            pos = -1;
            secondBlock = true;
        }
        STRINGS = decoded;
    }
}
