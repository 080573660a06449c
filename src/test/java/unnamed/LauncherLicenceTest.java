package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Job 2: {@code Launcher} without a licence ends with the LICENCE_REJECTED status, and its lock file is released.
 * The launcher runs in its own JVM (it ends with System.exit) on the display (the licence check needs a frame),
 * in an install folder with the launcher file and a home folder of its own.
 */
class LauncherLicenceTest {

	@Test
	void withoutLicenceTheLauncherEndsRejected(@TempDir Path dir) throws Exception {
		Path install = Files.createDirectories(dir.resolve("install"));
		Files.createFile(install.resolve(Resources.getLauncherFileName()));
		Path home = Files.createDirectories(dir.resolve("home"));
		// the language is chosen, so that no language dialog waits for the user
		Path config = Files.createDirectories(home.resolve(".mysurvey").resolve("config"));
		Files.writeString(config.resolve("settings.properties"), "language=en\n");
		String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
		ProcessBuilder builder = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
				"-Duser.home=" + home, "unnamed.Launcher")
				.directory(install.toFile()).redirectErrorStream(true).redirectOutput(dir.resolve("out.txt").toFile());
		Process process = builder.start();
		assertTrue(process.waitFor(120, TimeUnit.SECONDS), "the launcher did not end");
		String output = Files.readString(dir.resolve("out.txt"));
		assertEquals(ExitCode.LICENCE_REJECTED.ordinal(), process.exitValue(), output);
		File[] locks = home.resolve(".mysurvey").resolve("data").toFile().listFiles((folder, name) -> name.endsWith(".lock"));
		assertEquals(0, locks == null ? 0 : locks.length, output);
		assertTrue(output.contains("Starting..."), output);
	}
}
