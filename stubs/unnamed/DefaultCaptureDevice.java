package unnamed;

/**
 * Stand-in capture device of {@link DeviceRegistry} (the recording dialog's devices are {@link AudioDevice}s).
 */
public class DefaultCaptureDevice extends AudioDevice {

	private static final long serialVersionUID = 1L;

	public DefaultCaptureDevice() {
		setName("Default device");
	}
}
