package unnamed;

import java.nio.file.Path;
import java.util.function.Consumer;

/**
 * Stand-in for the capture backend of {@link RecordDialog}: the real recorder is not available. It keeps its device
 * and refuses to start (no file is written).
 */
public class Recorder {

	private AudioDevice device;
	private final Consumer<Float> progress;
	private boolean running;

	public Recorder(AudioDevice device, Consumer<Float> progress) {
		this.device = device;
		this.progress = progress;
	}

	public AudioDevice getDevice() {
		return device;
	}

	public void setDevice(AudioDevice device) {
		this.device = device;
	}

	/** Starts recording into the file; false: there is no capture backend. */
	public boolean start(Path file) {
		running = false;
		return false;
	}

	/** Stops a running recording and reports it finished; false if none was running. */
	public boolean stop() {
		if (!running)
			return false;
		running = false;
		progress.accept(100f);
		return true;
	}
}
