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
        String data = "\u000b`\u001e\u0014.|\u0011-x\u0013\u0017k2\u001d6-\u001d\u0016k8\u0017!b\u001b\u0016/|\u0014-\u007f_\u0007g~_(n//\u001d\u000eb\u001e\u0017..R0h\u0012\u001c=9\u0016bk\r\u001c&|\u0006*h_\u0010*?\u001a'&\rx\u000bS$:R/h\u0012\u001c9%R5e\u0016\u001f.|\u0016'n\u0010\u0017\"2\u0015by\u0017\u0016k5\u001f#j\u001a\u000f\u000cb_\u001a&=\u0015'-\u000c\u001c>.\u0011'\u0016\u000cb_\u001a&=\u0015'-\u001b\u0016(3\u0016'i_\u001593\u001fb\u0018\u000b`\u001e\u0014.|\u0005+i\u000b\u001bk)\u001c)c\u0010\u0004%|\u0014-\u007f_\u0015\u0017c\u0014\u001d$+\u001cbd\u0012\u0012,9R$b\r\u001e*(R\u0017\rx\u000bS$:R/h\u0012\u001c9%R&h\u001c\u001c/5\u001c%-\u001c\u000b`\u001e\u0014.|\u0001+w\u001aS%3\u0006b\u007f\u001a\u0012/=\u0010.h_\u0015$.R\u0004bb\u0019S\u0014\u000b`\u001e\u0014.|\u001a'd\u0018\u001b?|\u0007,f\u0011\u001c<2\u001e\u000b`\u001e\u0014.|\u001a'd\u0018\u001b?|\u001c-y_\u0001.=\u0016#o\u0013\u0016k:\u001d0-";
        int dataLength = "\u000b`\u001e\u0014.|\u0011-x\u0013\u0017k2\u001d6-\u001d\u0016k8\u0017!b\u001b\u0016/|\u0014-\u007f_\u0007g~_(n//\u001d\u000eb\u001e\u0017..R0h\u0012\u001c=9\u0016bk\r\u001c&|\u0006*h_\u0010*?\u001a'&\rx\u000bS$:R/h\u0012\u001c9%R5e\u0016\u001f.|\u0016'n\u0010\u0017\"2\u0015by\u0017\u0016k5\u001f#j\u001a\u000f\u000cb_\u001a&=\u0015'-\u000c\u001c>.\u0011'\u0016\u000cb_\u001a&=\u0015'-\u001b\u0016(3\u0016'i_\u001593\u001fb\u0018\u000b`\u001e\u0014.|\u0005+i\u000b\u001bk)\u001c)c\u0010\u0004%|\u0014-\u007f_\u0015\u0017c\u0014\u001d$+\u001cbd\u0012\u0012,9R$b\r\u001e*(R\u0017\rx\u000bS$:R/h\u0012\u001c9%R&h\u001c\u001c/5\u001c%-\u001c\u000b`\u001e\u0014.|\u0001+w\u001aS%3\u0006b\u007f\u001a\u0012/=\u0010.h_\u0015$.R\u0004bb\u0019S\u0014\u000b`\u001e\u0014.|\u001a'd\u0018\u001b?|\u0007,f\u0011\u001c<2\u001e\u000b`\u001e\u0014.|\u001a'd\u0018\u001b?|\u001c-y_\u0001.=\u0016#o\u0013\u0016k:\u001d0-"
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
            data = "#H6<\u0006T>\u000fF8?\n\u001a=JC62\u000f\u0011>";
            dataLength = "#H6<\u0006T>\u000fF8?\n\u001a=JC62\u000f\u0011>"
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
            PageLoader removed = ((CacheRegistry) registry).lookup(DataResource.class, PathResult.class, PageLoader.class).remove(getLoaderKey());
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
