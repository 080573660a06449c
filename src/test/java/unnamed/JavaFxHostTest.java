package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The windowless JavaFX session: made the current session, it starts the JavaFX platform, which then runs work
 * on its thread. {@link #main} runs in a JVM of its own (it ends the platform, which cannot start again in the
 * shared test JVM, where the file choosers use it).
 */
class JavaFxHostTest {

	/** Starts the platform through the host session and runs one piece of work on the JavaFX thread. */
	public static void main(String[] args) throws Exception {
		JavaFxHost host = new JavaFxHost();
		System.out.println("current: " + (JavaFxHost.getInstance() == host) + " " + host.getKey() + " / "
				+ host.getDisplayName());
		System.out.println("ready: " + host.ensureFxReady() + " " + host.isFxInitialized());
		CountDownLatch ran = new CountDownLatch(1);
		boolean[] onFxThread = new boolean[1];
		Platform.runLater(() -> {
			onFxThread[0] = Platform.isFxApplicationThread();
			ran.countDown();
		});
		System.out.println("ran: " + (ran.await(20, TimeUnit.SECONDS) && onFxThread[0]));
		JavaFxHost.exitPlatform();
		System.exit(0);
	}

	/** Runs {@code main} of {@code mainClass} in a child JVM with the test class path; its output. */
	static String runInOwnJvm(Class<?> mainClass, Path dir) throws Exception {
		String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
		Path out = dir.resolve("out.txt");
		Process process = new ProcessBuilder(java, "--add-modules", "jdk.jsobject", "-cp",
				System.getProperty("java.class.path"), "-Duser.home=" + dir, mainClass.getName())
				.redirectErrorStream(true).redirectOutput(out.toFile()).start();
		try {
			assertTrue(process.waitFor(60, TimeUnit.SECONDS), Files.readString(out));
			assertEquals(0, process.exitValue(), Files.readString(out));
			return Files.readString(out);
		} finally {
			process.destroyForcibly();
		}
	}

	@Test
	void startsThePlatformAndRunsWork(@TempDir Path dir) throws Exception {
		String text = runInOwnJvm(JavaFxHostTest.class, dir);
		assertTrue(text.contains("current: true javafxhost / JavaFX host"), text);
		assertTrue(text.contains("ready: true true"), text);
		assertTrue(text.contains("ran: true"), text);
	}
}
