package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Operating-system commands, run through the shell of the system ({@code cmd /c} on Windows, else {@code sh -c}).
 */
public final class Command {

	private Command() {
	}

	/** The output of the command {@code format} filled with {@code args}. */
	public static String query(String format, Object... args) throws IOException, InterruptedException {
		return run(String.format(format, args));
	}

	/** Runs the command {@code format} filled with {@code args}; its output. */
	public static String execute(String format, Object... args) throws IOException, InterruptedException {
		return run(String.format(format, args));
	}

	private static String run(String command) throws IOException, InterruptedException {
		boolean windows = System.getProperty("os.name").toLowerCase().startsWith("windows");
		ProcessBuilder builder = windows ? new ProcessBuilder("cmd", "/c", command) : new ProcessBuilder("sh", "-c", command);
		Process process = builder.redirectErrorStream(true).start();
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try (InputStream in = process.getInputStream()) {
			in.transferTo(output);
		}
		int status = process.waitFor();
		if (status != 0) {
			throw new IOException("Command failed (" + status + "): " + command);
		}
		return output.toString().trim();
	}
}
