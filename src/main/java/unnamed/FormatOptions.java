package unnamed;

import java.io.DataOutputStream;
import java.io.OutputStream;

/** Where an object writes its binary state: the data stream of the project file being written. */
public class FormatOptions {

	private final DataOutputStream output;

	public FormatOptions(OutputStream out) {
		this.output = out instanceof DataOutputStream ? (DataOutputStream) out : new DataOutputStream(out);
	}

	public DataOutputStream getOutput() {
		return output;
	}

	/** Same as {@link #getOutput()}. */
	public DataOutputStream getStream() {
		return output;
	}
}
