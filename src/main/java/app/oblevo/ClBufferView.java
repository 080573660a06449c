package app.oblevo;

import com.jogamp.opencl.CLBuffer;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.nio.ShortBuffer;

import unnamed.Log;

public class ClBufferView<T extends Buffer> implements AutoCloseable {
    public static int maxPrintCount;
    private final Class<T> bufferClass;
    private final CLBuffer<T> clBuffer;
    private final int vectorWidth;
    private final int elementCount;
    private final ClConstants elementType;
    private static final String[] messages;

    // Decodes the message table from length-prefixed, XOR-masked chunks.
    static {
        String[] decoded = new String[19];
        int count = 0;
        String data = "7M\u000e\u0016S\u0019)\u0010Y\r\u0008\u001c\u000c)\u0016Y\u0006\u001eY\u001f)\u0003D\u000f\u000bYMa\u001b_\u0014X^\u0018o\u0012I\u0012XU\u001e)\u0015\u000cD6Y\u0006\u001eY\u001f)\u0011@\u0005\u0015Y\u0003}T_\t\u0002YM,\u0010\u000cH]XMl\u0018I\r\u001dR\u0019z]\u000c\u0004\u0017Y\u001e)\u001aC\u0014XQ\u000c}\u0017D@]OM~\u001dX\u0008X\u0019\t)\u0016U\u0014\u001dO\u001c\u0004Y\u0014;T\u000c{\u0007\u000c\u000e\u001dY\tzTM@\u001aE\u0019lTN\u0015\u001eZ\u0008{\u001b\u0004Y\u00141R\u0019zTB\u0005\u001dX\u001e)\u0015B@\u0011R\u0019)\u0016Y\u0006\u001eY\u001f\u0014~\u0004\r\u0017N\u0008)\u0016U\u0014\u001dOMo\u001b@\u000c\u0017KD\t6U\u0014\u001dOMh\u0007\u000c\u000bX\u000c\u0003\u0019L\u000cj\u001dX\u0019X \u0004Y\u0014<S\u0018k\u0018I\u0013XR\u0008l\u0010_@\u0019\u001c\tf\u0001N\u000c\u001d\u001c\u000f|\u0012J\u0005\n\u001e\u0004Y\u0014>P\u0002h\u0000_@\u0016Y\u0008m\u0007\u000c\u0001XZ\u0001f\u0015X@\u001aI\u000bo\u0011^\u0015~\u0004\r\u0017N\u0008)\u0002M\u000c\rY\u001e)\u0012C\u000c\u0014S\u001a \u00157M\u000e\u0016S\u0019)\u0010Y\r\u0008\u001c\u000fp\u0000I\u0013X]\u001e)\u0004TC\u0006X\u001e\u0004Y\u0014+T\u0002{\u0000_@\u0016Y\u0008m\u0007\u000c\u0001XO\u0005f\u0006X@\u001aI\u000bo\u0011^\u0008TN\u0019\u000cY\u001e3~\u001c\u0004Y\u0014:E\u0019l\u0007\u000c\u000e\u001dY\tzTM@\u001aE\u0019lTN\u0015\u001eZ\u0008{\u0002X\u000c";
        int dataLength = "7M\u000e\u0016S\u0019)\u0010Y\r\u0008\u001c\u000c)\u0016Y\u0006\u001eY\u001f)\u0003D\u000f\u000bYMa\u001b_\u0014X^\u0018o\u0012I\u0012XU\u001e)\u0015\u000cD6Y\u0006\u001eY\u001f)\u0011@\u0005\u0015Y\u0003}T_\t\u0002YM,\u0010\u000cH]XMl\u0018I\r\u001dR\u0019z]\u000c\u0004\u0017Y\u001e)\u001aC\u0014XQ\u000c}\u0017D@]OM~\u001dX\u0008X\u0019\t)\u0016U\u0014\u001dO\u001c\u0004Y\u0014;T\u000c{\u0007\u000c\u000e\u001dY\tzTM@\u001aE\u0019lTN\u0015\u001eZ\u0008{\u001b\u0004Y\u00141R\u0019zTB\u0005\u001dX\u001e)\u0015B@\u0011R\u0019)\u0016Y\u0006\u001eY\u001f\u0014~\u0004\r\u0017N\u0008)\u0016U\u0014\u001dOMo\u001b@\u000c\u0017KD\t6U\u0014\u001dOMh\u0007\u000c\u000bX\u000c\u0003\u0019L\u000cj\u001dX\u0019X \u0004Y\u0014<S\u0018k\u0018I\u0013XR\u0008l\u0010_@\u0019\u001c\tf\u0001N\u000c\u001d\u001c\u000f|\u0012J\u0005\n\u001e\u0004Y\u0014>P\u0002h\u0000_@\u0016Y\u0008m\u0007\u000c\u0001XZ\u0001f\u0015X@\u001aI\u000bo\u0011^\u0015~\u0004\r\u0017N\u0008)\u0002M\u000c\rY\u001e)\u0012C\u000c\u0014S\u001a \u00157M\u000e\u0016S\u0019)\u0010Y\r\u0008\u001c\u000fp\u0000I\u0013X]\u001e)\u0004TC\u0006X\u001e\u0004Y\u0014+T\u0002{\u0000_@\u0016Y\u0008m\u0007\u000c\u0001XO\u0005f\u0006X@\u001aI\u000bo\u0011^\u0008TN\u0019\u000cY\u001e3~\u001c\u0004Y\u0014:E\u0019l\u0007\u000c\u000e\u001dY\tzTM@\u001aE\u0019lTN\u0015\u001eZ\u0008{\u0002X\u000c".length();
        char chunkLength = ',';
        int offset = -1;
        int key = 29;
        boolean lastPart = false;
        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 105;
                        break;
                    case 1:
                        mask = 49;
                        break;
                    case 2:
                        mask = 125;
                        break;
                    case 3:
                        mask = 101;
                        break;
                    case 4:
                        mask = 33;
                        break;
                    case 5:
                        mask = 112;
                        break;
                    default:
                        mask = 20;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < dataLength) {
                chunkLength = data.charAt(offset);
                continue;
            }
            if (lastPart) {
                break;
            }
            data = "\u0002k?:.\u0002|\u0014\u001c6k&\u0006a1\\5></k;Hf\u007fr&a1\\f|',h:I";
            dataLength = "\u0002k?:.\u0002|\u0014\u001c6k&\u0006a1\\5></k;Hf\u007fr&a1\\f|',h:I".length();
            chunkLength = '\u0005';
            offset = -1;
            key = 47;
            lastPart = true;
        }
        messages = decoded;
        maxPrintCount = 200;
    }

    public int getVectorWidth() {
        return vectorWidth;
    }

    public int getElementCount() {
        return elementCount;
    }

    public int getComponentCount() {
        return elementType == ClConstants.CL_STRUCT ? elementCount : elementType.getSize();
    }

    public int getByteSize() {
        return clBuffer.getElementSize() * elementCount;
    }

    public CLBuffer<T> getClBuffer() {
        return clBuffer;
    }

    public T getBuffer() {
        return clBuffer.getBuffer();
    }

    /** Same as {@link #getBuffer()}: the host buffer. */
    public T getData() {
        return getBuffer();
    }

    public ClConstants getElementType() {
        return elementType;
    }

    public int getCapacity() {
        return getBuffer().capacity();
    }

    public long getDeviceSize() {
        return getClBuffer().getCLSize();
    }

    public void release() {
        clBuffer.release();
    }

    public boolean isReleased() {
        return clBuffer.isReleased();
    }

    @Override
    public String toString() {
        return describe(ClConstants.CL_CHAR);
    }

    protected ClBufferView(CLBuffer<T> clBuffer,
                           final int elementCount,
                           final ClConstants elementType,
                           final int vectorWidth,
                           final Class<T> bufferClass) {
        this.bufferClass = bufferClass;
        this.elementType = elementType;
        this.clBuffer = clBuffer;
        this.vectorWidth = vectorWidth;
        this.elementCount = elementCount;
        if (clBuffer.getElementSize() != elementType.getSize() * vectorWidth) {
            Log.logger.error(String.format(messages[1],
                    clBuffer.getElementSize(), elementCount, elementType.getTypeName(),
                    vectorWidth * elementType.getSize()));
        }

    }

    public String describe(ClConstants expectedType) {
        if (bufferClass == ByteBuffer.class) {
            return formatBytes((ByteBuffer)getBuffer(), expectedType);
        }
        if (bufferClass == IntBuffer.class || bufferClass == FloatBuffer.class || bufferClass == DoubleBuffer.class) {
            return formatTypedBuffer();
        }
        String message = messages[0] + bufferClass;
        Log.logger.error(message);
        return message;
    }

    private String formatTypedBuffer() {
        final Buffer buffer = getBuffer();
        String[] flags = BenchmarkUtil.getFlags();
        final StringBuilder sb = new StringBuilder();
        final int startPosition = buffer.position();
        buffer.rewind();
        sb.append(messages[16] + bufferClass + messages[6] + buffer.capacity() + messages[17]);
        boolean skipCheck = flags != null;
        while (skipCheck || buffer.position() < buffer.capacity()) {
            skipCheck = false;
            if (buffer.position() > 0) {
                sb.append("\n");
            }
            if (bufferClass == IntBuffer.class) {
                sb.append(((IntBuffer) buffer).get());
            }
            if (bufferClass == FloatBuffer.class) {
                sb.append(((FloatBuffer) buffer).get());
            }
            if (bufferClass == DoubleBuffer.class) {
                sb.append(((DoubleBuffer) buffer).get());
            }
            if (buffer.position() >= maxPrintCount) {
                sb.append(messages[9]);
                if (flags == null) break;
            }
        }
        buffer.position(startPosition);
        sb.append("");
        return sb.toString();
    }

    private static String formatBytes(ByteBuffer buffer, ClConstants expectedType) {
        String[] flags = BenchmarkUtil.getFlags();
        final StringBuilder sb = new StringBuilder();
        final int startPosition = buffer.position();
        buffer.rewind();
        sb.append(messages[5] + expectedType + messages[11] + buffer.capacity() + messages[13]);
        if (expectedType != ClConstants.CL_CHAR && expectedType != ClConstants.CL_INT && expectedType != ClConstants.CL_FLOAT && expectedType != ClConstants.CL_DOUBLE) {
            String message = messages[10] + expectedType;
            Log.logger.error(message);
            buffer.position(startPosition);
            return message;
        }
        while (buffer.position() <= buffer.capacity() - expectedType.getSize()) {
            if (buffer.position() > 0) sb.append(messages[15]);
            switch (expectedType) {
                case CL_CHAR:
                    sb.append(buffer.get());
                    if (flags == null) break;
                case CL_INT:
                    sb.append(buffer.getInt());
                    if (flags == null) break;
                case CL_FLOAT:
                    sb.append(buffer.getFloat());
                    if (flags == null) break;
                case CL_DOUBLE:
                    sb.append(buffer.getDouble());
                    break;
                default:
                    break;
            }
            if (buffer.position() / expectedType.getSize() < maxPrintCount) continue;
            sb.append(messages[4]);
            if (flags == null) break;
        }
        buffer.position(startPosition);
        sb.append("");
        return sb.toString();
    }

    @Override
    public void close() throws IOException {
        if (null != clBuffer) clBuffer.release();
    }

    public ClBufferView<T> putBytes(byte[] nbs) throws Exception {
        String[] flags = BenchmarkUtil.getFlags();
        if (nbs == null || !(getBuffer() instanceof ByteBuffer)) {
            throw new Exception(messages[14]);
        }
        final ByteBuffer buffer = (ByteBuffer)getBuffer();
        buffer.position(0);
        buffer.put(nbs);
        buffer.position(0);
        if (flags != null) {
            throw new Exception(messages[14]);
        }
        return this;
    }

    public ClBufferView<T> putChars(char[] nbs) throws Exception {
        String[] flags = BenchmarkUtil.getFlags();
        if (nbs == null || !(getBuffer() instanceof ByteBuffer)) {
            throw new Exception(messages[2]);
        }
        final ByteBuffer buffer = (ByteBuffer)getBuffer();
        buffer.position(0);
        int i = 0;
        boolean skipCheck = flags != null;
        while (skipCheck || (i < nbs.length && i < buffer.capacity())) {
            skipCheck = false;
            buffer.put((byte)nbs[i++]);
        }
        buffer.position(0);
        if (flags != null) {
            throw new Exception(messages[2]);
        }
        return this;
    }

    public ClBufferView<T> putShorts(short[] nbs) throws Exception {
        String[] flags = BenchmarkUtil.getFlags();
        if (nbs == null || !(getBuffer() instanceof ShortBuffer)) {
            throw new Exception(messages[12]);
        }
        final ShortBuffer buffer = (ShortBuffer)getBuffer();
        buffer.position(0);
        buffer.put(nbs);
        buffer.position(0);
        if (flags != null) {
            throw new Exception(messages[12]);
        }
        return this;
    }

    public ClBufferView<T> putInts(int[] nbs) throws Exception {
        String[] flags = BenchmarkUtil.getFlags();
        if (nbs == null || !(getBuffer() instanceof IntBuffer)) {
            throw new Exception(messages[3]);
        }
        final IntBuffer buffer = (IntBuffer)getBuffer();
        buffer.position(0);
        buffer.put(nbs);
        buffer.position(0);
        if (flags != null) {
            throw new Exception(messages[3]);
        }
        return this;
    }

    public ClBufferView<T> putLongs(long[] nbs) throws Exception {
        String[] flags = BenchmarkUtil.getFlags();
        if (nbs == null || !(getBuffer() instanceof LongBuffer)) {
            throw new Exception(messages[18]);
        }
        final LongBuffer buffer = (LongBuffer)getBuffer();
        buffer.position(0);
        buffer.put(nbs);
        buffer.position(0);
        if (flags != null) {
            throw new Exception(messages[18]);
        }
        return this;
    }

    public ClBufferView<T> putFloats(float[] nbs) throws Exception {
        String[] flags = BenchmarkUtil.getFlags();
        if (nbs == null || !(getBuffer() instanceof FloatBuffer)) {
            throw new Exception(messages[8]);
        }
        final FloatBuffer buffer = (FloatBuffer)getBuffer();
        buffer.position(0);
        buffer.put(nbs);
        buffer.position(0);
        if (flags != null) {
            throw new Exception(messages[8]);
        }
        return this;
    }

    public ClBufferView<T> putDoubles(double[] nbs) throws Exception {
        String[] flags = BenchmarkUtil.getFlags();
        if (nbs == null || !(getBuffer() instanceof DoubleBuffer)) {
            throw new Exception(messages[7]);
        }
        final DoubleBuffer buffer = (DoubleBuffer)getBuffer();
        buffer.position(0);
        buffer.put(nbs);
        buffer.position(0);
        if (flags != null) {
            throw new Exception(messages[7]);
        }
        return this;
    }

}
