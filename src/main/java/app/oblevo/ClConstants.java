package app.oblevo;

/**
 * The OpenCL element types of the buffers, with their size in bytes and their OpenCL C name.
 * A struct buffer counts in bytes.
 */
public enum ClConstants {
	CL_CHAR(1, "char"), CL_UCHAR(1, "uchar"), CL_INT(4, "int"), CL_FLOAT(4, "float"), CL_DOUBLE(8, "double"),
	CL_STRUCT(1, "struct");

	private final int size;
	private final String typeName;

	ClConstants(int size, String typeName) {
		this.size = size;
		this.typeName = typeName;
	}

	public int getSize() {
		return size;
	}

	public String getTypeName() {
		return typeName;
	}
}
