package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.apache.poi.openxml4j.exceptions.InvalidOperationException;
import org.junit.jupiter.api.Test;

/** A frame source makes nodes for blocks, takes one root node and measures it. */
class FrameSourceTest {

	@Test
	void attachesOneRootAndMeasuresIt() {
		FrameSource source = new FrameSource();
		BlockStore block = new BlockStore();
		block.add(0, 0, 0);
		block.add(2, 1, 3);
		Node5 node = source.create(block);
		assertSame(source, node.getSource());
		node.setFlags((byte) 3);

		assertSame(node, source.attach(node));
		assertSame(node, source.getCurrent());
		assertEquals(0, node.getFlags());
		assertEquals(3.0, source.measure(), 1e-9);
		assertThrows(InvalidOperationException.class, () -> source.attach(source.create(block)));
	}
}
