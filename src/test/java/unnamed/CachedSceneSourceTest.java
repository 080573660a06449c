package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

import org.jogamp.vecmath.Vector3d;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import gfx.Matrix3;
import gfx.Point32;

/** CachedSceneSource gives the hits of its registry's items, moved by its transform, and writes them out. */
class CachedSceneSourceTest {

	@TempDir
	Path tmp;

	@Test
	void iteratesTransformedHits() throws Exception {
		HookRegistry registry = new HookRegistry();
		registry.items().add(new Point32(1, 2, 3));
		registry.items().add(new Point32(4, 5, 6));
		Matrix3 shift = new Matrix3();
		shift.setIdentity();
		shift.setTranslation(new Vector3d(10, 0, 0));
		Function<Point32, Hit> mapper = p -> new Hit(p.x, p.y, p.z, 0);
		File out = tmp.resolve("hits.txt").toFile();
		CachedSceneSource source = new CachedSceneSource(registry, "k", shift, mapper, out, 1);
		source.tag = "t";

		List<Hit> hits = new ArrayList<>();
		for (Iterator<Hit> it = source.createIterator(0); it.hasNext();) {
			hits.add(it.next());
		}
		assertEquals(2, source.getWeight());
		assertEquals(2, hits.size());
		assertEquals(11.0, hits.get(0).getX(), 1e-9);
		assertEquals(14.0, hits.get(1).getX(), 1e-9);
		assertEquals(List.of("11.0 2.0 3.0", "14.0 5.0 6.0"), Files.readAllLines(out.toPath()));
		assertEquals("scene:t#k", source.buildKey());
	}
}
