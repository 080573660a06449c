package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The capture devices that recordings can be made from. Devices register here when their backend finds them;
 * without a capture backend the list stays empty.
 */
public class DeviceRegistry {

	private static final DeviceRegistry INSTANCE = new DeviceRegistry();

	private final List<AudioDevice> devices = new ArrayList<>();

	public static DeviceRegistry getInstance() {
		return INSTANCE;
	}

	public List<AudioDevice> getDevices() {
		return devices;
	}
}
