package unnamed;

import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Keeps the place and size of a command window in the settings (key {@code window.<title>.bounds},
 * "x,y,width,height") as the user moves or resizes it.
 */
class ComponentTracker extends ComponentAdapter {

	final CommandFrame owner;
	final Application application;

	ComponentTracker(CommandFrame owner, Application application) {
		this.owner = owner;
		this.application = application;
	}

	@Override
	public void componentMoved(ComponentEvent e) {
		store();
	}

	@Override
	public void componentResized(ComponentEvent e) {
		store();
	}

	private void store() {
		if (!owner.isShowing() || owner.getTitle() == null)
			return;
		Rectangle r = owner.getBounds();
		Settings.getInstance().setProperty("window." + owner.getTitle() + ".bounds",
				r.x + "," + r.y + "," + r.width + "," + r.height);
	}
}
