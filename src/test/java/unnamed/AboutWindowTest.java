package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.nio.file.Path;

import javax.swing.JProgressBar;

import javax.swing.JComponent;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** AboutWindow: the start-up window shows the product and follows the start's status and progress until dismissed. */
class AboutWindowTest {

	@Test
	void showsStatusAndProgressThenDismisses(@TempDir Path dir) throws Exception {
		AboutWindow[] window = new AboutWindow[1];
		EventQueue.invokeAndWait(() -> {
			window[0] = new AboutWindow(Settings.getInstance(), "MySurvey", FileRef.of(dir, false));
			window[0].setVisible(true);
			window[0].setStatus("Loading");
			window[0].setProgress(0.5);
		});
		assertTrue(window[0].isVisible());
		JProgressBar bar = find(window[0].getContentPane());
		assertEquals((bar.getMinimum() + bar.getMaximum()) / 2, bar.getValue());
		EventQueue.invokeAndWait(() -> window[0].dismiss());
		assertFalse(window[0].isVisible());
		window[0].dispose();
	}

	/**
	 * Opened from the Launcher's thread, the project's start-up window is built on the event thread: no label of it
	 * is repainted from another thread while it is built (the race that could leave pack() without a size).
	 */
	@Test
	void isBuiltOnTheEventThreadWhenTheProjectOpens(@TempDir Path dir) throws Exception {
		java.util.List<String> offThread = new java.util.concurrent.CopyOnWriteArrayList<>();
		RepaintManager normal = RepaintManager.currentManager((JComponent) null);
		RepaintManager.setCurrentManager(new RepaintManager() {
			@Override
			public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
				if (!SwingUtilities.isEventDispatchThread()
						&& java.util.Arrays.stream(new Throwable().getStackTrace()).anyMatch(f -> f.getClassName()
								.equals(AboutWindow.class.getName()) && f.getMethodName().equals("<init>")))
					offThread.add(c.getClass().getSimpleName() + " on " + Thread.currentThread().getName());
				super.addDirtyRegion(c, x, y, w, h);
			}
		});
		try {
			OpenedProject.open(dir.resolve("site"));
		} finally {
			RepaintManager.setCurrentManager(normal);
		}
		assertTrue(offThread.isEmpty(), offThread.toString());
	}

	private static JProgressBar find(java.awt.Container c) {
		for (java.awt.Component child : c.getComponents()) {
			if (child instanceof JProgressBar)
				return (JProgressBar) child;
			if (child instanceof java.awt.Container) {
				JProgressBar bar = find((java.awt.Container) child);
				if (bar != null)
					return bar;
			}
		}
		return null;
	}
}
