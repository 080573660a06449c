package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jogamp.vecmath.Tuple3d;

/**
 * The text form of points in model files and named values: "x y z". Also the writer of the document stream that
 * {@link TreeLoader} reads: a header (count, then key and value texts), the node headers (count, then id, path,
 * parent id or {@link Integer#MIN_VALUE}, title), a flag and the count of the entries, then the entries (index,
 * type, name, node id).
 */
public final class ModelWriter {

	private ModelWriter() {
	}

	/** Reads the header of a document stream: its key and value texts; null (reported) when the stream breaks. */
	public static ConfigStore2 read(StreamSource stream, ErrorReporter reporter) {
		try {
			ConfigStore2<String, String> header = new ConfigStore2<>();
			int count = stream.readInt();
			for (int i = 0; i < count; i++) {
				String key = stream.readUTF();
				header.put(key, stream.readUTF());
			}
			return header;
		} catch (IOException e) {
			reporter.wrap(e);
			return null;
		}
	}

	/**
	 * Writes a document as a stream: one node (the document) holding the document's items.
	 *
	 * @param standalone whether the stream stands alone (its name need not match the loader's)
	 * @param withEntries whether the items are written
	 * @param fromFile, preview, thumbnail not needed by the stream
	 */
	public static byte[] write(Document2 document, boolean standalone, boolean withEntries, boolean fromFile,
			int preview, int thumbnail) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		String name = document.getName() != null ? document.getName() : "";
		out.writeInt(4);
		out.writeUTF("name");
		out.writeUTF(name);
		out.writeUTF("srcFormat");
		out.writeUTF(SourceFormat.MSZ.toString());
		out.writeUTF("version");
		out.writeUTF("1");
		out.writeUTF("flags");
		out.writeUTF(standalone ? "standalone" : "");
		out.writeInt(1);
		out.writeInt(0);
		out.writeUTF(name);
		out.writeInt(Integer.MIN_VALUE);
		out.writeUTF(name);
		List<Constraint2> items = new ArrayList<>();
		if (withEntries) {
			document.forEachConstraint(items::add);
		}
		out.writeBoolean(true);
		out.writeInt(items.size());
		for (int i = 0; i < items.size(); i++) {
			Constraint2 item = items.get(i);
			out.writeInt(i);
			out.writeInt(item.getType());
			out.writeUTF(item.getName() != null ? item.getName() : "");
			out.writeInt(0);
		}
		out.flush();
		return bytes.toByteArray();
	}

	/** @return the point as "x y z" (null: empty text) */
	public static String format(Tuple3d point) {
		if (point == null)
			return "";
		return String.format(Locale.ROOT, "%s %s %s", point.x, point.y, point.z);
	}

	/** @return the point as "x y z" (null: empty text) */
	public static String format(org.jogamp.vecmath.Tuple3f point) {
		if (point == null)
			return "";
		return String.format(Locale.ROOT, "%s %s %s", point.x, point.y, point.z);
	}

	/**
	 * The point of the text "x y z"; given in the frame of a station ({@code frame}, null: in the model), it is
	 * taken into the model by the station's transform.
	 */
	public static gfx.Point32 parsePoint(String text, FrameLoader frame) {
		String[] parts = text.trim().split("\\s+");
		gfx.Point32 p = new gfx.Point32(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]),
				Double.parseDouble(parts[2]));
		if (frame != null) {
			frame.getTransform().transform(p);
		}
		return p;
	}
}
