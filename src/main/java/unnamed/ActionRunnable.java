package unnamed;

import javax.swing.Action;

/**
 * Wrap the given Action with a runnable.
 */
class ActionRunnable implements Runnable {
	@Override
	public void run() {
		action.actionPerformed(new CommandEvent(this,this,1001,null));
	}
	
	private final Action action;
	
	ActionRunnable(Action a) {
		action=a;
	}
}
