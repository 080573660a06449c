package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The views and panels of the main window's dock and tool area, as the opened project shows them. */
class MainDockTest {

	@TempDir
	Path dir;

	/** The page view is docked on the project's root page, titled with its name. */
	@Test
	void pageViewShowsTheRootPage() throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		try {
			PageDockable page = session.getApplication().getDock().page;
			SwingUtilities.invokeAndWait(() -> {
				assertTrue(page.isShowing());
				PageNode root = AppContext.getInstance().getCurrentSite().getModel().getRoot();
				assertEquals(root, page.getDocument().getNode());
				assertEquals(root.getName(), page.getTitleText());
			});
		} finally {
			session.shutdown();
		}
	}

	/**
	 * The picture that Windows > Import image gives the project's page is the page view's again when the program opens
	 * the project anew (the page's calibration kept in pages.xml): the import and the close of the main window run in
	 * a JVM of their own ({@link #main}), as the program's earlier run.
	 */
	@Test
	void pageKeepsItsPictureWhenTheProjectIsOpenedAgain() throws Exception {
		String command = Path.of(System.getProperty("java.home"), "bin", "java").toString();
		Process first = new ProcessBuilder(command, "--add-modules", "jdk.jsobject", "-cp", System.getProperty("java.class.path"),
				MainDockTest.class.getName(), dir.toString()).redirectErrorStream(true)
				.redirectOutput(dir.resolve("first.txt").toFile()).start();
		assertTrue(first.waitFor(120, java.util.concurrent.TimeUnit.SECONDS) && first.exitValue() == 0,
				java.nio.file.Files.readString(dir.resolve("first.txt")));
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		try {
			EditorPane view = session.getApplication().getDock().page.getDocument().getEditorView();
			SwingUtilities.invokeAndWait(() -> {
				assertTrue(view.isShowing());
				assertEquals(dir.resolve("site/images/site/north.png").toString(), view.getPage().getFileName());
				java.awt.image.BufferedImage shown = new java.awt.image.BufferedImage(view.getWidth(), view.getHeight(),
						java.awt.image.BufferedImage.TYPE_INT_RGB);
				view.paint(shown.getGraphics());
				assertEquals(0xFF0000, shown.getRGB(view.getWidth() / 2, view.getHeight() / 2) & 0xFFFFFF);
			});
		} finally {
			session.shutdown();
		}
	}

	/** The project {@code args[0]}/site opened, a red north.png given it by Windows > Import image, its main window closed. */
	public static void main(String[] args) throws Exception {
		Path scan = Path.of(args[0], "north.png");
		java.awt.image.BufferedImage red = new java.awt.image.BufferedImage(800, 400, java.awt.image.BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics paint = red.getGraphics();
		paint.setColor(java.awt.Color.RED);
		paint.fillRect(0, 0, 800, 400);
		javax.imageio.ImageIO.write(red, "png", scan.toFile());
		DialogRegistry session = OpenedProject.open(Path.of(args[0], "site"));
		ImageImportDialogTest.run(session, scan);
		javax.swing.JFrame frame = session.getFrame();
		SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new java.awt.event.WindowEvent(frame,
				java.awt.event.WindowEvent.WINDOW_CLOSING)));
		for (int i = 0; i < 400 && frame.isDisplayable(); i++)
			Thread.sleep(50);
		System.exit(frame.isDisplayable() ? 1 : 0);
	}

	/**
	 * The value panel (optional display) shows the property panels of the workspace's element and of its item, beside
	 * the docked 3D view.
	 */
	@Test
	void valuePanelShowsTheElementAndItsItem() throws Exception {
		EdfMode edition = LicenseEventBus.getMode();
		LicenseEventBus.post(EdfMode.STANDARD);
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		try {
			Application application = session.getApplication();
			SwingUtilities.invokeAndWait(() -> {
				DividerToolbar bar = OpenedProject.find(session.getFrame(), DividerToolbar.class, b -> true);
				String tooltip = new Messages("toolbar.view3d").toString();
				javax.swing.AbstractButton view3d = OpenedProject.find(bar, javax.swing.AbstractButton.class, b -> tooltip.equals(b.getToolTipText()));
				view3d.doClick(); // the 3D view in its window
				view3d.doClick(); // and in the dock
				bar.getOptionalToggle().doClick();
			});
			SwingUtilities.invokeAndWait(() -> {
				DockableScrollPanel values = application.getDock().values;
				assertTrue(values.isShowing() && values.getHeight() > 100, "the value panel's height: " + values.getHeight());
				ValuePanel panel = (ValuePanel) values.getView();
				assertEquals(3, panel.getComponentCount()); // and the unit details (UnitPanelTest)
				assertTrue(labels(panel.getComponent(0)).contains("Created by|"), labels(panel));
				assertTrue(labels(panel.getComponent(1)).contains("Export as workbook|Share|"), labels(panel));
			});
		} finally {
			session.shutdown();
			LicenseEventBus.post(edition);
		}
	}

	/**
	 * The session's messages show as cards in the tool area: a plain message (MessagePanel) and one with an action
	 * (MessageWithActionPanel); a card's button runs its action and takes the card away.
	 */
	@Test
	void notificationCardsShowInTheToolArea() throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		try {
			MainDock dock = session.getApplication().getDock();
			Messager messages = session.getActions();
			boolean[] checked = new boolean[1];
			messages.showMessage(new Object[] { "Scan ", "12 imported" });
			messages.add(messages.create("2 files to check", "Check", "warning", e -> checked[0] = true));
			SwingUtilities.invokeAndWait(() -> {
			});
			SwingUtilities.invokeAndWait(() -> {
				assertTrue(shown(dock, "Scan 12 imported"));
				assertTrue(shown(dock, "2 files to check"));
				messages.getPosted().get(1).getMainButton().doClick();
			});
			SwingUtilities.invokeAndWait(() -> {
				assertTrue(checked[0]);
				assertFalse(shown(dock, "2 files to check"));
				assertTrue(shown(dock, "Scan 12 imported"));
			});
		} finally {
			session.shutdown();
		}
	}

	/**
	 * A record (Windows > Import files) in the item table (Windows > Results): its row's popup offers the frames of the
	 * project (those Windows > Import image wrote into images/site/); its entry docks a POV view on that frame, the
	 * record marked for the POV views.
	 */
	@Test
	void itemShownInAFrameOpensAPovView() throws Exception {
		Path frame = java.nio.file.Files.createDirectories(dir.resolve("site/images/site")).resolve("north.frame");
		java.nio.file.Files.writeString(frame, "texture=north.png\ntitle=North\n");
		Path records = java.nio.file.Files.writeString(dir.resolve("points.csv"), "Name,Label,,,,Status,Hyperlink,Notes\nP1,,0,0,0,,,\n");
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		MainFrame[] results = { null };
		try {
			ReaderFormatTest.importFiles(session, "Import 1 file", records);
			OpenedProject.click(session, "Windows", "Results");
			results[0] = OpenedProject.window(MainFrame.class, w -> true);
			SearchTreeTable table = OpenedProject.find(results[0], SearchTreeTable.class, t -> true);
			for (int i = 0; i < 100 && table.getRowCount() == 0; i++)
				Thread.sleep(50);
			java.awt.Robot robot = new java.awt.Robot();
			SwingUtilities.invokeAndWait(() -> robot.mouseMove(table.getLocationOnScreen().x + 20,
					table.getLocationOnScreen().y + table.getCellRect(0, 0, true).y + 5));
			robot.mousePress(java.awt.event.InputEvent.BUTTON1_DOWN_MASK); // the row selected, the window focused
			robot.mouseRelease(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
			robot.waitForIdle();
			robot.mousePress(java.awt.event.InputEvent.BUTTON3_DOWN_MASK);
			robot.mouseRelease(java.awt.event.InputEvent.BUTTON3_DOWN_MASK);
			robot.waitForIdle();
			SwingUtilities.invokeAndWait(() -> {
			});
			MainWindow2Test.choose("Open in frame north.frame");
			PovDockable[] pov = { null };
			for (int i = 0; i < 100 && pov[0] == null; i++) {
				Thread.sleep(50);
				SwingUtilities.invokeAndWait(() -> pov[0] = OpenedProject.find(session.getFrame(), PovDockable.class, p -> p.isShowing()));
			}
			assertTrue(pov[0] != null, "no POV view docked");
			SwingUtilities.invokeAndWait(() -> {
				assertEquals(frame, pov[0].getTarget().getFrameLoader().getSource());
				Constraint2 record = Workspace.getContext().getRegistry().getItems().get(0);
				assertEquals("P1", record.getName());
				assertEquals(java.util.List.of(record), session.getApplication().getDock().povItems.getTargets());
			});
		} finally {
			SwingUtilities.invokeAndWait(() -> {
				if (results[0] != null)
					results[0].dispose();
			});
			session.shutdown();
		}
	}

	/**
	 * The project folder's index.html is the page view's page; a click on its POV link to a frame that Windows >
	 * Import image wrote (images/site/north.frame) opens a POV view on that frame in the dock, showing its image; a
	 * click on the link to another frame shows that one in the same view, whose Back returns to the first (Forward
	 * then enabled).
	 */
	@Test
	void povLinkOfThePageOpensAPovView() throws Exception {
		java.nio.file.Path images = java.nio.file.Files.createDirectories(dir.resolve("site/images/site"));
		java.nio.file.Path frame = images.resolve("north.frame");
		java.nio.file.Files.writeString(frame, "texture=north.png\ntitle=North\n");
		java.nio.file.Files.writeString(images.resolve("south.frame"), "texture=south.png\ntitle=South\n");
		for (String name : new String[] { "north", "south" }) {
			java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(400, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics paint = image.getGraphics();
			paint.setColor(name.equals("north") ? java.awt.Color.RED : java.awt.Color.BLUE);
			paint.fillRect(0, 0, 400, 200);
			javax.imageio.ImageIO.write(image, "png", images.resolve(name + ".png").toFile());
		}
		java.nio.file.Files.writeString(dir.resolve("site/index.html"), "<html><body><p><a href=\"images/site/north.frame#pov\">North "
				+ "station</a></p><p><a href=\"images/site/south.frame#pov\">South station</a></p></body></html>");
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		try {
			HtmlLinkPane page = session.getApplication().getDock().page.getDocument().getHtmlView();
			click(page, "North");
			PovDockable[] pov = new PovDockable[1];
			SwingUtilities.invokeAndWait(() -> {
				pov[0] = OpenedProject.find(session.getFrame(), PovDockable.class, p -> true);
				assertTrue(pov[0] != null && pov[0].isShowing());
				assertEquals(frame, pov[0].getTarget().getFrameLoader().getSource());
				assertEquals(0xFF0000, shown(pov[0].getTarget()));
			});
			click(page, "South");
			SwingUtilities.invokeAndWait(() -> {
				assertEquals("south.frame", pov[0].getTarget().getFrameLoader().getSource().getFileName().toString());
				assertEquals(0x0000FF, shown(pov[0].getTarget()));
				assertTrue(pov[0].getTitleText().contains("South"), pov[0].getTitleText());
				assertFalse(button(pov[0], "Forward").isEnabled(pov[0].getDockable()));
				button(pov[0], "Back").trigger(pov[0].getDockable());
				assertEquals(frame, pov[0].getTarget().getFrameLoader().getSource());
				assertEquals(0xFF0000, shown(pov[0].getTarget()));
				assertTrue(pov[0].getTitleText().contains("North"), pov[0].getTitleText());
				assertTrue(button(pov[0], "Forward").isEnabled(pov[0].getDockable()));
			});
		} finally {
			session.shutdown();
		}
	}

	/** A click with the mouse on the page view's text {@code word} (a link). */
	private static void click(HtmlLinkPane page, String word) throws Exception {
		java.awt.Point link = new java.awt.Point();
		SwingUtilities.invokeAndWait(() -> {
			assertTrue(page.isShowing());
			try {
				javax.swing.text.Document text = page.getDocument();
				java.awt.Rectangle at = page.modelToView2D(text.getText(0, text.getLength()).indexOf(word)).getBounds();
				link.setLocation(page.getLocationOnScreen().x + at.x + 2, page.getLocationOnScreen().y + at.y + at.height / 2);
			} catch (javax.swing.text.BadLocationException e) {
				throw new AssertionError(e);
			}
		});
		java.awt.Robot robot = new java.awt.Robot();
		robot.setAutoDelay(200);
		robot.mouseMove(link.x + 5, link.y);
		robot.mouseMove(link.x + 10, link.y);
		robot.mousePress(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
		SwingUtilities.invokeAndWait(() -> {
		});
	}

	/** The colour at the middle of what the view paints. */
	private static int shown(java.awt.Component view) {
		java.awt.image.BufferedImage shown = new java.awt.image.BufferedImage(view.getWidth(), view.getHeight(),
				java.awt.image.BufferedImage.TYPE_INT_RGB);
		view.paint(shown.getGraphics());
		return shown.getRGB(view.getWidth() / 2, view.getHeight() / 2) & 0xFFFFFF;
	}

	/** The POV view's title button whose text begins with {@code text}. */
	private static bibliothek.gui.dock.action.actions.SimpleButtonAction button(PovDockable pov, String text) {
		bibliothek.gui.dock.action.DockActionSource actions = pov.getDockable().getLocalActionOffers();
		for (int i = 0; i < actions.getDockActionCount(); i++)
			if (actions.getDockAction(i) instanceof bibliothek.gui.dock.action.actions.SimpleButtonAction button
					&& button.getText().startsWith(text))
				return button;
		throw new AssertionError("no " + text + " button");
	}

	/**
	 * The 3D view opened from the toolbar has the component view beside it, on the project's page, captioned with the
	 * page's name, its buttons acting on the 3D view; the image Windows > Import image gives the page shows in it.
	 */
	@Test
	void componentViewBesideThe3dView() throws Exception {
		EdfMode edition = LicenseEventBus.getMode();
		LicenseEventBus.post(EdfMode.STANDARD);
		java.nio.file.Path scan = dir.resolve("scan.png");
		java.awt.image.BufferedImage red = new java.awt.image.BufferedImage(800, 400, java.awt.image.BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics paint = red.getGraphics();
		paint.setColor(java.awt.Color.RED);
		paint.fillRect(0, 0, 800, 400);
		javax.imageio.ImageIO.write(red, "png", scan.toFile());
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		try {
			Application application = session.getApplication();
			ControlPanel[] component = new ControlPanel[1];
			SwingUtilities.invokeAndWait(() -> {
				DividerToolbar bar = OpenedProject.find(session.getFrame(), DividerToolbar.class, b -> true);
				String tooltip = new Messages("toolbar.view3d").toString();
				OpenedProject.find(bar, javax.swing.AbstractButton.class, b -> tooltip.equals(b.getToolTipText())).doClick();
				ViewPanel view = application.getView(0);
				component[0] = view.getView().getControlPanel();
				assertTrue(component[0].isShowing());
				assertEquals(AppContext.getInstance().getCurrentSite().getModel().getRoot(), component[0].getView().getPage());
				assertEquals("Component: site", component[0].getView().getTitle());
			});
			ImageImportDialogTest.run(session, scan);
			SwingUtilities.invokeAndWait(() -> {
			});
			SwingUtilities.invokeAndWait(() -> {
				EditorPane page = component[0].getView();
				java.awt.image.BufferedImage shown = new java.awt.image.BufferedImage(page.getWidth(), page.getHeight(),
						java.awt.image.BufferedImage.TYPE_INT_RGB);
				page.paint(shown.getGraphics());
				assertEquals(0xFF0000, shown.getRGB(page.getWidth() / 2, page.getHeight() / 2) & 0xFFFFFF);
			});
			// a click in the 3D view, then Centre: the component view looks at the point picked
			Action3 view = application.getView(0).getView();
			java.awt.Component canvas = view.getSceneCanvas().getCanvas3D();
			ReaderFormatTest.press(canvas); // at its middle
			ReaderFormatTest.press(OpenedProject.find(component[0], javax.swing.JButton.class,
					b -> "Centre the view on the picked node".equals(b.getToolTipText())));
			Thread.sleep(500);
			SwingUtilities.invokeAndWait(() -> {
				Hit picked = view.getCanvas().getPickResult().getNode();
				gfx.Point32 centre = component[0].getView().getViewport().getCenter(null);
				assertEquals(picked.getX(), centre.x, 1e-6);
				assertEquals(picked.getY(), centre.y, 1e-6);
				application.setDetached(application.getView(0), false);
			});
		} finally {
			session.shutdown();
			LicenseEventBus.post(edition);
		}
	}

	private static boolean shown(MainDock dock, String message) {
		return OpenedProject.find(dock.toolArea, javax.swing.JTextArea.class,
				t -> t.getText().equals(message) && t.isShowing()) != null;
	}

	private static String labels(java.awt.Component c) {
		StringBuilder text = new StringBuilder();
		for (java.awt.Component child : ((java.awt.Container) c).getComponents())
			text.append(child instanceof JLabel label ? label.getText() + "|" : child instanceof java.awt.Container box ? labels(box) : "");
		return text.toString();
	}
}
