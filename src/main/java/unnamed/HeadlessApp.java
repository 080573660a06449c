package unnamed;

import javax.swing.Icon;

/**
 * The session without any user interface (argument {@code -headless}): messages go to the log, questions are
 * answered "no", and only a project given on the command line is opened.
 */
public class HeadlessApp extends DialogRegistry {

	/** The argument that chooses this session. */
	public static final String ARGUMENT = "-headless";

	public static boolean fromArgs(String[] args) {
		for (String arg : args) {
			if (ARGUMENT.equalsIgnoreCase(arg)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setUp() {
		System.setProperty("java.awt.headless", "true");
		return true;
	}

	@Override
	public void reportStatus(Messages title, Messages message, LogLevel level, Icon icon) {
		Log.logger.info((title == null ? "" : title + ": ") + (message == null ? "" : message.toString()));
	}

	@Override
	public boolean askYesNo(Messages title, Messages message, LogLevel level) {
		return false;
	}

	@Override
	protected FileRef chooseFile(Settings settings, ItemStore itemRepository, FileRef selectedRef) {
		return selectedRef;
	}

	@Override
	public boolean isSilent() {
		return true;
	}
}
