package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Block-and-CRC container files. The file is a run of blocks of {@code blockSize} bytes: {@code blockSize - 4}
 * data bytes followed by the big-endian CRC-32 of those data bytes (see {@link BlockChecksumOutputStream}).
 * The data of the first block starts with the header ({@link #MAGIC}, then blockSize, offset, length and timestamp
 * as longs); the body starts at file position {@code offset} and runs {@code length} data bytes.
 */
public final class FileCodec {

	/** First four bytes of a container. */
	public static final int MAGIC = 0x50534543;

	/** Bytes taken by the header at the start of the first block. */
	public static final int HEADER_SIZE = 4 + 4 * 8;

	private FileCodec() {
	}

	/** CRC-32 of the bytes, as an int. */
	public static int checksum(byte[] data) {
		CRC32 crc = new CRC32();
		crc.update(data);
		return (int) crc.getValue();
	}

	public static ArchiveHeader readHeader(File file) throws IOException {
		try (DataInputStream in = new DataInputStream(new java.io.FileInputStream(file))) {
			if (in.readInt() != MAGIC) {
				throw new IOException(file.toString());
			}
			ArchiveHeader header = new ArchiveHeader();
			header.blockSize = in.readLong();
			header.offset = in.readLong();
			header.length = in.readLong();
			header.timestamp = in.readLong();
			return header;
		}
	}

	/** The body: {@code header.length} data bytes from file position {@code header.offset}, CRCs skipped. */
	public static byte[] readBody(File file, ArchiveHeader header) throws IOException {
		int dataSize = (int) (header.blockSize - 4);
		ByteArrayOutputStream body = new ByteArrayOutputStream((int) header.length);
		try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
			long pos = header.offset;
			long left = header.length;
			byte[] chunk = new byte[dataSize];
			while (left > 0) {
				long inBlock = pos % header.blockSize;
				int n = (int) Math.min(left, dataSize - inBlock);
				raf.seek(pos);
				raf.readFully(chunk, 0, n);
				body.write(chunk, 0, n);
				left -= n;
				pos += n + 4; // skip the CRC at the end of the block
			}
		}
		return body.toByteArray();
	}

	/** Parses XML bytes; null when they are not a well-formed document. */
	public static Document parseDocument(byte[] body) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(body));
		} catch (Exception e) {
			Log.logger.error(Log.stackTraceOf(e));
			return null;
		}
	}

	/** Writes the header into the first block and renews that block's CRC. */
	public static void writeWithChecksum(File file, ArchiveHeader header) throws IOException {
		int dataSize = (int) (header.blockSize - 4);
		try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
			byte[] block = new byte[dataSize];
			raf.seek(0);
			raf.readFully(block);
			ByteBuffer.wrap(block).putInt(MAGIC).putLong(header.blockSize).putLong(header.offset)
					.putLong(header.length).putLong(header.timestamp);
			raf.seek(0);
			raf.write(block);
			raf.writeInt(checksum(block));
		}
	}
}
