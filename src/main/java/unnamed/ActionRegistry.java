package unnamed;

import javax.swing.SwingUtilities;

/**
 * The actions a view's panels hand on ({@link ApplyAction}): showing a page in a component view is done here,
 * on the event dispatch thread; the others go to the session.
 */
public class ActionRegistry {

	/** The configuration keys of {@link ApplyAction#APPLY_NODE_IN_SITE_LEVEL_COMPONENT}: the view and the page. */
	public static final String VIEW = "view";
	public static final String COMPONENT = "component";

	/**
	 * Whether the action can be carried out right here: TRUE on the event dispatch thread with a page to show,
	 * FALSE when it has to be handed to another thread.
	 */
	public Object check(ApplyAction action, Object argument) {
		return Boolean.valueOf(argument != null && SwingUtilities.isEventDispatchThread());
	}

	/** Carries out the action with its configuration. */
	public Object execute(ApplyAction action, ConfigStore2 config) {
		if (action == ApplyAction.APPLY_NODE_IN_SITE_LEVEL_COMPONENT && config.get(VIEW) instanceof EditorPane) {
			EditorPane view = (EditorPane) config.get(VIEW);
			PageNode page = (PageNode) config.get(COMPONENT);
			Runnable open = () -> view.open(page, null, null);
			if (SwingUtilities.isEventDispatchThread()) {
				open.run();
			} else {
				SwingUtilities.invokeLater(open);
			}
			return Boolean.TRUE;
		}
		Session session = Session.getInstance();
		return session == null ? null : session.runAction(action, config);
	}
}
