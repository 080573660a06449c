package unnamed;

/** The camera moves of the navigation overlay: one step along the view's forward, right or up direction. */
public enum MoveAction {
	MOVE_FORWARD(1, 0, 0),
	MOVE_BACKWARD(-1, 0, 0),
	MOVE_RIGHT(0, 1, 0),
	MOVE_LEFT(0, -1, 0),
	MOVE_UP(0, 0, 1),
	MOVE_DOWN(0, 0, -1);

	/** The length of one step, in metres. */
	public static final double STEP = 1.0;

	private final int forward;
	private final int right;
	private final int up;

	MoveAction(int forward, int right, int up) {
		this.forward = forward;
		this.right = right;
		this.up = up;
	}

	/** Moves the camera of the view one step. */
	public void perform(AudioDevice device) {
		device.moveCamera(forward * STEP, right * STEP, up * STEP);
	}
}
