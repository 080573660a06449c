package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

/**
 * The staged runner: three tasks in stages "a" (t1, t2) and "b" (t3), at most one running at a time, run in order;
 * the listener hears the progress up to 1.0 and the run's end (event 2, status STAGE_PAUSED: no stage left).
 */
class SearchResultTest {

	private static final List<String> ran = new CopyOnWriteArrayList<>();
	private static final AtomicInteger running = new AtomicInteger();
	private static final AtomicInteger maxRunning = new AtomicInteger();

	static class StageTask extends Task {
		private final String name;
		private final String stage;

		StageTask(String name, String stage) {
			super(null, null, null);
			this.name = name;
			this.stage = stage;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public String getStageName() {
			return stage;
		}

		@Override
		public Integer doInBackground() {
			maxRunning.accumulateAndGet(running.incrementAndGet(), Math::max);
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			ran.add(name);
			running.decrementAndGet();
			return 0;
		}
	}

	@Test
	void runsStagesInOrderWithinTheLimit() throws Exception {
		List<Task> tasks = Arrays.asList(new StageTask("t1", "a"), new StageTask("t2", "a"), new StageTask("t3", "b"));
		SearchResult result = new SearchResult(tasks, Arrays.asList("a", "b"), 1);
		List<EventInfo> events = new CopyOnWriteArrayList<>();
		CountDownLatch end = new CountDownLatch(1);
		result.addListener(e -> {
			events.add(e);
			ConfigStore2 data = e.getData();
			if ((Integer) data.get("event") == 2 && (Integer) data.get("status") == SearchResult.STAGE_PAUSED)
				end.countDown();
		});

		assertEquals(SearchResult.STAGE_INIT, result.runFirstStage());
		assertTrue(end.await(10, TimeUnit.SECONDS), "the run did not end");

		assertEquals(Arrays.asList("t1", "t2", "t3"), ran);
		assertEquals(1, maxRunning.get());
		assertEquals(0, result.countDoneTasks());
		ConfigStore2 last = events.get(events.size() - 1).getData();
		assertEquals(1.0, (Double) last.get("progress"), 1e-9);
		assertEquals(result, last.get("source"));
		assertEquals(1, last.get("stage"));
		assertTrue(SearchResult.describeEvent(events.get(0)).contains("'a'"), SearchResult.describeEvent(events.get(0)));
		EventInfo taskDone = events.stream().filter(e -> (Integer) e.getData().get("status") == SearchResult.STAGE_DONE).findFirst().get();
		assertEquals("Stage stopped - done", SearchResult.describeEvent(taskDone));
		result.dispose();
	}
}
