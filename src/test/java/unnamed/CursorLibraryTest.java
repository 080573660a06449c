package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/** The cursor library builds its nine cursors from their descriptors and finds them by name and by cursor. */
class CursorLibraryTest {

	@Test
	void cursorsByNameAndBack() {
		CursorLibrary library = new CursorLibrary(new DialogRegistry());
		CursorItem hand = library.getEntry("hand.png");
		assertEquals("hand.png", hand.getName());
		assertEquals("hand.png", library.nameOf(hand.getCursor()));
		assertSame(library.getEntry(CursorLibrary.defaultCursor), library.getEntry("no such cursor"));
		assertEquals("arrow.png", library.getEntry("no such cursor").getName());
		assertNotSame(hand.getCursor(), library.getEntry("zoom.png").getCursor());
	}
}
