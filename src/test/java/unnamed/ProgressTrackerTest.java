package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The progress model: a fixed-total tracker advances, reports its percentage to its listener and completes. */
class ProgressTrackerTest {

	@Test
	void capacityCounterAdvancesToCompletion() {
		CapacityCounter counter = new CapacityCounter(4);
		List<Float> reported = new ArrayList<>();
		counter.setListener((percent, message) -> reported.add(percent));
		assertTrue(counter.advance(Messages.EMPTY));
		assertEquals(25f, counter.getPercent(), 1e-6);
		assertEquals(String.format("%d/%d (%.1f%%)", 1, 4, 25f), counter.toString());
		assertTrue(counter.seekTo(3));
		assertEquals(3, counter.getPosition());
		assertFalse(counter.isDone());
		counter.complete(Messages.EMPTY);
		assertTrue(counter.isDone());
		assertEquals(List.of(25f, 100f), reported);
		counter.reset();
		assertEquals(0, counter.getPosition());
	}
}
