package unnamed;

import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.AbstractAction;

/**
 * A button action that calls the method named {@code methodName} on its owner, with the arguments given when the
 * action was made as far as the method takes them (a toolbar's export, a property row's action); the timeline
 * window's export writes its selected sequence to a file.
 */
public class ExportAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	private final Object owner;
	private final String methodName;
	private final Object[] args;

	public ExportAction(Object owner, String methodName, Object... args) {
		this.owner = owner;
		this.methodName = methodName;
		this.args = args;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (owner instanceof MainWindow2 timeline) { // the timeline's "Export the sequence": the sequence loaded last
			Folder folder = timeline.getController().getSelectedFolder();
			if (folder != null)
				NodeActions.exportToFile(timeline, folder);
			return;
		}
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			for (Method method : type.getDeclaredMethods()) {
				if (method.getName().equals(methodName) && method.getParameterCount() <= args.length) {
					try {
						method.setAccessible(true);
						method.invoke(owner, java.util.Arrays.copyOf(args, method.getParameterCount()));
					} catch (IllegalAccessException | InvocationTargetException ex) {
						Log.logger.error(Log.stackTrace(ex));
					}
					return;
				}
			}
		}
		Log.logger.warn("No method " + methodName + " on " + owner.getClass().getName());
	}
}
