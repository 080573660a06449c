package unnamed;

import gfx.FloatVector3;

/**
 * One point of a point group (path): its position, heading, label, duration (length) and comment.
 */
public class MeasuredPoint {

	private int index;
	private final PointGroup group;
	private final FloatVector3 position;
	private final float heading;
	private final String name;
	private long length;
	private final String comment;

	public MeasuredPoint(int index, PointGroup group, float x, float y, float z, float heading, String name, long length,
			String comment) {
		this.index = index;
		this.group = group;
		this.position = new FloatVector3(x, y, z);
		this.heading = heading;
		this.name = name;
		this.length = length;
		this.comment = comment;
	}

	public int getId() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public PointGroup getGroup() {
		return group;
	}

	public FloatVector3 getPosition() {
		return position;
	}

	/** The heading in radians. */
	public float getHeading() {
		return heading;
	}

	public String getName() {
		return name;
	}

	/** The duration of the point in milliseconds. */
	public long getTime() {
		return length;
	}

	public long getLength() {
		return length;
	}

	public void setLength(long length) {
		this.length = length;
	}

	public String getComment() {
		return comment;
	}

	public int a() {
		return getId();
	}

	public FloatVector3 r() {
		return getPosition();
	}

	public float f() {
		return getHeading();
	}

	public String e() {
		return getName();
	}

	public long m() {
		return getLength();
	}

	public String q() {
		return getComment();
	}
}
