package unnamed;

import gfx.Point2;

import java.util.ArrayList;
import java.util.List;

/**
 * The track points of one frame, with the loop length (panorama width) their x runs over.
 */
public class TrackSet {

	private final List<Point2> tracks = new ArrayList<>();
	private int loop;
	private FrameLoader frame;

	public TrackSet() {
	}

	public void setTracks(List<Point2> points, int loop, FrameLoader frame) {
		tracks.clear();
		tracks.addAll(points);
		this.loop = loop;
		this.frame = frame;
	}

	public List<Point2> getTracks() {
		return tracks;
	}

	public int getLoop() {
		return loop;
	}

	public FrameLoader getFrame() {
		return frame;
	}
}
