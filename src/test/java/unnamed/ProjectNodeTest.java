package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** A key-plan node builds its tree rows: its own row, then one per page below its parent page. */
class ProjectNodeTest {

	@Test
	void keyPlanRowsListThePages() {
		PageNode plan = new PageNode();
		new PageNode().setParent(plan);
		new PageNode().setParent(plan);
		ProjectNode node = new ProjectNode("Ground floor", plan);

		DataSet rows = node.buildTree(true);
		assertSame(node, rows.getData().getAction());
		assertEquals(2, rows.getChildren().size());
		assertTrue(rows.isExpanded());
		assertEquals("KEYPLAN", node.getType());
	}
}
