package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Block-and-CRC container: blocks carry the CRC of their data, and a rewrite resumes inside a block. */
class BlockChecksumOutputStreamTest {

	@Test
	void writesCheckedBlocksAndResumes(@TempDir Path dir) throws Exception {
		File file = dir.resolve("c.bin").toFile();
		ArchiveHeader header = new ArchiveHeader();
		header.blockSize = 64;
		header.offset = FileCodec.HEADER_SIZE;
		byte[] first = "<a>first body that spans more than one block of data</a>".getBytes(StandardCharsets.UTF_8);
		try (BlockChecksumOutputStream out = new BlockChecksumOutputStream(file, header.blockSize, 0)) {
			out.write(new byte[FileCodec.HEADER_SIZE]);
			out.write(first);
		}
		header.length = first.length;
		FileCodec.writeWithChecksum(file, header);
		assertArrayEquals(first, FileCodec.readBody(file, FileCodec.readHeader(file)));

		byte[] second = "<b>a second, longer body written from the body start onwards, over several blocks</b>"
				.getBytes(StandardCharsets.UTF_8);
		try (BlockChecksumOutputStream out = new BlockChecksumOutputStream(file, header.blockSize, header.offset)) {
			out.write(second);
		}
		header.length = second.length;
		FileCodec.writeWithChecksum(file, header);
		ArchiveHeader read = FileCodec.readHeader(file);
		assertEquals(second.length, read.length);
		assertArrayEquals(second, FileCodec.readBody(file, read));

		byte[] all = Files.readAllBytes(file.toPath());
		assertEquals(0, all.length % 64);
		for (int b = 0; b < all.length; b += 64) {
			byte[] data = Arrays.copyOfRange(all, b, b + 60);
			assertEquals(FileCodec.checksum(data), ByteBuffer.wrap(all, b + 60, 4).getInt());
		}
	}
}
