package app.oblevo;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.Buffer;
import java.nio.IntBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.jogamp.opencl.CLBuffer;
import com.jogamp.opencl.CLCommandQueue;
import com.jogamp.opencl.CLContext;
import com.jogamp.opencl.CLDevice;
import com.jogamp.opencl.CLException;
import com.jogamp.opencl.CLKernel;
import com.jogamp.opencl.CLMemory;
import com.jogamp.opencl.CLProgram;

import unnamed.Log;

/**
 * An OpenCL context on the device that {@link BenchmarkUtil} selected, with one command queue, one program
 * (built from the kernel sources added with {@link #addSource(String)}: class-path resources beside this
 * class) and the buffers created through it.
 */
public class ClContext {

	/** The work-group size the kernels are run and the buffers aligned with (at most the device's). */
	private static final int WORK_GROUP_SIZE = 64;

	private CLContext context;
	private CLDevice device;
	private CLCommandQueue queue;
	private CLProgram program;
	private final Map<String, ClKernel> kernels = new LinkedHashMap<>();
	private final List<String> sources = new ArrayList<>();
	private final List<String> options = new ArrayList<>();
	private final List<ClBufferView<?>> buffers = new ArrayList<>();
	private final List<ClBufferView<?>> handles = new ArrayList<>();

	private ClContext() {
	}

	/** A context on the selected device; not {@link #isAvailable() available} if there is no OpenCL device. */
	public static ClContext create() {
		ClContext cl = new ClContext();
		CLDevice device = BenchmarkUtil.getInstance().getSelectedDevice();
		if (device != null) {
			try {
				cl.context = CLContext.create(device);
				cl.device = cl.context.getDevices()[0];
				cl.queue = cl.device.createCommandQueue();
			} catch (CLException e) {
				Log.logger.error("OpenCL context not created: " + e.getMessage());
				cl.dispose();
			}
		}
		return cl;
	}

	public boolean isAvailable() {
		return context != null && !context.isReleased();
	}

	/** The built program, null before {@link #createProgram(String)} or after {@link #reset()}. */
	public CLProgram getProgram() {
		return program;
	}

