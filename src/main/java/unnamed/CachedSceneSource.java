package unnamed;

import gfx.Matrix3;

import java.io.File;
import java.util.Iterator;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

class CachedSceneSource implements ChunkSource {
    String tag;
    private final HookRegistry registry;
    private final String key;
    private final Matrix3 transform;
    private final Function mapper;
    private final File outputFile;
    private final int depth;

    CachedSceneSource(HookRegistry registry, String key, Matrix3 transform, Function mapper, File outputFile, int depth) {
        this.registry = registry;
        this.key = key;
        this.transform = transform;
        this.mapper = mapper;
        this.outputFile = outputFile;
        this.depth = depth;
    }

    // Returns the weight of this chunk
    @Override
    public long getWeight() {
        return this.registry.count();
    }

    // Always returns a completed future with true
    @Override
    public CompletableFuture<Boolean> prepareAsync() {
        return CompletableFuture.completedFuture(true);
    }

    // Returns an iterator over the hits in this chunk
    @Override
    public Iterator<Hit> createIterator(int loadLevel) {
        IterationContext context = new IterationContext();
        Iterator iterator = this.registry.items().iterator();
        return new SceneIterator(this, this.transform, context, iterator, this.mapper, this.outputFile, this.depth);
    }

    // This chunk source is always valid and enabled
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    // Builds the key string for this chunk from the tag and key
    @Override
    public String buildKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(labels[0]).append(this.tag).append(labels[1]).append(this.key);
        return sb.toString();
    }
	private static final String[] labels;
	static { 
		// Strings are stored XOR-masked as runs, each run followed by the length of the next one
		String[] decoded = new String[2];
		int count = 0;
		int[] mask = {116, 32, 34, 18, 28, 84, 74};
		String data = "g#'\u001c\u0019\u000e\u00017";
		int segmentLength = 6;
		int key = 96;
		int pos = 0;
		while (true) {
			char[] chars = data.substring(pos, pos + segmentLength).toCharArray();
			for (int j = 0; j < chars.length; j++) {
				chars[j] = (char) (chars[j] ^ (key ^ mask[j % 7]));
			}
			decoded[count++] = new String(chars).intern();
			pos += segmentLength;
			if (pos >= data.length())
				break;
			segmentLength = data.charAt(pos);
			pos++;
		}
		labels = decoded;
	}
}
