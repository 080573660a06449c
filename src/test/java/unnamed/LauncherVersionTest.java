package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

/** Job 1: {@code Launcher -v} prints the version text and ends with status 0 (no System.exit). */
class LauncherVersionTest {

	@Test
	void versionOptionPrintsTheVersion() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			Launcher.main(new String[] { "-v" });
		} finally {
			System.setOut(out);
		}
		String text = buffer.toString();
		assertTrue(text.contains("Version " + VersionInfo2.getVersionText() + " built " + VersionInfo2.getTimestamp()), text);
		assertTrue(!text.contains("Starting..."), text);
	}
}
