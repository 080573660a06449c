package unnamed;

/**
 * Header of a block-and-CRC container file (see {@link FileCodec}): the block length (data plus 4 CRC bytes),
 * the file position where the body starts, the body length in bytes, and the file length after the last write.
 */
public class ArchiveHeader {

	public long blockSize;

	public long offset;

	public long length;

	public long timestamp;
}
