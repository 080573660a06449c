package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The table of contents of an E57 file: its 3-D scans (data3D) as layers and its 2-D images (images2D) as pages,
 * read from the XML section that the file's header points to.
 */
public class CpuInfo {
	private static final String SIGNATURE = "ASTM-E57";
	private static final int HEADER_SIZE = 48;

	private final List<Page> pages = new ArrayList<>();
	private final List<Layer2> layers = new ArrayList<>();

	private CpuInfo() {
	}

	public List<Page> getPages() {
		return pages;
	}

	public List<Layer2> getLayers() {
		return layers;
	}

	/**
	 * Reads the contents of the E57 file {@code file}; null if it is no E57 file or cannot be read. With {@code quiet}
	 * nothing is logged (a test whether the file is one).
	 */
	public static CpuInfo read(File file, boolean quiet) {
		try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
			byte[] header = new byte[HEADER_SIZE];
			if (in.length() < HEADER_SIZE) {
				return null;
			}
			in.readFully(header);
			if (!SIGNATURE.equals(new String(header, 0, 8, StandardCharsets.US_ASCII))) {
				return null;
			}
			ByteBuffer buffer = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
			long xmlOffset = buffer.getLong(24);
			long xmlLength = buffer.getLong(32);
			long pageSize = buffer.getLong(40);
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(readLogical(in, xmlOffset, xmlLength, pageSize))).getDocumentElement();
			CpuInfo info = new CpuInfo();
			for (Element entry : entries(root, "data3D")) {
				info.layers.add(new Layer2(nameOf(entry), entry));
			}
			for (Element entry : entries(root, "images2D")) {
				info.pages.add(new Page(nameOf(entry), entry));
			}
			return info;
		} catch (Exception e) {
			if (!quiet) {
				Log.logger.error(file + ": " + Log.describe(e));
			}
			return null;
		}
	}

	/** The page size of the open E57 file {@code in} (its header's last field). */
	static long pageSize(RandomAccessFile in) throws IOException {
		in.seek(40);
		return Long.reverseBytes(in.readLong());
	}

	/**
	 * {@code length} bytes of the file's logical data from the physical offset {@code position}: each physical page of
	 * {@code pageSize} bytes ends with a 4-byte checksum that is not part of the logical data.
	 */
	static byte[] readLogical(RandomAccessFile in, long position, long length, long pageSize) throws IOException {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		while (data.size() < length) {
			long pageEnd = (position / pageSize + 1) * pageSize - 4;
			byte[] chunk = new byte[(int) Math.min(pageEnd - position, length - data.size())];
			in.seek(position);
			in.readFully(chunk);
			data.write(chunk);
			position = pageEnd + 4;
		}
		return data.toByteArray();
	}

	private static List<Element> entries(Element root, String vectorName) {
		List<Element> entries = new ArrayList<>();
		for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && node.getNodeName().equals(vectorName)) {
				for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
					if (child instanceof Element) {
						entries.add((Element) child);
					}
				}
			}
		}
		return entries;
	}

	private static String nameOf(Element entry) {
		for (Node child = entry.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element && child.getNodeName().equals("name")) {
				return child.getTextContent().trim();
			}
		}
		return "";
	}
}
