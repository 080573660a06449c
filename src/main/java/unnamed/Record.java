package unnamed;

import gfx.Matrix4;

/**
 * A record of an item: its matrix at a time, with a start/end window and a repeat flag.
 */
public class Record {

	private final String id;
	private final String name;
	private final Matrix4 matrix;
	private final long created;
	private final boolean repeat;
	private final long startTime;
	private final long endTime;

	public Record(String id, String name, Matrix4 matrix, long created, boolean repeat, long startTime, long endTime) {
		this.id = id;
		this.name = name;
		this.matrix = matrix;
		this.created = created;
		this.repeat = repeat;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Matrix4 getMatrix() {
		return matrix;
	}

	public long getCreated() {
		return created;
	}

	public boolean getRepeat() {
		return repeat;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}
}
