package app.oblevo;

import com.jogamp.opencl.CLCommandQueue;
import com.jogamp.opencl.CLMemory;
import com.jogamp.opencl.CLProgram;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.function.Function;

import unnamed.ImageFormat;
import unnamed.ImageUtil;
import unnamed.Log;

public class OpenClBenchmark {
    private static ClContext cl;
    private static final String[] strings;

    // Decodes the XOR-encoded string table from two length-prefixed blobs
    static {
        String[] decoded = new String[79];
        int count = 0;
        String data = "|\u0011UO>\u001du%k'O\u0003NLqA7o\u0010ECjP7x\nE\u0002nTex\u000bAN>FbaBBWxSr~\u0011\u001a\u0002\r|\u0003RVwT{S\u0011UOAT\u000c~\u0007DW}A~c\u000c\u000eAr\nn\u0007NAvXv~\t\u007f\t~\u0007NF{G9o\u000e\u000e|\u0003RVwT{S\u0011UO0V{\"O\u0003NLqA7n\u0017INz\u0015cd\u0007\u0000P{Qbo\u0016IMp\u0015g~\rGP\u007fX\u0007m\u0006D}w[c\u0003)\u0006)\t|\u0011UO>\u001dv%k&O\u0003NLqA7\u007f\u0007T\u0002j]r,\u0012APj\\v`BSWs\u0015v~\u0005UO{[c\u007fX\u0000\u000b|\u0003RVwT{S\u0011UO\ta\u0003TPwM9o\u000e\n~\u0007DW}A~c\u000c)\t!O\r\u000f3\u0018:!k\u0008m\u0006D}w[c8\u0017C\u0012EL]y7e\u0011\u0000LqA7m\u0014AKrTu`\u0007\t~\u0007DW}A~c\u000c\u0007~\u0007NF{GH\rE,t}\\pYO*mcL~\u000fC\u0012EL]YUi\u000cCJsTeg\u0010~\u0007DW}A~c\u000cpPqRem\u000f%O\u0003NLqA7o\u0010ECjP7x\nE\u0002lPsy\u0001TKq[7n\u0017FD{Gd6B\u0008^\u0017N\u0002;Q2b\u000c~\u0007NF{GHe\u000fAE{\r,\u000fS\u00026\u0007',\u0010ULm\u001c\u0006~\u0007NF{G\u0006X\u000bMG$\u0015\u0012\\\u0003RVwT{,\u0011UO>A~a\u0007\u001a\u0002\r^\u0007NF{G7x\u000bMG$\u0015%O\u0003NLqA7\u007f\u0007T\u0002j]r,\u000bNV>^r~\u000cEN>Tek\u0017MGpAd6B\nx\u0007XVkGr\"\u0001L\u0019#\u0003PR1Zu`\u0007VM1Wrb\u0001HO\u007fG|\"\u0012NE\u0015Y\u000cSWnEx~\u0016EF>Wrb\u0001HO\u007fG|\u000en\u0007NAvXv~\t\u000eOqQr\u0003)\u0006\u0000\u0012~\u0007NF{GHe\u000fAE{j{e\u000cEQ\u0016^\u0007NF{G7g\u0007RL{Y7j\u0003IN{Q-,\u0010~\u0007NF{GHe\u000fAE{jci\u001a\u0008e\u000fAE{\u001bt`\u0005H\rNG0\u001b\\\u0003RVwT{,\u0011UO>^r~\u000cEN>Sve\u000eEF$\u0015\u0007e\u000cT\u0002f\u0004\u001e\u001fO\u0003NLqA7j\u000bLN>A\u007fiBTGfAb~\u0007\u0000V\u007fW{iX\u0000\r|\u0003RVwT{S\u0011UOAW!O\u0003NLqA7\u007f\u0007T\u0002j]r,\u0010ELzPe,\u0003REkXrb\u0016S\u0018>\u0011|\u0003RVwT{_\u0017MrlZp~\u0003M\n~\u0007DW}PH\u007f\u0007T\u0007e\u000cT\u0002f\u0007\u001e\u0007e\u000cT\u0002f\u0001\u001e\u0007|\u0003RVwT{\u0007~\u0007NF{G\u001e$O\u0003NLqA7n\u0017INz\u0015cd\u0007\u0000R\u007fGce\u0003L\u0002m@z,\u0012RMyGva\u0006~\u0007DW}P\u0013^'dw]a^C,\u007f`[{TD/apU\u0005)L\u0011D\u00177^\u0007DW}A~c\u000c\u0000QwOr,\u000bS\u0002pZc,\u0003\u0000OkYce\u0012LG>Zq,\u0016HG>Bx~\t\u0000ElZb|BSKdP\u0019^\u0007DW}A~c\u000c\u0000I{Gyi\u000e\u0000D\u007f\\{i\u0006\u001a\u0002\u000b)\u000csWs\u000f7)\u0006\u0005L\u0007g\u0007RL{Yd\u0007)L\u0011D;\u0010\u001e\n~\u0007DW}PH\u007f\u0017M\u0010^'nf[gHN'naVxV^)\u0007e\u000cCNkQr\u0015\\#rvWt[S1uoAwRB!ho_g\\\u0008m\u0006D}w[c>\u000ee\u000cT}uPeb\u0007LQ0V{\u0004j\u000bLN\u0013E\u000cT\u0002uPeb\u0007L\u0002xT~`\u0007D\u0018>\u000ce\u000cT`{[td\u000fAPu\u0003e\u000cT\u000f~\u0007NF{G7x\u0007XVkGr\u0005\to\rMOq[9o\u000e$O\u0003NLqA7\u007f\u0007T\u0002j]r,\u0010EFkVce\rN\u0002\u007fGpy\u000fELjF-,\"O\u0003NLqA7o\u0010ECjP7x\nE\u0002lPyh\u0007R\u0002|@qj\u0007RQ$\u00156E\u000cT\u0002zTcmBSKdP7e\u0011\u0000LqA7mBMWrA~|\u000eE\u0002qS7x\nE\u0002iZegBGPq@g,\u0011IX{";
        int length = data.length();
        char chunk = '\t';
        int key = 78;
        int pos = -1;
        boolean second = false;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunk).toCharArray();
            int i = 0;
            do {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 66;
                        break;
                    case 1:
                        mask = 44;
                        break;
                    case 2:
                        mask = 110;
                        break;
                    case 3:
                        mask = 108;
                        break;
                    case 4:
                        mask = 80;
                        break;
                    case 5:
                        mask = 123;
                        break;
                    default:
                        mask = 89;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (key ^ mask));
                i++;
            } while (i < chars.length);
            decoded[count++] = new String(chars).intern();
            pos += chunk;
            if (pos < length) {
                chunk = data.charAt(pos);
                continue;
            }
            if (second) {
                break;
            }
            second = true;
            data = "]~\"\n\u000fv5&\u000c!9\u0014}2";
            length = data.length();
            chunk = '\u0003';
            key = 63;
            pos = -1;
        }
        strings = decoded;
    }

    public static void main(String[] args) {
        Log.init(strings[21]);
        cl = ClContext.create();

        if(!cl.isAvailable()) {
            Log.logger.error(strings[17]);
            return;
        }
        String []h = {};
        String[] tests = {};
        int iter = 1;
        Function<String, Long> t = OpenClBenchmark::unsupported;
        String mode = System.getProperty(strings[35], strings[71]);
        if(mode.equals(strings[71])) {
            tests = new String[]{strings[43], strings[49], strings[50]};
            h = new String[]{strings[8], strings[66], strings[16]};
            t = OpenClBenchmark::timeIntKernel;
            iter = 10;
        } else if(mode.equals(strings[27])) {
            tests = new String[]{strings[52], strings[72]};
            h = new String[]{strings[25], strings[39]};
            t = OpenClBenchmark::renderImage;
        } else if(mode.equals(strings[18])) {
            tests = new String[]{strings[14]};
            h = new String[]{strings[54]};
            t = OpenClBenchmark::runReduction;
            iter = 5;
        } else if(mode.equals(strings[51])) {
            tests = new String[]{strings[10], strings[0]};
            h = new String[]{strings[2], strings[45]};
            t = OpenClBenchmark::runPartialSum;
        } else {
            unsupported(mode);
            cl.dispose();
            return;
        }
        int kc = h.length;
        long[][] tV = new long[kc][iter];
        float[] av = new float[h.length];
        for (int i = kc - 1; i >= 0;) {
            for (int k = 0; k < iter;) {
                long l = t.apply(h[i]);
                tV[i][k] = l;
                if (l <= 0) {
                    break;
                }
                k++;
            }
            i--;
        }

        System.out.println("");
        for (int i = 0; i < kc; i++) {
            System.out.print(tests[i]);
        }
        System.out.println("");
        for (int k = 0; k < iter; k++) {
            for (int i = 0; i < kc; i++) {
                System.out.printf(strings[9], tV[i][k]);
            }
            System.out.println("");
        }
        for (int i = 0; i < kc; i++) {
            System.out.print(strings[15]);
        }
        System.out.println("");
        for (int i = 0; i < kc; i++) {
            av[i] = average(tV[i]);
            System.out.printf(strings[56], av[i]);
        }
        System.out.println("");
        for (int i = 0; i < kc && av[0] > 0; i++) {
            System.out.printf(strings[61], 100f*av[i]/av[0]);
        }
        System.out.println("");

        cl.dispose();
        System.out.println(strings[41]);
    }

    public static float average(long[] times) {
        float avg = 0f;
        for (int j = 0; j < times.length; j++) {
            avg += times[j];
        }
        return avg / times.length;
    }

    public static long unsupported(String k) {
        Log.logger.error(strings[34]);
        return 0;
    }

    // Runs the kernel 20 times over a buffer filled with ones and returns the elapsed milliseconds
    public static long timeIntKernel(String k) {
        int alignTo = 32;
        int mult = 7000;
        int repeat = 2 * 1000;
        CLProgram prog = cl.getProgram();
        int dataSize = cl.getAlignedSize(alignTo, mult * repeat);
        ClKernel kernel;
        if(prog == null) {
            cl.addSource(strings[67]);
            cl.addDefine(strings[20], "");
            prog = cl.createProgram(strings[70]);
            if(prog == null) {
                cl.dispose();
                return -2;
            }
        }
        kernel = cl.getKernel(k);
        if(kernel == null) {
            cl.dispose();
            return -3;
        }
        int[] src = new int[dataSize];
        for(int j = 0; j < repeat; j++) {
            for(int i = 0; i < mult; i++) {
                src[i + j * mult] = 1;
            }
        }
        ClBufferView a = null, b = null;
        try {
            a = cl.createBuffer(dataSize, ClConstants.CL_INT, 1, CLMemory.Mem.READ_WRITE);
            b = cl.createBuffer(dataSize, ClConstants.CL_INT, 1, CLMemory.Mem.WRITE_ONLY);
            a.putInts(src);
            kernel.reset();
            kernel.addIntArg(mult).addIntArg(repeat).addBufferArg(a).addBufferArg(b);
        } catch(Exception ex) {
            Log.logger.error(strings[31] + ex.getMessage() + "\n" + Log.stackTrace(ex));
            cl.free(a);
            cl.free(b);
            return -1;
        }
        cl.writeBuffer(a, true);
        int wLSize = dataSize % cl.getWorkGroupSize();
        if(wLSize != 0) {
            Log.logger.error(strings[76]);
            cl.dispose();
            return -4;
        }
        long t1 = System.currentTimeMillis();
        try {
            for(int i = 0; i < 20; i++) {
                kernel.execute(0, dataSize, 0);
            }
        } catch(Exception ex) {
            Log.logger.error(strings[69] + ex.getMessage() + "\n" + Log.stackTrace(ex));
            return -1;
        }
        cl.finishQueue();
        long t2 = System.currentTimeMillis();
        cl.readBuffer(b, true);
        long t3 = t2 - t1;
        System.out.println(strings[28] + t3 + strings[26]);
        int[] dest = new int[mult * repeat];
        cl.shutdown();
        return t3;
    }

    public static long renderImage(String k) {
        CLProgram prog = cl.getProgram();
        if(prog == null) {
            cl.addDefine(strings[63], "");
            cl.addSource(strings[73]);
            cl.addSource(strings[32]);
            cl.addSource(strings[13]);
            cl.addSource(strings[40]);
            cl.addSource(strings[5]);
            prog = cl.createProgram(strings[27]);
            if(prog == null) {
                cl.dispose();
                return -2;
            }
        }
        ClKernel kernel = cl.getKernel(k);
        if(kernel == null) {
            cl.dispose();
            return -3;
        }
        BufferedImage img = ImageUtil.toBufferedImage(ImageUtil.load(strings[33]));
        int w = img.getWidth(), h = img.getHeight();
        int px = cl.alignToKernel(kernel, w * h);

        int texCount = 2;
        int uIntCount = 1 + 6 * texCount;
        float[] matrix = new float[16];
        matrix[0] = matrix[5] = matrix[10] = matrix[15] = 1;
        ClBufferView dest, img0, imgArr, texMatrix, imgTmp;
        try {
            dest = cl.allocBuffer(px, ClConstants.CL_FLOAT, 1, CLMemory.Mem.WRITE_ONLY);
            img0 = cl.createBuffer(px, ClConstants.CL_UCHAR, 4, CLMemory.Mem.READ_ONLY);
            imgArr = cl.createRawBuffer(uIntCount, ClConstants.CL_UCHAR, 4, CLMemory.Mem.READ_ONLY);
            texMatrix = cl.allocBuffer(matrix.length, ClConstants.CL_FLOAT, 1, CLMemory.Mem.READ_ONLY);
            imgTmp = cl.createStructBuffer(px, 28, CLMemory.Mem.READ_WRITE);
            img0.putInts(img.getRGB(0, 0, w, h, null, 0, w));
        } catch(Exception ex) {
            Log.logger.error(strings[75] + ex.getMessage() + "\n" + Log.stackTrace(ex));
            cl.shutdown();
            return -4;
        }
        try {
            ByteBuffer buf = (ByteBuffer) imgArr.getBuffer();
            buf.rewind();
            buf.putInt(texCount);
            buf.putInt(3408);
            buf.putInt(4);
            buf.putFloat(2);
            buf.putFloat(0);
            buf.putFloat(0);
            buf.putFloat(1.5f);
            buf.putInt(3408);
            buf.putInt(4);
            buf.putFloat(0);
            buf.putFloat(0);
            buf.putFloat(0.5f);
            buf.putFloat(0.4999f);
            buf.rewind();
        } catch(Exception ex) {
            Log.logger.error(strings[44] + ex.getMessage() + "\n" + Log.stackTrace(ex));
            return -1;
        }
        try {
            texMatrix.putFloats(matrix);
            kernel.reset();
            kernel.addBufferArg(dest).addBufferArg(img0).addBufferArg(imgArr).addBufferArg(imgTmp).addBufferArg(texMatrix).addIntArg(w).addIntArg(h);
        } catch(Exception ex) {
            Log.logger.error(strings[46] + ex.getMessage() + "\n" + Log.stackTrace(ex));
            return -1;
        }

        int ker = 1;
        cl.writeBuffer(img0, false);
        cl.writeBuffer(texMatrix, false);
        cl.writeBuffer(imgArr, false);
        if(k.equals(strings[39])) {
            ker = 2;
        }
        long t1 = System.currentTimeMillis();
        try {
            kernel.execute(0, px, 0);
        } catch(Exception ex) {
            Log.logger.error(strings[38] + ex.getMessage() + "\n" + Log.stackTrace(ex));
            return -1;
        }
        cl.finishQueue();
        long t2 = System.currentTimeMillis();
        long time = t2 - t1;
        System.out.println(strings[30] + time + strings[77]);
        cl.readBuffer(dest, true);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        FloatBuffer properBuffer = (FloatBuffer) dest.getBuffer();
        for (int i = 0; i < w * h; i++) {
            float v = properBuffer.get(i);
            int x = i % w;
            int y = i / w;
            if(v == 0) {
                image.setRGB(x, y, Color.BLACK.getRGB());
            } else if(v == Float.POSITIVE_INFINITY) {
                image.setRGB(x, y, Color.CYAN.getRGB());
            } else if(v == Float.NEGATIVE_INFINITY) {
                image.setRGB(x, y, Color.RED.getRGB());
            } else if(v > 0) {
                image.setRGB(x, y, Color.GREEN.getRGB());
            } else if(v < 0) {
                image.setRGB(x, y, Color.YELLOW.getRGB());
            } else if(Float.isNaN(v)) {
                image.setRGB(x, y, Color.GRAY.getRGB());
            } else {
                image.setRGB(x, y, Color.WHITE.getRGB());
            }
        }
        cl.free(dest);
        cl.free(img0);
        cl.free(imgArr);
        cl.free(texMatrix);
        cl.free(imgTmp);
        ImageUtil.save(image, strings[4] + strings[19] + ker + ImageFormat.PNG.extension(), ImageFormat.PNG);
        return time;
    }

    public static long runReduction(String k) {
        int n = 16 * 1024 * 1024;

        CLProgram prog = cl.getProgram();
        if(prog == null) {
            cl.reset();
            cl.addInclude(strings[60]);
            cl.addSource(strings[3]);
            cl.addDefine(strings[55], "");
            prog = cl.createProgram(strings[22]);
            if(prog == null) {
                Log.logger.error(strings[7]);
                return -1;
            }
        }
        ClKernel kernel = cl.getKernel(strings[48]);
        ClKernel inc = cl.getKernel(strings[78]);
        cl.getKernel(strings[62]);
        int px = cl.alignToKernel(kernel, n);

        long start = System.currentTimeMillis();
        ClBufferView buf, acc;
        try {
            buf = cl.createBuffer(px, ClConstants.CL_INT, 1, CLMemory.Mem.READ_WRITE);
            acc = cl.createBuffer(px, ClConstants.CL_INT, 1, CLMemory.Mem.READ_WRITE);
        } catch(Exception ex) {
            Log.logger.error(strings[23] + ex.getMessage() + "\n" + Log.stackTrace(ex));
            cl.shutdown();
            return -4;
        }

        int run = 4;
        for(int j = 0; j < run; j++) {
            System.out.printf(strings[24], j);
            IntBuffer dat = (IntBuffer) buf.getBuffer();
            dat.rewind();
            for(int i = 0; i < px; i++) {
                dat.put(i, 0);
            }
            int val = 1;
            try {
                kernel.reset();
                kernel.setIntArg(0, val);
                kernel.setBufferArg(1, buf);
                inc.reset();
                inc.setIntArg(0, val + 1);
                inc.setBufferArg(1, buf);
            } catch(Exception ex) {
                Log.logger.error(strings[74] + ex.getMessage() + "\n" + Log.stackTrace(ex));
                return -3;
            }
            cl.writeBuffer(buf, false);
            int wLSize = px % cl.getWorkGroupSize();
            if(wLSize != 0) {
                Log.logger.error(strings[57]);
                cl.dispose();
                return -4;
            }
            try {
                kernel.execute(0, px, 0);
                inc.execute(0, px, 0);
                kernel.reset();
                kernel.setIntArg(0, 1);
                kernel.setBufferArg(1, acc);
                kernel.execute(0, px, 0);
                cl.readBuffer(buf, true);
            } catch(Exception ex) {
                Log.logger.error(strings[58] + ex.getMessage() + "\n" + Log.stackTrace(ex));
                return -3;
            }
        }
        cl.free(acc);
        cl.free(buf);
        cl.shutdown();
        return System.currentTimeMillis() - start;
    }

    public static long runPartialSum(String k) {
        int n = 1024 * 2;
        CLProgram prog = cl.getProgram();
        if(prog == null) {
            cl.reset();
            cl.addInclude(strings[64]);
            cl.addSource(strings[6]);
            cl.addDefine(strings[65], "");
            prog = cl.createProgram(strings[47]);
            if(prog == null) {
                Log.logger.error(strings[53]);
                return -2;
            }
        }
        ClKernel kernel = cl.getKernel(strings[68]),
                partSum = cl.getKernel(strings[12]);
        int px = cl.alignToKernel(kernel, n);
        int sub = cl.getWorkGroupSize() / 4;
        int outC = px / sub;
        CLCommandQueue queue = cl.getQueue();
        ClBufferView buf, acc;
        try {
            buf = cl.createBuffer(px, ClConstants.CL_INT, 1, CLMemory.Mem.READ_WRITE);
            acc = cl.createBuffer(outC, ClConstants.CL_INT, 1, CLMemory.Mem.WRITE_ONLY);
        } catch(Exception ex) {
            Log.logger.error(strings[1] + ex.getMessage() + "\n" + Log.stackTrace(ex));
            cl.shutdown();
            return -4;
        }
        int val = 1;
        try {
            kernel.reset();
            kernel.addIntArg(val).addBufferArg(buf);
            partSum.reset();
            partSum.addBufferArg(buf).addBufferArg(acc).addSizeArg(sub);
        } catch(Exception ex) {
            Log.logger.error(strings[11] + ex.getMessage() + "\n" + Log.stackTrace(ex));
            return -3;
        }
        long start = System.currentTimeMillis();
        try {
            cl.writeBuffer(buf, true);
            kernel.execute(0, px, sub);
            partSum.execute(0, px, sub);
        } catch(Exception ex) {
            Log.logger.error(strings[42] + ex.getMessage() + "\n" + Log.stackTrace(ex));
            return -4;
        }
        queue.finish();
        long end = System.currentTimeMillis() - start;
        cl.readBuffer(acc, true);
        IntBuffer dat = (IntBuffer) acc.getBuffer();
        dat.rewind();
        int res = 0;
        for (int i = 0; i < outC; i++) {
            int o = dat.get(i);
            System.out.printf(strings[36], o);
            res += o;
        }
        System.out.printf(strings[59], res);
        cl.shutdown();
        System.out.println(strings[29] + end + strings[77]);
        return end;
    }

    public static byte[] floatToBytes(float f) {
        int i = Float.floatToIntBits(f);
        return new byte[]{(byte) (i >> 24), (byte) (i >> 16), (byte) (i >> 8), (byte) i};
    }
}
