package unnamed;

import java.io.FilterOutputStream;
import java.io.OutputStream;

/**
 * The stream a folder is exported into ({@link NodeActions#exportToFile}).
 */
class ExportStream extends FilterOutputStream {

	ExportStream(OutputStream out) {
		super(out);
	}
}
