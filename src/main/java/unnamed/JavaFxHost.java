package unnamed;

import annotations.NonNull;
import annotations.Nullable;
import annotations.Pure;

import java.awt.Window;
import java.nio.file.Path;
import java.util.Map;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Session without windows that only starts the JavaFX platform.
 */
@Deprecated
public class JavaFxHost extends Session {
	/** Whether the JavaFX platform has been started. */
	public static boolean platformInitialized = false;
	protected boolean paused = false;

	private static final String[] strings;

	@Deprecated
	@Override
	public void init() {
	}

	@Deprecated
	@Override
	public void dispose() {
	}

	@Override
	public boolean isPaused() {
		return paused;
	}

	@Override
	public SizeLevel getSizeLevel() {
		return SizeLevel.MEDIUM;
	}

	@Override
	public MenuBuilderBase getMenuBuilder() {
		return null;
	}

	public static JavaFxHost getInstance() {
		final Session session = Session.current();
		if (session instanceof JavaFxHost)
			return (JavaFxHost)session;

		return null;
	}

	@Override
	public Object runAction(final ApplyAction template, final Object arg) {
		return true;
	}

	@Override
	public void refresh() {
	}

	@Override
	public boolean acceptConfig(final ProjectConfig index) {
		return true;
	}

	@Override
	public void finishAction(final ApplyAction template, final Object arg) {
	}

	@Override
	public ButtonFactory createButtons(final Document2 g, final ResultCode u) {
		return null;
	}

	@Override
	public void showResult(@NonNull final Document2 g, @NonNull final ResultCode u) {
	}

	@Override
	public boolean checkPath(final Path projectPath) {
		return ProjectPaths.isValid(projectPath);
	}

	@Override
	public JFrame getMainFrame() {
		return null;
	}

	@Override @Deprecated
	public JDialog getDialog() {
		return null;
	}

	@Override
	public JFrame getOwnerFrame() {
		return null;
	}

	@Override
	public void addPanel(final Object curPanel) {
	}
	@Override
	public void removePanel(final Object curPanel) {
	}

	@Override
	public boolean isInteractive() {
		return false;
	}

	@Pure
	public JavaFxHost() {
	}

	/** Starts the JavaFX platform once and keeps it running when its windows close. */
	public static void initPlatform() {
		if (platformInitialized == false) {
			platformInitialized = true;
			new JFXPanel();
			Platform.setImplicitExit(false);
		}
	}

	@Override
	public ActionType getActionType() {
		return null;
	}

	@Override
	public void update() {
	}

	@Override
	public boolean handleHeader(final ModelHeader vault, final Context g) {
		return false;
	}

	@Override
	public AudioDevice getAudioDevice () { return null; }


	@Override
	public boolean ensureFxReady() {
		initPlatform();
		return true;
	}

	@Override
	public void showMessage(final Messages zu, final Messages zu1, final LogLevel g, final Icon icon) {
	}

	@Override
	public boolean confirm(final Messages zu, final Messages zu1, final LogLevel g) {
		return true;
	}

	@Override
	public ExitCode execute(final Environment bh, final Context g, final Map<String,String> env) {
		return ExitCode.SUCCESS;
	}

	@Override
	public Context createContext(Map<String, String> storage, Environment bh, final CompletionHandler finish) {
		return null;
	}

	@Override
	public void restore(final Snapshot snap) {
	}

	@Override
	public boolean isFxInitialized() {
		return platformInitialized;
	}

	public static void exitPlatform() {
		Platform.exit();
	}

	@Override
	public String getDisplayName() {
		return strings[1];
	}

	@Override
	public String getKey() {
		return strings[0];
	}

	@Override
	public boolean isEmbedded() {
		return false;
	}

	@Override
	public void showDetails(final Window window, final Messages title, final Messages summary, final String instructions) {
	}

	@Override
	public void setAudioDevice(AudioDevice c) {
	}


	@Override
	public void reload() {
	}

	@Override
	public boolean switchView(int mode, ViewMode2 scene3d) {
		return false;
	}

	@Override
	public boolean isReadOnly() {
		return false;
	}

	@Override
	@Nullable
	public ThreadCheck getSubscriptions() {
		return null;
	}

	@Override
	public Registry2 getFileWatcher() {
		return null;
	}

	@Override
	public FileValidator getFileValidator() {
		return null;
	}


	@Override
	public void beginTask(final TaskInfo h) {
	}

	@Override
	public void updateMenu() {
	}

	@Override
	public String getStatusText() {
		return "";
	}

	@Override
	public String getHelpText() {
		return "";
	}

	@Override
	public FileTracker getFileTracker() {
		return null;
	}


	static {
		// decodes the string constants chunk by chunk
		final String[] array = new String[2];
		int arrayIndex = 0;
		final String stringVal = "*\\\u001c}l4m/N\u001e\u000b\n\\\u001c}L\u0014%(R\u0019h";
		final int stringValLength = "*\\\u001c}l4m/N\u001e\u000b\n\\\u001c}L\u0014%(R\u0019h".length();
		char currentChar = '\n';
		int index = -1;
		while (true) {
			index++;
			final char[] chars = stringVal.substring(index, index + currentChar).toCharArray();
			int stringIndex = 0;
			// a chunk of at most one character is decoded before its length is checked
			boolean checkEnd = chars.length > 1;
			while (!checkEnd || stringIndex < chars.length) {
				final int mask;
				switch (stringIndex % 7) {
					case 0:
						mask = 91;
						break;
					case 1:
						mask = 38;
						break;
					case 2:
						mask = 113;
						break;
					case 3:
						mask = 7;
						break;
					case 4:
						mask = 17;
						break;
					case 5:
						mask = 87;
						break;
					default:
						mask = 30;
						break;
				}
				chars[stringIndex] = (char) (chars[stringIndex] ^ (27 ^ mask));
				stringIndex++;
				checkEnd = true;
			}
			array[arrayIndex++] = new String(chars).intern();
			if ((index += currentChar) < stringValLength) {
				currentChar = stringVal.charAt(index);
				continue;
			}
			strings = array;
			platformInitialized = false;
			break;
		}
	}
}
