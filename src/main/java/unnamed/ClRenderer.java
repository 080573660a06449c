package unnamed;

import com.jogamp.opencl.CLMemory;

import annotations.NonNull;
import annotations.Nullable;

import app.cache.ImageBuffer;
import app.cache.ImageSize;

import app.oblevo.ClConstants;
import app.oblevo.ClKernel;

import gfx.Matrix3;
import gfx.Point32;
import gfx.Range;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

/**
 * Image generator using OpenCL.
 */
public class ClRenderer extends BaseRenderer {
    public static final String statusText;

    /** {@link ImageFormat Image format} without loss of information. */
    public static final ImageFormat imageFormat;

    private static final String[] stringTable;

    static {
        String[] table = new String[9];
        int idx = 0;
        // two encoded blocks of length-prefixed segments, each decoded with its own key
        String[] blocks = { "|:\u001ez\u0011LaL7\t3\rN/@3\u0008z\u0005HfD7\u001ft\u0011z7\u0015>\u0006[fF5[?\u0011[`Zh[\tZ3\u0002\u0005\u0017[nK7\rZ7\u0015>\u0006[!M*\u000b5\u0011]", "3x^~Z\u0003)\u00029BtF\u0006!\u0011|T1A\u000cdF7\u0002w\u0008\u0011!\u0000v^u[L\u000b\u0011|^uM\u0010j\u0007v^t\u00161|^uM\u0010-\r~\u0010e@\u0007d\u0013x^~Z\u0003)\u0002\u000c\u0011|^uM\u0010j\u0017kQrM\u000b\u0011|^uM\u0010j\nwYe" };
        char[] firstLengths = { '\u0019', '"' };
        int[] keys = { 37, 110 };
        int[] masks = { 13, 119, 94, 127, 70, 12, 42 };
        for (int block = 0; block < blocks.length; block++) {
            String content = blocks[block];
            int length = content.length();
            char delimiter = firstLengths[block];
            int i = -1;
            while (true) {
                i++;
                char[] chars = content.substring(i, i + delimiter).toCharArray();
                for (int j = 0; j < chars.length; j++) {
                    chars[j] ^= keys[block] ^ masks[j % 7];
                }
                table[idx++] = new String(chars).intern();
                if ((i += delimiter) >= length) {
                    break;
                }
                delimiter = content.charAt(i);
            }
        }
        stringTable = table;
        statusText = stringTable[6];
        imageFormat = ImageFormat.PNG;
    }

    public ClRenderer(@Nullable Matrix3 dock, @NonNull Panorama cl) {
        super(cl);
        setCamera(dock);
    }

    @Override
    public void initImage(ImageSize size) {
        BufferedImage bi = new BufferedImage((size == null) ? ImageSize.defaultDim.width() : size.width(),
                (size == null) ? ImageSize.defaultDim.height() : size.height(), BufferedImage.TYPE_INT_ARGB);
        setImage(bi);
        setImageData(ImageBuffer.of(bi));
    }

    @Override
    public synchronized ExportResult render(Matrix3 m3, ImageSize newRes, @NonNull ErrorReporter progress) {

        status = ExportResult.UNKNOWN;
        long t0 = System.currentTimeMillis();

        ExportResult exportResult = ExportResult.SUCCESS;

        if (m3 == null) { (m3 = new Matrix3()).setIdentity(); }

        this.initImage(newRes);

        progress.accept(0f, Messages.getText(stringTable[8]));
        ExportResult vv = initCamera(m3);

        Dimension d = getImageSize();
        int screenBufSize = (d.width) * (d.height);
        int screenBuf = getCl().createBuffer(screenBuffer, screenBufSize);
        if (vv != ExportResult.SUCCESS) {
            exportResult = vv;
        }
        try {
            if (exportResult == ExportResult.SUCCESS) {
                // create OpenCL buffer
                raysBuffer = getCl().createClBuffer(1, ClConstants.CL_FLOAT, 1, CLMemory.Mem.READ_WRITE);
                // create kernel arguments
                ClKernel rayTraceKernel = getCl().getKernel(stringTable[2]);
                rayTraceKernel.rewind();
                rayTraceKernel.putArg(pixelBuffer).putInt(screenBufSize);
                rayTraceKernel.setArg(0, screenBuf, 0);
            }

            if ((raysBuffer != null) && (exportResult == ExportResult.SUCCESS)) {
                Point32 center = new Point32(m3.m03, m3.m13, m3.m23); // camera position in global coordinates

                RayGenerator rayKernelArg = new RayGenerator(center, null, getFieldOfView());

                progress.accept(10f, Messages.getText(stringTable[7]));
                final Range processed = rayKernelArg.getExtent();
                final double tg = Math.atan(getFieldOfView());
                long countMissedRays = (long) (processed.x / tg * processed.y / tg);

                ItemEntry2 ip = new ItemEntry2(rayKernelArg, createQueue(false), -1);
                ExportResult runResult = runKernel(ip, progress.subtask(
                        (symbol, message) -> progress.accept((symbol == null) ? null : 10 + (0.70f * symbol), message))
                        , countMissedRays);

                if (runResult != ExportResult.SUCCESS) { exportResult = runResult; }
            } else {
                releaseBuffers();
                return exportResult;
            }

        } catch (Exception e) {
            AppLog.logger.error(new StringBuilder(stringTable[1])
                    .append(e.getMessage())
                    .append("\n")
                    .append(AppLog.stackTrace(e)).toString());
            exportResult = ExportResult.OCL_KERNEL_ERROR;
        }

        progress.accept(80f,
                Messages.getText(stringTable[3]));

        if (exportResult == ExportResult.SUCCESS) {
            exportResult = exportImage(getDocument().getLayer(ImageChannel.COLOR),
                    getDocument().getMonitor(ImageChannel.GEOMETRY).getMatrix()
                    , progress);
        }

        this.releaseBuffers();

        if (exportResult == ExportResult.SUCCESS) {
            long t2 = System.currentTimeMillis();

            AppLog.logger.debug(String.format(
                    stringTable[4],
                    (t2 - t0) / 1000f));

            progress.accept(100f,
                    Messages.getText(stringTable[5]));
        } else {
            progress.fail(stringTable[0]);
        }

        status = exportResult;
        return status;
    }

}
