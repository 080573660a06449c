package app.oblevo;

import com.jogamp.opencl.CLBuffer;
import com.jogamp.opencl.CLCommandQueue;
import com.jogamp.opencl.CLKernel;

/**
 * A kernel of a {@link ClContext} program with the queue it runs on. Arguments are added in order
 * ({@code add*}, from the first after {@link #reset()}) or set by index ({@code set*}).
 */
public class ClKernel {

	private final CLKernel kernel;
	private final CLCommandQueue queue;
	private final ClContext context;

	ClKernel(CLKernel kernel, CLCommandQueue queue) {
		this(kernel, queue, null);
	}

	ClKernel(CLKernel kernel, CLCommandQueue queue, ClContext context) {
		this.kernel = kernel;
		this.queue = queue;
		this.context = context;
	}

	public CLKernel getKernel() {
		return kernel;
	}

	/** The next {@code add*} call sets the first argument again. */
	public ClKernel reset() {
		kernel.rewind();
		return this;
	}

	/** Same as {@link #reset()}. */
	public ClKernel rewind() {
		return reset();
	}

	/** Same as {@link #addBufferArg(ClBufferView)}. */
	public ClKernel putArg(ClBufferView<?> buffer) {
		return addBufferArg(buffer);
	}

	/** Same as {@link #addIntArg(int)}. */
	public ClKernel putInt(int value) {
		return addIntArg(value);
	}

	/**
	 * Sets argument {@code index} to the buffer {@code handle} of the kernel's context (see
	 * {@link ClContext#createBuffer(java.nio.IntBuffer, int)}), from its element {@code offset} on.
	 */
	public ClKernel setArg(int index, int handle, int offset) {
		CLBuffer<?> buffer = context.getBuffer(handle).getClBuffer();
		kernel.setArg(index, offset == 0 ? buffer : buffer.createSubBuffer(offset, buffer.getNIOCapacity() - offset));
		return this;
	}

	public ClKernel addIntArg(int value) {
		kernel.putArg(value);
		return this;
	}

	public ClKernel addBufferArg(ClBufferView<?> buffer) {
		kernel.putArg(buffer.getClBuffer());
		return this;
	}

	/** Adds a {@code __local} scratch argument of {@code count} 32-bit values. */
	public ClKernel addSizeArg(int count) {
		kernel.putNullArg(count * 4);
		return this;
	}

	public ClKernel setIntArg(int index, int value) {
		kernel.setArg(index, value);
		return this;
	}

	public ClKernel setBufferArg(int index, ClBufferView<?> buffer) {
		kernel.setArg(index, buffer.getClBuffer());
		return this;
	}

	/**
	 * Queues the kernel over {@code globalSize} work items from {@code offset}, in groups of {@code localSize}
	 * (0: the OpenCL implementation chooses).
	 */
	public void execute(int offset, int globalSize, int localSize) {
		queue.put1DRangeKernel(kernel, offset, globalSize, localSize);
	}

	public void release() {
		if (!kernel.isReleased()) {
			kernel.release();
		}
	}
}
