package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The file the constraints of a scene object are exported into, a line at a time.
 */
public class ExportFile implements AutoCloseable {

	private final BufferedWriter writer;

	public ExportFile(File file) throws IOException {
		writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8);
	}

	/** Writes one line. */
	public void write(String line) throws IOException {
		writer.write(line);
		writer.newLine();
	}

	@Override
	public void close() throws IOException {
		writer.close();
	}
}
