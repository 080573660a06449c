package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A reference frame loaded from its line file: it takes its frame from the AXES line, reports its position and
 * axes, and writes the frame back in its info lines; writing it to a stream that fails is a failure.
 */
class ReferenceFrameTest {

	@Test
	void frameFromLines() {
		ReferenceFrame frame = new ReferenceFrame();
		frame.loadFromLines(List.of("AXES=1 2 3 0 1 0 -1 0 0 0 0 1"), new Model2(null));

		assertEquals("1.000, 2.000, 3.000", frame.getPositionText());
		assertEquals("0.000, 1.000, 0.000", frame.getFirstAxisText());
		assertEquals("Tilted", frame.getOrientationLabel());
		assertTrue(frame.getInfoLines().contains("AXES=1.0 2.0 3.0 0.0 1.0 0.0 -1.0 0.0 0.0 0.0 0.0 1.0"));

		// a stream that fails while the frame is written: the writing fails too, it does not end as if saved
		OutputStream failing = new OutputStream() {
			@Override
			public void write(int b) throws IOException {
				throw new IOException("No space left on device");
			}
		};
		assertThrows(RuntimeException.class, () -> frame.writeTo(new FormatOptions(failing)));
	}
}
