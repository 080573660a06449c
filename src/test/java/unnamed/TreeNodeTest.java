package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.junit.jupiter.api.Test;

/** TreeNode finds children by name and id (not only the first child) and gives each node and style its path. */
class TreeNodeTest {

	@Test
	void findsAndRefreshesPaths() {
		TreeNode root = new TreeNode();
		root.setName("root");
		TreeNode a = new TreeNode();
		a.setName("a");
		a.putAttribute("id", "1");
		TreeNode b = new TreeNode();
		b.setName("B12");
		b.putAttribute("id", "2");
		root.addChild(a);
		root.addChild(b);
		Constraint2 style = new Constraint2();
		b.getSettings().put("styles", List.of(style));

		assertSame(b, root.findById("2", false));
		assertSame(b, root.findByName("B12", false));
		root.refreshPaths(true);
		assertEquals("rootB12", b.getSettings().get("path"));
		assertEquals("B12", b.getSettings().get("parentNodeName"));
		assertEquals("rootB12", style.getAttribute("nodePath"));
		assertEquals("B12", style.getAttribute("nodeName"));
		assertEquals(3, root.collectNodes(true).size());
	}
}