	/** Adds the kernel source file {@code name} (a resource beside this class) to the next program. */
	public void addSource(String name) {
		try (InputStream in = ClContext.class.getResourceAsStream(name)) {
			if (in == null) {
				Log.logger.error("OpenCL source not found: " + name);
				return;
			}
			sources.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (IOException e) {
			Log.logger.error("OpenCL source not read: " + name + ": " + e.getMessage());
		}
	}

	/** Defines the macro {@code name} (with {@code value} unless it is empty) for the next program. */
	public void addDefine(String name, String value) {
		options.add(value == null || value.isEmpty() ? "-D " + name : "-D " + name + "=" + value);
	}

	/** Adds the folder {@code dir} (a resource folder beside this class, or a file path) to the include path. */
	public void addInclude(String dir) {
		URL url = ClContext.class.getResource(dir);
		String path = dir;
		if (url != null && "file".equals(url.getProtocol())) {
			try {
				path = Paths.get(url.toURI()).toString();
			} catch (Exception e) {
				// keep the name as given
			}
		}
		options.add("-I " + path);
	}

	/**
	 * Builds the sources added so far into the program {@code name}.
	 *
	 * @return the program, or null if there is no context or the build failed (the build log is logged)
	 */
	public CLProgram createProgram(String name) {
		if (!isAvailable() || sources.isEmpty()) {
			Log.logger.error("OpenCL program " + name + " has no context or no source");
			return null;
		}
		CLProgram built = context.createProgram(String.join("\n", sources));
		try {
			built.build(String.join(" ", options), device);
		} catch (CLException e) {
			Log.logger.error("OpenCL program " + name + " not built: " + e.getMessage() + "\n" + built.getBuildLog());
			built.release();
			return null;
		}
		program = built;
		return program;
	}

	/** The kernel {@code name} of the program; null if there is no program or no such kernel. */
	public ClKernel getKernel(String name) {
		if (program == null) {
			return null;
		}
		ClKernel kernel = kernels.get(name);
		if (kernel == null) {
			try {
				CLKernel clKernel = program.createCLKernel(name);
				kernel = new ClKernel(clKernel, queue, this);
				kernels.put(name, kernel);
			} catch (CLException e) {
				Log.logger.error("OpenCL kernel " + name + ": " + e.getMessage());
				return null;
			}
		}
		return kernel;
	}

	/** {@code count} rounded up to a multiple of {@code alignment}. */
	public int getAlignedSize(int alignment, int count) {
		return BenchmarkUtil.roundUp(alignment, count);
	}

	/** {@code count} rounded up to a multiple of the work-group size {@code kernel} runs with. */
	public int alignToKernel(ClKernel kernel, int count) {
		int group = getWorkGroupSize();
		if (kernel != null) {
			group = (int) Math.min(group, kernel.getKernel().getWorkGroupSize(device));
		}
		return BenchmarkUtil.roundUp(group, count);
	}

	public int getWorkGroupSize() {
		return device == null ? WORK_GROUP_SIZE : Math.min(WORK_GROUP_SIZE, device.getMaxWorkGroupSize());
	}

	/**
	 * A buffer of {@code count} elements of {@code width} values of {@code type} each. One element is one value
	 * of the host buffer where a Java type fits (e.g. uchar×4 = int), else the values are the elements.
	 */
	public ClBufferView<?> createBuffer(int count, ClConstants type, int width, CLMemory.Mem mem) {
		int bytes = type.getSize() * width;
		switch (type) {
			case CL_FLOAT:
				if (width == 1) {
					return add(context.createFloatBuffer(count, mem), count, type, 1);
				}
				return add(context.createFloatBuffer(count * width, mem), count * width, type, 1);
			case CL_DOUBLE:
				if (width == 1) {
					return add(context.createDoubleBuffer(count, mem), count, type, 1);
				}
				return add(context.createDoubleBuffer(count * width, mem), count * width, type, 1);
			case CL_INT:
				if (width == 2) {
					return add(context.createLongBuffer(count, mem), count, type, 2);
				}
				return add(context.createIntBuffer(count * width, mem), count * width, type, 1);
			case CL_CHAR:
			case CL_UCHAR:
				if (bytes == 2) {
					return add(context.createShortBuffer(count, mem), count, type, width);
				}
				if (bytes == 4) {
					return add(context.createIntBuffer(count, mem), count, type, width);
				}
				if (bytes == 8) {
					return add(context.createLongBuffer(count, mem), count, type, width);
				}
				return add(context.createByteBuffer(count * width, mem), count * width, type, 1);
			default:
				return createRawBuffer(count, type, width, mem);
		}
	}

	/**
	 * A device buffer of {@code count} ints holding the values of {@code host} (copied to the device now; null: left
	 * empty).
	 *
	 * @return the handle of the buffer (see {@link #getBuffer(int)}, {@link ClKernel#setArg(int, int, int)})
	 */
	public int createBuffer(IntBuffer host, int count) {
		ClBufferView<?> view = createBuffer(count, ClConstants.CL_INT, 1, CLMemory.Mem.READ_WRITE);
		if (host != null) {
			IntBuffer source = host.duplicate();
			source.rewind();
			source.limit(Math.min(count, source.capacity()));
			IntBuffer target = (IntBuffer) view.getBuffer();
			target.rewind();
			target.put(source);
			target.rewind();
			writeBuffer(view, true);
		}
		handles.add(view);
		return handles.size() - 1;
	}

	/** The buffer of {@code handle} (see {@link #createBuffer(IntBuffer, int)}); null once it is freed. */
	public ClBufferView<?> getBuffer(int handle) {
		return handle < 0 || handle >= handles.size() ? null : handles.get(handle);
	}

	/** The number of handles given out so far (the last one is this less one). */
	public int getHandleCount() {
		return handles.size();
	}

	/** Same as {@link #createBuffer(int, ClConstants, int, CLMemory.Mem)}. */
	public ClBufferView<?> createClBuffer(int count, ClConstants type, int width, CLMemory.Mem mem) {
		return createBuffer(count, type, width, mem);
	}

	/** Like {@link #createBuffer}. */
	public ClBufferView<?> allocBuffer(int count, ClConstants type, int width, CLMemory.Mem mem) {
		return createBuffer(count, type, width, mem);
	}

	/** A byte buffer for {@code count} elements of {@code width} values of {@code type}. */
	public ClBufferView<?> createRawBuffer(int count, ClConstants type, int width, CLMemory.Mem mem) {
		int bytes = count * type.getSize() * width;
		return add(context.createByteBuffer(bytes, mem), bytes, ClConstants.CL_CHAR, 1);
	}

	/** A byte buffer for {@code count} structs of {@code structSize} bytes. */
	public ClBufferView<?> createStructBuffer(int count, int structSize, CLMemory.Mem mem) {
		int bytes = count * structSize;
		return add(context.createByteBuffer(bytes, mem), bytes, ClConstants.CL_STRUCT, 1);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private ClBufferView<?> add(CLBuffer<? extends Buffer> buffer, int count, ClConstants type, int width) {
		ClBufferView<?> view = new ClBufferView(buffer, count, type, width, bufferClass(buffer.getBuffer()));
		buffers.add(view);
		return view;
	}

	private static Class<?> bufferClass(Buffer buffer) {
		for (Class<?> c : new Class<?>[] { java.nio.ByteBuffer.class, java.nio.ShortBuffer.class, java.nio.IntBuffer.class,
				java.nio.LongBuffer.class, java.nio.FloatBuffer.class, java.nio.DoubleBuffer.class }) {
			if (c.isInstance(buffer)) {
				return c;
			}
		}
		return buffer.getClass();
	}

	/** Copies the host buffer of {@code buffer} to the device. */
	public void writeBuffer(ClBufferView<?> buffer, boolean blocking) {
		queue.putWriteBuffer(buffer.getClBuffer(), blocking);
	}

	/** Copies the device memory of {@code buffer} to its host buffer. */
	public void readBuffer(ClBufferView<?> buffer, boolean blocking) {
		queue.putReadBuffer(buffer.getClBuffer(), blocking);
	}

	/** Releases {@code buffer} (null is ignored). */
	public void free(ClBufferView<?> buffer) {
		if (buffer != null) {
			buffers.remove(buffer);
			int handle = handles.indexOf(buffer);
			if (handle >= 0) {
				handles.set(handle, null);
			}
			if (!buffer.isReleased()) {
				buffer.release();
			}
		}
	}

	public CLCommandQueue getQueue() {
		return queue;
	}

	/** Waits until the queued commands are done. */
	public void finishQueue() {
		queue.finish();
	}

	/** Releases the program and its kernels and forgets the sources, defines and includes. */
	public void reset() {
		for (ClKernel kernel : kernels.values()) {
			kernel.release();
		}
		kernels.clear();
		if (program != null && !program.isReleased()) {
			program.release();
		}
		program = null;
		sources.clear();
		options.clear();
	}

	/** Waits for the queue and releases all buffers still held; the program stays. */
	public void shutdown() {
		if (queue != null && !queue.isReleased()) {
			queue.finish();
		}
		for (ClBufferView<?> buffer : new ArrayList<>(buffers)) {
			free(buffer);
		}
	}

	/** Releases everything: buffers, program, queue and the context. */
	public void dispose() {
		if (context == null) {
			return;
		}
		shutdown();
		reset();
		if (!context.isReleased()) {
			context.release();
		}
		context = null;
		queue = null;
	}
}
