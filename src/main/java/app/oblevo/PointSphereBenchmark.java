package app.oblevo;

import gfx.FloatVector3;
import gfx.Point33;

import com.jogamp.opencl.CLBuffer;
import com.jogamp.opencl.CLCommandQueue;
import com.jogamp.opencl.CLContext;
import com.jogamp.opencl.CLDevice;
import com.jogamp.opencl.CLKernel;
import com.jogamp.opencl.CLMemory.Mem;
import com.jogamp.opencl.CLProgram;

import java.io.IOException;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Random;

public class PointSphereBenchmark {

    private Point33 position;
    private float radius;
    private static final String[] labels;

    static {
        String[] decoded = new String[12];
        int count = decodeSegments(decoded, 0, "\u001c!]zUT\u0003s%W`wt\u0015s\r#>QzbQA\u0000!Pqd}\t\u0010>V`s`[iq\u0018\u00010Vpyu\u000f#>Qzbk\u000f58Txs|\u000f:?\u0018\u0003s<K\u000e\u0006\"Qzq8K6'Qws\"\u000f\u000e#>Qzbk_;4Jq8{C\u000f\u00190Nu6lJ %\u0018`ywDs\u0004s<K:\u000f\u0011$^rsj\u000f&!T{w|\u0015s", '\u000f', 108);
        decodeSegments(decoded, count, "'\u000c\u007fH@\n\u0018*\u0006xHAF=\u0000\u0011mSIOs\u0015\u0010*UA^=\u0008\r*", '\u0006', 94);
        labels = decoded;
    }

    // The data holds consecutive segments, each after the first prefixed by its length.
    private static int decodeSegments(String[] target, int count, String data, int firstLength, int key) {
        int segmentLength = firstLength;
        int position = 0;
        while (true) {
            char[] chars = data.substring(position, position + segmentLength).toCharArray();
            int j = 0;
            do {
                chars[j] = (char) (chars[j] ^ (key ^ maskFor(j % 7)));
                j++;
            } while (j < chars.length);
            target[count++] = new String(chars).intern();
            position += segmentLength;
            if (position >= data.length()) {
                return count;
            }
            segmentLength = data.charAt(position);
            position++;
        }
    }

    private static int maskFor(int index) {
        switch (index) {
            case 0:
                return 63;
            case 1:
                return 61;
            case 2:
                return 84;
            case 3:
                return 120;
            case 4:
                return 122;
            case 5:
                return 116;
            default:
                return 67;
        }
    }

    public PointSphereBenchmark(Point33 position, float radius) {
        this.position = position;
        this.radius = radius;
    }

    public static void main(String[] args) throws IOException {
        CLContext context = CLContext.create();

        System.out.println(labels[2] + context);

        PointSphereBenchmark sphere = new PointSphereBenchmark(new Point33(0f, 0f, 0f), 25f);

        try {
            CLDevice device = context.getMaxFlopsDevice();
            for (CLDevice currentDevice : context.getDevices()) {
                System.out.println(labels[10] + currentDevice);
            }

            System.out.println("");
            System.out.println(labels[5] + device);

            CLCommandQueue queue = device.createCommandQueue();

            int elementCount = 10000000;
            int localWorkSize = 64;
            int globalWorkSizeFloats = BenchmarkUtil.roundUp(localWorkSize, elementCount * 4);
            int globalWorkSizeInts = BenchmarkUtil.roundUp(localWorkSize, elementCount);

            CLProgram program = context.createProgram(PointSphereBenchmark.class.getResourceAsStream(labels[6])).build();

            CLBuffer clBufferA = context.createFloatBuffer(globalWorkSizeFloats, BenchmarkUtil.INPUT_MEM);
            CLBuffer clBufferB = context.createIntBuffer(globalWorkSizeInts, BenchmarkUtil.OUTPUT_MEM);

            long start = System.nanoTime();
            fillRandom((FloatBuffer) clBufferA.getBuffer(), 12345);
            long measuredTime = System.nanoTime() - start;
            System.out.println(labels[3] + measuredTime / 1000000 + labels[4]);

            CLKernel kernel = program.createCLKernel(labels[1]);

            FloatBuffer clBufferAContent = (FloatBuffer) clBufferA.getBuffer();
            IntBuffer clBufferBContent = (IntBuffer) clBufferB.getBuffer();

            // this is just a regular java test
            Point33 sl = sphere.position;
            float rSq = sphere.radius * sphere.radius;
            FloatVector3 vec = new FloatVector3();
            int index = 0;

            start = System.nanoTime();
            for (int i = 0; i < clBufferAContent.capacity(); i += 4) {
                vec.set(clBufferAContent.get(i),
                        clBufferAContent.get(i + 1),
                        clBufferAContent.get(i + 2));
                vec.sub(sl);
                boolean intersecting = false;
                for (int a = 0; a < 1; a++) {
                    if (vec.lengthSquared() <= rSq) {
                        intersecting = true;
                    }
                }
                clBufferBContent.put(index++, intersecting ? 1 : 0);
            }
            measuredTime = System.nanoTime() - start;
            System.out.println(labels[7] + measuredTime / 1000000 + labels[8]);

            for (int i = 0; i < 1000; i++) {
                System.out.print(clBufferBContent.get(i) + " ");
            }
            System.out.println();

            start = System.nanoTime();
            kernel.putArgs(clBufferA, clBufferB)
                    .putArg(sphere.position.x)
                    .putArg(sphere.position.y)
                    .putArg(sphere.position.z)
                    .putArg(sphere.radius)
                    .putArg(elementCount);
            measuredTime = System.nanoTime() - start;
            System.out.println(labels[11] + measuredTime / 1000000 + labels[8]);

            start = System.nanoTime();
            measuredTime = System.nanoTime();
            queue.putWriteBuffer(clBufferA, true);
            measuredTime = System.nanoTime() - measuredTime;
            System.out.println(labels[9] + measuredTime / 1000000 + labels[8]);

            queue.put1DRangeKernel(kernel, 0, globalWorkSizeInts, localWorkSize).putReadBuffer(clBufferB, true);

            measuredTime = System.nanoTime() - start;
            System.out.println(labels[0] + measuredTime / 1000000 + labels[8]);

            ((IntBuffer) clBufferB.getBuffer()).rewind();
            for (int i = 0; i < 1000; i++) {
                System.out.print(((IntBuffer) clBufferB.getBuffer()).get(i) + " ");
            }
            System.out.println();
        } catch (Throwable t) {
            System.err.println(t);
        } finally {
            context.release();
        }
    }

    private static void fillOnes(FloatBuffer buffer, Point33 sl) {
        while (buffer.remaining() != 0) {
            buffer.put(1.0f);
        }
        buffer.rewind();
    }

    private static void fillRandom(FloatBuffer buffer, int seed) {
        Random random = new Random(seed);
        while (buffer.remaining() != 0) {
            buffer.put(random.nextFloat() * 50f);
        }
        buffer.rewind();
    }
}
