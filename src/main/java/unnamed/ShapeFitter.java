package unnamed;

import gfx.Point3;
import gfx.Point32;
import gfx.Point33;
import gfx.Vector3;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.jogamp.vecmath.Tuple3d;

/**
 * Fits cylinder-like shapes to point data collected around sample positions.
 */
public class ShapeFitter {
    private static final String[] strings;

    static {
        String[] decoded = new String[107];
        int count = 0;
        String data = "Xw\u001b,[\u001e<\u001c:\u0018+[,(6\u00105C(y\u000b8\u0014+[m5\u00122\u000ee@+?[#\u0015 \u000f+0\u000f#\u0018!\u000f>,\t1\u001c&Jm;\u0002w\tAw\u0014+\\$=\u001ew\u0007\u0008\"\u001e&J>*\u0006\u001e9\u0019\u0003F9\u0006Ww\u001f,Am0)2\u001b,[m<\t%\u00127\u000f,5\u00149\u001ae[%<[1\u00141[(=[3\u00147J.-\u00128\u0013e\u0007!6\u0014$\u0018l\u0015m\u0007[i](N5y\u0011Ww\u00187]\"+[\u007f\u0011*@><Rm]\t8.\u0011,A)<\tw\u00108;\u00086[(+[%\u001c!F8*Aw/58]5@$7\u000f$]#@87\u001fw\u001c7@87\u001fw\t-Jm*\u001a:\r)Jm)\u0014>\u00131\u000fe5\u00148\u000e \u0006\u0008\u001d>\t\u0000]?6\t\n\t2\u001b,A(<\u00153\u000e\u0006\u001d6\u0014)J)+(;\u0014&F#>[#\u0015 \u000f> \u0015#\u0015 [$:[4\u0011*Z)y\u001a;\u0012+Hm<\u001a4\u0015eN50\u0008\u0010=>\teE\";[%\u00186Z!-Aw\u0003\u001d>\t2(>\u0013\"C(y\u0018;\u00086[(+Ww\u001c=F>y\u000f6\u0016 Am?\t8\u0010eF9*[9\u00127B,5[\u007f\u0011*@><R\u0006\u0012$\u001b$L(\u0004>9\u0019e\u000f=>\t1J)y\t6\u0019,Z>c[\u00168;\u00086[(+[6\u0005,\\mq\u00178\u00126Jdc[*(>\u0013\"C(y\u0018;\u00086[(+Ww\u001c=F>y\u000f6\u0016 Am?\t8\u0010eF9*[9\u00127B,5->9\u0019e\\#8\u000b'\u0018!\u000f96[6]&F?:\u00172]#F9-\u001e3]$[m-\u00132]+J:y\u001e9\u0019\u0007\u0018;\u00086[(+\u0003\u00166\u0005\u0008\u0008;\u0014&J`!V\u000c(#\u00125\u000f,-[2\u0013!\u000f\tWw\u00187]\"+Aw\u000f(6\u00105C(y\u000b8\u0014+[>c[\t\u0018.\u0011,A)<\t$\u000b[z]7J'<\u0018#\u0018!\u0017[i]1X$:\u001ew\t-Jm-\u0013%\u00186G\"5\u001fw\u0006\u00178\u001e.J)?/?\u0018e\\%8\u000b2]'J!6\u00150\u000ee[\"y\u001a9\u00121G(+[4\u0012+[(!\u000fw\t-N#y\u000f?\u0018e[,+\u001c2\teL\"5\u0014\"\u000feB,)\u0015\u000b%\u0012\"](*\u0008y\u001b,[c:\u0002;\u0014+K(+\u0007\u000f8\u001a7@8)\u0016)2\u001b,[m8\u00178\u0013\"\u000f)0\t2\u001e1F\"7[\tWw\u000f$K$,\u0008w+>9\u0019eB\"/\u001e3]1@m8[4\u00147L!<[1\u00141[(=[6\te[%<[9\u00182\u000f(7\u001f\u0006\u000f6\u000f\"J9\u0008\u0008;\u0014&J`#V\u001d8;\u00086[(+[4\u0018+[(+[6\u0013!\u000f,!\u0012$]#@87\u001f\u0018(.\u00131G(-\u00124]&C\",\u001fw\r*F#-\u0008m]-58]6J(=[1\u00120A)y\u001a%\u00120A)y\u000f?\u0018e\\,4\u000b;\u0018e_\"0\u0015#]mC\"6\u00082T\u0005\u0008#\u001c7[\u0010Aw\u000e5N?*\u001ew\u0014+\\$=\u001ew\nAw\u00120[>0\u001f2]\u001758]6N )\u00172]5@$7\u000f$]1@m?\u0012#'58]5@$7\u000f$]#@87\u001fw\u001c7@87\u001fw\t-Jm*\u001a:\r)Jm)\u0014>\u00131\u0004[#\u0012e\u000e8.\u0011,A)<\tw\u001b7@ y$=>\teM(-\u000c2\u0018+\u000f.5\u000e$\t ]m:\u001e9\t ]>u[2\u000f7@?c[\u000c(;\u0014&F#>[3\u0012+J\u0012=>\t1J)y\u001f>\u000f L90\u00149Ge";
        int dataLength = "Xw\u001b,[\u001e<\u001c:\u0018+[,(6\u00105C(y\u000b8\u0014+[m5\u00122\u000ee@+?[#\u0015 \u000f+0\u000f#\u0018!\u000f>,\t1\u001c&Jm;\u0002w\tAw\u0014+\\$=\u001ew\u0007\u0008\"\u001e&J>*\u0006\u001e9\u0019\u0003F9\u0006Ww\u001f,Am0)2\u001b,[m<\t%\u00127\u000f,5\u00149\u001ae[%<[1\u00141[(=[3\u00147J.-\u00128\u0013e\u0007!6\u0014$\u0018l\u0015m\u0007[i](N5y\u0011Ww\u00187]\"+[\u007f\u0011*@><Rm]\t8.\u0011,A)<\tw\u00108;\u00086[(+[%\u001c!F8*Aw/58]5@$7\u000f$]#@87\u001fw\u001c7@87\u001fw\t-Jm*\u001a:\r)Jm)\u0014>\u00131\u000fe5\u00148\u000e \u0006\u0008\u001d>\t\u0000]?6\t\n\t2\u001b,A(<\u00153\u000e\u0006\u001d6\u0014)J)+(;\u0014&F#>[#\u0015 \u000f> \u0015#\u0015 [$:[4\u0011*Z)y\u001a;\u0012+Hm<\u001a4\u0015eN50\u0008\u0010=>\teE\";[%\u00186Z!-Aw\u0003\u001d>\t2(>\u0013\"C(y\u0018;\u00086[(+Ww\u001c=F>y\u000f6\u0016 Am?\t8\u0010eF9*[9\u00127B,5[\u007f\u0011*@><R\u0006\u0012$\u001b$L(\u0004>9\u0019e\u000f=>\t1J)y\t6\u0019,Z>c[\u00168;\u00086[(+[6\u0005,\\mq\u00178\u00126Jdc[*(>\u0013\"C(y\u0018;\u00086[(+Ww\u001c=F>y\u000f6\u0016 Am?\t8\u0010eF9*[9\u00127B,5->9\u0019e\\#8\u000b'\u0018!\u000f96[6]&F?:\u00172]#F9-\u001e3]$[m-\u00132]+J:y\u001e9\u0019\u0007\u0018;\u00086[(+\u0003\u00166\u0005\u0008\u0008;\u0014&J`!V\u000c(#\u00125\u000f,-[2\u0013!\u000f\tWw\u00187]\"+Aw\u000f(6\u00105C(y\u000b8\u0014+[>c[\t\u0018.\u0011,A)<\t$\u000b[z]7J'<\u0018#\u0018!\u0017[i]1X$:\u001ew\t-Jm-\u0013%\u00186G\"5\u001fw\u0006\u00178\u001e.J)?/?\u0018e\\%8\u000b2]'J!6\u00150\u000ee[\"y\u001a9\u00121G(+[4\u0012+[(!\u000fw\t-N#y\u000f?\u0018e[,+\u001c2\teL\"5\u0014\"\u000feB,)\u0015\u000b%\u0012\"](*\u0008y\u001b,[c:\u0002;\u0014+K(+\u0007\u000f8\u001a7@8)\u0016)2\u001b,[m8\u00178\u0013\"\u000f)0\t2\u001e1F\"7[\tWw\u000f$K$,\u0008w+>9\u0019eB\"/\u001e3]1@m8[4\u00147L!<[1\u00141[(=[6\te[%<[9\u00182\u000f(7\u001f\u0006\u000f6\u000f\"J9\u0008\u0008;\u0014&J`#V\u001d8;\u00086[(+[4\u0018+[(+[6\u0013!\u000f,!\u0012$]#@87\u001f\u0018(.\u00131G(-\u00124]&C\",\u001fw\r*F#-\u0008m]-58]6J(=[1\u00120A)y\u001a%\u00120A)y\u000f?\u0018e\\,4\u000b;\u0018e_\"0\u0015#]mC\"6\u00082T\u0005\u0008#\u001c7[\u0010Aw\u000e5N?*\u001ew\u0014+\\$=\u001ew\nAw\u00120[>0\u001f2]\u001758]6N )\u00172]5@$7\u000f$]1@m?\u0012#'58]5@$7\u000f$]#@87\u001fw\u001c7@87\u001fw\t-Jm*\u001a:\r)Jm)\u0014>\u00131\u0004[#\u0012e\u000e8.\u0011,A)<\tw\u001b7@ y$=>\teM(-\u000c2\u0018+\u000f.5\u000e$\t ]m:\u001e9\t ]>u[2\u000f7@?c[\u000c(;\u0014&F#>[3\u0012+J\u0012=>\t1J)y\u001f>\u000f L90\u00149Ge"
                .length();
        char chunk = '\f';
        int pos = -1;
        decode: while (true) {
            int key = 54;
            pos++;
            String part = data.substring(pos, pos + chunk);
            int pass = -1;
            while (true) {
                int passCopy = pass;
                int passCopy2 = pass;
                char[] chars = part.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] buffer = chars;
                int keyCopy = key;
                int checkLimit;
                if (charCount <= 1) {
                    checkLimit = 0;
                } else {
                    checkLimit = 1;
                }
                while (true) {
                    if (checkLimit != 0) {
                        int limitCopy = limit;
                        char[] bufferCopy = buffer;
                        int keyCopy2 = keyCopy;
                        limit = limitCopy;
                        if (limitCopy <= index) {
                            String text = new String(buffer).intern();
                            int limitCopy2 = limit;
                            switch (passCopy) {
                                case 0:
                                    decoded[count++] = text;
                                    if ((pos += chunk) < dataLength) {
                                        chunk = data.charAt(pos);
                                        break;
                                    }
                                    strings = decoded;
                                    break decode;
                                default:
                                    decoded[count++] = text;
                                    if ((pos += chunk) < dataLength) {
                                        chunk = data.charAt(pos);
                                        continue decode;
                                    }
                                    data = "\u0017\u0000*]q\u0010\u0016c\u001f*\u0014y\u0001\u0012c\u0000+]c\u001d\u0004c\t,\tc\u0010\u0005c\u001c0\u000fq\u0014\u0002&O#\u0012eU\u0015+\ne\u0018o\u0005\u0004 \u001b \u00197\u0005\u000e*\u00011]s\u0010\u000f0\u00061\u0004-U\u0012(\u00065\rr\u0011\u001f\r\u0000e\u000ev\u0018\u0011/\ne\rx\u001c\u000f7\u001ce\txU\u0007*\u001beU{\u001a\u000e0\nl\u0017\u0010\u000e(\r{\u0010A3\u0000,\u0013c\u0006Ak\u0003*\u0012d\u0010HyO\t0\u0007*\nc\u001a\u000e/\u001c\rc\u000c-\u001c~\u001b\u0012c\t*\u0008y\u0011\u0003&\u0001!\u0016\u0013\u0000,\u0013c\u0006A%\u00000\u0013sUI/\u0000*\u000er\\[c\r0\n$\u000ft\u001dL1\n\"\u0014x\u001b0\u0010\u0003,\u001e~\u001b\u0006c\t$\u0014{\u0010\u0005yO1\u0015rU\u0012:\u00011\u0015r\u0001\u0008 O&\u0011x\u0000\u0005c\u00066]c\u001a\u000ec\u001c(\u001c{\u00190\u0000\u000e+\u0013x\u0001A1\n#\u0014y\u0010A7\u0007 ]r\u001b\u00050O'\u00047\u0019\u0000:\n7\u000e-U\u000f,O6\u0015v\u0005\u0004c\u0008,\u000br\u001b\u000e\u0000\u00030\u000ec\u0010\u0013c\u000e=\u0014dOA%\u0000\u00030\u000ec\u0010\u0013c\u000c \u0013c\u0010\u0013c\u000e+\u00197\u0014\u0019*\u001ce\u001bx\u0000\u000f'Om\u0011x\u001a\u0012&F\u0010\u0000\u00030\u000ec\u0010\u0013c\u000c \u0013c\u0010\u0013yO\u00080\u0003,\u001erX\u0018n&\u0000\u000e+\u0013x\u0001A1\n#\u0014y\u0010A7\u0007 ]r\u001b\u00050Ue\u0013xU\u0012+\u000e5\u00187\u0012\u00085\n+#\u0005\u00061]r\u0007\u0013,\u001de\u0014dU\u000f,\u001be\u001c7\u001b\u0014.\r \u000f7]\r,\u00006\u0018>OA\u0006+\u0006!\u0019r\u001b\u0008c\u0006+]u\u001c\u000fc\u000e\u0013\u0000,\u0013c\u0006A%\u00000\u0013sOA\u000b&\u0001!;~\u0001$1\u001d*\u000f\u0016oO \u000fe\u001a\u0013c\r \u001bx\u0007\u0004c\u001d \u001b~\u0001[c\u0004c\u001b*].\r\u0000e\u001en\u0019\u0008-\u000b \u000f7\u0016\r6\u001c1\u0018eU\u00007O1\u0015rU\u0007*\u001d6\t7\u0012\u0013,\u001a5\u0018sU\u0008-\u000b \u0005\u0008\u0005\u00061]s\u001a\u000f&\noO7\u001cs\u001c\u00140Ue2\r\u0000e\u001co\u001c\u0012c\t*\u0008y\u0011Mc\u001c \u001ce\u0016\t*\u0001\"]vU\u00123\u0007 \u000frU\u000e%O6\u0014m\u0010Ak\u0003*\u0012d\u0010Hc\u001a\u0005\u00061\tr\u0011A'\u00067\u0018t\u0001\u0008,\u0001eU{\u001a\u000e0\nlG7\n\u0000\u0016)\u0014y\u0011\u00041Ue\u0015c\r \u0011x\u0002A7\u0007 ]c\u001d\u0013&\u001c-\u0012{\u0011A\u0010yO*\u0008c\u0006\u0008'\ne\u001ex\u0000\u000f7O\u000b0\n$\u000ft\u001dL\"\u001d \u001c\u0005%\u0006=\u0018s\u0017\u0005\u00061\tr\u0011A1\u000e!\u0014b\u0006Ak\u0003*\u0012d\u0010HyO*\r\u0000e\u001co\u001c\u0012c\t*\u0008y\u0011Mc\u001c \u001ce\u0016\t*\u0001\"]vU\u00123\u0007 \u000frU\u000e%O6\u0014m\u0010A%\r\u0000e\u000er\u0010\u0005c\t*\u0008y\u0011A\"\u001d*\u0008y\u0011A7\u0007 ]d\u0014\u000c3\u0003 ]g\u001a\u0008-\u001b\u0018\u0000\u00030\u000ec\u0010\u0013c\u000c \u0013c\u0010\u0013cG)\u0012x\u0006\u0004jUe\u0005'\n'\u0008p\u001e\u0011\n#\u0014cU\u0000/\u0000+\u001a7\u0011\u00081\n&\t~\u001a\u000fcG)\u0012x\u0006\u0004jO\u001eoO \u000fe\u001a\u0013c\r \u001bx\u0007\u0004c\u001d \u001b~\u0001Ak\u0003*\u0012d\u0010HyO(\u0011\n#\u0014cU\u00041\u001d*\u000f7\u0014\r,\u0001\"]c\u001d\u0004c\t,\tc\u0010\u0005c\u000b,\u000fr\u0016\u0015*\u0000+G7\u0018\u0000\u00030\u000ec\u0010\u0013c\u001d$\u0019~\u0000\u0012cG)\u0012x\u0006\u0004jUe\u001b\u0005\u00061]r\u0007\u0013,\u001de\u0014dU\u000f,\u001be\u001c7\u001b\u0014.\r \u000f-U\u0013cBe\u000fr\u001f\u0004 \u001b \u00197]\r,\u00006\u0018>\u0007cSe\u0010~\u001bA\u0003.\u0006+6\r\u0000e\u001en\u0019\u0008-\u000b \u000f7\u0016\r6\u001c1\u0018eU\u00007O1\u0015rU\u0007*\u001d6\t7\u0012\u0013,\u001a5\u0018sU\u0008-\u000b \u00057]\r,\u00006\u0018>\n1\n\"\u0014d\u0001\u00041\n!8\u0004\n+\u0018e\u0014\u0015*\u0001\"]vU\u0012:\u00011\u0015r\u0001\u0008 O&\u0011x\u0000\u0005c\u0000#]y\u001a\u00080\u0016e\u000br\u0007\u0015*\u000c$\u00117\u0016\u0018/\u0006+\u0019r\u0007\u0012\u0007c\u000e=\u0014dOA4\u0010\u000e(\r{\u0010A3\u0000,\u0013cU\r*\n6]x\u0013\u0007c\u001b-\u00187\u0013\u00087\u001b \u00197\u0006\u00141\t$\u001erUI/\u0000*\u000er\\A!\u0016e\u0010\u0005\u00061]s\u001a\u000f&Om\u0011x\u001a\u0012&F";
                                    dataLength = "\u0017\u0000*]q\u0010\u0016c\u001f*\u0014y\u0001\u0012c\u0000+]c\u001d\u0004c\t,\tc\u0010\u0005c\u001c0\u000fq\u0014\u0002&O#\u0012eU\u0015+\ne\u0018o\u0005\u0004 \u001b \u00197\u0005\u000e*\u00011]s\u0010\u000f0\u00061\u0004-U\u0012(\u00065\rr\u0011\u001f\r\u0000e\u000ev\u0018\u0011/\ne\rx\u001c\u000f7\u001ce\txU\u0007*\u001beU{\u001a\u000e0\nl\u0017\u0010\u000e(\r{\u0010A3\u0000,\u0013c\u0006Ak\u0003*\u0012d\u0010HyO\t0\u0007*\nc\u001a\u000e/\u001c\rc\u000c-\u001c~\u001b\u0012c\t*\u0008y\u0011\u0003&\u0001!\u0016\u0013\u0000,\u0013c\u0006A%\u00000\u0013sUI/\u0000*\u000er\\[c\r0\n$\u000ft\u001dL1\n\"\u0014x\u001b0\u0010\u0003,\u001e~\u001b\u0006c\t$\u0014{\u0010\u0005yO1\u0015rU\u0012:\u00011\u0015r\u0001\u0008 O&\u0011x\u0000\u0005c\u00066]c\u001a\u000ec\u001c(\u001c{\u00190\u0000\u000e+\u0013x\u0001A1\n#\u0014y\u0010A7\u0007 ]r\u001b\u00050O'\u00047\u0019\u0000:\n7\u000e-U\u000f,O6\u0015v\u0005\u0004c\u0008,\u000br\u001b\u000e\u0000\u00030\u000ec\u0010\u0013c\u000e=\u0014dOA%\u0000\u00030\u000ec\u0010\u0013c\u000c \u0013c\u0010\u0013c\u000e+\u00197\u0014\u0019*\u001ce\u001bx\u0000\u000f'Om\u0011x\u001a\u0012&F\u0010\u0000\u00030\u000ec\u0010\u0013c\u000c \u0013c\u0010\u0013yO\u00080\u0003,\u001erX\u0018n&\u0000\u000e+\u0013x\u0001A1\n#\u0014y\u0010A7\u0007 ]r\u001b\u00050Ue\u0013xU\u0012+\u000e5\u00187\u0012\u00085\n+#\u0005\u00061]r\u0007\u0013,\u001de\u0014dU\u000f,\u001be\u001c7\u001b\u0014.\r \u000f7]\r,\u00006\u0018>OA\u0006+\u0006!\u0019r\u001b\u0008c\u0006+]u\u001c\u000fc\u000e\u0013\u0000,\u0013c\u0006A%\u00000\u0013sOA\u000b&\u0001!;~\u0001$1\u001d*\u000f\u0016oO \u000fe\u001a\u0013c\r \u001bx\u0007\u0004c\u001d \u001b~\u0001[c\u0004c\u001b*].\r\u0000e\u001en\u0019\u0008-\u000b \u000f7\u0016\r6\u001c1\u0018eU\u00007O1\u0015rU\u0007*\u001d6\t7\u0012\u0013,\u001a5\u0018sU\u0008-\u000b \u0005\u0008\u0005\u00061]s\u001a\u000f&\noO7\u001cs\u001c\u00140Ue2\r\u0000e\u001co\u001c\u0012c\t*\u0008y\u0011Mc\u001c \u001ce\u0016\t*\u0001\"]vU\u00123\u0007 \u000frU\u000e%O6\u0014m\u0010Ak\u0003*\u0012d\u0010Hc\u001a\u0005\u00061\tr\u0011A'\u00067\u0018t\u0001\u0008,\u0001eU{\u001a\u000e0\nlG7\n\u0000\u0016)\u0014y\u0011\u00041Ue\u0015c\r \u0011x\u0002A7\u0007 ]c\u001d\u0013&\u001c-\u0012{\u0011A\u0010yO*\u0008c\u0006\u0008'\ne\u001ex\u0000\u000f7O\u000b0\n$\u000ft\u001dL\"\u001d \u001c\u0005%\u0006=\u0018s\u0017\u0005\u00061\tr\u0011A1\u000e!\u0014b\u0006Ak\u0003*\u0012d\u0010HyO*\r\u0000e\u001co\u001c\u0012c\t*\u0008y\u0011Mc\u001c \u001ce\u0016\t*\u0001\"]vU\u00123\u0007 \u000frU\u000e%O6\u0014m\u0010A%\r\u0000e\u000er\u0010\u0005c\t*\u0008y\u0011A\"\u001d*\u0008y\u0011A7\u0007 ]d\u0014\u000c3\u0003 ]g\u001a\u0008-\u001b\u0018\u0000\u00030\u000ec\u0010\u0013c\u000c \u0013c\u0010\u0013cG)\u0012x\u0006\u0004jUe\u0005'\n'\u0008p\u001e\u0011\n#\u0014cU\u0000/\u0000+\u001a7\u0011\u00081\n&\t~\u001a\u000fcG)\u0012x\u0006\u0004jO\u001eoO \u000fe\u001a\u0013c\r \u001bx\u0007\u0004c\u001d \u001b~\u0001Ak\u0003*\u0012d\u0010HyO(\u0011\n#\u0014cU\u00041\u001d*\u000f7\u0014\r,\u0001\"]c\u001d\u0004c\t,\tc\u0010\u0005c\u000b,\u000fr\u0016\u0015*\u0000+G7\u0018\u0000\u00030\u000ec\u0010\u0013c\u001d$\u0019~\u0000\u0012cG)\u0012x\u0006\u0004jUe\u001b\u0005\u00061]r\u0007\u0013,\u001de\u0014dU\u000f,\u001be\u001c7\u001b\u0014.\r \u000f-U\u0013cBe\u000fr\u001f\u0004 \u001b \u00197]\r,\u00006\u0018>\u0007cSe\u0010~\u001bA\u0003.\u0006+6\r\u0000e\u001en\u0019\u0008-\u000b \u000f7\u0016\r6\u001c1\u0018eU\u00007O1\u0015rU\u0007*\u001d6\t7\u0012\u0013,\u001a5\u0018sU\u0008-\u000b \u00057]\r,\u00006\u0018>\n1\n\"\u0014d\u0001\u00041\n!8\u0004\n+\u0018e\u0014\u0015*\u0001\"]vU\u0012:\u00011\u0015r\u0001\u0008 O&\u0011x\u0000\u0005c\u0000#]y\u001a\u00080\u0016e\u000br\u0007\u0015*\u000c$\u00117\u0016\u0018/\u0006+\u0019r\u0007\u0012\u0007c\u000e=\u0014dOA4\u0010\u000e(\r{\u0010A3\u0000,\u0013cU\r*\n6]x\u0013\u0007c\u001b-\u00187\u0013\u00087\u001b \u00197\u0006\u00141\t$\u001erUI/\u0000*\u000er\\A!\u0016e\u0010\u0005\u00061]s\u001a\u000f&Om\u0011x\u001a\u0012&F"
                                            .length();
                                    chunk = 'L';
                                    pos = -1;
                                    break;
                            }
                            key = 14;
                            pos++;
                            part = data.substring(pos, pos + chunk);
                            pass = 0;
                            break;
                        }
                        checkLimit = 0;
                        continue;
                    }
                    int mask = keyCopy;
                    char[] target = buffer;
                    int at = index;
                    while (true) {
                        char[] targetCopy = target;
                        int atCopy = at;
                        int maskCopy = mask;
                        char current = target[at];
                        int salt;
                        switch (index % 7) {
                            case 0:
                                salt = 77;
                                break;
                            case 1:
                                salt = 97;
                                break;
                            case 2:
                                salt = 75;
                                break;
                            case 3:
                                salt = 115;
                                break;
                            case 4:
                                salt = 25;
                                break;
                            case 5:
                                salt = 123;
                                break;
                            default:
                                salt = 111;
                                break;
                        }
                        targetCopy[atCopy] = (char) (current ^ (maskCopy ^ salt));
                        index++;
                        if (keyCopy != 0) {
                            checkLimit = 1;
                            break;
                        }
                        mask = keyCopy;
                        target = buffer;
                        at = keyCopy;
                    }
                }
            }
        }
    }

    /**
     * Fits a shape around the given base point, optionally updating an existing shape.
     */
    public static BoxShape buildShape(List<AbstractLayout> list, BoxShape primary, Point32 basePoint, Context context,
            boolean stayWithinSegment, int refineRange, boolean moveBeyondSegment, double maxDistance, double minDistance,
            boolean refineEnds, Context targetContext, ColorMap colorMap, int maxRecursion) {
        FitRequest fitRequest = new FitRequest(moveBeyondSegment, maxDistance, minDistance);
        fitRequest.setPrimary(basePoint, context);
        fitRequest.group = null;
        fitRequest.refineEnds = refineEnds;
        fitRequest.setLayouts(list);
        fitRequest.debugPath = Feature.DebugMode.isEnabled() ? Paths.get(targetContext.getRegistry().getPath()) : null;

        Map<Settings3, Settings3> visitedGroups = new HashMap<>();
        BoxShape cylinder = finishShape(primary, fitRequest, null, stayWithinSegment, refineRange, primary != null,
                colorMap, visitedGroups, maxRecursion, true,
                primary != null ? primary.isHidden() : false,
                primary != null ? primary.isLocked() : false,
                primary != null ? primary.isFixed() : false);

        for (Map.Entry<Settings3, Settings3> entry : visitedGroups.entrySet()) {
            Settings3 settings = entry.getValue();

            if (settings != null) {
                settings.release();
            }
        }

        return cylinder;
    }

    /**
     * Samples clusters along the requested segment, grows a point set from the best seed and fits a cylinder to it.
     * Rejects the result if too few points lie on the fitted surface.
     */
    public static FitResult fitSegment(FitRequest request, List<Item> list, boolean stayWithinSegment, int refineRange,
            ColorMap colorMap, double searchSize, double minRadius, double maxRadius, double step,
            Map<Settings3, Settings3> visitedGroups, int maxRecursion) {
        double maxOffset = 0.01;
        Context context = colorMap != null ? colorMap.getContext() : null;
        Registry registry = context != null ? context.getRegistry() : null;
        Store store = context != null ? context.getStore() : null;
        boolean found = request.startRef != null && request.endRef != null;
        ShapeGroup group = null;

        // if specified, always use the given direction
        Vector3[] directions = null;

        if (request.dirRef != null) {
            Vector3 direction = AppContext.resolve(request.dirRef, request.dirFrame, context);
            VectorMath.isNonZero(direction);
            directions = new Vector3[1];
            directions[0] = direction;
        }

        Point32[] pts = null;
        Point32 startPoint = found ? AppContext.resolve(request.startRef, request.startFrame, context) : null;
        Point32 endPoint = found ? AppContext.resolve(request.endRef, request.endFrame, context) : null;
        Vector3 segmentDir = found ? VectorMath.direction(startPoint, endPoint) : null;

        // Determine sample position(s) along the segment
        if (request.getPrimaryRef() == null) {
            if (found) {
                if (segmentDir != null) {
                    double length = VectorMath.distance(startPoint, endPoint);
                    int steps = Math.min(1 + (int) ((float) length / step), Constants2.maxSegments);
                    double spacing = steps == 1 ? 0.0 : length / (steps - 1);
                    pts = new Point32[steps];

                    for (int i = 0; i < steps; i++) {
                        pts[i] = VectorMath.offset(startPoint, segmentDir, i * spacing);
                    }
                } else {
                    pts = new Point32[1];
                    pts[0] = startPoint;
                }
            }
        } else {
            pts = new Point32[1];
            pts[0] = AppContext.resolve(request.getPrimaryRef(), request.getPrimaryFrame(), context);
        }

        if (pts == null) {
            Log.logger.debug(strings[49]);
            return null;
        }

        Point32 samplePoint = null;
        Point32 center = null;
        Vector3 axis = null;
        double radius = 0.0;

        if (request.debugPath != null) {
            CollectionUtils.appendDebug(request.debugPath, strings[0], true);
        }

        Log.logger.debug(new StringBuilder(strings[30]).append(pts.length).append("").toString());
        PointCluster[] clusters = new PointCluster[pts.length];

        for (int i = 0; i < pts.length; i++) {
            if (ProgressPanel.isFinished(request.progress)) {
                return null;
            }

            clusters[i] = ClusterBuilder.buildCluster(pts[i], directions, searchSize, minRadius, maxRadius,
                    request.tolerance, context, request.getLayouts(), list, stayWithinSegment, refineRange,
                    request.debugPath, new StringBuilder(strings[25]).append(i).toString(), true, visitedGroups,
                    maxRecursion);
        }

        List<Integer> grouped = SphereSampler.groupClusters(clusters);

        if (!CollectionUtils.isEmpty(grouped)) {
            int clusterIndex = grouped.get(0);
            PointCluster cluster = clusters[clusterIndex];

            if (cluster == null) {
                Log.logger.error(strings[78]);
                return null;
            }

            center = new Point32(cluster.getX(), cluster.getY(), cluster.getZ());
            radius = cluster.radius;
            samplePoint = pts[clusterIndex];

            if (grouped.size() == 1) {
                Log.logger.debug(strings[23]);
                axis = new Vector3(cluster.getSource().getNormal());
                axis.normalize();
            } else {
                // axis through the first and last cluster centers
                PointCluster last = clusters[grouped.get(grouped.size() - 1)];
                Point32 lastCenter = new Point32(last.getX(), last.getY(), last.getZ());
                axis = VectorMath.direction(center, lastCenter);

                if (found) {
                    double radiusSum = 0.0;

                    for (Integer index : grouped) {
                        radiusSum += clusters[index].radius;
                    }

                    FitResult result = fitBetween(center, lastCenter, radiusSum / grouped.size(), context,
                            request.getLayouts(), list, stayWithinSegment, refineRange, visitedGroups, maxRecursion);

                    if (result != null) {
                        result.group = group;
                        return result;
                    }
                }
            }
        }

        Point32 searchStart = null;
        Point32 searchEnd = null;
        double searchRadius = 0.0;
        double sphereSize = 0.2 * searchSize;
        Constraint2 shape;

        if (center != null && axis != null && samplePoint != null) {
            Log.logger.debug(strings[43]);
            Log.logger.debug(new StringBuilder(strings[68]).append(center).toString());
            Log.logger.debug(new StringBuilder(strings[66]).append(axis).toString());
            Log.logger.debug(new StringBuilder(strings[10]).append(radius).toString());
            searchStart = VectorMath.offset(center, axis, -step / 2.0);
            searchEnd = VectorMath.offset(center, axis, step / 2.0);
            searchRadius = radius;
            shape = new BoxShape(null, context);
            Point32 shapeStart;
            Point32 shapeEnd;

            if (found) {
                // trim to the requested segment
                double startProjection = VectorMath.dot(VectorMath.difference(center, startPoint), axis);
                double endProjection = VectorMath.dot(VectorMath.difference(center, endPoint), axis);
                shapeStart = VectorMath.offset(center, axis, startProjection);
                shapeEnd = VectorMath.offset(center, axis, endProjection);
            } else {
                shapeStart = VectorMath.offset(center, axis, -searchSize / 2.0);
                shapeEnd = VectorMath.offset(center, axis, searchSize / 2.0);
            }

            ((BoxShape) shape).setEndpoints(shapeStart, shapeEnd, 1.2 * radius);
        } else {
            // no axis found, search around the first sample point
            Log.logger.debug(new StringBuilder(strings[89]).append(sphereSize).append("").toString());
            samplePoint = pts[0];
            shape = new Sphere2(null, context);
            ((Sphere2) shape).setCenter(samplePoint, context, false);
            ((Sphere2) shape).setSize(0.5 * sphereSize, false);
        }

        if (shape == null) {
            return null;
        }

        shape.complete();
        shape.setName(strings[86], false);
        List<Constraint> constraints = new ArrayList<>();
        constraints.add(new Constraint(shape));
        List<Hit> hits = Finder.find(constraints, request.getLayouts(), list, context, maxRecursion, stayWithinSegment,
                refineRange, null, 0, Wrapper::new, visitedGroups);
        Log.logger.debug(new StringBuilder(strings[74]).append(hits != null ? hits.size() : 0).toString());

        if (CollectionUtils.isEmpty(hits)) {
            Log.logger.debug(strings[50]);
            return null;
        }

        double cellSize = 0.5 * sphereSize;
        PointOctree octree = new PointOctree(100, 0.009999999776482582, hits, context);
        SeedResult seed = octree.findSeed(samplePoint.x, samplePoint.y, samplePoint.z, cellSize);

        if (seed == null) {
            Log.logger.debug(strings[90]);
            return null;
        }

        SearchState search = new SearchState(octree, seed);
        FitResult fitResult = new FitResult();
        Point32 fitStart = null;
        Point32 fitEnd = null;
        Constants firstFit = null;
        Constants bestFit = null;
        int firstBatch = 0;
        int hitCount = 0;
        boolean stalled = false;
        boolean done = false;
        BlockStore bounds = new BlockStore();
        List<Hit> collected = new ArrayList<>();
        List<Hit> pending = new ArrayList<>();
        List<SeedResult> visitedSeeds = new ArrayList<>();
        int batch = 0;

        // grow the point set batch by batch and refit each time
        while (!done) {
            if (ProgressPanel.isFinished(request.progress)) {
                return null;
            }

            List<SeedResult> seeds = search.nextBatch(Constants2.sampleLimit);

            if (search.isDone()) {
                done = true;
                break;
            }

            if (seeds != null) {
                visitedSeeds.addAll(seeds);

                for (SeedResult seedResult : seeds) {
                    List<Hit> seedHits = seedResult.getHits();

                    if (seedHits != null) {
                        pending.addAll(seedHits);
                    }
                }
            }

            int total = hitCount + pending.size();

            if (total > hitCount + Constants2.batchSize) {
                hitCount = total;
                collected.addAll(pending);
                bounds.addAll(pending);
                pending.clear();
                batch++;
                FitResult result = fitBoundedSegment(collected, bounds, searchStart, searchEnd, searchRadius,
                        request.tolerance.getLower(), request.tolerance.getUpper(), step, fitResult);

                if (result == null) {
                    continue;
                }

                Constants fit = result.fit;
                fitStart = result.start;
                fitEnd = result.end;
                fitResult = result;

                if (firstFit == null) {
                    firstFit = fit;
                    bestFit = firstFit;
                    firstBatch = batch;
                } else if (fit.getError() < bestFit.getError()) {
                    bestFit = fit;
                }

                searchStart = fitStart;
                searchEnd = fitEnd;
                searchRadius = (float) fit.getParams()[4];
                boolean finished = batch > firstBatch + Constants2.stallIterations || batch >= Constants2.maxIterations;

                if (finished) {
                    stalled = true;
                    done = true;
                    break;
                }
            }

            if (!stalled && batch <= Constants2.maxIterations) {
                continue;
            }

            done = true;
            break;
        }

        // fall back to the search segment and all collected hits
        if (bestFit == null && searchStart != null && searchEnd != null) {
            collected = hits;
            fitStart = new Point32(searchStart);
            fitEnd = new Point32(searchEnd);
            bestFit = new PlaneFitter();
            bestFit.setParams(PlaneFitter.paramsFromSegment(fitStart, fitEnd, searchRadius));
            Vector3 direction = VectorMath.direction(fitStart, fitEnd);
            double length = VectorMath.distance(fitStart, fitEnd);
            short[] inside = new short[collected.size()];

            for (int i = 0; i < collected.size(); i++) {
                Point33 position = collected.get(i).getPosition();
                double along = VectorMath.dot(position.x - searchStart.x, position.y - searchStart.y,
                        position.z - searchStart.z, direction.x, direction.y, direction.z);
                inside[i] = along > 0.0 && along < length ? (short) 1 : (short) 0;
            }

            double[] residuals = new double[collected.size()];
            bestFit.fit(collected, inside, residuals);

            if (Double.isNaN(bestFit.getError())) {
                Log.logger.debug(new StringBuilder(strings[97]).append(bestFit.getError()).toString());
                return null;
            }

            Log.logger.debug(strings[79]);
        }

        if (fitStart != null && fitEnd != null) {
            BoxShape box = new BoxShape(null, context);
            double[] params = bestFit.getParams();
            box.setEndpoints(fitStart, fitEnd, (float) params[4]);
            box.applyParams(params, fitStart, fitEnd);
            Point32 handle0 = box.computeHandle(0, false);
            Point32 handle1 = box.computeHandle(1, false);
            double boxRadius = 0.5 * box.getWidth(false);
            double minCoverage = 0.05;
            double pointArea = Constants2.pointSpacing * Constants2.pointSpacing;
            int expected = (int) (6.283185307179586 * boxRadius * box.getLength(false) / pointArea);
            int onSurface = 0;

            for (Hit hit : collected) {
                if (Math.abs(box.distanceTo(hit.getPoint())) < Constants2.surfaceTolerance) {
                    onSurface++;
                }
            }

            if ((double) onSurface / expected < minCoverage) {
                Log.logger.debug(strings[56]);
                return null;
            }

            // every sample point must lie on the fitted surface
            for (Point32 sample : pts) {
                double offset = PlaneFitter.signedDistance(sample.x, sample.y, sample.z, handle0.x, handle0.y,
                        handle0.z, handle1.x, handle1.y, handle1.z, boxRadius);

                if (Math.abs(offset) > maxOffset) {
                    Log.logger.debug(new StringBuilder(strings[1]).append(offset).append(strings[32]).toString());
                    return null;
                }
            }

            double fitRadius = bestFit.getParams()[4];
            Log.logger.debug(new StringBuilder(strings[21]).append((float) fitRadius).append(strings[29])
                    .append(bestFit.getError()).toString());
            Vector3 direction = box.getDirection(false);
            Log.logger.debug(new StringBuilder(strings[55]).append(direction).toString());

            if (VectorMath.isNonZero(direction) && !CollectionUtils.isEmpty(collected)) {
                Log.logger.debug(new StringBuilder(strings[38]).append(direction).append(strings[76])
                        .append(bestFit.getError()).toString());
                Point32 axisEnd = VectorMath.offset(fitStart, direction, box.getLength(false));
                bestFit.getError();
                Constants refit = fitPlane(fitStart, axisEnd, 0.5F * box.getWidth(false), collected, false);

                if (refit != null && refit.getError() < Constants2.max_error && request.tolerance.accepts(refit.getParams()[4])) {
                    bestFit = refit;
                    box.applyParams(bestFit.getParams(), fitStart, fitEnd);
                    Log.logger.debug(new StringBuilder(strings[95]).append(bestFit.getError()).toString());
                }
            }

            box.complete();
            FitResult result = new FitResult();
            result.start = fitStart;
            result.end = fitEnd;
            result.shape = box;
            result.group = group;
            result.fit = bestFit;
            return result;
        }

        return null;
    }

    /**
     * Fits a cylinder to the points found between two cluster centers.
     */
    public static FitResult fitBetween(Point32 start, Point32 end, double radius, Context context,
            List<AbstractLayout> layouts, List<Item> list, boolean stayWithinSegment, int refineRange,
            Map<Settings3, Settings3> visitedGroups, int maxRecursion) {
        BoxShape region = new BoxShape(null, context);
        region.setEndpoints(start, end, 1.1 * radius);
        region.complete();
        region.setName(strings[63], false);
        Vector3 direction = VectorMath.direction(start, end);
        List<Constraint> constraints = new ArrayList<>();
        constraints.add(new Constraint(region));
        List<Hit> hits = Finder.find(constraints, layouts, list, context, maxRecursion, stayWithinSegment,
                refineRange, null, 0, Wrapper::new, visitedGroups);

        if (CollectionUtils.isEmpty(hits)) {
            return null;
        }

        double[] params = PlaneFitter.paramsFromSegment(start, end, radius);
        Constants fit = new PlaneFitter();
        fit.setParams(params);
        double length = VectorMath.distance(start, end);
        short[] inside = new short[hits.size()];

        // mark the hits that project between the two ends
        for (int i = 0; i < hits.size(); i++) {
            Hit hit = hits.get(i);
            double along = VectorMath.dot(hit.x() - start.x, hit.y() - start.y, hit.z() - start.z,
                    direction.x, direction.y, direction.z);
            inside[i] = along > 0.0 && along < length ? (short) 1 : (short) 0;
        }

        fit.fit(hits, inside, new double[hits.size()]);
        double[] fitParams = fit.getParams();
        double error = fit.getError();

        if (!Double.isNaN(error) && !(error > Constants2.max_error)) {
            double fitRadius = fitParams[4];
            BoxShape box = new BoxShape(null, context);
            box.setEndpoints(start, end, (float) fitRadius);
            Vector3 axis = box.getDirection(false);
            Log.logger.debug(new StringBuilder(strings[82]).append(axis).toString());
            Log.logger.debug(new StringBuilder(strings[53]).append(error).toString());
            box.complete();
            FitResult result = new FitResult();
            result.start = start;
            result.end = end;
            result.shape = box;
            result.fit = fit;
            return result;
        }

        return null;
    }

    // fits along the given axis through the bounds of the points
    private static FitResult fitEndAlongAxis(List<Hit> points, Vector3 axis, double maxRadius, double minDepth,
            FitResult previous) {
        if (CollectionUtils.isEmpty(points)) {
            return null;
        }

        if (axis != null && axis.lengthSquared() != 0.0) {
            Vector3 direction = new Vector3(axis);
            direction.normalize();
            Axes localAxes = new Axes();
            localAxes.setDirection((Tuple3d) direction, false);
            BlockStore localBounds = new BlockStore(localAxes);
            localBounds.addAll(points);
            double sizeX = localBounds.getSizeX();
            double sizeY = localBounds.getSizeY();

            if (localBounds.getSizeZ() < minDepth) {
                return null;
            }

            double halfSize = 0.5 * Math.max(sizeX, sizeY);
            double x = localBounds.getMin().x;
            double y = localBounds.getMin().y;
            double z = localBounds.getMin().z;
            double maxZ = localBounds.getMax().z;
            Point32 startPoint = localAxes.toWorld(x + halfSize, y + halfSize, z);
            Point32 endPoint = localAxes.toWorld(x + halfSize, y + halfSize, maxZ);
            Constants previousFit = previous != null ? previous.fit : null;
            Constants fit = fitPlane(startPoint, endPoint, halfSize, points, false);

            if (fit != null && !(fit.getError() > Constants2.max_error) && !(fit.getParams()[4] > maxRadius)) {
                if (previousFit != null && fit.getError() > previousFit.getError()) {
                    return null;
                }

                FitResult result = new FitResult();
                result.fit = fit;
                result.start = startPoint;
                result.end = endPoint;
                return result;
            }

            return null;
        }

        return null;
    }

    // fits the segment and resizes it to the extent of the bounds along the fitted normal
    private static FitResult fitBoundedSegment(List<Hit> elements, BlockStore bounds, Point32 startPoint,
            Point32 endPoint, double radius, double minRadius, double maxRadius, double step, FitResult previous) {
        if (CollectionUtils.isEmpty(elements)) {
            return null;
        }

        FitResult result = null;
        Constants previousFit = previous != null ? previous.fit : null;
        FitResult best = previous;

        if (startPoint == null || endPoint == null || radius == 0.0) {
            for (Object axis : ClusterBuilder.axes) {
                FitResult axisResult = fitEndAlongAxis(elements, (Vector3) axis, maxRadius, step, best);

                if (axisResult != null) {
                    best = axisResult;
                }
            }

            return best;
        }

        Constants fit = fitPlane(startPoint, endPoint, radius, elements, false);

        if (fit != null && fit.getError() < Constants2.max_error && fit.getParams()[4] < maxRadius
                && fit.getParams()[4] > minRadius && (previousFit == null || fit.getError() < previousFit.getError())) {
            Vector3 direction = VectorMath.direction(startPoint, endPoint);
            Vector3 normal = PlaneFitter.normalFrom(fit.getParams());

            if (VectorMath.dot(normal, direction) < 0.0) {
                normal.negate();
            }

            double min = Double.POSITIVE_INFINITY;
            double max = Double.NEGATIVE_INFINITY;
            Point33[] corners = bounds.getCorners(false);

            for (Point33 corner : corners) {
                double along = VectorMath.dot(corner.x, corner.y, corner.z, normal.x, normal.y, normal.z);

                if (along < min) {
                    min = along;
                }

                if (along > max) {
                    max = along;
                }
            }

            double span = max - min;
            Point32 mid = VectorMath.midpoint(startPoint, endPoint);
            Point32 newStart = VectorMath.offset(mid, normal, -0.5 * span);
            Point32 newEnd = VectorMath.offset(mid, normal, 0.5 * span);
            result = new FitResult();
            result.fit = fit;
            result.start = newStart;
            result.end = newEnd;
            return result;
        }

        return result;
    }

    public static String runJob(FitJob job, int materialIndex, Map<Settings3, Settings3> visitedGroups,
            int maxRecursion) {
        List<AbstractLayout> items = job.items;
        Point32 point = job.start;
        Context context = job.context;
        boolean stayWithinSegment = job.addToDocument;
        int refineRange = job.index;
        String tag = job.path;
        Object hint = job.source;
        ColorMap colorMap = job.colors;
        boolean supported = Constants2.defaultFlag;
        double min = Constants2.defaultMin;
        double max = Constants2.defaultMax;

        FitRequest request = new FitRequest(supported, min, max);
        request.setPrimary(point, context);
        request.setLayouts(items);
        request.debugPath = tag != null ? Paths.get(tag) : null;
        request.anchor = null;
        request.autoSelect = true;
        request.progress = Session.getCurrent() != null ? Session.getCurrent().progressPanel() : null;
        ProgressPanel.begin(request.progress, Messages.format(strings[36], new Object[0]));
        request.progressScale = 100.0F;

        if (request.progress != null) {
            request.progress.setIndeterminate(true);
        }

        String name = new StringBuilder(strings[9]).append(materialIndex).toString();
        request.anchor = null;
        request.refineEnds = false;
        request.toGroup = false;
        boolean isFace = false;
        boolean registered = false;
        boolean addFlag = true;
        boolean hidden = true;
        boolean locked = true;
        boolean fixed = false;
        boolean showTools = false;

        // tags override these settings
        if (hint instanceof String) {
            ConfigStore2<String, String> tags = Drawing.parseEntries((String) hint);

            if (tags != null) {
                Iterator iterator = tags.entries().iterator();

                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    String key = (String) entry.getKey();
                    String value = (String) entry.getValue();
                    String lowerKey = key.toLowerCase();

                    if (lowerKey.equals(strings[87])) {
                        fixed = value == null || "true".equals(value);
                    } else if (lowerKey.equals(strings[34])) {
                        locked = value == null || "true".equals(value);
                    } else if (lowerKey.equals(strings[102])) {
                        registered = value == null || "true".equals(value);
                    } else if (lowerKey.equals(strings[59])) {
                        showTools = value == null || "true".equals(value);
                    } else if (lowerKey.equals(strings[72])) {
                        hidden = value == null || "true".equals(value);
                    } else if (lowerKey.equals(strings[26])) {
                        supported = true;
                        max = Double.parseDouble(value.trim());
                    } else if (lowerKey.equals(strings[100])) {
                        supported = true;
                        min = Double.parseDouble(value.trim());
                    } else if (lowerKey.equals(strings[13])) {
                        request.refineEnds = value == null || "true".equals(value);
                    } else if (lowerKey.equals(strings[19])) {
                        isFace = value == null || "true".equals(value);
                    } else if (lowerKey.equals(strings[37])) {
                        request.toGroup = value == null || "true".equals(value);

                        if (request.toGroup) {
                            request.refineEnds = true;
                        }
                    }
                }
            }

            if (supported) {
                request.tolerance.setLimits(supported, min, max);
            }
        }

        DetectMessage status = new DetectMessage();
        status.setStage(Stage.DETECT);
        status.setStatus(Status.ONGOING);
        TaskQueue.submit(new TaskRequest(status));

        Constraint2 cylinder = createItem(request, null, stayWithinSegment, refineRange, colorMap, visitedGroups,
                maxRecursion, registered, addFlag, hidden, locked, fixed);
        DetectMessage message = new DetectMessage();
        message.setStage(Stage.DETECT);
        String ret;

        if (cylinder == null) {
            message.setStatus(Status.DONE_FAIL);
            ret = strings[14];
        } else {
            if (!CollectionUtils.isEmptyText(job.name)) {
                name = job.name;
            }

            if (cylinder instanceof BoxShape) {
                float width = ((BoxShape) cylinder).getWidth(false);
                Measure measure = new Measure<>(HorizontalAxis.METRE, width);
                name = MessageFormat.format(job.name != null ? job.name : "",
                        measure.convertTo(HorizontalAxis.INCH).format(1));
            }

            cylinder.setName(name, true);

            if (cylinder.getContext() != null && cylinder.getContext().getStore() != null) {
                cylinder.getContext().getStore().fireEvent(ModelEventType.GROUP_MODIFIED, colorMap, false);
            }

            if (showTools) {
                Workspace.instance().addItem(cylinder);
            }

            message.setStatus(Status.DONE_SUCCESS);
            double size = cylinder instanceof Face ? ((Face) cylinder).getRadius(false)
                    : ((BoxShape) cylinder).getLength(false);
            int count = cylinder instanceof Face ? ((Face) cylinder).getSides() - 1 : 1;
            message.setAmount(size);
            message.setCount(count);
            message.setItem(cylinder);
            ret = strings[3];
        }

        ProgressPanel.hideContent(request.progress);
        TaskQueue.submit(new TaskRequest(message));
        Log.logger.debug(new StringBuilder(strings[16]).append(ret).toString());
        return isFace ? ret : null;
    }

    /**
     * Fits a new shape, registers it if requested and converts it to a group when the request asks for one.
     */
    public static Constraint2 createItem(FitRequest request, List<Item> list, boolean stayWithinSegment,
            int refineRange, ColorMap colorMap, Map<Settings3, Settings3> visitedGroups, int maxRecursion,
            boolean registered, boolean addFlag, boolean hidden, boolean locked, boolean fixed) {
        ColorMap targetMap = colorMap;

        if (targetMap == null) {
            Callback active = Workspace.getActive();
            Registry registry = active != null ? active.getRegistry() : null;
            targetMap = registry != null && registry.getDocument() != null ? registry.getDocument().getColorMap() : null;
        }

        Context context = targetMap != null ? targetMap.getContext() : null;
        BoxShape cylinder = finishShape(null, request, list, stayWithinSegment, refineRange, registered, targetMap,
                visitedGroups, maxRecursion, addFlag, hidden, locked, fixed);

        if (cylinder == null) {
            return null;
        }

        if (!registered && context != null && context.getRegistry() != null && context.getStore() != null) {
            context.getRegistry().addItem(cylinder, targetMap, new CreateOptions(hidden, locked, fixed), addFlag, -1,
                    null);
            context.getStore().fireEvent(ModelEventType.ITEM_ADDED, colorMap, false, cylinder);
        }

        if (!request.toGroup) {
            return cylinder;
        }

        Face face = convertToGroup(cylinder, request, list, stayWithinSegment, refineRange, visitedGroups,
                maxRecursion, addFlag);

        if (face == null) {
            return null;
        }

        face.setDirty(false);
        face.fireEvent(ModelEventType.RECALCULATE_SHAPE, false);
        return face;
    }

    /**
     * Replaces the shape with a face built from its end points.
     */
    public static Face convertToGroup(BoxShape shape, FitRequest request, List<Item> list, boolean stayWithinSegment,
            int refineRange, Map<Settings3, Settings3> visitedGroups, int maxRecursion, boolean addFlag) {
        if (shape == null) {
            return null;
        }

        Context context = shape.getContext();
        Document2 document = shape.getDocument();
        ColorMap colorMap = document != null ? document.getColorMap() : null;
        Face face = new Face(null, shape.getContext());
        List<Point32> points = new ArrayList<>();
        points.add(shape.computeHandle(0, false));
        points.add(shape.computeHandle(1, false));
        face.build(points, 0.5F * shape.getWidth(false));
        face.complete();

        List removed = new ArrayList<>();
        removed.add(shape);

        if (Session.getCurrent() != null) {
            Session.getCurrent().apply(ApplyAction.DELETE_ITEMS, removed);
        }

        if (context != null && colorMap != null && context.getRegistry() != null && context.getStore() != null) {
            boolean hidden = shape.isHidden();
            boolean locked = shape.isLocked();
            boolean fixed = shape.isFixed();
            context.getRegistry().addItem(face, colorMap, new CreateOptions(hidden, locked, fixed), addFlag, -1, null);
            context.getStore().fireEvent(ModelEventType.GROUP_MODIFIED, colorMap, false);
        }

        if (FaceRefiner.refine(face, list, request.getLayouts(), stayWithinSegment, refineRange, request.debugPath,
                request.tolerance, visitedGroups, maxRecursion, true, true, true, request.progress) == -1) {
            List facesExisting = new ArrayList<>();
            facesExisting.add(face);

            if (Session.getCurrent() != null) {
                Session.getCurrent().apply(ApplyAction.DELETE_ITEMS, facesExisting);
            }

            return null;
        }

        return face;
    }

    /**
     * Fits a shape for the request and applies it to the given shape, or returns a new one.
     */
    public static BoxShape finishShape(BoxShape shape, FitRequest request, List<Item> list, boolean stayWithinSegment,
            int refineRange, boolean registered, ColorMap colorMap, Map<Settings3, Settings3> visitedGroups,
            int maxRecursion, boolean addFlag, boolean hidden, boolean locked, boolean fixed) {
        ColorMap targetMap = colorMap;

        if (targetMap == null) {
            if (shape != null && shape.getDocument() != null) {
                targetMap = shape.getDocument().getColorMap();
            } else {
                Callback active = Workspace.getActive();

                if (active != null) {
                    Registry registry = active.getRegistry();
                    targetMap = registry != null && registry.getDocument() != null
                            ? registry.getDocument().getColorMap() : null;
                }
            }
        }

        Context context = targetMap != null ? targetMap.getContext() : null;

        if (shape != null && shape.getContext() != context) {
            Log.logger.error(strings[35]);
            return null;
        }

        FitResult fitResult = fitSegmentLoose(request, list, stayWithinSegment, refineRange, targetMap,
                Constants2.searchDiameter, Constants2.minRadius, Constants2.maxRadius, Constants2.sampleSpacing,
                visitedGroups, maxRecursion);

        if (fitResult == null) {
            return null;
        }

        BoxShape box = fitResult.shape;
        Constants fit = fitResult.fit;

        if (box != null && fit != null) {
            box.setNamedValue(strings[17], fit.toString(), false);
            box.setNamedValue(strings[12], Double.valueOf(fit.getError()), false);
            boolean refineEnds = request.refineEnds;
            boolean hasRef = request.startRef != null && request.endRef != null;
            Point32 startPoint = hasRef ? AppContext.resolve(request.startRef, request.startFrame, context) : null;
            Point32 endPoint = hasRef ? AppContext.resolve(request.endRef, request.endFrame, context) : null;
            Vector3 candidateDir = hasRef ? VectorMath.direction(startPoint, endPoint) : null;

            // move the ends to the projections of the reference points
            if (hasRef && !refineEnds) {
                Point32 origin = box.computeHandle(0, false);
                Vector3 direction = box.getDirection(false);
                Axes localAxes = new Axes();
                localAxes.setOrigin((Tuple3d) origin);
                localAxes.setDirection((Tuple3d) direction, false);
                double startPos = localAxes.localX(startPoint.x, startPoint.y, startPoint.z);
                double endPos = localAxes.localX(endPoint.x, endPoint.y, endPoint.z);
                box.setEndpoints(localAxes.toWorld(0.0, 0.0, startPos), localAxes.toWorld(0.0, 0.0, endPos),
                        0.5 * box.getWidth(false));
                box.recalculate();
            }

            if (ProgressPanel.isFinished(request.progress)) {
                return null;
            }

            if (shape != null) {
                shape.setEndpoints(box.computeHandle(0, false), box.computeHandle(1, false), 0.5 * box.getWidth(false));
                shape.recalculate();
                shape.refresh();
                shape.setNamedValue(strings[4], fit.toString(), false);
                shape.setNamedValue(strings[75], Double.valueOf(fit.getError()), false);

                if (registered) {
                    shape.fireEvent(ModelEventType.RECALCULATE_SHAPE, false);
                    shape.fireEvent(ModelEventType.STRUCTURE_MODIFIED, false);
                }
            } else if (registered && context != null && context.getRegistry() != null && context.getStore() != null) {
                context.getRegistry().addItem(box, targetMap, new CreateOptions(hidden, locked, fixed), addFlag, -1,
                        null);
                context.getStore().fireEvent(ModelEventType.ITEM_ADDED, targetMap, false, box);
            }

            BoxShape returnShape = shape != null ? shape : box;

            if (!refineEnds) {
                return returnShape;
            }

            Constants endFit = refineEndsFit(returnShape, list, request.getLayouts(), request.tolerance,
                    stayWithinSegment, refineRange, registered, visitedGroups, maxRecursion, request.progress);

            if (endFit == null) {
                return null;
            }

            returnShape.setNamedValue(strings[4], endFit.toString(), false);
            returnShape.setNamedValue(strings[75], Double.valueOf(endFit.getError()), false);
            return returnShape;
        }

        return null;
    }

    // fits a cylinder between the points, optionally weighting only the points inside the segment
    public static Constants fitPlane(Point32 startPoint, Point32 endPoint, double maxRadius, List<Hit> items,
            boolean weight) {
        if (startPoint != null && endPoint != null && !CollectionUtils.isEmpty(items)) {
            Vector3 direction = VectorMath.direction(startPoint, endPoint);

            if (direction == null) {
                return null;
            }

            double distance = VectorMath.distance(startPoint, endPoint);
            short[] weights = null;

            if (weight) {
                // set weightings to 0 or 1
                weights = new short[items.size()];

                for (int entry = 0; entry < items.size(); entry++) {
                    Hit hit = items.get(entry);
                    double dot = VectorMath.dot(hit.getX() - startPoint.x, hit.getY() - startPoint.y,
                            hit.getZ() - startPoint.z, direction.x, direction.y, direction.z);
                    weights[entry] = dot > 0.0 && dot < distance ? (short) 1 : (short) 0;
                }
            }

            return fitPlaneWeighted(startPoint, endPoint, maxRadius, items, weights);
        }

        return null;
    }

    public static Constants fitPlaneWeighted(Point32 startPoint, Point32 endPoint, double maxRadius, List<Hit> items,
            short[] weightings) {
        if (startPoint != null && endPoint != null && !CollectionUtils.isEmpty(items)) {
            double[] params = PlaneFitter.paramsFromSegment(startPoint, endPoint, maxRadius);
            double[] prm = new double[items.size()];
            Constants fit = new PlaneFitter();
            fit.setParams(params);
            fit.fit(items, weightings, prm);
            return fit;
        }

        return null;
    }

    public static Constants refineEndsForMatch(BoxShape shape, MatchContext match, Tolerance tolerance, boolean fire,
            Map<Settings3, Settings3> visitedGroups, int maxRecursion, ProgressPanel progress) {
        if (match != null && match.getLayer() != null && match.getLayer().getLayout() != null) {
            List<AbstractLayout> layouts = new ArrayList<>();
            layouts.add(match.getLayer().getLayout());
            return refineEndsFit(shape, match.getItems(), layouts, tolerance, false, 0, fire, visitedGroups,
                    maxRecursion, progress);
        }

        return null;
    }

    /**
     * Moves both ends of the shape outward as long as points keep following its surface, using the
     * local point distribution beyond each end.
     */
    public static Constants refineEndsByLayers(BoxShape shape, List<Item> list, List<AbstractLayout> layouts,
            Tolerance tolerance, boolean stayWithinSegment, int refineRange, boolean fire,
            Map<Settings3, Settings3> visitedGroups, int maxRecursion, ProgressPanel progress) {
        if (shape == null) {
            Log.logger.error(strings[65]);
            return null;
        }

        Context context = shape.getContext();
        boolean[] done = new boolean[2];

        while (true) {
            if (done[0] && done[1]) {
                return shape == null ? null
                        : shape.computeFit(layouts, list, stayWithinSegment, refineRange, visitedGroups, maxRecursion);
            }

            for (int end = 0; end < 2; end++) {
                if (ProgressPanel.isFinished(progress)) {
                    return null;
                }

                probe: {
                    if (!done[end]) {
                        Point32 start = shape.computeHandle(0, false);
                        Point32 finish = shape.computeHandle(1, false);
                        double radius = 0.5 * shape.getWidth(false);
                        Vector3 axis = shape.getDirection(false);
                        Point32 endPoint = end == 0 ? start : finish;
                        Vector3 outward = end == 0 ? new Vector3(-axis.x, -axis.y, -axis.z) : new Vector3(axis);
                        double probeRadius = radius * Constants2.endSearchScale;
                        Axes localAxes = new Axes();
                        localAxes.setOrigin((Tuple3d) endPoint);
                        localAxes.setDirection((Tuple3d) outward, false);
                        Point32 probeEnd = VectorMath.offset(endPoint, outward,
                                Constants2.endSearchOffset + Constants2.endSearchMargin);
                        BoxShape probeShape = new BoxShape(null, context);
                        probeShape.setEndpoints(endPoint, probeEnd, probeRadius);
                        probeShape.complete();
                        List<Constraint> constraints = new ArrayList<>();
                        constraints.add(new Constraint(probeShape, probeShape.getContext(), Mode.ISOLATE, 0.0F));
                        List<Hit> hits = Finder.find(constraints, layouts, list, context, maxRecursion,
                                stayWithinSegment, refineRange, null, 0, Wrapper::new, visitedGroups);

                        if (CollectionUtils.isEmpty(hits)) {
                            done[end] = true;
                            break probe;
                        }

                        List<Hit> localHits = new ArrayList<>();
                        BlockStore localBounds = new BlockStore();

                        for (Hit hit : hits) {
                            Point33 local = localAxes.toLocal(hit.getPosition());
                            localHits.add(new PointHit(local.x, local.y, local.z));
                            localBounds.add(local.x, local.y, local.z);
                        }

                        float depth = localBounds.getSize().z;

                        if (depth < Constants2.endSearchMargin) {
                            done[end] = true;
                            break probe;
                        }

                        // histograms along the axis of points outside and on the surface
                        int binCount = (int) (depth / (float) Constants2.binSize);
                        Histogram outside = new Histogram(binCount, Constants2.binSize, 0.0);
                        Histogram inside = new Histogram(binCount, Constants2.binSize, 0.0);
                        double[] distances = PlaneFitter.distances(localHits, 0.0, 0.0, 0.0, 0.0, 0.0,
                                Constants2.endSearchOffset, radius);
                        double shell = Constants2.shellTolerance * radius;

                        for (int i = 0; i < localHits.size(); i++) {
                            Hit hit = localHits.get(i);
                            double distance = distances[i];

                            if (distance < -shell) {
                                outside.add(hit.getZ());
                            } else if (distance < shell) {
                                inside.add(hit.getZ());
                            }
                        }

                        int maxBins = Math.max(outside.getBinCount(), inside.getBinCount());

                        if (maxBins < Constants2.binWindow) {
                            done[end] = true;
                            break probe;
                        }

                        int stopBin = -1;
                        int[] bins = FitRequest.computeBins(radius, 3.0 * Constants2.pointSpacing);
                        int minInside = bins[0];
                        int maxOutside = bins[1];

                        for (int bin = 0; bin < maxBins - Constants2.binWindow; bin++) {
                            int outsideCount = 0;
                            int insideCount = 0;

                            for (int k = 0; k < Constants2.binWindow; k++) {
                                outsideCount += bin + k < outside.getBinCount() ? outside.getCount(bin + k) : 0;
                                insideCount += bin + k < inside.getBinCount() ? inside.getCount(bin + k) : 0;
                            }

                            if (outsideCount > maxOutside) {
                                Log.logger.debug(new StringBuilder(strings[28]).append(end).append(strings[73])
                                        .append(bin).append(strings[85]).append(outsideCount).append(strings[7])
                                        .append(maxOutside).append("").toString());
                                stopBin = bin;
                                break;
                            }

                            if (insideCount < minInside) {
                                Log.logger.debug(new StringBuilder(strings[20]).append(end).append(strings[5])
                                        .append(bin).append(strings[2]).append(insideCount).append(strings[99])
                                        .append(minInside).append("").toString());
                                stopBin = bin;
                                break;
                            }
                        }

                        boolean searchCircle = false;
                        int endBin = stopBin;

                        if (endBin == -1) {
                            endBin = maxBins - 1;
                            searchCircle = true;
                        } else {
                            done[end] = true;
                        }

                        Point32 newEnd = VectorMath.offset(end == 0 ? start : finish, outward,
                                endBin * Constants2.binSize);

                        if (searchCircle) {
                            Axes circleAxes = new Axes();
                            circleAxes.setOrigin((Tuple3d) newEnd);
                            circleAxes.setDirection((Tuple3d) outward, false);
                            PointCluster cluster = ClusterBuilder.fitCircle(circleAxes, 2.0 * probeRadius,
                                    2.0 * probeRadius, null, context, hits, tolerance, null, null, true,
                                    Constants2.minRadius, Constants2.maxRadius, Constants2.sliceDepth, 0.0,
                                    Double.POSITIVE_INFINITY, Constants2.fitTolerance);

                            if (cluster != null && ClusterBuilder.radiusMatches(cluster.radius, radius)) {
                                newEnd = new Point32(cluster.getX(), cluster.getY(), cluster.getZ());
                                Log.logger.debug(strings[24]);
                            }
                        }

                        shape.setHandle(end, newEnd);
                        shape.recalculate();

                        if (fire) {
                            shape.refresh();
                            shape.fireEvent(ModelEventType.RECALCULATE_SHAPE, false);
                            shape.setDirty(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Moves both ends of the shape outward until the points around the surface thin out or points outside it
     * appear, then fits the shape again.
     */
    public static Constants refineEndsFit(BoxShape shape, List<Item> list, List<AbstractLayout> layouts,
            Tolerance tolerance, boolean stayWithinSegment, int refineRange, boolean fire,
            Map<Settings3, Settings3> visitedGroups, int maxRecursion, ProgressPanel progress) {
        if (shape == null) {
            Log.logger.error(strings[70]);
            return null;
        }

        Context context = shape.getContext();
        boolean[] done = new boolean[2];

        while (true) {
            if (done[0] && done[1]) {
                return shape == null ? null
                        : shape.computeFit(layouts, list, stayWithinSegment, refineRange, visitedGroups, maxRecursion);
            }

            for (int end = 0; end < 2; end++) {
                if (ProgressPanel.isFinished(progress)) {
                    return null;
                }

                if (!done[end]) {
                    Point32 start = shape.computeHandle(0, false);
                    Point32 finish = shape.computeHandle(1, false);
                    double radius = 0.5 * shape.getWidth(false);
                    Vector3 axis = shape.getDirection(false);
                    Point32 endPoint = end == 0 ? start : finish;
                    Vector3 outward = end == 0 ? new Vector3(-axis.x, -axis.y, -axis.z) : new Vector3(axis);
                    double probeRadius = radius * Constants2.endSearchScale;
                    Axes localAxes = new Axes();
                    localAxes.setOrigin((Tuple3d) endPoint);
                    localAxes.setDirection((Tuple3d) outward, false);
                    double probeLength = Constants2.endSearchOffset + Constants2.binSize * Constants2.binWindow;
                    Point32 probeEnd = VectorMath.offset(endPoint, outward, probeLength);
                    BoxShape probeShape = new BoxShape(null, context);
                    probeShape.setEndpoints(endPoint, probeEnd, probeRadius);
                    probeShape.complete();
                    List<Constraint> constraints = new ArrayList<>();
                    constraints.add(new Constraint(probeShape));
                    List<Hit> hits = Finder.find(constraints, layouts, list, context, maxRecursion, stayWithinSegment,
                            refineRange, null, 0, Wrapper::new, visitedGroups);

                    if (CollectionUtils.isEmpty(hits)) {
                        done[end] = true;
                        continue;
                    }

                    // histograms along the axis of points outside and on the surface
                    double shell = Constants2.shellTolerance * radius;
                    double binSize = Constants2.binSize;
                    int binCount = (int) (probeLength / binSize);
                    Histogram outside = new Histogram(binCount, binSize, 0.0);
                    Histogram inside = new Histogram(binCount, binSize, 0.0);

                    for (Hit hit : hits) {
                        Point32 point = hit.getPoint();
                        double localX = localAxes.projectX(point);
                        double localY = localAxes.projectY(point);
                        double localZ = localAxes.projectZ(point);
                        double distance = Math.sqrt(localX * localX + localY * localY) - radius;

                        if (distance < -shell) {
                            outside.add(localZ);
                            continue;
                        }

                        if (distance < shell) {
                            inside.add(localZ);
                        }
                    }

                    int stopBin = -1;
                    double threshold = binSize / 0.01 * (2.0 * radius / 0.1) * 100.0;
                    int maxSparse = 5;
                    int sparseCount = 0;
                    int lastSparse = -1;
                    int window = Constants2.binWindow;
                    int lastBin = binCount - window;

                    for (int bin = 0; bin < lastBin; bin++) {
                        int insideCount = 0;
                        int outsideCount = 0;

                        for (int k = 0; k < window; k++) {
                            insideCount += bin + k < inside.getBinCount() ? inside.getCount(bin + k) : 0;
                            outsideCount += bin + k < outside.getBinCount() ? outside.getCount(bin + k) : 0;
                        }

                        if (insideCount < threshold) {
                            lastSparse = bin;
                            sparseCount++;
                        }

                        if (outsideCount > 2.0 * threshold) {
                            Log.logger.debug(new StringBuilder(strings[20]).append(end).append(strings[5]).append(bin)
                                    .append(strings[48]).append(outsideCount).append(strings[33]).append(threshold)
                                    .append("").toString());
                            stopBin = bin;
                            break;
                        }

                        if (sparseCount == maxSparse) {
                            Log.logger.debug(new StringBuilder(strings[20]).append(end).append(strings[5]).append(bin)
                                    .append(strings[47]).append(insideCount).append(strings[84]).append(threshold)
                                    .append("").toString());
                            stopBin = lastSparse;
                            break;
                        }

                        if (bin == lastBin - 1 && lastSparse != -1) {
                            stopBin = lastSparse;
                            break;
                        }
                    }

                    boolean searchCircle = false;
                    int endBin = stopBin;

                    if (endBin == -1) {
                        endBin = binCount - 1;
                        searchCircle = true;
                    } else {
                        done[end] = true;
                    }

                    shape = moveEnd(shape, end, endBin * binSize, searchCircle, fire, hits, tolerance);
                }
            }
        }
    }

    public static void main(String[] args) {
        double spacing = 1.0;
        double columns = 4.0;
        double rows = 4.0;
        double heightFactor = 4.0;
        double minRadius = 0.02;
        double maxRadius = 0.4;
        double pointSpacing = 0.003;
        double noise = 0.001;
        Path path = Paths.get(strings[41], strings[92], strings[31]);
        PathUtils.createDirectories(path);
        Random random = new Random(0L);
        Context context = null;
        Log.logger.debug(strings[103]);
        List<Hit> cloud = new ArrayList<>();
        Vector3 up = new Vector3(0.0, 0.0, 1.0);

        // generate a grid of noisy vertical cylinders
        for (int i = 0; i < columns; i++) {
            for (int j = 0; j < rows; j++) {
                Point32 bottom = new Point32(i * spacing, j * spacing, 0.0);
                Point32 top = new Point32(i * spacing, j * spacing, heightFactor * spacing);
                double radius = minRadius + random.nextDouble() * (maxRadius - minRadius);
                Log.logger.debug(new StringBuilder(strings[52]).append(bottom).append(strings[51]).append(top)
                        .append(strings[39]).append(radius).toString());
                List<Hit> cylinderPoints = new ArrayList<>();
                Axes axes = new Axes();
                axes.setDirection((Tuple3d) up, false);
                axes.setOrigin((Tuple3d) VectorMath.midpoint(bottom, top));
                double length = VectorMath.distance(bottom, top);
                int count = (int) (6.283185307179586 * radius * length / (pointSpacing * pointSpacing));

                for (int k = 0; k < count; k++) {
                    double angle = random.nextDouble() * 2.0 * 3.141592653589793;
                    double height = (random.nextDouble() - 0.5) * length;
                    double pointRadius = radius + (random.nextDouble() - 0.5) * noise;
                    double cos = Math.cos(angle);
                    double sin = Math.sin(angle);
                    double localX = pointRadius * cos;
                    double localY = pointRadius * sin;
                    double localZ = height;
                    double x = axes.worldX(localX, localY, localZ);
                    double y = axes.worldY(localX, localY, localZ);
                    double z = axes.worldZ(localX, localY, localZ);
                    cylinderPoints.add(new PointHit(x, y, z));
                }

                if (!CollectionUtils.isEmpty(cylinderPoints)) {
                    cloud.addAll(cylinderPoints);
                }
            }
        }

        Log.logger.debug(new StringBuilder(strings[44]).append(cloud.size()).toString());
        Log.logger.debug(strings[15]);
        double sliceThickness = 0.1;
        double step = 0.1;
        double chainDistance = 5.0 * step;
        double minSpacing = 0.003;
        double mergeDistance = 0.01;
        double scale = 1.0;
        BlockStore bounds = new BlockStore();
        bounds.addAll(cloud);
        int stepsX = (int) (bounds.getSizeX() / step);
        int stepsY = (int) (bounds.getSizeY() / step);
        int stepsZ = (int) (bounds.getSizeZ() / step);

        if (stepsX > 1 && stepsY > 1 && stepsZ > 1) {
            Point32 center = bounds.getCenter();
            new Point32();
            Point32[] origins = new Point32[3];
            origins[0] = new Point32(bounds.getMin().x, center.y, center.z);
            origins[1] = new Point32(center.x, bounds.getMin().y, center.z);
            origins[2] = new Point32(center.x, center.y, bounds.getMin().z);
            int[] steps = new int[3];
            steps[0] = stepsX;
            steps[1] = stepsY;
            steps[2] = stepsZ;
            Vector3[] firstAxes = new Vector3[3];
            firstAxes[0] = VectorMath.unitY();
            firstAxes[1] = VectorMath.unitZ();
            firstAxes[2] = VectorMath.unitX();
            Vector3[] secondAxes = new Vector3[3];
            secondAxes[0] = VectorMath.unitZ();
            secondAxes[1] = VectorMath.unitX();
            secondAxes[2] = VectorMath.unitY();
            Vector3[] sweep = new Vector3[3];
            sweep[0] = VectorMath.unitX();
            sweep[1] = VectorMath.unitY();
            sweep[2] = VectorMath.unitZ();
            Vector3[] extents = new Vector3[3];
            extents[0] = new Vector3(bounds.getSizeY(), bounds.getSizeZ(), sliceThickness);
            extents[1] = new Vector3(bounds.getSizeZ(), bounds.getSizeX(), sliceThickness);
            extents[2] = new Vector3(bounds.getSizeX(), bounds.getSizeY(), sliceThickness);
            String[] labels = new String[3];
            labels[0] = strings[27];
            labels[1] = strings[69];
            labels[2] = strings[42];
            new HashMap<>();
            List<BoxShape> shapes = new ArrayList<>();

            for (int axis = 0; axis < 3; axis++) {
                if (axis == 2) {
                    Vector3 direction = sweep[axis];
                    List slices = new ArrayList<>();

                    // sample slices along the sweep direction
                    for (int slice = 0; slice < steps[axis]; slice++) {
                        Point32 origin = VectorMath.offset(origins[axis], direction, slice * step);
                        Axes sliceAxes = new Axes();
                        sliceAxes.setOrigin((Tuple3d) origin);
                        sliceAxes.setAxes(firstAxes[axis], secondAxes[axis], false, false);
                        double halfWidth = 0.6 * extents[axis].x;
                        double halfHeight = 0.6 * extents[axis].y;
                        double depth = 0.5 * extents[axis].z;
                        String name = new StringBuilder(String.valueOf(labels[axis])).append(slice + 1).toString();
                        SphereSampler sample = SphereSampler.sampleSlice(sliceAxes, 2.0 * halfWidth, 2.0 * halfHeight,
                                context, cloud, Constants2.sliceDepth, 0.0, 0.0, path, name, true, null, minSpacing,
                                sliceThickness, mergeDistance, scale, Constants2.fitTolerance);

                        if (sample != null && !CollectionUtils.isEmpty(sample.clusters)) {
                            slices.add(sample.clusters);
                        }
                    }

                    List chains = SphereSampler.chainClusters(slices, Constants2.chainTolerance, chainDistance, true,
                            true);

                    if (!CollectionUtils.isEmpty(chains)) {
                        Log.logger.debug(new StringBuilder(String.valueOf(labels[axis])).append(strings[104])
                                .append(chains.size()).append(strings[60]).toString());
                        int number = 0;
                        Iterator iterator = chains.iterator();

                        while (iterator.hasNext()) {
                            List chain = (List) iterator.next();
                            number++;
                            PointCluster first = (PointCluster) chain.get(0);
                            PointCluster last = (PointCluster) chain.get(chain.size() - 1);
                            BoxShape shape = new BoxShape(null, context);
                            shape.setName(new StringBuilder(String.valueOf(labels[axis])).append(number).toString(),
                                    false);
                            Point32 start = new Point32(first.getX(), first.getY(), first.getZ());
                            Point32 end = new Point32(last.getX(), last.getY(), last.getZ());
                            double radius = 0.5 * (first.radius + last.radius);
                            shape.setEndpoints(start, end, radius);
                            shape.complete();
                            shapes.add(shape);
                            Log.logger.debug(new StringBuilder(strings[83])
                                    .append(CollectionUtils.formatPoint(start.x, start.y, start.z, strings[46]))
                                    .append(strings[77])
                                    .append(CollectionUtils.formatPoint(end.x, end.y, end.z, strings[61]))
                                    .append(strings[80]).append(CollectionUtils.formatNumber(Double.valueOf(radius)))
                                    .toString());
                        }
                    }
                }
            }

            Log.logger.debug(strings[54]);
            return;
        }

        Log.logger.error(strings[64]);
    }

    /**
     * Samples clusters along the requested segment, grows a point set from the best seed and fits a cylinder to it.
     */
    public static FitResult fitSegmentLoose(FitRequest request, List<Item> list, boolean stayWithinSegment,
            int refineRange, ColorMap colorMap, double searchSize, double minRadius, double maxRadius, double step,
            Map<Settings3, Settings3> visitedGroups, int maxRecursion) {
        double maxOffset = 0.01;
        Context context = colorMap != null ? colorMap.getContext() : null;
        Registry registry = context != null ? context.getRegistry() : null;
        Store store = context != null ? context.getStore() : null;
        boolean found = request.startRef != null && request.endRef != null;
        ShapeGroup group = null;

        // if specified, always use the given direction
        Vector3[] directions = null;

        if (request.dirRef != null) {
            Vector3 direction = AppContext.resolve(request.dirRef, request.dirFrame, context);
            VectorMath.isNonZero(direction);
            directions = new Vector3[1];
            directions[0] = direction;
        }

        Point32[] pts = null;
        Point32 startPoint = found ? AppContext.resolve(request.startRef, request.startFrame, context) : null;
        Point32 endPoint = found ? AppContext.resolve(request.endRef, request.endFrame, context) : null;
        Vector3 segmentDir = found ? VectorMath.direction(startPoint, endPoint) : null;

        // Determine sample position(s) along the segment
        if (request.getPrimaryRef() == null) {
            if (found) {
                if (segmentDir != null) {
                    double length = VectorMath.distance(startPoint, endPoint);
                    int steps = Math.min(1 + (int) ((float) length / step), Constants2.maxSegments);
                    double spacing = steps == 1 ? 0.0 : length / (steps - 1);
                    pts = new Point32[steps];

                    for (int i = 0; i < steps; i++) {
                        pts[i] = VectorMath.offset(startPoint, segmentDir, i * spacing);
                    }
                } else {
                    pts = new Point32[1];
                    pts[0] = startPoint;
                }
            }
        } else {
            pts = new Point32[1];
            pts[0] = AppContext.resolve(request.getPrimaryRef(), request.getPrimaryFrame(), context);
        }

        if (pts == null) {
            Log.logger.debug(strings[57]);
            return null;
        }

        Point32 samplePoint = null;
        Point32 center = null;
        Vector3 axis = null;
        double radius = 0.0;

        if (request.debugPath != null) {
            CollectionUtils.appendDebug(request.debugPath, strings[25], true);
        }

        Log.logger.debug(new StringBuilder(strings[58]).append(pts.length).append("").toString());
        PointCluster[] clusters = new PointCluster[pts.length];

        for (int i = 0; i < pts.length; i++) {
            if (ProgressPanel.isFinished(request.progress)) {
                return null;
            }

            clusters[i] = ClusterBuilder.buildCluster(pts[i], directions, searchSize, minRadius, maxRadius,
                    request.tolerance, context, request.getLayouts(), list, stayWithinSegment, refineRange,
                    request.debugPath, new StringBuilder(strings[25]).append(i).toString(), true, visitedGroups,
                    maxRecursion);
        }

        List<Integer> grouped = SphereSampler.groupClusters(clusters);

        if (!CollectionUtils.isEmpty(grouped)) {
            int clusterIndex = grouped.get(0);
            PointCluster cluster = clusters[clusterIndex];

            if (cluster == null) {
                Log.logger.error(strings[101]);
                return null;
            }

            center = new Point32(cluster.getX(), cluster.getY(), cluster.getZ());
            radius = cluster.radius;
            samplePoint = pts[clusterIndex];

            if (grouped.size() == 1) {
                Log.logger.debug(strings[18]);
                axis = new Vector3(cluster.getSource().getNormal());
                axis.normalize();
            } else {
                // axis through the first and last cluster centers
                PointCluster last = clusters[grouped.get(grouped.size() - 1)];
                Point32 lastCenter = new Point32(last.getX(), last.getY(), last.getZ());
                axis = VectorMath.direction(center, lastCenter);

                if (found) {
                    double radiusSum = 0.0;

                    for (Integer index : grouped) {
                        radiusSum += clusters[index].radius;
                    }

                    FitResult result = fitBetween(center, lastCenter, radiusSum / grouped.size(), context,
                            request.getLayouts(), list, stayWithinSegment, refineRange, visitedGroups, maxRecursion);

                    if (result != null) {
                        result.group = group;
                        return result;
                    }
                }
            }
        }

        Point32 searchStart = null;
        Point32 searchEnd = null;
        double searchRadius = 0.0;
        double sphereSize = 0.2 * searchSize;
        Constraint2 shape;

        if (center != null && axis != null && samplePoint != null) {
            Log.logger.debug(strings[67]);
            Log.logger.debug(new StringBuilder(strings[91]).append(center).toString());
            Log.logger.debug(new StringBuilder(strings[22]).append(axis).toString());
            Log.logger.debug(new StringBuilder(strings[96]).append(radius).toString());
            searchStart = VectorMath.offset(center, axis, -step / 2.0);
            searchEnd = VectorMath.offset(center, axis, step / 2.0);
            searchRadius = radius;
            shape = new BoxShape(null, context);
            Point32 shapeStart;
            Point32 shapeEnd;

            if (found) {
                // trim to the requested segment
                double startProjection = VectorMath.dot(VectorMath.difference(center, startPoint), axis);
                double endProjection = VectorMath.dot(VectorMath.difference(center, endPoint), axis);
                shapeStart = VectorMath.offset(center, axis, startProjection);
                shapeEnd = VectorMath.offset(center, axis, endProjection);
            } else {
                shapeStart = VectorMath.offset(center, axis, -searchSize / 2.0);
                shapeEnd = VectorMath.offset(center, axis, searchSize / 2.0);
            }

            ((BoxShape) shape).setEndpoints(shapeStart, shapeEnd, 1.2 * radius);
        } else {
            // no axis found, search around the first sample point
            Log.logger.debug(new StringBuilder(strings[81]).append(sphereSize).append("").toString());
            samplePoint = pts[0];
            shape = new Sphere2(null, context);
            ((Sphere2) shape).setCenter(samplePoint, context, false);
            ((Sphere2) shape).setSize(0.5 * sphereSize, false);
        }

        if (shape == null) {
            return null;
        }

        shape.complete();
        shape.setName(strings[63], false);
        List<Constraint> constraints = new ArrayList<>();
        constraints.add(new Constraint(shape));
        List<Hit> hits = Finder.find(constraints, request.getLayouts(), list, context, maxRecursion, stayWithinSegment,
                refineRange, null, 0, Wrapper::new, visitedGroups);
        Log.logger.debug(new StringBuilder(strings[62]).append(hits != null ? hits.size() : 0).toString());

        if (CollectionUtils.isEmpty(hits)) {
            Log.logger.debug(strings[11]);
            return null;
        }

        double cellSize = 0.5 * sphereSize;
        PointOctree octree = new PointOctree(100, 0.009999999776482582, hits, context);
        SeedResult seed = octree.findSeed(samplePoint.x, samplePoint.y, samplePoint.z, cellSize);

        if (seed == null) {
            Log.logger.debug(strings[45]);
            return null;
        }

        SearchState search = new SearchState(octree, seed);
        FitResult fitResult = new FitResult();
        Point32 fitStart = null;
        Point32 fitEnd = null;
        Constants firstFit = null;
        Constants bestFit = null;
        int firstBatch = 0;
        int hitCount = 0;
        boolean stalled = false;
        boolean done = false;
        BlockStore bounds = new BlockStore();
        List<Hit> collected = new ArrayList<>();
        List<Hit> pending = new ArrayList<>();
        List<SeedResult> visitedSeeds = new ArrayList<>();
        int batch = 0;

        // grow the point set batch by batch and refit each time
        while (!done) {
            if (ProgressPanel.isFinished(request.progress)) {
                return null;
            }

            List<SeedResult> seeds = search.nextBatch(Constants2.sampleLimit);

            if (search.isDone()) {
                done = true;
                break;
            }

            if (seeds != null) {
                visitedSeeds.addAll(seeds);

                for (SeedResult seedResult : seeds) {
                    List<Hit> seedHits = seedResult.getHits();

                    if (seedHits != null) {
                        pending.addAll(seedHits);
                    }
                }
            }

            int total = hitCount + pending.size();

            if (total > hitCount + Constants2.batchSize) {
                hitCount = total;
                collected.addAll(pending);
                bounds.addAll(pending);
                pending.clear();
                batch++;
                FitResult result = fitBoundedSegment(collected, bounds, searchStart, searchEnd, searchRadius,
                        request.tolerance.getLower(), request.tolerance.getUpper(), step, fitResult);

                if (result == null) {
                    continue;
                }

                Constants fit = result.fit;
                fitStart = result.start;
                fitEnd = result.end;
                fitResult = result;

                if (firstFit == null) {
                    firstFit = fit;
                    bestFit = firstFit;
                    firstBatch = batch;
                } else if (fit.getError() < bestFit.getError()) {
                    bestFit = fit;
                }

                searchStart = fitStart;
                searchEnd = fitEnd;
                searchRadius = (float) fit.getParams()[4];
                boolean finished = batch > firstBatch + Constants2.stallIterations || batch >= Constants2.maxIterations;

                if (finished) {
                    stalled = true;
                    done = true;
                    break;
                }
            }

            if (!stalled && batch <= Constants2.maxIterations) {
                continue;
            }

            done = true;
            break;
        }

        // fall back to the search segment and all collected hits
        if (bestFit == null && searchStart != null && searchEnd != null) {
            collected = hits;
            fitStart = new Point32(searchStart);
            fitEnd = new Point32(searchEnd);
            bestFit = new PlaneFitter();
            bestFit.setParams(PlaneFitter.paramsFromSegment(fitStart, fitEnd, searchRadius));
            Vector3 direction = VectorMath.direction(fitStart, fitEnd);
            double length = VectorMath.distance(fitStart, fitEnd);
            short[] inside = new short[collected.size()];

            for (int i = 0; i < collected.size(); i++) {
                Point33 position = collected.get(i).getPosition();
                double along = VectorMath.dot(position.x - searchStart.x, position.y - searchStart.y,
                        position.z - searchStart.z, direction.x, direction.y, direction.z);
                inside[i] = along > 0.0 && along < length ? (short) 1 : (short) 0;
            }

            double[] residuals = new double[collected.size()];
            bestFit.fit(collected, inside, residuals);

            if (Double.isNaN(bestFit.getError())) {
                Log.logger.debug(new StringBuilder(strings[71]).append(bestFit.getError()).toString());
                return null;
            }

            Log.logger.debug(strings[106]);
        }

        if (fitStart != null && fitEnd != null) {
            BoxShape box = new BoxShape(null, context);
            double[] params = bestFit.getParams();
            box.setEndpoints(fitStart, fitEnd, (float) params[4]);
            box.applyParams(params, fitStart, fitEnd);
            Point32 handle0 = box.computeHandle(0, false);
            Point32 handle1 = box.computeHandle(1, false);
            double boxRadius = 0.5 * box.getWidth(false);
            double minCoverage = 0.05;
            double pointArea = Constants2.pointSpacing * Constants2.pointSpacing;
            int expected = (int) (6.283185307179586 * boxRadius * box.getLength(false) / pointArea);
            int onSurface = 0;

            for (Hit hit : collected) {
                if (Math.abs(box.distanceTo(hit.getPoint())) < Constants2.surfaceTolerance) {
                    onSurface++;
                }
            }

            double coverage = (double) onSurface / expected;

            // every sample point must lie on the fitted surface
            for (Point32 sample : pts) {
                double offset = PlaneFitter.signedDistance(sample.x, sample.y, sample.z, handle0.x, handle0.y,
                        handle0.z, handle1.x, handle1.y, handle1.z, boxRadius);

                if (Math.abs(offset) > maxOffset) {
                    Log.logger.debug(new StringBuilder(strings[105]).append(offset).append(strings[98]).toString());
                    return null;
                }
            }

            double fitRadius = bestFit.getParams()[4];
            Log.logger.debug(new StringBuilder(strings[88]).append((float) fitRadius).append(strings[8])
                    .append(bestFit.getError()).toString());
            Vector3 direction = box.getDirection(false);
            Log.logger.debug(new StringBuilder(strings[82]).append(direction).toString());

            if (VectorMath.isNonZero(direction) && !CollectionUtils.isEmpty(collected)) {
                Log.logger.debug(new StringBuilder(strings[93]).append(direction).append(strings[94])
                        .append(bestFit.getError()).toString());
                Point32 axisEnd = VectorMath.offset(fitStart, direction, box.getLength(false));
                bestFit.getError();
                Constants refit = fitPlane(fitStart, axisEnd, 0.5F * box.getWidth(false), collected, false);

                if (refit != null && refit.getError() < Constants2.max_error && request.tolerance.accepts(refit.getParams()[4])) {
                    bestFit = refit;
                    box.applyParams(bestFit.getParams(), fitStart, fitEnd);
                    Log.logger.debug(new StringBuilder(strings[6]).append(bestFit.getError()).toString());
                }
            }

            box.complete();
            FitResult result = new FitResult();
            result.start = fitStart;
            result.end = fitEnd;
            result.shape = box;
            result.group = group;
            result.fit = bestFit;
            return result;
        }

        return null;
    }

    // moves one end of the shape along its axis, optionally snapping to a circle fitted at the new end
    private static BoxShape moveEnd(BoxShape shape, int end, double distance, boolean searchCircle, boolean fire,
            List<Hit> hits, Tolerance tolerance) {
        Point32 start = shape.computeHandle(0, false);
        Point32 finish = shape.computeHandle(1, false);
        double radius = 0.5 * shape.getWidth(false);
        Vector3 axis = shape.getDirection(false);
        Vector3 outward = end == 0 ? new Vector3(-axis.x, -axis.y, -axis.z) : new Vector3(axis);
        Context context = shape.getContext();
        double probeRadius = radius * Constants2.endSearchScale;
        Point32 newEnd = VectorMath.offset(end == 0 ? start : finish, outward, distance);

        if (searchCircle) {
            Axes circleAxes = new Axes();
            circleAxes.setOrigin((Tuple3d) newEnd);
            circleAxes.setDirection((Tuple3d) outward, false);
            PointCluster cluster = ClusterBuilder.fitCircle(circleAxes, 2.0 * probeRadius, 2.0 * probeRadius, null,
                    context, hits, tolerance, null, null, true, Constants2.minRadius, Constants2.maxRadius,
                    Constants2.sliceDepth, 0.0, Double.POSITIVE_INFINITY, Constants2.fitTolerance);

            if (cluster != null && ClusterBuilder.radiusMatches(cluster.radius, radius)) {
                newEnd = new Point32(cluster.getX(), cluster.getY(), cluster.getZ());
                Log.logger.debug(strings[40]);
            }
        }

        shape.setHandle(end, newEnd);
        shape.recalculate();

        if (fire) {
            shape.refresh();
            shape.fireEvent(ModelEventType.RECALCULATE_SHAPE, false);
            shape.setDirty(false);
        }

        return shape;
    }
}
