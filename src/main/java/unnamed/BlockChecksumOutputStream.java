package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class BlockChecksumOutputStream extends FilterOutputStream implements AutoCloseable {
	private static final String fileNotFoundMessage;
	private long blockLength;
	private byte[] buffer;
	private int blockSize;
	private int bufferCount;
	static final boolean assertionsDisabled = !FileCodec.class.desiredAssertionStatus();

	static {
		// XOR-decodes the literal with a per-class key and a 7-entry table
		char[] chars = "bU$eQ;?P\u001c.o\u0004;4\u001e\u001c30\u000c".toCharArray();
		int[] table = {95, 71, 51, 123, 10, 46, 43};
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char)(chars[i] ^ (123 ^ table[i % 7]));
		}
		fileNotFoundMessage = new String(chars).intern();
	}

	public BlockChecksumOutputStream(File file, long blockLength, long pos) throws IOException {
		super(null);
		ControlToken[] tokens = RuntimeState.getTokens();
		this.blockLength = blockLength;
		if (!assertionsDisabled && blockLength - 4 >= 2147483647L) {
			throw new AssertionError();
		}
		this.blockSize = (int)(blockLength - 4);
		this.buffer = new byte[blockSize];
		if (pos != 0) {
			if (!file.exists()) {
				throw new FileNotFoundException(CollectionUtils.format(fileNotFoundMessage, new Object[] {file.toString()}));
			}
			int finishedBlocks = (int)(pos / blockLength);
			bufferCount = (int)(pos % blockLength);
			long offset = finishedBlocks * blockLength;
			try (FileInputStream input = new FileInputStream(file)) {
				input.skip(offset);
				input.read(buffer, 0, bufferCount);
			}
			FileOutputStream output = new FileOutputStream(file, true);
			output.getChannel().truncate(offset);
			this.out = output;
			if (tokens == null) {
				return;
			}
		}
		FileUtil.prepareFile(file);
		bufferCount = 0;
		this.out = new FileOutputStream(file);
	}

	@Override
	public void write(int next) throws IOException {

		if (bufferCount == blockSize) {
			flush();
		}
		buffer[bufferCount] = (byte)(next & 0xFF);
		bufferCount++;
	}

	@Override
	public void flush() throws IOException {
		if (bufferCount != 0) {
			out.write(buffer);
			int crc = FileCodec.checksum(buffer);
			out.write((crc >> 24) & 0xFF);
			out.write((crc >> 16) & 0xFF);
			out.write((crc >> 8) & 0xFF);
			out.write((crc >> 0) & 0xFF);
			bufferCount = 0;
			Arrays.fill(buffer, (byte)0);
		}
		super.flush();
	}

	@Override
	public void close() throws IOException {
		super.close();
	}

}
