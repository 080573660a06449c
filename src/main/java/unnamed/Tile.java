package unnamed;

import java.nio.file.Path;

/**
 * One square tile of a frame's panorama, made by {@link TileLoader}: it starts at pixel {@code offset} and is
 * {@code size} pixels wide and high. It reads its pixels from the frame's caches, or (without them) from its
 * source within a memory limit.
 */
public class Tile {

	/** The default tile mode: colour pixels, 4 bytes each. */
	public static final int DEFAULT = 0;

	private final FrameLoader frame;
	private final RenderContext renderer;
	private final Path source;
	private final double offset;
	private final double size;
	private final int mode;
	private boolean cached;
	private long memoryLimit = Long.MAX_VALUE;

	public Tile(FrameLoader frame, RenderContext renderer, Path source, double offset, double size, int mode) {
		this.frame = frame;
		this.renderer = renderer;
		this.source = source;
		this.offset = offset;
		this.size = size;
		this.mode = mode;
	}

	/** The tile reads from the frame's caches. */
	public void useCache() {
		cached = true;
	}

	public boolean isCached() {
		return cached;
	}

	/** The most bytes the tile may hold when it reads without the caches. */
	public void setMemoryLimit(long limit) {
		this.memoryLimit = limit;
	}

	/** The bytes of the tile's pixels (4 a pixel), at most its memory limit when it does not use the caches. */
	public long getByteCount() {
		long bytes = 4L * (long) Math.ceil(size) * (long) Math.ceil(size);
		return cached ? bytes : Math.min(bytes, memoryLimit);
	}

	public FrameLoader getFrame() {
		return frame;
	}

	public Path getSource() {
		return source;
	}

	public double getOffset() {
		return offset;
	}

	public double getSize() {
		return size;
	}

	@Override
	public String toString() {
		return "Tile " + offset + "+" + size + " of " + (frame == null ? source : frame.getName());
	}
}
