package app.oblevo;

import java.util.ArrayList;
import java.util.List;

import com.jogamp.opencl.CLDevice;
import com.jogamp.opencl.CLMemory;
import com.jogamp.opencl.CLPlatform;

import unnamed.Log;

/**
 * The program's OpenCL engine: finds the OpenCL devices of the machine, holds the one selected for
 * the computations and rates it (clock, compute units, memory).
 */
public class BenchmarkUtil {

	/** Memory flags of the buffers a kernel reads. */
	public static final CLMemory.Mem INPUT_MEM = CLMemory.Mem.READ_ONLY;
	/** Memory flags of the buffers a kernel writes. */
	public static final CLMemory.Mem OUTPUT_MEM = CLMemory.Mem.WRITE_ONLY;

	private static BenchmarkUtil instance;

	private List<CLDevice> devices;
	private CLDevice selectedDevice;

	private BenchmarkUtil() {
	}

	public static synchronized BenchmarkUtil getInstance() {
		if (instance == null) {
			instance = new BenchmarkUtil();
		}
		return instance;
	}

	/** Obfuscator guard holder: normally null. */
	public static String[] getFlags() {
		return null;
	}

	/** The smallest multiple of {@code groupSize} that is not below {@code globalSize}. */
	public static int roundUp(int groupSize, int globalSize) {
		int r = globalSize % groupSize;
		return r == 0 ? globalSize : globalSize + groupSize - r;
	}

	/**
	 * Looks for the OpenCL devices of all platforms and selects the fastest one (done once).
	 */
	public synchronized void start() {
		if (devices != null) {
			return;
		}
		devices = new ArrayList<>();
		try {
			for (CLPlatform platform : CLPlatform.listCLPlatforms()) {
				for (CLDevice device : platform.listCLDevices()) {
					devices.add(device);
				}
			}
			if (!devices.isEmpty()) {
				selectedDevice = CLPlatform.getDefault().getMaxFlopsDevice();
				if (selectedDevice == null || !devices.contains(selectedDevice)) {
					selectedDevice = devices.get(0);
				}
				Log.logger.info("OpenCL device: " + selectedDevice.getName() + " (" + getSpeed() + " MHz x "
						+ selectedDevice.getMaxComputeUnits() + ", " + getMemory() / (1024 * 1024) + " MB)");
			}
		} catch (Throwable t) {
			Log.logger.warn("No OpenCL: " + t);
		}
	}

	public boolean hasDevices() {
		start();
		return !devices.isEmpty();
	}

	public List<CLDevice> getDevices() {
		start();
		return devices;
	}

	public CLDevice getSelectedDevice() {
		start();
		return selectedDevice;
	}

	/** Selects {@code device} for the computations; false if it is no device of this machine or already selected. */
	public boolean selectDevice(CLDevice device) {
		start();
		if (device == null || device == selectedDevice || !devices.contains(device)) {
			return false;
		}
		selectedDevice = device;
		return true;
	}

	/** The clock of the selected device in MHz (0 without a device). */
	public long getSpeed() {
		CLDevice device = getSelectedDevice();
		return device == null ? 0 : device.getMaxClockFrequency();
	}

	/** The global memory of the selected device in bytes (0 without a device). */
	public long getMemory() {
		CLDevice device = getSelectedDevice();
		return device == null ? 0 : device.getGlobalMemSize();
	}

	/** The rating of the selected device: compute units times clock in GHz (0 without a device). */
	public float getLoadFactor() {
		CLDevice device = getSelectedDevice();
		return device == null ? 0f : device.getMaxComputeUnits() * device.getMaxClockFrequency() / 1000f;
	}
}
