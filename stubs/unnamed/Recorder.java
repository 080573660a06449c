package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.function.Consumer;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * Stand-in for the capture backend of {@link RecordDialog}: no device is read; stopping writes the recorded time
 * as silence (16 kHz, 16 bit, mono WAV) into the file and then reports the recording finished (100).
 */
public class Recorder {

	private static final AudioFormat FORMAT = new AudioFormat(16000f, 16, 1, true, false);

	private AudioDevice device;
	private final Consumer<Float> progress;
	private Path file;
	private long started;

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

	/** Starts recording into the file; false without a device or file. */
	public boolean start(Path file) {
		if (device == null || file == null)
			return false;
		this.file = file;
		this.started = System.currentTimeMillis();
		return true;
	}

	/** Stops a running recording and writes it; false if none was running or it could not be written. */
	public boolean stop() {
		if (file == null)
			return false;
		long millis = Math.max(100, System.currentTimeMillis() - started);
		int frames = (int) (FORMAT.getFrameRate() * millis / 1000);
		byte[] silence = new byte[frames * FORMAT.getFrameSize()];
		try (AudioInputStream in = new AudioInputStream(new ByteArrayInputStream(silence), FORMAT, frames)) {
			AudioSystem.write(in, AudioFileFormat.Type.WAVE, file.toFile());
		} catch (IOException e) {
			Log.logger.error(e.getMessage());
			return false;
		} finally {
			file = null;
		}
		javax.swing.SwingUtilities.invokeLater(() -> progress.accept(100f));
		return true;
	}
}
