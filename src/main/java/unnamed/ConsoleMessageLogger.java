package unnamed;

import com.sun.javafx.webkit.WebConsoleListener;

import javafx.scene.web.WebView;

class ConsoleMessageLogger implements WebConsoleListener {
	final WebPanel host;

	private static final String[] strings;

	static {
		String[] decoded = new String[2];
		decode("W7(lEY\n&~h?\u000f\\\u001a^4#VI\u0006U)2.nS\u000cNlq\u001a{]YYt\u000ca{]", '\r', 107, decoded, 0);
		strings = decoded;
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
						mask = 98;
						break;
					case 1:
						mask = 58;
						break;
					case 2:
						mask = 42;
						break;
					case 3:
						mask = 107;
						break;
					case 4:
						mask = 75;
						break;
					case 5:
						mask = 8;
						break;
					default:
						mask = 73;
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

	ConsoleMessageLogger(WebPanel host) {
		this.host = host;
	}

	@Override
	public void messageAdded(WebView view, String message, int lineNumber, String sourceId) {
		Log.logger.info(strings[1], sourceId.replaceFirst(strings[0], ""), Integer.valueOf(lineNumber), message);
	}
}
