package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;

import org.junit.jupiter.api.Test;

/** TreeLoader reads a document stream (as ModelWriter writes it) into a new document under the given scene map. */
class TreeLoaderTest {

	@Test
	void loadsTheDocumentStream() throws Exception {
		Document2 written = new Document2();
		written.setName("Plant", false);
		for (String name : new String[] { "Pump", "Valve" }) {
			Constraint2 item = new Constraint2();
			item.setName(name, false);
			written.add(item);
		}
		byte[] stream = ModelWriter.write(written, true, true, false, 0, 0);

		ColorMap scene = new ColorMap("scene", 0, null, new Document2());
		TreeLoader loader = new TreeLoader(null, null);
		ImportSettings settings = new ImportSettings();
		settings.colorMap = scene;
		loader.configure(settings);
		loader.load(new StreamSource(new ByteArrayInputStream(stream)));

		Document2 loaded = loader.getResult().getTyped("document", Document2.class);
		assertEquals("Plant", loaded.getName());
		assertEquals(2, loaded.constraintCount());
		assertEquals("Valve", loaded.getConstraints(Tree.childKey).get(1).getName());
		assertEquals(2, loader.getProcessedCount());
	}
}
