package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;

import org.junit.jupiter.api.Test;

/** Opening an empty file through the empty-file format loads nothing and leaves a warning. */
class EmptyFilterTest {

	@Test
	void emptyFileGivesWarning() {
		FileOpenFilter filter = new EmptyFilter();
		KeyedLineStore log = new KeyedLineStore();
		assertFalse(filter.accept(new File("scan.empty"), null, log, null));
		assertEquals("The file is empty, so nothing will be loaded", log.joinValues("warning"));
	}
}
