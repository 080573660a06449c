package unnamed;

import java.io.ByteArrayOutputStream;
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

	private final Class<T> type;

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
		this.type = type;
		this.ac = config;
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
