package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** XmlSceneLoader reads links and elements of an XML scene and adds the elements as items under the scene map. */
class XmlSceneLoaderTest {

	@TempDir
	Path tmp;

	@Test
	void loadsElementsIntoScene() throws Exception {
		Path file = tmp.resolve("scene.xml");
		Files.writeString(file, "<scene>"
				+ "<link parent=\"G1\" child=\"X\" document=\"Group one\"/>"
				+ "<element kind=\"box\" content=\"Box 1\" owner=\"G1\">"
				+ "<axisX>1 0 0</axisX><axisY>0 1 0</axisY><axisZ>0 0 1</axisZ><translation>1 2 3</translation>"
				+ "<scaleX>2</scaleX><scaleY>2</scaleY><scaleZ>2</scaleZ><opacity>0.5</opacity></element>"
				+ "</scene>");
		Context context = new Context(null, Map.of());
		Document2 top = new Document2(context);
		ColorMap scene = new ColorMap("scene", 0, context, top);

		XmlSceneLoader loader = new XmlSceneLoader(null, null);
		assertTrue(loader.loadScene(file.toString(), scene, null));

		List<Constraint2> items = new ArrayList<>();
		scene.forEachConstraint(items::add);
		assertEquals(1, items.size());
		Constraint2 box = items.get(0);
		assertEquals("Box1", box.getName());
		assertEquals("box", box.getAttribute("elementType"));
		assertEquals(3.0, box.getTransform().m23, 1e-9);
		assertEquals(2.0, box.getTransform().m00, 1e-9);
		assertEquals(128, box.getColor().getAlpha());
		ColorMap group = scene.findChild("Group one", null);
		assertNotNull(group);
		assertEquals(ModelEventType.STRUCTURE_MODIFIED, scene.getEvents().getLast());
	}
}
