package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The albums table of the timeline window (a TreeNodeView): it is the window's albums tab, and showing an item in it
 * brings that tab to the front; a right click on it while no row is selected does nothing.
 */
class TreeNodeViewTest {

	@Test
	void selectNodeShowsTheAlbumsTab() throws Exception {
		new DialogRegistry();
		MainWindow2[] window = new MainWindow2[1];
		SwingUtilities.invokeAndWait(() -> window[0] = WindowsMenu.openTimeline());
		try {
			TreeNodeView albums = window[0].getAlbumsTable();
			assertSame(albums, window[0].getController().getAlbumsTable());
			DataObject item = new DataObject() {
				@Override
				public String getId() {
					return "1";
				}

				@Override
				public String getType() {
					return "album";
				}

				@Override
				public java.util.Collection<MenuEntry> collect(DockableDrag drag) {
					return List.of();
				}
			};
			SwingUtilities.invokeAndWait(() -> albums.dispatchEvent(new MouseEvent(albums, MouseEvent.MOUSE_PRESSED,
					System.currentTimeMillis(), MouseEvent.BUTTON3_DOWN_MASK, 5, albums.getRowCount() * albums.getRowHeight() + 5,
					1, true, MouseEvent.BUTTON3))); // no row selected: nothing happens
			SwingUtilities.invokeAndWait(() -> albums.selectNode(window[0], item));
			assertEquals("Albums", window[0].getTabs().getTitleAt(window[0].getTabs().getSelectedIndex()));
		} finally {
			SwingUtilities.invokeAndWait(() -> window[0].dispose());
		}
	}
}
