package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The stream a document loader reads: the values of a serialized document in {@link java.io.DataInput} form.
 */
public class StreamSource {

	private final DataInputStream in;

	public StreamSource(InputStream in) {
		this.in = new DataInputStream(in);
	}

	/** The bytes that can be read without blocking. */
	public int available() throws IOException {
		return in.available();
	}

	public int readInt() throws IOException {
		return in.readInt();
	}

	public boolean readBoolean() throws IOException {
		return in.readBoolean();
	}

	public String readUTF() throws IOException {
		return in.readUTF();
	}
}
