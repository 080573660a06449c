package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import gfx.Point2;

/** Track points parsed from text and shifted by the frame's heading into a track set. */
class TrackPointsTest {

	@Test
	void shiftsTrackByFrameHeading(@TempDir Path dir) throws Exception {
		Path frameFile = dir.resolve("frame1.frame");
		Files.writeString(frameFile, "yaw=" + (Math.PI / 2) + "\n");
		FrameLoader frame = new FrameLoader(frameFile, dir);

		TrackPoints track = new TrackPoints();
		track.setX(0, " 100 ");
		track.setY(0, "40");
		track.setX(1, "900");
		track.setY(1, "x");
		track.setLabel("");
		track.setNotes("door");
		assertEquals(Integer.MIN_VALUE, track.getY(1));
		assertEquals(null, track.getLabel());
		assertEquals("door", track.getDisplayName());

		TrackSet set = track.createTrack(true, frame, 1000);
		Point2 first = set.getTracks().get(0);
		assertEquals((100 + 750) % 1000, first.x); // heading +90 degrees = 3/4 of the loop
		assertEquals(40, first.y);
		assertEquals((900 + 750) % 1000, set.getTracks().get(1).x);
		assertEquals(100, track.getX(0)); // the track itself is unchanged
		assertEquals(1000, set.getLoop());
	}
}
