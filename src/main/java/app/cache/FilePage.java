package app.cache;

import annotations.NonNull;
import unnamed.Settings3;

public class FilePage extends CacheEvent<ImageBuffer> {

    @NonNull
    private final Settings3 file;

    private static final String[] strings;

    // Decodes the encoded string constants, read as length-prefixed segments.
    static {
        String[] decoded = new String[2];
        int count = 0;
        String data = "lVh=GupI^g0\u0002u1[V+\u0004\u000fV\u007fu";
        int dataLength = "lVh=GupI^g0\u0002u1[V+\u0004\u000fV\u007fu".length();
        char segmentLength = '\u0011';
        int position = -1;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 11;
                        break;
                    case 1:
                        mask = 19;
                        break;
                    case 2:
                        mask = 47;
                        break;
                    case 3:
                        mask = 113;
                        break;
                    case 4:
                        mask = 6;
                        break;
                    case 5:
                        mask = 53;
                        break;
                    default:
                        mask = 116;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (36 ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += segmentLength) < dataLength) {
                segmentLength = data.charAt(position);
                continue;
            }
            break;
        }
        strings = decoded;
    }

    protected FilePage(Settings3 file) {
        this(ImageBuffer.class, file);
    }

    protected FilePage(Class<ImageBuffer> dataType, Settings3 file) {
        super(dataType, ResourceCache.clCache);
        this.file = file;
    }

    protected static FilePage forFile(Settings3 file) {
        return new FilePage(file);
    }

    @Override
    protected ImageBuffer loadImage() {
        return new ImageBuffer(file);
    }

    @Override
    protected <O> boolean isSameAs(CacheEvent<O> other) {
        if(other instanceof FilePage) {
            // rather than compare pointers, as with delegate CachedImage (which will be 'equal'
            //	if they use the same loader to load the same resource),
            // compare the files (which will be equal if they have the same properties)
            return file.equals(((FilePage) other).file);
        } else
            return false;
    }

    @Override
    public long getByteSize(boolean approx) {
        return getData() == null ? 0 : getData().sizeInBytes(approx);
    }

    @Override
    public String toString() {
        return new StringBuilder(strings[0])
                .append(super.toString())
                .append(strings[1])
                .append(file.getLocation().toString())
                .toString();
    }

    @Override
    public boolean fileExists(boolean isThumbnail) {
        return file.getPath().toFile().exists();
    }

    @Override
    public StorageType getStorageType() {
        return StorageType.FILE;
    }

    @Override
    public FileLocation getCacheKey() {
        return file.getLocation();
    }

    @Override
    void release() {
        ImageBuffer fastData = getData();
        if (fastData != null)
            fastData.dispose();

        super.release();
    }
}
