package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Job 2 (after the build: the failsafe plugin; needs a display): a first start with a new home folder, from another
 * folder, with the built launcher jar on the class path. The launcher check finds the jar under its built name, the
 * language is chosen, the licence dialog asks to register; Exit ends with LICENCE_REJECTED and releases the lock.
 */
class LauncherLicenceIT {

	/** The user of the first start: chooses the language, then presses Exit in the licence dialog. */
	public static void main(String[] args) throws Exception {
		Thread user = new Thread(() -> {
			try {
				JDialog language = await(CancelableLanguageDialog.class);
				SwingUtilities.invokeAndWait(() -> language.getRootPane().getDefaultButton().doClick());
				JDialog licence = await(LicenseActivationDialog.class);
				System.out.println("Licence dialog shown");
				Field exit = LicenseActivationDialog.class.getDeclaredField("closeButton");
				exit.setAccessible(true);
				SwingUtilities.invokeAndWait(() -> {
					try {
						((JButton) exit.get(licence)).doClick();
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}, "user");
		user.setDaemon(true);
		user.start();
		Launcher.main(args);
	}

	private static JDialog await(Class<? extends JDialog> type) throws InterruptedException {
		for (int i = 0; i < 600; i++) {
			for (Window window : Window.getWindows())
				if (type.isInstance(window) && window.isShowing())
					return (JDialog) window;
			Thread.sleep(100);
		}
		throw new IllegalStateException("no " + type.getSimpleName());
	}

	@Test
	void firstStartAsksToRegisterAndExitEndsRejected(@TempDir Path dir) throws Exception {
		Path home = Files.createDirectories(dir.resolve("home"));
		String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
		String classPath = System.getProperty("launcher.jar") + File.pathSeparator
				+ Path.of(LauncherLicenceIT.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		Process process = new ProcessBuilder(java, "--add-modules", "jdk.jsobject", "-cp", classPath,
				"-Duser.home=" + home, LauncherLicenceIT.class.getName())
				.directory(dir.toFile()).redirectErrorStream(true).redirectOutput(dir.resolve("out.txt").toFile()).start();
		assertTrue(process.waitFor(120, TimeUnit.SECONDS), "the launcher did not end");
		String output = Files.readString(dir.resolve("out.txt"));
		assertEquals(ExitCode.LICENCE_REJECTED.ordinal(), process.exitValue(), output);
		assertFalse(output.contains("launcher.install.missing"), output);
		assertTrue(output.contains("Licence dialog shown"), output);
		File[] locks = home.resolve(".mysurvey").resolve("data").toFile().listFiles((folder, name) -> name.endsWith(".lock"));
		assertEquals(0, locks == null ? 0 : locks.length, output);
	}

	/** The console session with no licence and no display: the user reads why it ends (the licence is refused). */
	@Test
	void consoleWithoutLicenceSaysTheLicenceIsRefused(@TempDir Path dir) throws Exception {
		String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
		ProcessBuilder builder = new ProcessBuilder(java, "--add-modules", "jdk.jsobject", "-Duser.home=" + dir, "-jar",
				System.getProperty("launcher.jar"), "-console").directory(dir.toFile()).redirectErrorStream(true)
				.redirectOutput(dir.resolve("out.txt").toFile()).redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
		builder.environment().remove("DISPLAY");
		Process process = builder.start();
		assertTrue(process.waitFor(60, TimeUnit.SECONDS), "the launcher did not end");
		String output = Files.readString(dir.resolve("out.txt"));
		assertEquals(ExitCode.LICENCE_REJECTED.ordinal(), process.exitValue(), output);
		assertTrue(output.contains("No valid licence: the program cannot start."), output);
	}
}
