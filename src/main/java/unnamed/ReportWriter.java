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
        final Path dir = repository.findItem(settings.getName(), fileRef).getPath();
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
            final File flagsFo = Flags.fileFor(settings.getDataDirectory(), repository.buildFileName(fileRef));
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
        String data = "\u0007$O7f\u0011^%mS;t\u001dR/*\u0001*}\u001c\u001b/(U)z\u000bPa,E?e\r^3>\u000ca\u0000cr5\rT5,Md5\t4>D,;\u0011T,(\u000c\u0011?N4p\u001aOa$Ed5\u000c+,W?;\u000f^3>H1{\u0010\u00049I;g\u0017^5m@:t\tO$?\u0016\u000f\"\u0001.g\u0016Q$.U~|\u0017].?L?a\u0010T/\u0007\u0015$L7{\u001eH$\u0013(@:|\u0017\\a9I;5\u0017^5:N,~YX.#G7r\u000cI 9H1{W\u0015o\u0007.>\u000f?g\u001aS\u0003a`\u0001#\u000f(U)z\u000bPa.N0s\u0010\\4?@*|\u0016Ua:S7a\r^/mU15\\H\u0006\u00124R*p\u0014\u000eaeG7y\u001c\u001b24R*p\u0014\u0012\t\u000e\u001e\u00010t\u0014^{m\u0003\" E\u0006'?D;/Y\u0007\u000e:O;gC\u001b\u000b\u0005(R=g\u0010K5$N0\u0012\u0015(L.z\u000bZ34\u00018z\u0015_$?\u001b~\u001c\u0000)W?{\u001a^%mN.a\u0010T/>\u0001?g\u001c\u001b$#@<y\u001c_\u0019|p\u001cc5*O ?Us`\t\u001b3(Q1g\r\u001b|p\u001cc\u0010\u0011%X-|\u001aZ-m`:q\u000b^2>\u0002n.\u0011\u000e\u001e\u0001?g\u001aS(9D=a\u000cI$w\u0001\u0014+,W?;\u000bN/9H3pWM$?R7z\u0017\u0007.>\u000f0t\u0014^\r4>D,;\u0015Z/*T?r\u001c\u000e\u0011?N4p\u001aOa#@3pC\u001b\u000e\u0011?N4p\u001aOa>H$pC\u001b";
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
            data = "eB?v6\\\u0002\u000bH=Q\r3\u0005HW\"D\u000eaF=U_e4YT\"[\u0011)q\u000f~T.F_\u007f0E@>U\u0018vk\u000b\rMN'QQv?HH/]\u0011t$\u0016\u001av\t_V?O\u0007$R_g9N\u00078@\u001ea%\u0006R;\u0014\rv!DU?\u0014B.l\u0016\u000eaF=U_a$ES\"Y\u001a)q\u000bXS*F\u000bf!\u0005K$S\t^T.FQ}0FB\u000fxS*F\u000b>$[\u0007(\\\u001ap:X\tAF=UQ{>FB\u000e{U$^\u001ap%\u000bS2D\u001a)q\u0018dR?D\ngqDAk]\u000fp>EA\"S_<0GKq\u000bAF=UQe4EC$F\taF=U_E\u001c\u0011\u0007\u000egN)F\u001ea(\u000bW*@\u0017)q\u0013mN'Q_`(XS.Y_p9ND \u000e_\u0004dtq\u0014\u001cxB.\u0014\u000b{4\u000bT.@\u000bz?LTkR\u0010aqOB?U\u0016\u007f\"\u000f{F9Q\u0011gqMH'P\u001aak\u000b\u0014er\u0006v:A\u000eda\u0014d-\\\u0012nt\u0018{-@\u000fmN'Q_v?HH/]\u0011tk\u000b\nDTeB\u001aa\"BH%\thU.U\u000bv5\u0011\u0007\u0001\u0015\rBW([\u0011u8L\u0007dU\u0013\u007f\nxB?@\u0016}6X\u001dk\u000cBW([\u0011u8L\t?L\u000b\u0013R^2MR^\u001c\u0006C/\u00147[kFJqG\u000c\u000coF?U_~>OB'\u000e_\u000efB&[\rjq\u0003j\t\u001d_>q\u000baF=U_{>FBq\u0014(\u0006\nf\u0019R>|\u0006\nf\u0019R>|\u0006\nf\u0019R>|\u0006\nf\u0019R>|\u0006\nf\u0019R>|\u0006\nf\u0019R\u000fAF=UQp=JT8\u001a\u000fr%C\u000e{U$^\u001ap%\u000bW*@\u0017)q\u0004~T.F\nfH/]\u0019z4O\u001dk\u0013|H9_\u0016}6\u000bC\"F\u001ap%DU2\u000e_\u000eAF=UQz>\u0005S&D\u001bz#\u0011AF=UQ\u007f8IU*F\u0006=!JS#\u0007{U$^\u001ap%\raF=U_e4EC$FE3\u000cAF=UQe<\u0005I*Y\u001a\u0013XR%\u001a\u001ea2C\t/U\u000br\u007fFH/Q\u0013\u0008xS*@\n`k\u000b\u0011aF=U_E\u001c\u000bQ.F\u000cz>E\u001dk\u000c{U$W\u001a`\"DU8\u000e_\u0006oF?QE3\t}B9G\u0016|?\u0011\u0007\u0010oF?U\u001dr\"N\u0007(\\\u001ap:\u0011\u0007\u0007\u0007\u0007&U\u0007)q\u0007\u000bE>]\u0013wq\u000b\u000b\u000f/U\u000br3JT.\u001d\u0007eB?C\u0010a:\u000cdtkB\u001aa\"BH%\u000e_\u0007dW?]\u0010}\"\u000b~T.F_}0FBq\u0014\u000chK*G\u000c3!JS#\u000e_\u0011eF?]\tvqNI([\u001bz?L\u001dk\u000c^T.FQp>^I?F\u0006\u0010XR%\u001a\u0015}$\u0005B%W\u0010w8E@\u0008^T.FQw8Y\t^I']\u0012z%NC\u000b~T.F_{>FBq\u0014\u000cmK*S\u000c37BK.\u000e_\u0017yB;[\u000cz%DU2\u0014Wz?JD?]\tvx\u0011\u0007\u000fAF=UQe<\u0005Q.F\u000cz>E\u0015yB;[\u000cz%DU2\u0014Wr2_N=QV)q\u000e~T.F_p>^I?F\u0006)q";
            length = data.length();
            segmentLength = '\u0012';
            key = 79;
            pos = -1;
            secondBlock = true;
        }
        STRINGS = decoded;
    }
}
