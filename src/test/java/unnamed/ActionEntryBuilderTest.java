package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The popup menu of a scene element: one submenu per action (locate, show, hide, isolate) with one entry per view,
 * then the display sections of MenuActions; choosing "hide in the point-of-view window" hides the element there;
 * a group of one item of the open project is located in the 3D view too.
 */
class ActionEntryBuilderTest {

	@Test
	void elementMenuHasOneSubmenuPerAction() {
		new DialogRegistry();
		Document2 document = new Document2();
		document.setDrawn(true, false);
		List<MenuEntry> entries = new ArrayList<>();

		assertTrue(ActionEntryBuilder.buildEntries(entries, document, new DockableDrag(new JLabel(), document, new Point()), null));
		MenuActions.addDisplayModeItems(entries, document);

		// LOCATE, SHOW, HIDE, ISOLATE, the separator, then the three display modes and their separator
		assertEquals(9, entries.size());
		SubmenuAction hide = (SubmenuAction) entries.get(2);
		assertFalse(hide.isEmpty());
		hide.createComponent().getItem(0).doClick();
		assertFalse(document.isDrawn());
	}

	@Test
	void elementMenuWithoutDockableIsBuilt() {
		new DialogRegistry();
		Document2 document = new Document2();
		List<MenuEntry> entries = new ArrayList<>();

		assertTrue(ActionEntryBuilder.buildEntries(entries, document, null, null));
		assertEquals(5, entries.size()); // LOCATE, SHOW, HIDE, ISOLATE and the separator
	}

	@Test
	void groupOfOneItemIsLocatedInThe3dView(@TempDir Path dir) throws Exception {
		EdfMode edition = LicenseEventBus.getMode();
		LicenseEventBus.post(EdfMode.STANDARD);
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		try {
			GroupNode group = new GroupNode();
			group.members.add(new GroupNode());
			List<MenuEntry> entries = new ArrayList<>();
			SwingUtilities.invokeAndWait(() -> assertTrue(ActionEntryBuilder.buildEntries(entries, group, null, null)));
			JMenu locate = ((SubmenuAction) entries.get(0)).createComponent();
			List<String> texts = new ArrayList<>();
			for (int i = 0; i < locate.getItemCount(); i++)
				texts.add(locate.getItem(i).getText());
			assertTrue(texts.contains("In the 3D view"), texts.toString());
		} finally {
			session.shutdown();
			LicenseEventBus.post(edition);
		}
	}
}
