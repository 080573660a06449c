package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Job 4: the console session (chosen by its argument) picks a project from the repository, answers its
 * commands and ends on quit or at the end of its input. Behind the licence check: {@link #main} is the test's own
 * call to the session; it runs in a JVM of its own (the session makes the JVM headless and reads the standard input).
 */
class ConsolePromptTest {

	/** Opens the console session on a repository with one project ({@code args[0]}: the folder to use). */
	public static void main(String[] args) {
		Path dir = Paths.get(args[0]);
		FileRef site = FileRef.of(dir.resolve("Site A"), false);
		site.setProperty("name", "Site A");
		site.save();
		ItemRepository repository = new ItemRepository("repository", "tester");
		repository.createBuilder("Site A", site);
		ConsolePrompt console = ConsolePrompt.fromArgs(new String[] { "-console" }).get();
		console.initialize();
		Settings settings = Settings.getInstance();
		Map<String, String> options = new HashMap<>();
		Context context = console.openProject(options, settings, repository);
		AppContext.resolveProject(context, settings, repository);
		console.run(settings, context, options);
	}

	@Test
	void consoleSessionOpensAProjectAnswersCommandsAndQuits(@TempDir Path dir) throws Exception {
		// no answer to the default folder: the projects are listed; then project 1, three commands and quit
		String text = run(dir, "\n1\nversion\nstatus\nhelp\nquit\n\n", false);
		assertTrue(text.contains("MySurvey console mode"), text);
		assertTrue(text.contains("1. " + dir.resolve("Site A")), text);
		assertTrue(text.contains("Project opened."), text);
		assertTrue(text.contains("Version: " + VersionInfo2.getVersionText()), text);
		assertTrue(text.contains("Project: Site A"), text);
		assertTrue(text.contains("The project is active"), text);
		assertTrue(text.contains("Commands: version, status, quit, help"), text);
		assertTrue(text.contains("Press Enter to quit"), text);
	}

	@Test
	void endOfTheInputEndsTheSession(@TempDir Path dir) throws Exception {
		String text = run(dir, "\n1\nversion\n", true);
		assertTrue(text.contains("Version: "), text);
		assertFalse(text.contains("EOFException"), text);
	}

	/**
	 * Runs {@link #main} in a JVM of its own on {@code input} (closed after it if asked); the session must end by
	 * itself with status 0. Returns what it printed.
	 */
	private static String run(Path dir, String input, boolean close) throws Exception {
		String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
		Path out = dir.resolve("out.txt");
		ProcessBuilder builder = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
				"-Duser.home=" + dir, ConsolePromptTest.class.getName(), dir.toString())
				.redirectErrorStream(true).redirectOutput(out.toFile());
		builder.environment().remove("DISPLAY"); // the console session needs no display
		Process process = builder.start();
		try {
			OutputStream stdin = process.getOutputStream();
			stdin.write(input.getBytes(StandardCharsets.UTF_8));
			stdin.flush();
			if (close)
				stdin.close();
			assertTrue(process.waitFor(60, TimeUnit.SECONDS), "the console session did not end: " + Files.readString(out));
			String text = Files.readString(out);
			assertEquals(0, process.exitValue(), text);
			return text;
		} finally {
			process.destroyForcibly();
		}
	}
}
