package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.jupiter.api.Test;

import gfx.Segment;

/** The timeline drawing: a note section with two group rows is laid out, drawn, hit by the mouse and described. */
class NoteItemTest {

	@Test
	void noteIsLaidOutDrawnHitAndDescribed() {
		Calendar start = Calendar.getInstance();
		start.set(2026, Calendar.MARCH, 2, 9, 30);
		Calendar end = (Calendar) start.clone();
		end.add(Calendar.HOUR_OF_DAY, 2);
		NoteItem note = new NoteItem(null, "n1", new ArrayList<>(List.of("survey")), null, "Site visit", "", start, start,
				start, end, start, end, "g", "bring the scanner");
		RootItem root = new RootItem();
		root.addChild(note);
		note.addChild(new Group2("first", null));
		note.addChild(new Group2("second", null));

		assertTrue(root.layout(10));
		BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		HitResult hit = new HitResult();
		assertTrue(note.draw(true, new Segment(50, 50), g, start, new ComponentContext(null), hit, 300));
		g.dispose();
		assertSame(note, hit.item);
		assertEquals(0xFFFFFFFF, image.getRGB(150, 60));

		String text = note.describe();
		assertTrue(text.contains("Site visit"), text);
		assertTrue(text.contains("bring the scanner"), text);
		assertTrue(text.contains("survey"), text);
		assertEquals("Note", note.getKind());
	}
}
