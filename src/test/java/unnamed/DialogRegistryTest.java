package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Job 3 (needs a display: xvfb-run): behind the licence check, the Swing session opens the project chooser; a new
 * project "Site B" is created in the folder of a known project and opened with the start-up window shown, and
 * {@code run} shows the main window and dismisses the start-up window. The language picked in the chooser is the one
 * its OK puts in force.
 */
class DialogRegistryTest {

	@Test
	void swingSessionCreatesOpensAndShowsTheProject(@TempDir Path dir) throws Exception {
		FileRef base = FileRef.of(dir.resolve("base"), false);
		assertTrue(base.save());
		ItemRepository repository = new ItemRepository("repository", "tester");
		repository.createBuilder("base", base);
		Settings settings = Settings.getInstance();
		DialogRegistry session = new DialogRegistry();
		Map<String, String> options = new HashMap<>();

		CompletableFuture<Context> chosen = CompletableFuture.supplyAsync(() -> session.openProject(options, settings, repository));
		ProjectDialog dialog = null;
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(100);
			for (Window window : Window.getWindows()) {
				if (window instanceof ProjectDialog && window.isShowing()) {
					dialog = (ProjectDialog) window;
				}
			}
		}
		if (dialog == null && chosen.isDone()) chosen.get();
		assertNotNull(dialog, "the project chooser did not open");
		ProjectDialog shown = dialog;
		String language = Environment.getLanguage();
		Locale textLocale = Strings2.getLocale();
		Locale displayLocale = PlotRegistry.getDisplayLocale();
		SwingUtilities.invokeAndWait(() -> {
			field(shown, "languageSelect", JComboBox.class).setSelectedIndex(1); // Deutsch
			field(shown, "discoveryNameField", JTextField.class).setText("Site B");
			JComboBox<?> projects = field(shown, "profileBox", JComboBox.class);
			projects.setSelectedIndex(0);
			JButton ok = field(shown, "okButton", JButton.class);
			assertTrue(ok.isEnabled(), "OK is not enabled");
			ok.doClick();
		});
		Context context = chosen.get(10, TimeUnit.SECONDS);
		assertNotNull(context);
		assertEquals("de", Environment.getLanguage(), "the language picked in the chooser");
		Settings.applyLanguage(language); // the other tests' language again
		Strings2.setLocale(textLocale);
		PlotRegistry.setDisplayLocale(displayLocale);
		FileRef project = context.getFileRef();
		assertEquals(base.getFolder().resolve("Site B"), project.getFolder());
		assertTrue(project.exists(), "the project file was not written");

		assertEquals(project, AppContext.resolveProject(context, settings, repository));
		// the start-up window shows while the project opens, until the main window is open
		assertTrue(startUpWindowShown(), "no start-up window while the project opens");
		assertEquals(ExitCode.SUCCESS, session.run(settings, context, options));
		assertFalse(startUpWindowShown(), "the start-up window stays after the main window opened");
		assertTrue(session.getFrame().isShowing());
		assertTrue(session.getFrame().getTitle().contains("Site B"));
		session.shutdown();
	}

	private static boolean startUpWindowShown() {
		for (Window window : Window.getWindows())
			if (window instanceof AboutWindow && window.isShowing())
				return true;
		return false;
	}

	private static <T> T field(Object owner, String name, Class<T> type) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return type.cast(field.get(owner));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
