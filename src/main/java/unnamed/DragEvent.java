package unnamed;

/** A drag of the pointer over a view: where it started (screen pixels). */
public class DragEvent {

	public int startX;
	public int startY;

	public DragEvent(int startX, int startY) {
		this.startX = startX;
		this.startY = startY;
	}
}
