package app.cache;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.Objects;

import annotations.NonNull;
import annotations.Nullable;
import unnamed.CollectionUtils;
import unnamed.FileFilter2;
import unnamed.ImageFormat;
import unnamed.ImageUtil;
import unnamed.Log;

class CachedImage extends Cache implements ImageHolder<ImageResource> {

    @NonNull
    final ImageWrapper source;

    /**
     * For holding the size the loaded image would have, before actually loading it into memory.
     */
    private Dimension cachedSize;

    private static final String[] strings;

    // Decodes the encoded string constants, read in two parts of length-prefixed segments.
    static {
        String[] decoded = new String[14];
        int count = 0;
        String data = "\u0001l\u0011\u001d$(R&h\u001c\u001c/9R6e\u001aS(=\u0011*h\u001bS\"1\u0013%h_\u0007g~_(n//\u000c\u000b`\u001e\u0014.|\u001e-l\u001b\u0016/%\rx\u000bS$:R/h\u0012\u001c9%R5e\u0016\u001f.|\u001e-l\u001b\u001a%;R6e\u001aS\"1\u0013%h\u00171b\n\u0001(9R/x\u000c\u0007k2\u001d6-\u001d\u0016k2\u0007.a\u0016\u000b`\u001e\u0014.|\u0014+a\u001aS%3\u0006bk\u0010\u0006%8Hb\r\u000cb_\u0004\"8\u0006*-\u0019\u001c9|\u0015\u0017c\u0014\u001d$+\u001cbd\u0012\u0012,9R$b\r\u001e*(R\u001c\rx\u000bS$:R/h\u0012\u001c9%R5e\u0016\u001f.|\u001e-l\u001b\u001a%;R\u0019\u0001l\u0011\u001d$(R0h\u001e\u0017k(\u001a'-\u0008\u001a/(\u001abb\u0019S\u0005bk\u0010\u0001k\t\u000cb_\u001b.5\u0015*y\u001a\u0001l\u0011\u001d$(R0h\u001e\u0017k(\u001a'-\u0017\u0016\";\u001a6-\u0010\u0015k";
        int dataLength = "\u0001l\u0011\u001d$(R&h\u001c\u001c/9R6e\u001aS(=\u0011*h\u001bS\"1\u0013%h_\u0007g~_(n//\u000c\u000b`\u001e\u0014.|\u001e-l\u001b\u0016/%\rx\u000bS$:R/h\u0012\u001c9%R5e\u0016\u001f.|\u001e-l\u001b\u001a%;R6e\u001aS\"1\u0013%h\u00171b\n\u0001(9R/x\u000c\u0007k2\u001d6-\u001d\u0016k2\u0007.a\u0016\u000b`\u001e\u0014.|\u0014+a\u001aS%3\u0006bk\u0010\u0006%8Hb\r\u000cb_\u0004\"8\u0006*-\u0019\u001c9|\u0015\u0017c\u0014\u001d$+\u001cbd\u0012\u0012,9R$b\r\u001e*(R\u001c\rx\u000bS$:R/h\u0012\u001c9%R5e\u0016\u001f.|\u001e-l\u001b\u001a%;R\u0019\u0001l\u0011\u001d$(R0h\u001e\u0017k(\u001a'-\u0008\u001a/(\u001abb\u0019S\u0005bk\u0010\u0001k\t\u000cb_\u001b.5\u0015*y\u001a\u0001l\u0011\u001d$(R0h\u001e\u0017k(\u001a'-\u0017\u0016\";\u001a6-\u0010\u0015k"
                .length();
        char segmentLength = '\u001f';
        int position = -1;
        int key = 33;
        boolean lastPart = false;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 99;
                        break;
                    case 1:
                        mask = 44;
                        break;
                    case 2:
                        mask = 94;
                        break;
                    case 3:
                        mask = 82;
                        break;
                    case 4:
                        mask = 106;
                        break;
                    case 5:
                        mask = 125;
                        break;
                    default:
                        mask = 83;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += segmentLength) < dataLength) {
                segmentLength = data.charAt(position);
                continue;
            }
            if (lastPart) {
                break;
            }
            data = ")D95\u000c\u0000z\u0006J6?C\u00002\u000f\u0005>6\u0002\u0013?";
            dataLength = ")D95\u000c\u0000z\u0006J6?C\u00002\u000f\u0005>6\u0002\u0013?"
                    .length();
            segmentLength = '\u0015';
            position = -1;
            key = 9;
            lastPart = true;
        }
        strings = decoded;
    }

    CachedImage(@NonNull ImageWrapper source, @Nullable Settings2 settings, @NonNull CacheRegistry registry) {
        super(settings, registry);
        this.source = Objects.requireNonNull(source, strings[4]);
    }

    PathResult<?> getLoaderKey() {
        return source.loaderKey;
    }

    @Override
    @NonNull
    public ImageWrapper getCacheKey() {
        return source;
    }

    @Override
    public void setLoaded(boolean isLoaded) {
        getLoader().setLoaded(isLoaded);
        super.setLoaded(isLoaded);
    }

    @NonNull
    protected PageLoader getLoader() {
        return ((CacheRegistry) registry).loaderFor(getLoaderKey());
    }

    /*
     * Obtains an image resource from the loader and decodes the image it contains.
     * Returns null if the format of the resource is unknown.
     */
    @Override
    protected BufferedImage loadImage() throws IOException {
        String expl = CacheEvent.controlFlag();
        final ImageResource resource = getLoader().withListener(this).getResource();
        FileFilter2 format = resource.getFormat();
        ImageFormat f = ImageFormat.forFilter(format);
        if (f == ImageFormat.UNKNOWN) {
            Log.logger.error(new StringBuilder(strings[7]).append(format.toString()).append(strings[10]).append(this).toString());
            setLoaded(false);
            return null;
        }

        try {
            BufferedImage image;

            try (final InputStream stream = resource.openStream()) {
                image = ImageUtil.readImage(stream, f, getDimensionsHint(), getCacheKey().getDecodeOptions());

                if (image == null) {
                    String loc = getLoaderKey().toString();
                    Log.logger.error(new StringBuilder(strings[5]).append(loc).toString());
                }
            }

            return image;
        } catch (OutOfMemoryError e) {
            Log.logger.error(new StringBuilder(strings[8]).append(this).toString());
            setLoaded(false);
            throw new IOException(strings[3], e);
        } catch (Exception e) {
            Log.logger.error(new StringBuilder(strings[0]).append(this).toString());
            Log.logger.error(Log.stackTrace(e));
            setLoaded(false);
            throw new IOException(strings[13], e);
        }
    }

    /**
     * If <code>force</code> is set, the loader associated with this cached image is removed from
     * the registry first. Returns what the loader reports.
     */
    @Override
    public boolean fileExists(boolean force) {
        if (force) {
            PageLoader removed = ((CacheRegistry) registry).lookup(ImageResource.class, PathResult.class, PageLoader.class).remove(getLoaderKey());
            if (removed != null)
                Log.logger.debug(strings[2]);
        }
        return getLoader().fileExists(force);
    }

    @Override
    public StorageType getStorageType() {
        return getLoader().getStorageType();
    }

    @Override
    public Path getFilePath() {
        return getStorageType() == StorageType.FILE ? CollectionUtils.convert(getLoader().getCacheKey().getValue(), Path.class) : null ;
    }

    /**
     * Returns the memory size of the loaded image in bytes, or 0 if the image is not loaded.
     */
    @Override
    public long getByteSize(boolean approx) {
        if (isLoaded()) {
            DataBuffer buffer = getData().getRaster().getDataBuffer();
            int elementSize = DataBuffer.getDataTypeSize(buffer.getDataType());
            return buffer.getSize()*elementSize/8;
        }
        else
            return 0;
    }

    @Override
    protected <O> boolean isSameAs(CacheEvent<O> other) {
        if (other instanceof CachedImage) {
            CachedImage i = (CachedImage) other;
            return getLoaderKey().equals(i.getLoaderKey());
        } else
            return false;
    }

    @Override
    protected void attach() {
        getLoader().register(this);
    }

    @Override
    public String toString() {
        return String.format(strings[1],
                super.toString(),
                getCacheKey().toString()
        );
    }

    /**
     * Returns the width of the image, reading it from the resource if the image is not loaded.
     * Returns 0 if the width cannot be determined.
     */
    @Override
    public int getImageWidth() {
        String expl = CacheEvent.controlFlag();
        if (getData() != null) {
            return getData().getWidth();
        } else if (cachedSize != null) {
            return cachedSize.width;
        }

        final ImageResource resource;
        try {
            resource = getLoader().withListener(this).getResource();

            if (resource == null)
                return 0;

            ImageFormat f = ImageFormat.forFilter(getLoader().getFormat());
            cachedSize = ImageUtil.readSize(resource.openSizeStream(), f);
            if (expl != null)
                return 0;
            else if (cachedSize.width != 0)
                return cachedSize.width;
        } catch (NullPointerException | IOException e) {
            Log.logger.debug(new StringBuilder(strings[9]).append(this.toString()).toString());
            Log.logger.debug(Log.stackTrace(e));
        }

        Log.logger.debug(new StringBuilder(strings[6]).append(this.toString()).toString());
        return 0;
    }

    /**
     * Returns the height of the image, reading it from the resource if the image is not loaded.
     * Returns 0 if the height cannot be determined.
     */
    @Override
    public int getImageHeight() {
        String expl = CacheEvent.controlFlag();
        if (getData() != null) {
            return getData().getHeight();
        } else if (cachedSize != null) {
            return cachedSize.height;
        }
        final ImageResource resource = getLoader().withListener(this).getResource();
        if (resource != null) {
            try(final InputStream stream = resource.openSizeStream()) {
                ImageFormat f = ImageFormat.forFilter(getLoader().getFormat());
                cachedSize = ImageUtil.readSize(stream, f);
                if (cachedSize.height != 0)
                    return cachedSize.height;
            } catch (NullPointerException | IOException e) {
                Log.logger.debug(new StringBuilder(strings[12]).append(this.toString()).toString());
                Log.logger.debug(Log.stackTrace(e));
            }
        }

        Log.logger.debug(strings[11]);
        return 0;
    }

    @Override
    public boolean matches(CacheEvent<? extends ImageResource> resource) {
        return isValid() && resource != null
                && resource.getCacheKey().equals(getLoaderKey());
    }
}
