package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the capture backend's device list: it offers one device, {@link DefaultCaptureDevice}, which the
 * stand-in {@link Recorder} records silence from.
 */
public class DeviceRegistry {

	private static final DeviceRegistry INSTANCE = new DeviceRegistry();

	private final List<AudioDevice> devices = new ArrayList<>();

	private DeviceRegistry() {
		devices.add(new DefaultCaptureDevice());
	}

	public static DeviceRegistry getInstance() {
		return INSTANCE;
	}

	public List<AudioDevice> getDevices() {
		return devices;
	}
}
