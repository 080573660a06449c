package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.io.ByteArrayOutputStream;

/**
 * Line input from a stream (read byte by byte, so that nothing after the line is taken from the stream).
 */
public final class StreamIO {

	private StreamIO() {
	}

	/** The next line of {@code in}, without its end; EOFException at the end of the stream. */
	public static String read(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != '\n') {
			if (c == -1) {
				if (line.size() == 0) {
					throw new EOFException();
				}
				break;
			}
			if (c != '\r') {
				line.write(c);
			}
		}
		return line.toString(Charset.defaultCharset()).trim();
	}

	/** Prints {@code message} to {@code out} and waits for a line of {@code in}; false at the end of the stream. */
	public static boolean copy(InputStream in, String message, PrintStream out) {
		out.println(message);
		try {
			read(in);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Runs a program with the arguments, its output going to the log, and waits for it.
	 *
	 * @return its exit code (-1 if it could not run)
	 */
	public static int execute(String program, String... arguments) {
		java.util.List<String> command = new java.util.ArrayList<>();
		command.add(program);
		command.addAll(java.util.Arrays.asList(arguments));
		try {
			Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
			Log.logger.info(read(process.getInputStream()));
			return process.waitFor();
		} catch (IOException e) {
			Log.logger.error("Cannot run " + program + ": " + e.getMessage());
			return -1;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return -1;
		}
	}
}
