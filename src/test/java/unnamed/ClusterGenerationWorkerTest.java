package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import geometry.Direction;
import geometry.Geometry2;

/**
 * The cluster worker slices a project's points (a vertical pipe) along the first axis, runs to its end and hands
 * the fitted clusters to the open project's items.
 */
class ClusterGenerationWorkerTest {

	@TempDir
	Path tmp;

	@Test
	void slicesThePipeToTheEnd() throws Exception {
		Project project = new Project() {
			@Override
			public Settings3 getSettings() {
				return null;
			}

			@Override
			public BlockStore getStorage(boolean copy) {
				return null;
			}

			@Override
			public int getLayerSize() {
				return 0;
			}

			@Override
			public void release() {
			}
		};
		int id = 0;
		for (int k = 0; k <= 50; k++) {
			for (int a = 0; a < 60; a++) {
				double t = 2 * Math.PI * a / 60;
				project.addItem(new Item(id++, "p", 0.3 * Math.cos(t), 0.3 * Math.sin(t), 0.02 * k, ItemKind.USER_DEFINED));
			}
		}
		Direction up = new Direction(0, 0, 1);
		Direction x = new Direction(1, 0, 0);
		Direction y = new Direction(0, 1, 0);
		Direction size = new Direction(2, 2, 0.05);
		DialogRegistry session = OpenedProject.open(tmp.resolve("project"));
		List<Constraint2> items;
		try {
			ClusterGenerationWorker worker = new ClusterGenerationWorker(new ProgressPanel(), project, new BlockStore(),
					3, 0, 0, new Direction[] { up, up, up }, new int[] { 3, 0, 0 },
					new Geometry2[] { new Geometry2(0, 0, 0.3), new Geometry2(), new Geometry2() }, 0.2,
					new Direction[] { x, x, x }, new Direction[] { y, y, y }, new Direction[] { size, size, size }, null,
					new String[] { "X", "Y", "Z" }, tmp, 0.0, 0.04, 0.05, 1.0, 2, null);
			worker.execute();
			while (!worker.isDone()) {
				Thread.sleep(20);
			}
			assertEquals(100, worker.getProgress());
			items = Workspace.getContext().getRegistry().getItems();
		} finally {
			session.shutdown();
		}
		assertFalse(items.isEmpty());
		assertTrue(items.stream().allMatch(Face.class::isInstance), items.toString());
	}
}
