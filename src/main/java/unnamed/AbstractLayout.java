package unnamed;

import annotations.Nullable2;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.apache.poi.ss.formula.eval.NotImplementedException;

public abstract class AbstractLayout extends Counter2 {
    public static final int MODE_A = 1;
    public static final int MODE_B = 2;
    public static final int KIND_A = 1;
    public static final int KIND_B = 2;
    protected String label = strings[9];
    public static final int KIND_C = 3;
    public static IndexType indexType;

    protected Map<String, PageInfo> pages = new HashMap<>();
    protected static final String[] columns;
    public static final String title;
    private static final String[] strings;

    static {
        // Decodes the string table of this class.
        String[] decoded = new String[12];
        int count = 0;
        String data = "^g?j\r\u0016\u0012\u001co(a\u001d\u001a\u0006~g?j\r\u0016\u0008`i2d\u000c\u000b\u000e\\\u000f|i2%\u0011\u000f\u0011^c+`\u0016\u0016\u0004V";
        int dataLength = "^g?j\r\u0016\u0012\u001co(a\u001d\u001a\u0006~g?j\r\u0016\u0008`i2d\u000c\u000b\u000e\\\u000f|i2%\u0011\u000f\u0011^c+`\u0016\u0016\u0004V".length();
        char chunkLength = '\r';
        setTable(new String[5]);
        int pos = -1;
        outer:
        while (true) {
            int key = 35;
            pos++;
            String chunk = data.substring(pos, pos + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int idx = 0;
                do {
                    int mask;
                    switch (idx % 7) {
                        case 0:
                            mask = 17;
                            break;
                        case 1:
                            mask = 37;
                            break;
                        case 2:
                            mask = 101;
                            break;
                        case 3:
                            mask = 38;
                            break;
                        case 4:
                            mask = 91;
                            break;
                        case 5:
                            mask = 65;
                            break;
                        default:
                            mask = 66;
                            break;
                    }
                    chars[idx] = (char) (chars[idx] ^ (key ^ mask));
                    idx++;
                } while (idx < chars.length);
                String value = new String(chars).intern();
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((pos += chunkLength) < dataLength) {
                            chunkLength = data.charAt(pos);
                            break;
                        }
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((pos += chunkLength) < dataLength) {
                            chunkLength = data.charAt(pos);
                            continue outer;
                        }
                        data = "*\u0003^\u0005Y]\u001fQ%\u0004D_\u0013X\u0004^G\u000eX\u0005]W\u001aI(\u000e_P\u0010\\-?=*R\u001fD//-\u0006B[\u0017Z(.\u0006EX\u0018N%.";
                        dataLength = "*\u0003^\u0005Y]\u001fQ%\u0004D_\u0013X\u0004^G\u000eX\u0005]W\u001aI(\u000e_P\u0010\\-?=*R\u001fD//-\u0006B[\u0017Z(.\u0006EX\u0018N%.".length();
                        chunkLength = '\u0003';
                        pos = -1;
                        break;
                }
                key = 27;
                pos++;
                chunk = data.substring(pos, pos + chunkLength);
                stage = 0;
            }
        }
        strings = decoded;
        title = strings[1];
        indexType = IndexType.SPATIALINDEX;
        columns = new String[]{strings[6], strings[7], strings[8], strings[10], strings[5], strings[11],
                strings[2]};
    }

    public String getLabel() {
        return label;
    }

    protected PageInfo findPage(String name) {
        return pages.get(name);
    }

    public abstract ContextSource getContext();

    @Deprecated
    public ContextSource getLegacyContext() {
        return getContext();
    }

    @Deprecated
    public abstract Project getRenderer();

    public abstract void arrange(List<Item> items, List<Item> preLaidOut,
                                 List<Hit> finalHits,
                                 boolean flag, int i,
                                 Function<? super Hit, Hit> photo,
                                 int frameInterval);

    public abstract boolean isReady();

    public abstract void refresh();

    public abstract Hit createShape(
            geometry.Geometry2 geometry, geometry.Direction dir, double x,
            double y,
            float depth, boolean flag,
            int buckets,
            int idx, FrameLoader loader,
            boolean display, List<Item> items,
            Bounds bounds,
            List<Item> contentInfo, Predicate<Hit> displayIsImage);

    public abstract String describe();

    public boolean save(Path filePath) throws IOException {
        return writeIndex(filePath, pages);
    }

    public static boolean writeIndex(Path path1, Map<String, PageInfo> getList) throws IOException {
        String[] condition = getTable();
        File file = path1.toFile();
        if (!file.exists() || !file.isDirectory())
            if (!file.mkdirs())
                return false;
        file = path1.resolve(strings[0]).toFile();
        if (!file.exists()) {
            if (!file.createNewFile())
                return false;
        }
        try (BufferedWriter bw = new BufferedWriter(
                new FileWriter(file))) {

            List<String> lki = new ArrayList<>(getList.keySet());
            Collections.sort(lki);
            Iterator<String> it = lki.iterator();
            // Without a table the first entry is read before hasNext() is consulted.
            boolean skipCheck = condition == null;
            while (skipCheck || it.hasNext()) {
                skipCheck = false;
                String key = it.next();
                PageInfo pI = getList.get(key);
                Integer value = pI.index;
                bw.write(key + strings[4] + value + "\n");
            }
        }
        return true;
    }

    public int getIndex(String pageId) {
        return pages.getOrDefault(pageId, new PageInfo(-1, "")).index;
    }

    public boolean setProgressListener(@Nullable2 Consumer<Float> progressConsumer) {
        this.progressListener = progressConsumer;
        return true;
    }

    /** Receives the loading progress (0..1); null when nobody listens. */
    protected Consumer<Float> progressListener;

    public static void setTable(String[] str) {
        table = str;
    }

    private static String[] table;

    public static String[] getTable() {
        return table;
    }
}
