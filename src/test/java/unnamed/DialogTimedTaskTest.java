package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * JavaFX-thread work from Swing: the event thread hands work to the JavaFX thread and waits for its result (or its
 * exception) while its own event loop keeps running. {@link #main} runs in a JVM of its own (it needs the JavaFX
 * platform, which the windowless JavaFX session starts).
 */
class DialogTimedTaskTest {

	public static void main(String[] args) throws Exception {
		new JavaFxHost().ensureFxReady();
		SwingUtilities.invokeAndWait(() -> {
			try {
				String thread = new DialogTimedTask<String>(null, () -> Platform.isFxApplicationThread()
						? Thread.currentThread().getName() : "not the JavaFX thread").await(20, TimeUnit.SECONDS);
				System.out.println("result: " + thread);
				new DialogTimedTask<String>(null, () -> {
					throw new IOException("no such file");
				}).await(20, TimeUnit.SECONDS);
			} catch (Exception e) {
				System.out.println("thrown: " + e);
			}
		});
		JavaFxHost.exitPlatform();
		System.exit(0);
	}

	@Test
	void runsWorkOnTheJavaFxThreadAndHandsBackItsResult(@TempDir Path dir) throws Exception {
		String text = JavaFxHostTest.runInOwnJvm(DialogTimedTaskTest.class, dir);
		assertTrue(text.contains("result: JavaFX Application Thread"), text);
		assertTrue(text.contains("thrown: java.io.IOException: no such file"), text);
	}
}
