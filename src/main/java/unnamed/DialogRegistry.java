package unnamed;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * The Swing session: messages and questions in dialogs, the project chooser ({@link ProjectDialog}) and the
 * program's main window, opened by {@link #begin}.
 */
public class DialogRegistry extends Session {

	private JFrame mainFrame;

	private Application application;

	public DialogRegistry() {
	}

	/** The Swing session of this process, null if the session is of another kind. */
	/** Lays out the session's windows again when a view changed its size. */
	private final ViewManager viewManager = new ViewManager();

	public ViewManager getViewManager() {
		return viewManager;
	}

	public static DialogRegistry getInstance() {
		Session session = Session.current();
		return session instanceof DialogRegistry ? (DialogRegistry) session : null;
	}

	@Override
	public void reportStatus(Messages title, Messages message, LogLevel level, Icon icon) {
		String text = message == null ? "" : message.toString();
		String caption = title == null ? "" : title.toString();
		Log.logger.info(caption + ": " + text);
		if (isSilent() || GraphicsEnvironment.isHeadless()) {
			return;
		}
		int type = level == LogLevel.ERROR ? JOptionPane.ERROR_MESSAGE
				: level == LogLevel.WARNING ? JOptionPane.WARNING_MESSAGE
				: level == LogLevel.QUESTION ? JOptionPane.QUESTION_MESSAGE : JOptionPane.INFORMATION_MESSAGE;
		JOptionPane.showMessageDialog(mainFrame, text, caption, type, icon);
	}

	@Override
	public boolean askYesNo(Messages title, Messages message, LogLevel level) {
		if (isSilent() || GraphicsEnvironment.isHeadless()) {
			return false;
		}
		return JOptionPane.showConfirmDialog(mainFrame, message == null ? "" : message.toString(),
				title == null ? "" : title.toString(), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}

	/**
	 * The project chooser. ProjectDialog (the chooser and creator of projects) joins here when it is in the build
	 * (it waits for VersionInfo2 and PlotRegistry); until then the project given on the command line is opened.
	 */
	@Override
	protected FileRef chooseFile(Settings settings, ItemStore itemRepository, FileRef selectedRef) {
		return selectedRef;
	}

	@Override
	protected Prompter createPrompter(Settings settings, String reason, FileRef path) {
		return new Prompter() {
			@Override
			public void setStatus(String text) {
				Log.logger.info(reason + ": " + text);
			}

			@Override
			public void setProgress(double percent) {
				Log.logger.debug(reason + ": " + percent);
			}

			@Override
			public void dismiss() {
			}
		};
	}

	/** Begins the work on the project and opens the main window (when there is a display). */
	@Override
	public void begin(Task task) {
		super.begin(task);
		if (!GraphicsEnvironment.isHeadless()) {
			showMainWindow(task);
		}
	}

	private void showMainWindow(Task task) {
		Runnable open = () -> {
			FileRef project = task.getContext().getFileRef();
			mainFrame = new JFrame("MySurvey - " + project.getName());
			mainFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			mainFrame.getContentPane().setLayout(new BorderLayout());
			mainFrame.getContentPane().add(new JLabel(project.getLocation(), SwingConstants.CENTER), BorderLayout.SOUTH);
			mainFrame.setJMenuBar(new javax.swing.JMenuBar());
			mainFrame.getJMenuBar().add(new ControlMenu());
			mainFrame.getJMenuBar().add(new WindowsMenu());
			mainFrame.setSize(1000, 700);
			mainFrame.setLocationRelativeTo(null);
			mainFrame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosed(WindowEvent e) {
					shutdown();
				}
			});
			application = new Application(this);
			mainFrame.setVisible(true);
		};
		if (SwingUtilities.isEventDispatchThread()) {
			open.run();
		} else {
			try {
				SwingUtilities.invokeAndWait(open);
			} catch (Exception e) {
				Log.logger.error(Log.describe(e));
			}
		}
	}

	/** Brings the main window to the front again. */
	@Override
	public void resume() {
		if (mainFrame != null) {
			SwingUtilities.invokeLater(mainFrame::toFront);
		}
	}

	/** The program's main window, null before {@link #begin}. */
	@Override
	public JFrame getFrame() {
		return mainFrame;
	}

	/** The service that later launches with {@code -connect} hand their options to. */
	public RemoteService getRemoteService() {
		return options -> {
			Log.logger.info("Options handed over: " + options);
			if (mainFrame != null) {
				SwingUtilities.invokeLater(mainFrame::toFront);
			}
			return true;
		};
	}

	/** The application of the main window; null before it is opened. */
	public Application getApplication() {
		return application;
	}

	@Override
	public void shutdown() {
		super.shutdown();
		application = null;
		if (mainFrame != null) {
			JFrame frame = mainFrame;
			mainFrame = null;
			SwingUtilities.invokeLater(frame::dispose);
		}
	}

	/** The view of a Swing session: the component that holds its windows' contents. */
	public interface View {
		java.awt.Component getComponent();
	}

	/** Runs the action on the Swing session of this process, if there is one. */
	public static void forEachInstance(java.util.function.Consumer<DialogRegistry> action) {
		DialogRegistry session = getInstance();
		if (session != null) {
			action.accept(session);
		}
	}

	/** INITIALIZED once the main window is open, CREATED before. */
	public LifecycleState getState() {
		return mainFrame != null ? LifecycleState.INITIALIZED : LifecycleState.CREATED;
	}

	/** The main window's view. */
	public View getView() {
		JFrame frame = mainFrame;
		return () -> frame;
	}

	/** Closes the open menus and tool tips before a modal dialog (a file chooser) opens over them. */
	public void prepareForDialog() {
		javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath();
		javax.swing.ToolTipManager.sharedInstance().setEnabled(false);
		javax.swing.ToolTipManager.sharedInstance().setEnabled(true);
	}

	/** The document views (3D and other views) open in the program's windows. */
	public Iterable<AudioDevice> getDevices() {
		java.util.List<AudioDevice> devices = new java.util.ArrayList<>();
		for (java.awt.Window window : java.awt.Window.getWindows()) {
			collectDevices(window, devices);
		}
		return devices;
	}

	/** The document views of one kind. */
	public Iterable<AudioDevice> getDevicesByMode(ViewMode2 mode) {
		java.util.List<AudioDevice> devices = new java.util.ArrayList<>();
		for (AudioDevice device : getDevices()) {
			if (device.getViewMode() == mode) {
				devices.add(device);
			}
		}
		return devices;
	}

	private static void collectDevices(java.awt.Container container, java.util.List<AudioDevice> devices) {
		for (java.awt.Component child : container.getComponents()) {
			if (child instanceof AudioDevice) {
				devices.add((AudioDevice) child);
			} else if (child instanceof java.awt.Container) {
				collectDevices((java.awt.Container) child, devices);
			}
		}
	}

	private final java.util.List<Object> registered = new java.util.concurrent.CopyOnWriteArrayList<>();

	/** Registers an open dialog (a value listener or key filter) for the program's updates. */
	public void register(Object dialog) {
		if (!registered.contains(dialog))
			registered.add(dialog);
		if (dialog instanceof KeyFilter)
			addKeyFilter((KeyFilter) dialog);
	}

	public void unregister(Object dialog) {
		registered.remove(dialog);
		if (dialog instanceof KeyFilter)
			removeKeyFilter((KeyFilter) dialog);
	}

	/** A dialog over the main window got the focus: the main window is redrawn. */
	public void onFocusGained() {
		refresh();
	}

	/** A dialog over the main window lost the focus: the main window is redrawn. */
	public void onFocusLost() {
		refresh();
	}
}
