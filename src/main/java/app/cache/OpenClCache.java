package app.cache;

import java.util.Objects;

import unnamed.Settings3;

/**Cache for OpenCL resources.
 */
public class OpenClCache extends ResourceCache
{
    private static final String NULL_MESSAGE;

    static
    {
        char[] chars = ">^\u001e:\u0014CF3}\u001e\u0007\u0001UG\u0005C]\u0010DEI\u0013Y[".toCharArray();
        int pos = 0;
        do
        {
            int mask;
            switch (pos % 7)
            {
                case 0:
                    mask = 71;
                    break;
                case 1:
                    mask = 6;
                    break;
                case 2:
                    mask = 9;
                    break;
                case 3:
                    mask = 66;
                    break;
                case 4:
                    mask = 83;
                    break;
                case 5:
                    mask = 17;
                    break;
                default:
                    mask = 31;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ (55 ^ mask));
            pos++;
        }
        while (pos < chars.length);
        NULL_MESSAGE = new String(chars).intern();
    }

    protected OpenClCache()
    {
        super("OpenCL");
    }

    @Override protected void initCaches()
    {
        caches.put(ClResource.class, new CacheBucket<>(ClResourceKey.class, ClResourceValue.class));
    }

    /**@param cfg Source of the key and of a new value*/
    public ClResourceValue getOrCreate(Settings3 cfg)
    {
        return Objects.requireNonNull(lookup(ClResource.class, ClResourceKey.class, ClResourceValue.class), NULL_MESSAGE)
                      .computeIfAbsent(cfg.clResourceKey(), k -> ClResourceValue.create(cfg));
    }

    @Override
    public long memoryLimit() { return 1073741824; }
}
