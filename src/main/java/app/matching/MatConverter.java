package app.matching;

import java.awt.image.BufferedImage;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

import annotations.NonNull;
import gfx.Matrix3;
import gfx.Transform;
import unnamed.ColorChannel;
import unnamed.ImageUtil;
import unnamed.Log;

public class MatConverter {

	private static final String[] STRINGS;

	// Builds the message table used by the log calls.
	static {
		String[] decoded = new String[4];
		int count = 0;
		String encoded = "\u0005{\u000fy:*U-:\u00156:sV=j\u000b6<'@, [";
		int length = "\u0005{\u000fy:*U-:\u00156:sV=j\u000b6<'@, [".length();
		char chunkLength = '\u0018';
		int position = -1;
		decoding: while (true) {
			int key = 24;
			position++;
			String chunk = encoded.substring(position, position + chunkLength);
			int stage = -1;
			while (true) {
				char[] chars = chunk.toCharArray();
				int index = 0;
				do {
					int mask;
					switch (index % 7) {
					case 0:
						mask = 80;
						break;
					case 1:
						mask = 2;
						break;
					case 2:
						mask = 99;
						break;
					case 3:
						mask = 65;
						break;
					case 4:
						mask = 86;
						break;
					case 5:
						mask = 75;
						break;
					default:
						mask = 61;
						break;
					}
					chars[index] = (char) (chars[index] ^ (key ^ mask));
					index++;
				} while (index < chars.length);
				String value = new String(chars).intern();
				switch (stage) {
				case 0:
					decoded[count++] = value;
					if ((position += chunkLength) < length) {
						chunkLength = encoded.charAt(position);
						break;
					}
					STRINGS = decoded;
					break decoding;
				default:
					decoded[count++] = value;
					if ((position += chunkLength) < length) {
						chunkLength = encoded.charAt(position);
						continue decoding;
					}
					encoded = "z\u001fmO[Q0\\#fHYFuL\u0013{L\u001eT<L\u0002d\\J\u0003\u0018Y\u001e+]GS0\u0002J\u001bm\u0004x\\NS:J\u001enM\u001e@=Y\u0004eLR\u00036W\u001fe]\u0004\u0003&m\u0004x\\NS:J\u001enM\u001eS<@\u000fg\t_Q'Y\u0013+OQQuu\u000b\u007f\tJZ%]P+";
					length = "z\u001fmO[Q0\\#fHYFuL\u0013{L\u001eT<L\u0002d\\J\u0003\u0018Y\u001e+]GS0\u0002J\u001bm\u0004x\\NS:J\u001enM\u001e@=Y\u0004eLR\u00036W\u001fe]\u0004\u0003&m\u0004x\\NS:J\u001enM\u001eS<@\u000fg\t_Q'Y\u0013+OQQuu\u000b\u007f\tJZ%]P+".length();
					chunkLength = '%';
					position = -1;
					break;
				}
				key = 104;
				position++;
				chunk = encoded.substring(position, position + chunkLength);
				stage = 0;
			}
		}
	}

	private MatConverter() {
	}

	public static Mat toMatDouble(Matrix3 mat) {
		Mat ret = new Mat(4, 4, CvType.CV_64FC1);
		copyDoubleToMat(mat, ret);
		return ret;
	}

	public static Mat toMatFloat(Transform mat) {
		Mat ret = new Mat(4, 4, CvType.CV_32FC1);
		copyFloatToMat(mat, ret);
		return ret;
	}

	public static Matrix3 fromMatDouble(Mat mat) {
		Matrix3 ret = new Matrix3();
		copyMatToDouble(mat, ret);
		return ret;
	}

	public static Transform fromMatFloat(Mat mat) {
		Transform ret = new Transform();
		copyMatToFloat(mat, ret);
		return ret;
	}

	public static void copyDoubleToMat(Matrix3 src, Mat dst) {
		double[] col = new double[4];
		for (int cx = 0; cx < Math.min(4, dst.width()); cx++) {
			src.getColumn(cx, col);
			for (int cy = 0; cy < Math.min(4, dst.height()); cy++) {
				dst.put(cy, cx, col[cy]);
			}
		}
	}

