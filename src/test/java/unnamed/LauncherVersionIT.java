package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Job 1 (after the build: the failsafe plugin): {@code java -jar MySurvey.jar -v}, the README's start command, prints
 * the version that the build wrote into the jar's manifest (the pom's version) and ends with status 0.
 */
class LauncherVersionIT {

	@Test
	void versionOptionPrintsTheVersionOfTheManifest(@TempDir Path dir) throws Exception {
		String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
		Process process = new ProcessBuilder(java, "--add-modules", "jdk.jsobject", "-Duser.home=" + dir, "-jar",
				System.getProperty("launcher.jar"), "-v").redirectErrorStream(true)
				.redirectOutput(dir.resolve("out.txt").toFile()).start();
		assertTrue(process.waitFor(60, TimeUnit.SECONDS), "the launcher did not end");
		String text = Files.readString(dir.resolve("out.txt"));
		assertEquals(0, process.exitValue(), text);
		assertTrue(text.contains("Version MySurvey " + System.getProperty("project.version") + " built "), text);
		assertTrue(!text.contains("Starting..."), text);
	}
}
