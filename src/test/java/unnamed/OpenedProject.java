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
}