	public static void copyFloatToMat(Transform src, Mat dst) {
		float[] col = new float[4];
		for (int cx = 0; cx < Math.min(4, dst.width()); cx++) {
			src.getColumn(cx, col);
			for (int cy = 0; cy < Math.min(4, dst.height()); cy++) {
				dst.put(cy, cx, col[cy]);
			}
		}
	}

	public static void copyMatToDouble(Mat src, Matrix3 dst) {
		double[] col = new double[4];
		for (int cx = 0; cx < Math.min(4, src.width()); cx++) {
			for (int cy = 0; cy < Math.min(4, src.height()); cy++) {
				col[cy] = src.get(cy, cx)[0];
			}
			dst.setColumn(cx, col);
		}
	}

	public static void copyMatToFloat(Mat src, Transform dst) {
		float[] col = new float[4];
		for (int cx = 0; cx < Math.min(4, src.width()); cx++) {
			for (int cy = 0; cy < Math.min(4, src.height()); cy++) {
				col[cy] = (float) src.get(cy, cx)[0];
			}
			dst.setColumn(cx, col);
		}
	}

	public static Mat bufferedImageToMat(BufferedImage in) {
		Mat ret = createMatForImage(in);
		int size = (int) (ret.total() * ret.channels());
		Object pixels = ImageUtil.getPixelData(in);
		byte[] data;
		switch (in.getType()) {
		case BufferedImage.TYPE_INT_RGB: {
			data = new byte[size];
			for (int i = 0; i < size; i += 4) {
				data[i + 0] = (byte) ImageUtil.extractByte(((int[]) pixels)[i / 4], 0);
				data[i + 1] = (byte) ImageUtil.extractByte(((int[]) pixels)[i / 4], 8);
				data[i + 2] = (byte) ImageUtil.extractByte(((int[]) pixels)[i / 4], 16);
				data[i + 3] = (byte) -1;
			}
			ret.put(0, 0, data);
			return ret;
		}
		case BufferedImage.TYPE_INT_ARGB:
		case BufferedImage.TYPE_INT_ARGB_PRE: {
			data = new byte[size];
			for (int i = 0; i < size; i += 4) {
				data[i + 0] = (byte) ImageUtil.getChannel(((int[]) pixels)[i / 4], ColorChannel.BLUE);
				data[i + 1] = (byte) ImageUtil.getChannel(((int[]) pixels)[i / 4], ColorChannel.GREEN);
				data[i + 2] = (byte) ImageUtil.getChannel(((int[]) pixels)[i / 4], ColorChannel.RED);
				data[i + 3] = (byte) ImageUtil.getChannel(((int[]) pixels)[i / 4], ColorChannel.ALPHA);
			}
			ret.put(0, 0, data);
			return ret;
		}
		case BufferedImage.TYPE_INT_BGR: {
			data = new byte[size];
			for (int i = 0; i < size; i += 4) {
				data[i + 0] = (byte) ImageUtil.extractByte(((int[]) pixels)[i / 4], 16);
				data[i + 1] = (byte) ImageUtil.extractByte(((int[]) pixels)[i / 4], 8);
				data[i + 2] = (byte) ImageUtil.extractByte(((int[]) pixels)[i / 4], 0);
				data[i + 3] = (byte) -1;
			}
			ret.put(0, 0, data);
			return ret;
		}
		case BufferedImage.TYPE_3BYTE_BGR:
		case BufferedImage.TYPE_BYTE_GRAY:
			ret.put(0, 0, (byte[]) pixels);
			return ret;
		case BufferedImage.TYPE_USHORT_GRAY:
			ret.put(0, 0, (short[]) pixels);
			return ret;
		case BufferedImage.TYPE_4BYTE_ABGR:
		case BufferedImage.TYPE_4BYTE_ABGR_PRE: {
			data = new byte[size];
			byte[] source = (byte[]) pixels;
			// ABGR byte order to BGRA
			for (int i = 0; i < size; i += 4) {
				data[i + 0] = source[i + 1];
				data[i + 1] = source[i + 2];
				data[i + 2] = source[i + 3];
				data[i + 3] = source[i + 0];
			}
			ret.put(0, 0, data);
			return ret;
		}
		default:
			break;
		}

		throw new UnsupportedOperationException();
	}

