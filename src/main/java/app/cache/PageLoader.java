package app.cache;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Paths;

import annotations.NonNull;
import unnamed.FileFilter2;

/**
 * Controls how images are stored and decoded.
 */
public abstract class PageLoader extends CacheEvent<ImageResource> {

    private static final String expectedDirName;

    // Decodes the encoded directory name constant.
    static {
        char[] chars = "<\t@O7\u001fD8\u000fS".toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 116;
                    break;
                case 1:
                    mask = 81;
                    break;
                case 2:
                    mask = 26;
                    break;
                case 3:
                    mask = 26;
                    break;
                case 4:
                    mask = 122;
                    break;
                case 5:
                    mask = 77;
                    break;
                default:
                    mask = 26;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (59 ^ mask));
            index++;
        } while (index < chars.length);
        expectedDirName = new String(chars).intern();
    }

    /**
     * Checks whether the name of the current working directory is the expected one.
     */
    public static boolean isInExpectedDirectory() {
        return Paths.get(".").toAbsolutePath().normalize().getFileName().toString().equals(expectedDirName);
    }

    /**
     * Returns the key identifying what this loader loads.
     */
    @Override
    public abstract PathResult<? extends Object> getCacheKey();

    @Override
    public PageLoader withListener(ImageHolder<? super ImageResource> cache) {
        return (PageLoader) super.withListener(cache);
    }

    protected PageLoader(@NonNull ResourceCache cl) {
        super(ImageResource.class, cl);
    }

    /** Returns the format the resource should be parsed as. */
    public abstract FileFilter2 getFormat();

    /**
     * Returns the name of the resource managed by this loader.
     */
    public abstract String getName();

    public static <Key> InputStream openStream(CacheLoader<Key> loader, Key key) throws IOException {
        PathResult<Key> path = new PathResult(loader, key);
        return loader.request(ResourceCache.registry, path, new Object[0])
                .loadResource().openStream();
    }

    /** The text of the resource (UTF-8), null (logged) if it cannot be read. */
    public String readText() {
        ImageResource resource = getResource();
        if (resource == null) {
            return null;
        }
        try (InputStream in = resource.openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (IOException e) {
            unnamed.Log.logger.error(getName() + ": " + e.getMessage());
            return null;
        }
    }

}
