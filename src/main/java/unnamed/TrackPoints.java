package unnamed;

import gfx.Point2;

import java.util.ArrayList;
import java.util.List;

class TrackPoints {
	final Point2[] points;

	int index;
	String label;
	String description;
	String notes;
	String source;
	String tag;

	private static final String logFormat;

	public String getDisplayName() {
		return getNotes() != null ? getNotes() : getSource();
	}

	static {
		char[] m = "#\u000fY\u0004\u0010\u0007|\u0018\u0014V\u0013\u0008\u0007c\u0011]C\u001a[Td\u001e\u001bL\u0002\u001f\u0007n\u000e]C\u001a[HjW\u001c\u0018\u000b\u0014H|".toCharArray();
		int l = 0;
		do {
			int mask;
			switch (l % 7) {
				case 0:
					mask = 125;
					break;
				case 1:
					mask = 119;
					break;
				case 2:
					mask = 50;
					break;
				case 3:
					mask = 109;
					break;
				case 4:
					mask = 113;
					break;
				case 5:
					mask = 45;
					break;
				default:
					mask = 6;
					break;
			}
			m[l] = (char) (m[l] ^ (10 ^ mask));
			l++;
		} while (l < m.length);
		logFormat = new String(m).intern();
	}

	TrackPoints() {
		ModeFlags.isStrict();

		points = new Point2[4];

		for (int i = 0; i < points.length; i++) {
			points[i] = new Point2();
			points[i].x = Integer.MIN_VALUE;
			points[i].y = Integer.MIN_VALUE;
		}

		index = Integer.MIN_VALUE;

		label = null;
		description = null;
		notes = null;
		source = null;
		tag = null;
	}

	public Point2 getPoint(int i) {
		return points[i];
	}

	public int getX(int i) {
		return getPoint(i).x;
	}

	public int getY(int i) {
		return getPoint(i).y;
	}

	public void setX(int i, String s) {
		getPoint(i).x = ValueParser.parse(s, Integer.valueOf(Integer.MIN_VALUE)).intValue();
	}

	public void setY(int i, String s) {
		getPoint(i).y = ValueParser.parse(s, Integer.valueOf(Integer.MIN_VALUE)).intValue();
	}

	public int getIndex() {
		return this.index;
	}

	public void setIndex(String s) {
		this.index = ValueParser.parse(s, Integer.valueOf(Integer.MIN_VALUE)).intValue();
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String s) {
		label = "".equals(s) ? null : s;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String s) {
		description = "".equals(s) ? null : s;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String s) {
		notes = "".equals(s) ? null : s;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String s) {
		source = "".equals(s) ? null : s;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String s) {
		tag = "".equals(s) ? null : s;
	}

	public TrackSet createTrack(boolean adjustLongitude, FrameLoader loader, int defaultLoop) {
		ModeFlags.isFast();

		List<Point2> points = new ArrayList<Point2>(this.points.length);
		for (Point2 point : this.points)
			points.add(new Point2(point));

		if (adjustLongitude) {
			// map the loader's angle from [-PI, PI] onto [0, defaultLoop] and shift every x by it
			int offset = (int) (defaultLoop * (180.0 + 180.0 * (loader.getAngle() / Math.PI)) / 360.0);
			if (offset < 0)
				offset += defaultLoop;

			String name = loader.getName();
			Log.logger.info(logFormat, name, Double.valueOf((double) offset / defaultLoop));

			for (int point = 0; point < points.size(); point++) {
				Point2 shifted = points.get(point);
				shifted.x = (this.points[point].x + offset) % defaultLoop;
			}
		}

		TrackSet set = new TrackSet();

		set.setTracks(points, defaultLoop, loader);
		return set;
	}
}
