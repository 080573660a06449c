package unnamed;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Test helper: a project opened as the Launcher opens it behind a valid licence, through the Swing session's own
 * {@code openProject} (the project given on the command line, {@link Session#OPTION_PROJECT}) and {@code run}.
 * Nothing is set up by hand: what the windows read is what the program's opening of the project puts there.
 */
final class OpenedProject {

	private OpenedProject() {
	}

	/** Creates the project {@code folder} (its project file) if it is new, opens it and shows the main window. */
	static DialogRegistry open(Path folder) {
		FileRef project = FileRef.of(folder, true);
		if (!project.exists() && !project.save())
			throw new AssertionError("cannot write the project file in " + folder);
		Settings settings = Settings.getInstance();
		ItemRepository repository = new ItemRepository("repository", "tester");
		DialogRegistry session = new DialogRegistry();
		Map<String, String> options = new HashMap<>();
		options.put(Session.OPTION_PROJECT, project.getPath().toString());
		Context context = session.openProject(options, settings, repository);
		if (context == null)
			throw new AssertionError("the project was not opened: " + folder);
		if (session.run(settings, context, options) != ExitCode.SUCCESS)
			throw new AssertionError("the session did not run the project");
		return session;
	}

	/** Clicks the entry {@code entry} of the main window's menu {@code menu} (later, on the event thread). */
	static void click(DialogRegistry session, String menu, String entry) {
		javax.swing.SwingUtilities.invokeLater(entry(session, menu, entry)::doClick);
	}

	/** The entry {@code entry} of the main window's menu {@code menu}. */
	static javax.swing.JMenuItem entry(DialogRegistry session, String menu, String entry) {
		javax.swing.JMenuBar bar = session.getFrame().getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++)
			if (bar.getMenu(i).getText().equals(menu))
				for (java.awt.Component item : bar.getMenu(i).getMenuComponents())
					if (item instanceof javax.swing.JMenuItem menuItem && menuItem.getText().equals(entry))
						return menuItem;
		throw new AssertionError("no entry " + menu + " > " + entry);
	}

	/** The shown window that passes {@code test}, waited for up to 20 s. */
	static <T extends java.awt.Window> T window(Class<T> type, java.util.function.Predicate<T> test) {
		for (int i = 0; i < 400; i++) {
			for (java.awt.Window window : java.awt.Window.getWindows())
				if (type.isInstance(window) && window.isShowing() && test.test(type.cast(window)))
					return type.cast(window);
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	/** The first component of {@code type} in {@code c} that passes {@code test}, null if none. */
	static <T> T find(java.awt.Component c, Class<T> type, java.util.function.Predicate<T> test) {
		if (type.isInstance(c) && test.test(type.cast(c)))
			return type.cast(c);
		if (c instanceof java.awt.Container box)
			for (java.awt.Component child : box.getComponents()) {
				T found = find(child, type, test);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The button under {@code c} with the text, null if none. */
	static javax.swing.AbstractButton button(java.awt.Component c, String text) {
		return find(c, javax.swing.AbstractButton.class, b -> text.equals(b.getText()));
	}

	/** A user, started: every 100 ms, on the event thread, {@code act} is given each shown window; interrupt it to stop. */
	static Thread user(java.util.function.Consumer<java.awt.Window> act) {
		Thread user = new Thread(() -> {
			try {
				while (!Thread.currentThread().isInterrupted()) {
					Thread.sleep(100);
					javax.swing.SwingUtilities.invokeAndWait(() -> {
						for (java.awt.Window w : java.awt.Window.getWindows())
							if (w.isShowing())
								act.accept(w);
					});
				}
			} catch (Exception e) {
				// stopped
			}
		});
		user.start();
		return user;
	}

	/**
	 * Answers the program's file chooser (a native JavaFX dialog, so driven through the X server with xdotool) as a
	 * user would: waits up to 30 s for it, types {@code path} (a file, a folder, or a name to save under) and presses
	 * Enter, or presses Escape for a null path; then waits for it to close.
	 */
	static void choose(Path path) {
		String dialog = "";
		for (int i = 0; i < 300 && dialog.isEmpty(); i++)
			dialog = xdotool("search", "--onlyvisible", "--classname", "^java$");
		if (dialog.isEmpty())
			throw new AssertionError("no file chooser shown");
		String id = dialog.lines().findFirst().get();
		// the focus is taken again before each key: the Swing windows waiting behind the dialog may take it back
		if (path != null)
			xdotool("windowfocus", "--sync", id, "sleep", "0.5", "key", "ctrl+l", "sleep", "0.3", "windowfocus", "--sync",
					id, "key", "ctrl+a", "type", "--delay", "20", path.toString());
		for (int i = 0; i < 300 && !xdotool("search", "--onlyvisible", "--classname", "^java$").isEmpty(); i++)
			if (i % 20 == 0)
				xdotool("windowfocus", "--sync", id, "sleep", "0.3", "key", path == null ? "Escape" : "Return");
	}

	/** Runs xdotool with the arguments after a pause of 100 ms (the dialog's own time to react); its output. */
	private static String xdotool(String... arguments) {
		try {
			Thread.sleep(100);
			java.util.List<String> command = new java.util.ArrayList<>(java.util.List.of("xdotool"));
			command.addAll(java.util.List.of(arguments));
			Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
			String out = new String(process.getInputStream().readAllBytes()).trim();
			process.waitFor();
			return process.exitValue() == 0 ? out : "";
		} catch (java.io.IOException | InterruptedException e) {
			throw new AssertionError("xdotool: " + e, e);
		}
	}
}
