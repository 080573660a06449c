package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import org.jogamp.vecmath.Point3d;

/**
 * The points of one E57 scan section as a source of the octree conversion: which record columns hold the position,
 * the colour and the intensity, and the row/column index, with the progress consumer and the sample count (every
 * {@code samples}-th record is taken). The records are decoded from the section's CompressedVector binary section
 * (its data packets' bytestreams, one a prototype field, by {@link NumericValue}) and placed by the scan's pose.
 */
public class LayerRenderer implements ChunkSource {
	final TileLayer layer;
	final int xColumn;
	final int yColumn;
	final int zColumn;
	final int redColumn;
	final int greenColumn;
	final int blueColumn;
	final int intensityColumn;
	final int rowColumn;
	final int columnColumn;
	final Consumer<Double> progress;
	final int samples;
	final boolean cartesian;
	final boolean hasColor;
	final boolean hasIntensity;

	public LayerRenderer(TileLayer layer, int xColumn, int yColumn, int zColumn, int redColumn, int greenColumn,
			int blueColumn, int intensityColumn, int rowColumn, int columnColumn, Consumer<Double> progress, int samples,
			boolean cartesian, boolean hasColor, boolean hasIntensity) {
		this.layer = layer;
		this.xColumn = xColumn;
		this.yColumn = yColumn;
		this.zColumn = zColumn;
		this.redColumn = redColumn;
		this.greenColumn = greenColumn;
		this.blueColumn = blueColumn;
		this.intensityColumn = intensityColumn;
		this.rowColumn = rowColumn;
		this.columnColumn = columnColumn;
		this.progress = progress;
		this.samples = Math.max(1, samples);
		this.cartesian = cartesian;
		this.hasColor = hasColor;
		this.hasIntensity = hasIntensity;
	}

	/** The number of records of the scan. */
	private long recordCount() {
		return layer.points == null ? 0 : Long.parseLong(layer.points.getAttribute("recordCount").trim());
	}

	@Override
	public long getWeight() {
		return (recordCount() + samples - 1) / samples;
	}

	@Override
	public CompletableFuture<Boolean> prepareAsync() {
		return CompletableFuture.completedFuture(isValid());
	}

	@Override
	public Iterator<Hit> createIterator(int loadLevel) {
		final long count = recordCount();
		final ValueSource[] columns = new ValueSource[layer.fields.size()];
		try {
			ByteBuffer[] streams = readBytestreams(columns.length);
			for (int i = 0; i < columns.length; i++) {
				columns[i] = new NumericValue(layer.fields.get(i)).read(streams[i], null);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return new Iterator<Hit>() {
			private long index;

			@Override
			public boolean hasNext() {
				return index < count;
			}

			@Override
			public Hit next() {
				if (!hasNext()) {
					throw new NoSuchElementException();
				}
				double[] sample = null;
				for (int step = 0; step < samples && index < count; step++, index++) {
					double[] record = new double[columns.length];
					for (int i = 0; i < columns.length; i++) {
						record[i] = columns[i].next().doubleValue();
					}
					if (step == 0) {
						sample = record;
					}
				}
				if (progress != null && (index == count || index % 10000 < samples)) {
					progress.accept((double) index / count);
				}
				return toHit(sample);
			}
		};
	}

	/** The point of a record: its position (cartesian, or range, azimuth and elevation) moved by the pose. */
	private Hit toHit(double[] record) {
		Point3d p;
		if (cartesian) {
			p = new Point3d(record[xColumn], record[yColumn], record[zColumn]);
		} else {
			double range = record[xColumn], azimuth = record[yColumn], elevation = record[zColumn];
			p = new Point3d(range * Math.cos(elevation) * Math.cos(azimuth),
					range * Math.cos(elevation) * Math.sin(azimuth), range * Math.sin(elevation));
		}
		layer.getTransform().transform(p);
		p.add(layer.getOffset());
		int rgb = 0xFFFFFF;
		if (hasColor) {
			rgb = channel(record[redColumn]) << 16 | channel(record[greenColumn]) << 8 | channel(record[blueColumn]);
		} else if (hasIntensity) {
			float span = layer.intensityMaximum - layer.intensityMinimum;
			int grey = channel(span > 0 ? 255 * (record[intensityColumn] - layer.intensityMinimum) / span : 255);
			rgb = grey << 16 | grey << 8 | grey;
		}
		return new Hit(p.x, p.y, p.z, 0xFF000000 | rgb);
	}

	private static int channel(double value) {
		return (int) Math.max(0, Math.min(255, Math.round(value)));
	}

	/**
	 * The bytestreams of the scan's binary section, one a field: the section header (id, logical length, data
	 * offset) at the points' file offset, then data packets (type 1: flags, length - 1, bytestream count, the
	 * buffer lengths, the buffers); index and empty packets are passed over.
	 */
	private ByteBuffer[] readBytestreams(int count) throws IOException {
		ByteArrayOutputStream[] streams = new ByteArrayOutputStream[count];
		for (int i = 0; i < count; i++) {
			streams[i] = new ByteArrayOutputStream();
		}
		try (RandomAccessFile in = new RandomAccessFile(layer.owner.file, "r")) {
			long pageSize = CpuInfo.pageSize(in);
			long sectionOffset = Long.parseLong(layer.points.getAttribute("fileOffset").trim());
			ByteBuffer section = ByteBuffer.wrap(CpuInfo.readLogical(in, sectionOffset, 32, pageSize))
					.order(ByteOrder.LITTLE_ENDIAN);
			long dataOffset = section.getLong(16);
			long length = section.getLong(8) - (logical(dataOffset, pageSize) - logical(sectionOffset, pageSize));
			ByteBuffer data = ByteBuffer.wrap(CpuInfo.readLogical(in, dataOffset, length, pageSize))
					.order(ByteOrder.LITTLE_ENDIAN);
			for (int at = 0; at + 6 <= data.limit();) {
				int packetLength = (data.getShort(at + 2) & 0xFFFF) + 1;
				if (data.get(at) == 1) {
					int buffers = data.getShort(at + 4) & 0xFFFF;
					int from = at + 6 + 2 * buffers;
					for (int i = 0; i < buffers && i < count; i++) {
						int size = data.getShort(at + 6 + 2 * i) & 0xFFFF;
						streams[i].write(data.array(), from, size);
						from += size;
					}
				}
				at += packetLength;
			}
		}
		ByteBuffer[] buffers = new ByteBuffer[count];
		for (int i = 0; i < count; i++) {
			byte[] bytes = streams[i].toByteArray();
			// whole words of 8 bytes, so that the last values of a packed field can be read
			buffers[i] = ByteBuffer.wrap(java.util.Arrays.copyOf(bytes, (bytes.length + 7) / 8 * 8))
					.order(ByteOrder.LITTLE_ENDIAN);
		}
		return buffers;
	}

	/** The logical offset of a physical offset (each page's checksum left out). */
	private static long logical(long physical, long pageSize) {
		return physical / pageSize * (pageSize - 4) + physical % pageSize;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public boolean isValid() {
		return layer.points != null && layer.owner.file != null && layer.owner.file.isFile();
	}

	@Override
	public String buildKey() {
		return layer.owner.file + "#" + layer.getName();
	}
}
