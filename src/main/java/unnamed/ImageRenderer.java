package unnamed;

import gfx.Matrix3;
import gfx.Pixel;
import gfx.Point32;
import gfx.Range;
import gfx.Vector3;
import gfx.Vector4;

import app.cache.Defaults;
import app.cache.ImageBuffer;
import app.cache.LoadMode;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Logger;
import org.jogamp.vecmath.Tuple3d;

public abstract class ImageRenderer {
  /**
   * Main entry point.
   */
  public static void main(String[] arg) throws IOException {
    String serializedState = PlacedItem.current();

    Log.info(ImageRenderer.strings[6]);

    // without a stored state each mode runs on into the following steps
    String mode = System.getProperty(ImageRenderer.strings[27], ImageRenderer.strings[22]);
    if (mode.equals(ImageRenderer.strings[22])) {
      File file = Paths.get(
        ImageRenderer.strings[4]).toFile();
      BufferedImage image = ImageUtil.read(file);
      if (image == null)
        return;

      ImageBuffer buffer = ImageBuffer.create(image, Defaults.STANDARD);

      BufferedImage bufferedImage = buffer.scale(2048, false).toImage();
      ImageUtil.write(bufferedImage,
        Paths.get(ImageRenderer.strings[10]).toFile(),
        ImageFormat.PNG);
      if (serializedState != null)
        return;
    } else if (!mode.equals(ImageRenderer.strings[23])) {
      if (mode.equals(ImageRenderer.strings[8]))
        drawTrace();
      return;
    }

    renderProjection();
    if (serializedState == null)
      drawTrace();
  }

