package unnamed;

import java.awt.Color;

public class StyledText {
	public static String prefix;
	public static String suffix;
	public static String open;
	public static String close;

	private static final String[] strings;

	static {
		String[] decoded = new String[10];
		int count = decode("\u0007\u001f6\u0004\u0018\u0015,i\u0005\u0007\u001f~aY\u0007\u0018\u0015&#LRT\u0002xT\u0003\u0018Xp\u0004\u0018X<i\u0004\u0018X<i", '\u0003', 107, decoded, 0);
		decode("uY\u0006\u0015_77@\r", '\u0002', 102, decoded, count);
		strings = decoded;
		prefix = strings[9];
		suffix = strings[3];
		open = strings[5];
		close = strings[1];
	}

	// Unmasks the segments of a blob into out, starting at offset, and returns the next free slot.
	// Each segment after the first is preceded by a char holding its length.
	private static int decode(String blob, int firstLength, int key, String[] out, int offset) {
		int length = blob.length();
		int segmentLength = firstLength;
		int position = -1;
		while (true) {
			position++;
			char[] chars = blob.substring(position, position + segmentLength).toCharArray();
			int j = 0;
			do {
				int mask;
				switch (j % 7) {
					case 0:
						mask = 79;
						break;
					case 1:
						mask = 81;
						break;
					case 2:
						mask = 37;
						break;
					case 3:
						mask = 60;
						break;
					case 4:
						mask = 74;
						break;
					case 5:
						mask = 85;
						break;
					default:
						mask = 1;
						break;
				}
				chars[j] = (char) (chars[j] ^ (key ^ mask));
				j++;
			} while (j < chars.length);
			out[offset++] = new String(chars).intern();
			position += segmentLength;
			if (position >= length)
				return offset;
			segmentLength = blob.charAt(position);
		}
	}

	public static String wrapFormatted(String format, String text) {
		return prefix + String.format(format, open + text + close);
	}

	public static String wrapText(String text) {
		return prefix + text.replaceAll(strings[4], strings[7]) + suffix;
	}

	public static String wrapWithPrefix(String text) {
		return prefix + text.replaceAll(strings[8], strings[6]);
	}

	public static String toHexRgb(Color color) {
		int rgb = color.getRGB() & 0xFFFFFF;

		return String.format(strings[2], rgb);
	}

	public static String toHexArgb(Color color) {
		int argb = color.getRGB();

		return String.format(strings[0], argb);
	}
}
