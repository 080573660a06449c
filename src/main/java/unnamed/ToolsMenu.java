package unnamed;

import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Filter;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.apache.logging.log4j.core.filter.ThresholdFilter;
import org.apache.logging.log4j.core.layout.PatternLayout;

/**
 * The Tools menu of the main window: recording ({@link RecordDialog}), the log window ({@link LogDialog}), the
 * processing settings ({@link ProcessSettingsDialog}) and the point-path editor ({@link PathEditorFrame}).
 */
public class ToolsMenu extends JMenu {

	private static final long serialVersionUID = 1L;

	/** The processing settings of the session: one dialog, so that it keeps the choices made. */
	private ProcessSettingsDialog processSettings;

	public ToolsMenu() {
		super(Strings2.localize("menu.tools"));
		add(new WidthAction(new Messages("menu.tools.record"), () -> new RecordDialog(Session.current().getFrame()))
				.createComponent());
		add(new WidthAction(new Messages("menu.tools.log"), this::openLog).createComponent());
		add(new WidthAction(new Messages("menu.tools.processing"), () -> getProcessSettings().setVisible(true))
				.createComponent());
		add(new WidthAction(new Messages("menu.tools.pathEditor"),
				() -> new PathEditorFrame(AppController.getInstance(), null).setVisible(true)).createComponent());
	}

	/** The processing settings chosen in the session's dialog (made on first use). */
	public ProcessSettingsDialog getProcessSettings() {
		if (processSettings == null)
			processSettings = new ProcessSettingsDialog(Session.current().getFrame());
		return processSettings;
	}

	/** Opens the log window: the program's log lines (information and above) from now on, until the window is closed. */
	LogDialog openLog() {
		LogDialog dialog = new LogDialog(Session.current().getFrame());
		Filter infoAndAbove = ThresholdFilter.createFilter(Level.INFO, Filter.Result.ACCEPT, Filter.Result.DENY);
		AbstractAppender appender = new AbstractAppender("logWindow", infoAndAbove, PatternLayout.createDefaultLayout(),
				true, Property.EMPTY_ARRAY) {
			@Override
			public void append(LogEvent event) {
				String line = getLayout().toSerializable(event).toString();
				SwingUtilities.invokeLater(() -> dialog.appendText(line));
			}
		};
		appender.start();
		Logger root = (Logger) LogManager.getRootLogger();
		root.addAppender(appender);
		dialog.addComponentListener(new java.awt.event.ComponentAdapter() {
			@Override
			public void componentHidden(java.awt.event.ComponentEvent e) {
				root.removeAppender(appender);
				dialog.dispose();
			}
		});
		dialog.setVisible(true);
		return dialog;
	}
}