  public static void renderProjection() {
    String serializedState = PlacedItem.current();

    Path path = Paths.get(ImageRenderer.strings[14]);
    FrameLoader loader = new FrameLoader(path, null);

    {
      Panorama panorama;
      if ((panorama = loader.loadPanorama()) == null) {
        Log.logger.error(ImageRenderer.strings[0] + loader.getSource());
        return;
      }

      BufferedImage image = panorama.channel(ViewMode3.GEOMETRY, LoadMode.PRELOAD).asImage();
      BufferedImage buffer = panorama.channel(ViewMode3.TEXTURE, LoadMode.PRELOAD).asImage();
      int size = panorama.getResolution();
      Matrix3 trns = loader.getRotation();
      Matrix3 inv = new Matrix3(trns);
      inv.invert();

      Axes p = new Axes();
      p.setPosition((Tuple3d) loader.getPosition());
      p.setOrientation(loader.getYaw(), loader.getPitch(), false, false);
      double cx = 0;
      double cy = 0;
      double h = 2.0;
      double w = 1.0;
      double hei = 1.0;
      Point32 Pa = p.project(cx - 0.5 * w, cy - 0.5 * hei, h);
      Point32 Pb = p.project(cx + 0.5 * w, cy - 0.5 * hei, h);
      Point32 Pc = p.project(cx + 0.5 * w, cy + 0.5 * hei, h);
      Point32 Pd = p.project(cx - 0.5 * w, cy + 0.5 * hei, h);

      List<Point32> points = new ArrayList<>();
      points.add(Pa);
      points.add(Pb);
      points.add(Pc);
      points.add(Pd);


      Logger logger = Log.logger;
      logger.debug(strings[35]);

      ImageBuffer imageBuffer = ImageBuffer.create(image, Defaults.STANDARD);
      if (imageBuffer == null) {
        logger.error(ImageRenderer.strings[12]);
        return;
      }

      logger.debug(ImageRenderer.strings[34]);

      List<Point32> lock = new ArrayList<>();
      for (Point32 point : points) {
        Point32 point1 = new Point32(point);
        inv.transform(point1);
        lock.add(point1);
      }

      List<Hit> list;
      {
        list = imageBuffer.project(buffer, size, null, null, lock, 1, true, ImageRenderer.strings[25], null);
        Log.logger.debug(strings[32]);
      }

      int width = image.getWidth();
      int height = image.getHeight();

      int bx = 2000;
      int by = bx / 2;
      BufferedImage image1 = new BufferedImage(bx, by, BufferedImage.TYPE_INT_RGB);
      {
        Vector3 direction = new Vector3();
        Point32 spherical = new Point32();
        int i = 0;
        while (i < bx) {
          for (int j = 0; j < by; j++) {
            AngleConverter.toDirection(2 * Math.PI * (int) ((double) (bx - i) * width / bx) / width, Math.PI * ((int) ((double) (by - j) * height / by) - height / 2.0) / height, spherical);
            // reorder the axes and flip x before sampling
            direction.set(-spherical.x, spherical.z, spherical.y);
            Color color = Projector.sampleColor(direction, buffer, size, null);
            image1.setRGB(i % bx, j % by, color.getRGB());
          }
          i++;
        }
      }
      Graphics2D bgr = image1.createGraphics();
      bgr.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
        RenderingHints.VALUE_INTERPOLATION_BICUBIC);
      if (list != null)
        for (Hit hit : list) {
          Range range = Projector.toPixel(hit.getX(), hit.getY(), hit.getZ(),
            width, height);

          int lx = (int) (range.x);
          int ly = (int) (range.y);

          lx = (int) (lx * (double) bx / width);//convert to image size
          ly = (int) (ly * (double) by / height);

          Color color = new Color(hit.getColor());
          image1.setRGB(lx % bx, ly % by, ColorPacker.pack(255, color.getGreen(), color.getBlue()));
        }

      bgr.dispose();
      ImageUtil.write(image1, ImageRenderer.strings[13], ImageFormat.JPG);
      Log.logger.debug(ImageRenderer.strings[11]);
    }
  }

  public static void drawTrace() {
    Matrix3 trns = new Matrix3();
    trns.setIdentity();

    double incline = 0;

    Matrix3 trns1 = AngleConverter.rotation(new Vector3(0, 1, 0), incline * Math.PI / 180, new Vector3(1, 0, 0), new Vector3(0, 1, 0), new Vector3(0, 0, 1));

    Point32 a = new Point32(100, -10, 0.5);
    Point32 b = new Point32(-100, -10, 0.5);


    trns1.transform(a);
    trns1.transform(b);

    int width = 1000;
    int height = 500;

    Matrix3 trnsInV = new Matrix3(trns);
    trnsInV.invert();
    ConfigStore2 config =
      Projector.solve(width, height, trns, trnsInV, a, b);

    double p = (double) config.get(strings[18]);

    String serializedState = PlacedItem.current();

    double angleIncline = p * 180 / Math.PI;
    double angYaw = (double) config.get(strings[31]) * 180 / Math.PI;
    Range[] ranges = (Range[]) config.get(strings[20]);
    Point32 mPos = (Point32) config.get(strings[21]);
    ArrayList<Range> ranges1 = (ArrayList<Range>) config.get(strings[24]);

    double fv1 = ranges[0].x;
    double fv2 = ranges[1].x;
    double y0 = ranges[0].y;
    double y1 = ranges[1].y;
    Pixel pt = Projector.toScreen(ranges[0], width, height);
    int x0 = pt.x;
    int y = 0;
    pt = Projector.toScreen(ranges[1], width, height);
    int x1 = pt.x;
    int y1a = 0;
    int pX0 = x0 < x1 ? x0 + width : x0;

    BufferedImage buffer = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    Graphics2D graphics = buffer.createGraphics();
    graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
      RenderingHints.VALUE_INTERPOLATION_BICUBIC);
    graphics.setColor(Color.WHITE);

    if (serializedState == null) {
      var sess = Counter2.read();
      sess++;
      Counter2.write(sess);
    }
    for (int i = 0; i < ranges1.size() - 1; i++) {
      Range range0 = ranges1.get(i);
      Range range1 = ranges1.get(i + 1);

      Pixel px0 = Projector.toScreen(range0, width, height);
      int p0x0 = px0.x;
      int p0y0 = px0.y;
      Pixel px1 = Projector.toScreen(range1, width, height);
      int p0x1 = px1.x;
      int p0y1 = px1.y;

      //draw a line between two ranges
      graphics.draw(new Line2D.Double(p0x0 - x1, p0y0 - y, p0x1 - x1, p0y1 - y1a));
    }
    graphics.dispose();

    ImageUtil.write(buffer, strings[2], ImageFormat.JPG);
    buffer = null;
  }

  public static void logPoints() {
    Matrix3 trns = new Matrix3();
    trns.setIdentity();

    double incline = 55;

    Matrix3 trns1 = AngleConverter.rotation(new Vector3(0, 1, 0), -incline * Math.PI / 180, new Vector3(1, 0, 0), new Vector3(0, 1, 0), new Vector3(0, 0, 1));

    Point32 a = new Point32(-1, 0, 1);
    Point32 b = new Point32(1, 0, 1);
    Point32 c = new Point32(1, 1, 1);
    Point32 d = new Point32(-1, 1, 1);


    trns1.transform(a);
    trns1.transform(b);
    trns1.transform(c);
    trns1.transform(d);

    int width = 10000;
    int height = 5000;

    Matrix3 trnsInV = new Matrix3(trns);
    trnsInV.invert();

    List<Point32> points = new ArrayList<>();

    points.add(a);
    points.add(b);
    points.add(c);
    points.add(d);

    Vector4 r = Projector.solveAll(width, height, trns, trnsInV, points);

    Log.logger.debug(strings[7] + r.x);
    Log.logger.debug(ImageRenderer.strings[37] + r.z);
    Log.logger.debug(ImageRenderer.strings[17] + r.y);
    Log.logger.debug(ImageRenderer.strings[3] + r.w);
  }

  public static void logAngles() {
    Matrix3 trns = new Matrix3();
    trns.setIdentity();

    double incline = 1;
    String serializedState = PlacedItem.current();

    Matrix3 trnsInV = new Matrix3(trns);
    trnsInV.invert();

    Matrix3 trns1 = AngleConverter.rotation(new Vector3(0, 1, 0), incline * Math.PI / 180, new Vector3(1, 0, 0), new Vector3(0, 1, 0), new Vector3(0, 0, 1));

    Point32 a = new Point32(-1, 1, 1);
    Point32 b = new Point32(-1, -1, 1);

    trns1.transform(a);
    trns1.transform(b);

    int width = 10000;
    int height = 5000;

    ConfigStore2 config = Projector.solve(width, height, trns, trnsInV, a, b);
    double p = (double) config.get(strings[18]);
    double yaw = (double) config.get(strings[31]);

    double angleIncline = p * 180 / Math.PI;
    double angYaw = yaw * 180 / Math.PI;
    Range[] ranges = (Range[]) config.get(strings[20]);
    Point32 mPos = (Point32) config.get(strings[21]);

    Log.logger.debug(ImageRenderer.strings[5] + ranges[0].x * 180 / Math.PI);
    Log.logger.debug(ImageRenderer.strings[29] + ranges[1].x * 180 / Math.PI);
    Log.logger.debug(ImageRenderer.strings[33] + ranges[0].y * 180 / Math.PI);
    Log.logger.debug(ImageRenderer.strings[19] + ranges[1].y * 180 / Math.PI);
    Log.logger.debug(ImageRenderer.strings[1] + angleIncline);
    Log.logger.debug(ImageRenderer.strings[15] + angYaw);
    if (mPos == a) {
      Log.logger.debug(ImageRenderer.strings[30]);
      if (serializedState == null)
        Log.logger.debug(ImageRenderer.strings[16]);
    } else
      Log.logger.debug(ImageRenderer.strings[16]);

    if (Counter2.peek() == 0) {
      PlacedItem.remember("");
    }
  }


  private static final String[] strings;

  static {
    String[] decrypted = new String[38];
    int decryptOffset = 0;
    String encryptedData = "M{\u00089l\u001c\rbu\u00073#\u001cEk:\u00166m\u0007_ow\u0007wl\u000e\rhh\u0007:fH\tgt\u0005;j\u0006H4:\u0012|\u007f\u00083f\u001aH|5\u0012%b\u000bH p\u00160\n~s\u00124kHYa F\u0012|\u007f\u00083f\u001aH|5\u000f9s\u001dY j\u00080\u000b}n\u0007%wHTom\\w\rGw\u00070f:H`~\u0003%f\u001a\nw{\u0011we\u001aBc F\u0005zh\u00074f\u0006ot\u0001;f\u001b\u0017|\u007f\u00083f\u001aH|5\u000f9s\u001dY#(Vc;F]`}\t^h\t=f\u000bYk~\u001eM{\u00089l\u001c\rmu\u0016.#\u001cEk:\u00012l\u0005Hzh\u001fwj\u0005Li\u007f\u0017|\u007f\u00083f\u001aH|5\u0016%l\u0002Hmn\u000f8mFG~}\u0019|\u007f\u00083f\u001aH|5\u0000%b\u0005H j\u00148s\r_zs\u0003$\u0005w{\u0011m#$`\u007f\u0007%f\u001bY.j\t>m\u001c\rjs\u00001f\u001a^.|\u00148nHYf\u007fF$w\t_z\u0008w{\u0011ww\u0007\u0017.\u0007gt\u0005;j\u0006H\u000bkt\u0002ws\u0001Ymr\\w\u0006|{\u00080f\u001b\u0008~u\u0015>w\u0001B`\u0005}y\u0007;f\n~h\t=f\u000bYgu\u0008\u0004~{\u0012?\u000f~h\t=f\u000bYgu\u0008wk\u0001Y}\u0007`\u007f\u0007%f\u001bY\r|\u007f\u00083f\u001aH|4\u000b8g\r\u000bgt\u0005;j\u0006Lzs\t9";
    int encryptedLen = encryptedData.length();
    int start = -1;
    char decryptKey = '"';
    while (true) {
      start++;
      int end = start + decryptKey;
      String decryptedData = encryptedData.substring(start, end);
      char[] decryptedDataChars = decryptedData.toCharArray();
      for (int i = 0, decryptedDataCharslength = decryptedDataChars.length; i < decryptedDataCharslength; i++) {
        char c = decryptedDataChars[i];
        switch (i % 7) {
          case 0:
            c ^= 14;
            break;
          case 1:
            c ^= 26;
            break;
          case 2:
            c ^= 102;
            break;
          case 3:
            c ^= 87;
            break;
          case 4:
            c ^= 3;
            break;
          case 5:
            c ^= 104;
            break;
          default:
            c ^= 45;
            break;
        }
        decryptedDataChars[i] = c;
      }
      String decryptedString = new String(decryptedDataChars).intern();
      decrypted[decryptOffset++] = decryptedString;
      start += decryptKey;
      if (start < encryptedLen) {
        decryptKey = encryptedData.charAt(start);
        continue;
      } else {
        break;
      }
    }
    encryptedData = "\u0001\u001eh\u001d\u0010c0^P\u001a\n\u0015mO\u000cq3D\u0000cT\u0007vg\r\u0003,I\u0001gg\u0017\u0004mO\u001d\u0003\u001d\u0011{\u0015\u0014\u0002cW\u000ca3\u0001\u0014,I\u0001gg\u0007\u001f~S\u000cp4\r\u0017\u0004mO\u001d\"7\r\u0004oUS\"\u0016\u0014\u0002cW\u000ca3\r\u001ek\u001d\u001dj\"D\u0013cO\u0007g5\u0017\u000e\u0007\u001f~S\u000cp4D\u0000`\\\ng#\u0007\u000c\u0015mY\u0000l \u000c\u0014\u0019x^\u0001\"!\u0016\u001fa\u0007I";
    encryptedLen = encryptedData.length();
    start = -1;
    decryptKey = 9;
    while (true) {
      start++;
      int end = start + decryptKey;
      String decryptedData = encryptedData.substring(start, end);
      char[] decryptedDataChars = decryptedData.toCharArray();
      for (int i = 0, decryptedDataCharslength = decryptedDataChars.length; i < decryptedDataCharslength; i++) {
        char c = decryptedDataChars[i];
        switch (i % 7) {
          case 0:
            c ^= 100;
            break;
          case 1:
            c ^= 112;
            break;
          case 2:
            c ^= 12;
            break;
          case 3:
            c ^= 61;
            break;
          case 4:
            c ^= 105;
            break;
          case 5:
            c ^= 2;
            break;
          default:
            c ^= 71;
            break;
        }
        decryptedDataChars[i] = c;
      }
      String decryptedString = new String(decryptedDataChars).intern();
      decrypted[decryptOffset++] = decryptedString;
      start += decryptKey;
      if (start < encryptedLen) {
        decryptKey = encryptedData.charAt(start);
        continue;
      } else {
        break;
      }
    }
    strings = decrypted;
  }

}
