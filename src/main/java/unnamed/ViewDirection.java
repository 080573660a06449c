package unnamed;

/**
 * The standard view directions of the navigation overlay: the heading (degrees from the x axis about the vertical)
 * and the pitch (degrees above the horizontal) the camera looks along.
 */
public enum ViewDirection {
	FRONT(90, 0),
	RIGHT(0, 0),
	BACK(270, 0),
	LEFT(180, 0),
	UP(90, 90),
	DOWN(90, -90),
	LEFT_45(135, 0),
	RIGHT_45(45, 0);

	private final double yaw;
	private final double pitch;

	ViewDirection(double yaw, double pitch) {
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public double getYaw() {
		return yaw;
	}

	public double getPitch() {
		return pitch;
	}
}
