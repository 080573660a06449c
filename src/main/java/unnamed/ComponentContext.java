package unnamed;

import java.awt.Component;

/**
 * The component a timeline is drawn into.
 */
public class ComponentContext {

	private final Component component;

	public ComponentContext(Component component) {
		this.component = component;
	}

	public Component getComponent() {
		return component;
	}
}
