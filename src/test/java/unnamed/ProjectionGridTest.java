package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import gfx.GridPoint;

/** The projection grid: corrected corners from synthetic scan arrays, bilinear sampling and row smoothing. */
class ProjectionGridTest {

	@Test
	void buildsSamplesAndSmoothsGrid() {
		int period = 100, span = 200;
		int[] xs = new int[span * period];
		int[] ys = new int[span * period];
		Arrays.fill(xs, 30);
		Arrays.fill(ys, 10);
		ProjectionGrid grid = new ProjectionGrid(4, period, 200, span, 100, 20, ys, xs, 2, 0.0);
		GridPoint[][] cells = grid.getCells();
		assertEquals(8, cells.length);
		assertEquals(30, cells[0][1].x);
		GridPoint p = grid.sample(60, 10);
		assertNotNull(p);
		assertEquals(30, p.x);

		// an outlier between neighbours 10 and 12 becomes their mean (no wrap-around for close values)
		cells[1][1].x = 10;
		cells[3][1].x = 12;
		cells[2][1].x = 95;
		grid.smoothCells(period);
		assertEquals(11, cells[2][1].x);
	}
}
