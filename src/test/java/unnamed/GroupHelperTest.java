package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** GroupHelper.copyGroup copies a group's content into a new model group added to the scene's registry. */
class GroupHelperTest {

	@Test
	void copiesGroupIntoNewModelGroup() {
		Context context = new Context(null, Map.of());
		Document2 doc = new Document2(context);
		ColorMap scene = new ColorMap("scene", 0, context, doc);
		GroupData source = new GroupData();
		source.reference = "pipe";
		GroupElement element = new GroupElement();
		element.parts.add(new ElementPart("old"));
		source.elements.add(element);
		GroupData target = new GroupData();

		ModelGroup group = GroupHelper.copyGroup(source, target, null, scene, "Copy", "unique");

		assertEquals("Copy", group.getName());
		assertTrue(group.isNewlyCreated());
		assertSame(target, group.getGroupData());
		assertEquals("pipe", target.reference);
		assertEquals("Part", target.elements.get(0).parts.get(0).label);
		assertEquals(List.of(group), context.getRegistry().getItems());
		assertSame(doc, group.getDocument());
		assertEquals(ModelEventType.GROUP_MODIFIED, scene.getEvents().getLast());
	}
}
