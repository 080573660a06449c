package unnamed;

/**
 * The handler of the computing (OpenCL) device of the program: one per process.
 */
public class DeviceHandler {

	private static final DeviceHandler instance = new DeviceHandler();

	public static DeviceHandler getInstance() {
		return instance;
	}
}
