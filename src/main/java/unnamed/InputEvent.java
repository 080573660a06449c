package unnamed;

/**
 * Mouse input handed to the scene objects while editing: the current position, where the drag started, the anchor
 * point, the step since the last event and the shift key.
 */
public class InputEvent {
	public int x;
	public int y;
	public int startX;
	public int startY;
	public int anchorX;
	public int anchorY;
	public int deltaX;
	public int deltaY;
	public boolean shiftDown;
	/** Whether the drag snaps to the grid of the item's frame. */
	public boolean snap;
}
