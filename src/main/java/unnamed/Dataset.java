package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * A converted point-cloud data set: its settings, its header file and its node file. The node file is the format
 * version, the number of table entries, the bytes of node data, the table (key, offset, length per node) and the
 * node data.
 */
public class Dataset<T> {

	/** Version of the node file format. */
	public static final int ae = 1;

	/** Name of the header file in the output folder. */
	public static final String HEADER_FILE = "octree.txt";

	/** The type of the data set's project. */
	public final Class<T> elementType;

	/** The folder of the data set. */
	private Path path;
	/** The project: the tree of the point cloud. */
	private T project;
	/** The nodes of each level. */
	private List<Layer> layerStore = new ArrayList<>();
	/** The most points a node of a level holds. */
	private int layerSize;
	/** The cube of a new data set. */
	public BlockStore blockStoreConfig;
	/** The level being built; after the depth-first walk, the number of levels found. */
	public short level;
	/** Levels of the data set. */
	public short levelCount;
	/** Points written into each level. */
	final List<Long> levelPoints = new ArrayList<>();
	private final boolean isNew;
	private float progress;
	/** Node key to offset and bytes in the node file. */
	private final Map<Long, long[]> packed = new HashMap<>();

	/** Settings. */
	public ProcessingConfig ac;
	/** The octree cube. */
	public BlockStore L;
	/** Format version written. */
	public int W;
	/** Writes the node data, returns its bytes. */
	public Supplier<Long> X;
	/** The node table. */
	public ByteArrayOutputStream Y;
	/** Entries in the node table. */
	public int Z;
	/** Bytes of node data. */
	public long g;

	private long created;
	private long finished;

	public Dataset(Class<T> type, Object owner, ProcessingConfig config) {
		this.elementType = type;
		this.ac = config;
		this.path = config.d;
		this.isNew = true;
	}

	/** A stored data set in the folder; {@link #load()} reads it. */
	public Dataset(Class<T> type, Path path) {
		this.elementType = type;
		this.path = path;
		this.isNew = false;
	}

	/** A new data set of the given format in the folder, made from {@code source}. */
	public Dataset(Class<T> type, Object owner, Owner2 format, Path path, Dataset<T> source) {
		this.elementType = type;
		this.path = path;
		this.isNew = true;
		this.project = source.project;
	}

	/** The nodes of one level. */
	public static class Layer {
		final List<TreeFile> nodes = new ArrayList<>();

		public int getBlockCount() {
			return nodes.size();
		}
	}

