package unnamed;

import javax.swing.JPanel;

/**
 * The 3D view of a scene: the panel the scene actions of the popup menus work on ({@link Session#getActionSource()}).
 */
public class Action3 extends JPanel {

	/** Whether the 3D views draw the edges of the shapes. */
	private static boolean edgeVisible = true;

	public static boolean isEdgeVisible() {
		return edgeVisible;
	}

	public static void setEdgeVisible(boolean visible) {
		edgeVisible = visible;
	}
}