	public static BufferedImage matToBufferedImage(Mat in) {
		int imageType = getImageType(in);
		if (imageType == -1) {
			return null;
		}
		BufferedImage bufferedImage = new BufferedImage(in.width(), in.height(), imageType);
		Object pixels = ImageUtil.getPixelData(bufferedImage);
		if (pixels instanceof short[]) {
			in.get(0, 0, (short[]) pixels);
			bufferedImage.getRaster().setDataElements(0, 0, in.width(), in.height(), pixels);
			return bufferedImage;
		}
		int size = (int) (in.total() * in.channels());
		byte[] data = new byte[size];
		in.get(0, 0, data);
		if (pixels instanceof byte[]) {
			System.arraycopy(data, 0, pixels, 0, data.length);
		}
		else if (pixels instanceof int[]) {
			if (in.channels() == 3) {
				for (int i = 0; i < size; i += 3) {
					((int[]) pixels)[i / 3] = ImageUtil.packArgb(255, data[i + 2], data[i + 1], data[i + 0]);
				}
			}
			else if (in.channels() == 4) {
				for (int i = 0; i < size; i += 4) {
					((int[]) pixels)[i / 4] = ImageUtil.packArgb(data[i + 3], data[i + 2], data[i + 1], data[i + 0]);
				}
			}
			else {
				Log.LOGGER.error(STRINGS[2] + in.channels());
				return null;
			}
		}
		else {
			Log.LOGGER.error(STRINGS[3] + in.type());
		}
		return bufferedImage;
	}

	public static int getImageType(Mat in) {
		int ret = -1;
		if (in.type() == CvType.CV_8UC4) {
			ret = BufferedImage.TYPE_INT_ARGB;
		}
		else if (in.type() == CvType.CV_8UC3) {
			ret = BufferedImage.TYPE_3BYTE_BGR;
		}
		else if (in.type() == CvType.CV_8UC1) {
			ret = BufferedImage.TYPE_BYTE_GRAY;
		}
		else if (in.type() == CvType.CV_16UC1) {
			ret = BufferedImage.TYPE_USHORT_GRAY;
		}
		else {
			Log.LOGGER.error(STRINGS[0] + in.type());
		}
		return ret;
	}

	public static int getMatType(@NonNull BufferedImage in) {
		int ret = -1;
		switch (in.getType()) {
		case BufferedImage.TYPE_4BYTE_ABGR:
		case BufferedImage.TYPE_4BYTE_ABGR_PRE:
		case BufferedImage.TYPE_INT_RGB:
		case BufferedImage.TYPE_INT_ARGB:
		case BufferedImage.TYPE_INT_ARGB_PRE:
		case BufferedImage.TYPE_INT_BGR:
			ret = CvType.CV_8UC4;
			break;
		case BufferedImage.TYPE_3BYTE_BGR:
			ret = CvType.CV_8UC3;
			break;
		case BufferedImage.TYPE_BYTE_GRAY:
			ret = CvType.CV_8UC1;
			break;
		case BufferedImage.TYPE_USHORT_GRAY:
			ret = CvType.CV_16UC1;
			break;
		default:
			Log.LOGGER.error(STRINGS[1] + in.getType());
			break;
		}

		return ret;
	}

	public static Mat createMatForImage(BufferedImage in) {
		int type = getMatType(in);
		return new Mat(in.getHeight(), in.getWidth(), type);
	}

	public static boolean matchesDoubleMatrix(Mat in, Matrix3 mat) {
		if (in.size(0) != 4 || in.size(1) != 4 || in.type() != CvType.CV_64FC1) {
			return false;
		}

		double[] col = new double[4];
		double[] comp = new double[1];

		for (int cx = 0; cx < 4; cx++) {
			mat.getColumn(cx, col);
			for (int cy = 0; cy < 4; cy++) {
				in.get(cy, cx, comp);
				if (comp[0] != col[cy]) {
					return false;
				}
			}
		}
		return true;
	}

	public static boolean sameContent(Mat in, Mat in2) {
		if (in.size(0) != in2.size(0) || in.size(1) != in2.size(1) || in.type() != in2.type()) {
			return false;
		}

		for (int cx = 0; cx < in.size(1); cx++) {
			for (int cy = 0; cy < in.size(0); cy++) {
				if (!java.util.Arrays.equals(in.get(cy, cx), in2.get(cy, cx))) {
					return false;
				}
			}
		}
		return true;
	}
}