	/**
	 * Reads the header, the node file and the nodes kept in their own files, and builds the tree of the point cloud
	 * with the number of points of each node.
	 */
	public void load() throws IOException {
		Properties header = new Properties();
		try (Reader in = Files.newBufferedReader(path.resolve(HEADER_FILE))) {
			header.load(in);
		}
		ac = new ProcessingConfig();
		ac.d = path;
		ac.A = Integer.parseInt(header.getProperty("leafSize").trim());
		ac.p = Float.parseFloat(header.getProperty("voxelSize").trim());
		String[] center = header.getProperty("center").trim().split(" ");
		double half = Double.parseDouble(header.getProperty("size").trim()) / 2.0;
		BlockStore cube = new BlockStore();
		double x = Double.parseDouble(center[0]), y = Double.parseDouble(center[1]), z = Double.parseDouble(center[2]);
		cube.add(x - half, y - half, z - half);
		cube.add(x + half, y + half, z + half);
		IndexBuilder tree = new IndexBuilder(cube, ac);
		int pointBytes = ac.C.a();
		File nodeFile = path.resolve(header.getProperty("nodeFile", ac.C.b().d()).trim()).toFile();
		long dataStart = 0;
		if (nodeFile.exists()) {
			try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(nodeFile)))) {
				W = in.readInt();
				Z = in.readInt();
				g = in.readLong();
				for (int i = 0; i < Z; i++) {
					long key = in.readLong();
					long offset = in.readInt() & 0xffffffffL;
					int bytes = in.readInt();
					packed.put(key, new long[] {offset, bytes});
					tree.aY().node(key).addPoints(bytes / pointBytes);
				}
			}
			dataStart = 16L + 16L * Z;
		}
		File[] own = path.toFile().listFiles((d, name) -> name.endsWith(".node"));
		if (own != null) {
			for (File f : own) {
				long key = Long.parseUnsignedLong(f.getName().substring(0, f.getName().length() - 5), 16);
				tree.aY().node(key).addPoints(f.length() / pointBytes);
			}
		}
		long start = dataStart;
		tree.pointData = node -> readPoints(nodeFile, start, node);
		layerStore = new ArrayList<>();
		tree.aY().a(TraversalOrder.BREADTH_FIRST, node -> {
			while (layerStore.size() <= node.getDepth()) {
				layerStore.add(new Layer());
			}
			layerStore.get(node.getDepth()).nodes.add(node);
			return true;
		});
		layerSize = ac.A;
		project = elementType.cast(tree);
	}

	/** The points of a node: from its own file, or from the node file. */
	private byte[] readPoints(File nodeFile, long dataStart, TreeFile node) {
		try {
			if (node.bW().exists()) {
				return Files.readAllBytes(node.bW().toPath());
			}
			long[] where = packed.get(node.k());
			if (where == null) {
				return new byte[0];
			}
			byte[] bytes = new byte[(int) where[1]];
			try (RandomAccessFile in = new RandomAccessFile(nodeFile, "r")) {
				in.seek(dataStart + where[0]);
				in.readFully(bytes);
			}
			return bytes;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public T getProject() {
		return project;
	}

	public Path getPath() {
		return path;
	}

	/** Makes the folder of the data set. */
	public void prepare() {
		try {
			Files.createDirectories(path);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Sets the levels (their nodes) and the most points a node of a level holds. */
	public void configure(List<Layer> layers, int layerSize, Options options) {
		this.layerStore = layers;
		this.layerSize = layerSize;
	}

	public int getLayerSize() {
		return layerSize;
	}

	public ProcessingConfig getConfiguration() {
		return ac;
	}

	public void setConfiguration(ProcessingConfig config) {
		this.ac = config;
	}

	public List<Layer> getLayerStore() {
		return layerStore;
	}

	public void setLayerStore(List<Layer> layers) {
		this.layerStore = layers;
	}

	public Layer getLayer(int index) {
		return layerStore.get(index);
	}

	public synchronized float getProgress() {
		return progress;
	}

	public synchronized void setProgress(float progress) {
		this.progress = progress;
	}

	/** Writes the header of the data set (levels and their points) into out and closes it. */
	public void write(OutputStream out, Consumer<Float> progress) throws IOException {
		try (PrintWriter w = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8))) {
			writeHeader(w);
		}
		progress.accept(1f);
	}

	private void writeHeader(PrintWriter w) {
		BlockStore cube = blockStoreConfig != null ? blockStoreConfig : ((Project) project).getStorage(false);
		gfx.Point32 c = cube.G();
		w.println("center=" + c.x + " " + c.y + " " + c.z);
		w.println("size=" + cube.N());
		w.println("leafSize=" + layerSize);
		w.println("voxelSize=" + ac.p);
		w.println("pointBytes=" + ac.C.a());
		w.println("levels=" + levelCount);
		for (int i = 0; i < levelPoints.size(); i++) {
			w.println("level" + i + "=" + levelPoints.get(i));
		}
	}

	/** Starts the levels afresh. */
	public void reset() {
		level = 0;
		levelCount = 0;
		levelPoints.clear();
		setProgress(0f);
	}

	/** True for a data set being made (not read from its folder). */
	public boolean isNew() {
		return isNew;
	}

	/** True when the walk over the tree found levels. */
	public boolean hasLevels() {
		return level > 0;
	}

	/** Marks the data set finished. */
	public void complete() {
		D();
		setProgress(100f);
	}

	/** Writes the header file of the data set into its folder. */
	public void save() throws IOException {
		try (PrintWriter w = new PrintWriter(Files.newBufferedWriter(path.resolve(HEADER_FILE), StandardCharsets.UTF_8))) {
			writeHeader(w);
		}
	}

	/** Sets the time of the conversion. */
	public void a(long time) {
		created = time;
	}

	/** Prepares the output folder. */
	public void C() {
		try {
			Files.createDirectories(ac.d);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The header file. */
	public File l() {
		return ac.d.resolve(HEADER_FILE).toFile();
	}

	/** Checks that the node table and data are set before {@link #a(OutputStream, Consumer)}. */
	public void B() {
		if (Y == null || X == null) {
			throw new IllegalStateException("node table or data missing");
		}
	}

	/** Writes the node file; returns the bytes written. */
	public long a(OutputStream out, Consumer<Float> progress) throws IOException {
		DataOutputStream data = out instanceof DataOutputStream ? (DataOutputStream) out : new DataOutputStream(out);
		data.writeInt(W);
		data.writeInt(Z);
		data.writeLong(g);
		Y.writeTo(data);
		data.flush();
		long written = 16 + Y.size() + X.get();
		data.flush();
		progress.accept(1f);
		return written;
	}

	/** Marks the conversion finished. */
	public void D() {
		finished = System.currentTimeMillis();
	}

	/** Adds the times of the conversion to the header file. */
	public void S() {
		try {
			Files.writeString(l().toPath(), "created=" + created + "\nfinished=" + finished + "\n",
					StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		} catch (IOException e) {
			Log.logger.error(Log.stackTraceOf(e));
		}
	}
}
