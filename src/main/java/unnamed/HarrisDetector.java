package unnamed;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class HarrisDetector {

    private static final String[] labels;
    List<CornerPoint> points = new ArrayList<>();
    int width;
    int height;
    private int[] pixels;
    private float[] gradXX;
    private float[] gradYY;
    private float[] gradXY;
    private static Counter2[] guards;

    // Decodes the label table: two encoded blocks of length-prefixed chunks, each chunk XOR-masked
    static {
        String[] decoded = new String[8];
        int count = 0;
        Counter2[] initialGuards = new Counter2[4];
        String data = "9\u0012`\u001a\u00126k\u0013\u0013iL\u0003+?\u001d\u000fo\u0015\u0004'~\u0016\u0018\u0012-\u000fg\u0018\u001e*xZ\tf\tW6z\t\u0008b\u0018\u0011(\u0018o\u0008\u001e*xZ\tf\tW-r\u001b\u001ak\u0012\u0012\u001c|\u001e\u001e7@\u0019\u0012|\u0002\u00126lT\r`\u000b\u000eZ\u001ea\u001e\u0019!m\t]h\u0003\u0002*{\u0012(\u0018}\u0005\r-q\u001d]z\u0004\u0012dv\u0017\u001ci\t\u0011>\u0018z\t\u00140v\u0014\u001a.\u000f\u00186q\u001f\u000f}";
        int dataLength = data.length();
        setGuards(initialGuards);
        char chunkLength = 23;
        int pos = -1;
        int key = 50;
        boolean secondBlock = false;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 72;
                        break;
                    case 1:
                        mask = 79;
                        break;
                    case 2:
                        mask = 60;
                        break;
                    case 3:
                        mask = 94;
                        break;
                    case 4:
                        mask = 69;
                        break;
                    case 5:
                        mask = 118;
                        break;
                    default:
                        mask = 45;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
            } while (++index < chars.length);
            decoded[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            if (secondBlock) {
                break;
            }
            data = "<x\u0007x\u007fG\u000bo;\u0003oaVY}}\u001coc\u0002\rt~HgpZ\u0010qzHlxN\ryi";
            dataLength = data.length();
            chunkLength = 37;
            pos = -1;
            key = 84;
            secondBlock = true;
        }
        labels = decoded;
    }

    public HarrisDetector(int[] src, int w, int h) {
        pixels = src;
        width = w;
        height = h;
    }

    private double gaussian(double x, double y, double sigma) {
        double sigma2 = sigma * sigma;
        return 1 / (2 * Math.PI * sigma2) * Math.exp(-(x * x + y * y) / (2 * sigma2));
    }

    private float[] sobelGradient(int x, int y) {
        int x1 = x - 1;
        int x2 = x + 1;
        int y1 = y - 1;
        int y2 = y + 1;

        if (x1 < 0) x1 = 0;
        if (y1 < 0) y1 = 0;
        if (x2 >= width) x2 = width - 1;
        if (y2 >= height) y2 = height - 1;

        int p00 = pixels[x1 + y1 * width];
        int p01 = pixels[x + y1 * width];
        int p02 = pixels[x2 + y1 * width];
        int p10 = pixels[x1 + y * width];
        int p12 = pixels[x2 + y * width];
        int p20 = pixels[x1 + y2 * width];
        int p21 = pixels[x + y2 * width];
        int p22 = pixels[x2 + y2 * width];

        float gx = (p02 + 2 * p12 + p22) - (p00 + 2 * p10 + p20);
        float gy = (p20 + 2 * p21 + p22) - (p00 + 2 * p01 + p02);

        // largest possible Sobel magnitude for 8-bit input (4 * 255)
        float norm = 1020.0F;
        return new float[]{gx / norm, gy / norm};
    }

    private void computeTensors(double sigma) {
        int x, y, dx, dy;
        gradXX = new float[width * height];
        gradYY = new float[width * height];
        gradXY = new float[width * height];
        float[][][] grad = new float[width][height][];

        for (y = 0; y < height; ++y)
            for (x = 0; x < width; ++x)
                grad[x][y] = sobelGradient(x, y);

        int radius = (int) (sigma * 2);
        float[][] kernel = new float[(radius << 1) + 1][(radius << 1) + 1];
        for (dy = -radius; dy <= radius; ++dy)
            for (dx = -radius; dx <= radius; ++dx)
                kernel[dx + radius][dy + radius] = (float) gaussian(dx, dy, sigma);

        for (y = 0; y < height; ++y) {
            for (x = 0; x < width; ++x) {
                int idx = x + y * width;
                for (dy = -radius; dy <= radius; ++dy) {
                    for (dx = -radius; dx <= radius; ++dx) {
                        int nx = x + dx, ny = y + dy;
                        if (nx >= 0 && ny >= 0 && nx < width && ny < height) {
                            double g = kernel[dx + radius][dy + radius];
                            gradXX[idx] += g * grad[nx][ny][0] * grad[nx][ny][0];
                            gradYY[idx] += g * grad[nx][ny][1] * grad[nx][ny][1];
                            gradXY[idx] += g * grad[nx][ny][0] * grad[nx][ny][1];
                        }
                    }
                }
            }
        }
    }

    private float harrisResponse(int x, int y, float k) {
        int idx = x + y * width;
        float xx = gradXX[idx], xy = gradXY[idx], yx = gradXY[idx], yy = gradYY[idx];
        float det = xx * yy - (xy * yx);
        float trace = xx + yy;
        return det - k * trace * trace;
    }

    private boolean isLocalMaximum(float[] r, int x, int y) {
        int n = 8;
        // offsets of the eight neighbours, clockwise from the top-left
        int[] dx = {-1, 0, 1, 1, 1, 0, -1, -1};
        int[] dy = {-1, -1, -1, 0, 1, 1, 1, 0};
        double center = r[x + y * width];
        for (int k = 0; k < n; k++) {
            float neighbor = r[x + dx[k] + (y + dy[k]) * width];
            if (neighbor >= center) return false;
        }
        return true;
    }

    private float[] responseMap(double k) {
        float[] r = new float[width * height];
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                float R = harrisResponse(x, y, (float) k);
                if (!(R <= 0)) {
                    // logarithmic compression into the 0..255 range
                    double log = Math.log(1.0 + R);
                    double K = Math.log(256.0);
                    double Rnorm = 255.0 * log / K;
                    r[x + y * width] = (float) Rnorm;
                }
            }
        }
        return r;
    }

    public void detectCorners(double sigma, double threshold, int minDistance) {
        int x, y;
        Counter2[] currentGuards = getGuards();
        computeTensors(sigma);
        float[] R = responseMap(threshold);
        if (currentGuards == null) {
            Counter2.setCount(Counter2.getCount() + 1);
        }
        for (y = 1; y < height - 1; ++y)
            for (x = 1; x < width - 1; ++x) {
                float rd = R[x + y * width];
                if (!(rd <= 0.001) && isLocalMaximum(R, x, y))
                    points.add(new CornerPoint(this, x, y, rd));
            }
        System.out.println(points.size() + labels[4]);

        // a corner is dropped when a surviving corner nearby is at least as strong
        boolean[] suppressed = new boolean[points.size()];
        int i = 0;
        for (CornerPoint pi : points) {
            for (int j = 0; j < points.size(); ++j) {
                if (suppressed[j]) continue;

                CornerPoint pj = points.get(j);
                if (pi == pj) continue;

                int dist = (int) Math.sqrt((pi.x - pj.x) * (pi.x - pj.x)
                        + (pi.y - pj.y) * (pi.y - pj.y));

                if (dist <= minDistance && !(pj.response < pi.response)) {
                    suppressed[i] = true;
                    break;
                }
            }
            ++i;
        }

        List<CornerPoint> filtered = new ArrayList<>();
        for (int j = 0; j < points.size(); ++j)
            if (!suppressed[j])
                filtered.add(points.get(j));

        points = filtered;
        System.out.println(points.size() + labels[7]);
    }

    public int[] toPixels() {
        int x, y;
        int[] result = new int[width * height];
        for (y = 0; y < height; ++y) {
            for (x = 0; x < width; ++x) {
                int idx = x + y * width;
                int gray = pixels[idx];
                result[idx] = (int) (gray * 0.75);
            }
        }
        for (CornerPoint pt : points) {
            for (int d = -3; d <= 3; ++d) {
                if (pt.x + d >= 0 && pt.x + d < width)
                    result[(pt.x + d) + pt.y * width] = 255;
                if (pt.y + d >= 0 && pt.y + d < height)
                    result[pt.x + (pt.y + d) * width] = 255;
            }
        }

        if (Counter2.getCount() == 0)
            setGuards(new Counter2[2]);
        return result;
    }

    public static void main(String[] args) {
        Path inputPath = Paths.get(args[0]);
        System.out.println(labels[2]);
        BufferedImage sourceImage = ImageUtil.read(inputPath);
        if (sourceImage == null) return;

        int width = sourceImage.getWidth();
        int height = sourceImage.getHeight();

        int maxSide = 8192;
        float scale = Math.min((float) maxSide / width, (float) maxSide / height);
        if (scale < 1.0F) {
            System.out.println(labels[5]);
            sourceImage = ImageUtil.resize(sourceImage,
                    (int) (width * scale), (int) (height * scale));
            width = sourceImage.getWidth();
            height = sourceImage.getHeight();
        }

        System.out.println(labels[0]);

        int[] grayscalePixels = new int[width * height];

        for (int x = 0; x < width; ++x) {
            for (int y = 0; y < height; ++y) {
                Color color = new Color(sourceImage.getRGB(x, y));
                int I = ImageUtil.toGray(color.getRed(), color.getGreen(), color.getBlue());
                grayscalePixels[x + y * width] = I;
            }
        }

        System.out.println(labels[6]);
        double sigma = 1.2;
        double threshold = 0.06;
        int minDistance = 8;

        HarrisDetector detector = new HarrisDetector(grayscalePixels, width, height);
        detector.detectCorners(sigma, threshold, minDistance);
        System.out.println(labels[1]);

        int[] sourcePixelsWithMarkers = detector.toPixels();

        BufferedImage outputImage = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY);
        for (int x = 0; x < width; ++x)
            for (int y = 0; y < height; ++y)
                outputImage.setRGB(x, y, sourcePixelsWithMarkers[x + y * width]);

        ImageUtil.write(outputImage, inputPath.toAbsolutePath().getParent().resolve(labels[3]).toFile());
    }

    public static void setGuards(Counter2[] guards) {
        HarrisDetector.guards = guards;
    }

    public static Counter2[] getGuards() {
        return guards;
    }
}
