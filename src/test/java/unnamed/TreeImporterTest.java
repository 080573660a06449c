package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** TreeImporter re-parents nodes by class to id, turns leaves into spheres, groups into documents, and exports. */
class TreeImporterTest {

	@TempDir
	Path tmp;

	@Test
	void importsNodeTree() throws Exception {
		Path file = tmp.resolve("site.xml");
		Files.writeString(file, "<node name=\"site\" id=\"S\">" + "<node name=\"notes\"/>" // a node without an id
				+ "<node name=\"hall\" id=\"H\" class=\"S\" matrix=\"1 0 0 2 0 1 0 0 0 0 1 0 0 0 0 1\"/>"
				+ "<node name=\"pillar\" id=\"P\" class=\"H\" matrix=\"1 0 0 1 0 1 0 0 0 0 1 0 0 0 0 1\"/>"
				+ "</node>");
		FileSource source = new FileSource(file.toFile());

		Document2 site = TreeImporter.loadFrom(source);

		assertNotNull(site);
		assertEquals("site", site.getName());
		List<Document2> groups = new ArrayList<>();
		site.forEachSubDocument(groups::add);
		assertEquals(1, groups.size());
		assertEquals("hall", groups.get(0).getName());
		Constraint2 pillar = groups.get(0).getConstraint();
		assertTrue(pillar instanceof Sphere2);
		assertEquals("pillar", pillar.getName());
		assertEquals(1f, ((Sphere2) pillar).getCenter().x, 1e-6);
		String export = Files.readString(tmp.resolve("site.att"));
		assertTrue(export.contains("Sphere2 pillar"), export);
		assertTrue(source.getErrors().isEmpty());

		Path broken = tmp.resolve("broken.xml"); // a file that cannot be read gives no document
		Files.writeString(broken, "<node name=\"site\"");
		assertNull(TreeImporter.loadFrom(new FileSource(broken.toFile())));
	}
}
