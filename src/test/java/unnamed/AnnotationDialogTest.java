package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JButton;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import bibliothek.gui.dock.action.DockActionSource;
import bibliothek.gui.dock.action.actions.SimpleButtonAction;

/**
 * Job J5 (needs a display: xvfb-run): a screenshot is annotated and Save writes it to the task's output file as PNG;
 * the 3D view's annotation window shows the view's picture (its items drawn) and takes the keys: the Texts tool, chosen
 * after others, types, Esc drops the text begun, Ctrl-Z the last one.
 */
class AnnotationDialogTest {

	static JButton findButton(Container c, String prefix) {
		for (Component child : c.getComponents()) {
			if (child instanceof JButton && ((JButton) child).getText().startsWith(prefix)) {
				return (JButton) child;
			}
			if (child instanceof Container) {
				JButton b = findButton((Container) child, prefix);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	@Test
	void savesTheAnnotatedScreenshot(@TempDir Path dir) throws Exception {
		BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		image.setRGB(5, 5, Color.RED.getRGB());
		AnnotationDialog dialog = new AnnotationDialog(null, image, null, 1);
		Path out = dir.resolve("shot.png");
		dialog.startTask("view", out, null);
		JButton save = findButton(dialog.getContentPane(), "Save to");
		assertNotNull(save);
		save.doClick();
		BufferedImage written = ImageIO.read(out.toFile());
		assertEquals(40, written.getWidth());
		assertEquals(30, written.getHeight());
		dialog.dispose();
	}

	@Test
	void annotationWindowOfThe3dViewTakesTheKeys(@TempDir Path dir) throws Exception {
		EdfMode edition = LicenseEventBus.getMode();
		LicenseEventBus.post(EdfMode.STANDARD);
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		Application application = Application.getInstance();
		try {
			Action3 view = show3dView(session);
			Component surface = view.getSceneCanvas().getCanvas3D();
			EventQueue.invokeAndWait(() -> { // a sphere made in the view: its centre's click, then its surface's
				OpenedProject.find(application.getView(0), AbstractButton.class, b -> "sphereCreate".equals(b.getActionCommand())).doClick();
				for (int x : new int[] { 450, 490 })
					for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
						surface.dispatchEvent(new MouseEvent(surface, id, 0L, InputEvent.BUTTON1_DOWN_MASK, x, 120, 1, false, MouseEvent.BUTTON1));
			});
			AnnotationDialog dialog = annotate();
			// the picture shows the view's frame: the sphere's centre drawn over the background
			gfx.Range centre = view.getConstraint().project(new gfx.Point32(((Sphere2) Workspace.getActiveDocument().getConstraint()).getCenter()));
			java.awt.Point at = javax.swing.SwingUtilities.convertPoint(surface, (int) centre.x, (int) centre.y, view.getContentPane());
			BufferedImage picture = dialog.getImage();
			assertNotEquals(picture.getRGB(at.x - (int) centre.x + 5, at.y - (int) centre.y + 5), picture.getRGB(at.x, at.y));
			Component canvas = dialog.canvas;
			EventQueue.invokeAndWait(() -> {
				for (String tool : new String[] { "Arrows", "Rectangles", "Texts" }) // a tool chosen, then another one
					OpenedProject.button(dialog.getContentPane(), tool).doClick();
				canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_CLICKED, 0L, 0, 10, 10, 1, false, MouseEvent.BUTTON1));
				for (int key : new int[] { KeyEvent.VK_H, KeyEvent.VK_I, KeyEvent.VK_ENTER })
					press(canvas, key, 0);
				assertEquals("hi", ((TextAnnotation) dialog.annotations.peek()).getText());

				OpenedProject.button(dialog.getContentPane(), "Texts").doClick(); // a second text begun, then Esc
				press(canvas, KeyEvent.VK_ESCAPE, 0);
				assertEquals(1, dialog.annotations.size());
				press(canvas, KeyEvent.VK_Z, InputEvent.CTRL_DOWN_MASK);
				assertEquals(0, dialog.annotations.size());
				dialog.dispose();
			});
			EventQueue.invokeAndWait(() -> application.setDetached(application.getView(0), false));
		} finally {
			session.shutdown();
			LicenseEventBus.post(edition);
		}
	}

	/** A key pressed on {@code c}, dispatched as AWT dispatches it (through the keyboard focus manager). */
	private static void press(Component c, int key, int modifiers) {
		char ch = key >= KeyEvent.VK_A && key <= KeyEvent.VK_Z && modifiers == 0 ? Character.toLowerCase((char) key) : KeyEvent.CHAR_UNDEFINED;
		c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0L, modifiers, key, ch));
		c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, 0L, modifiers, key, ch));
	}

	/** The divider toolbar's 3D-view button, then the view's window button: the annotation window it opens. */
	static AnnotationDialog openFromThe3dView(DialogRegistry session) throws Exception {
		show3dView(session);
		return annotate();
	}

	/** The divider toolbar's 3D-view button: the 3D view, once it has drawn. */
	static Action3 show3dView(DialogRegistry session) throws Exception {
		DividerToolbar bar = OpenedProject.find(session.getFrame(), DividerToolbar.class, b -> true);
		String view3d = new Messages("toolbar.view3d").toString();
		EventQueue.invokeAndWait(() -> OpenedProject.find(bar, AbstractButton.class,
				b -> view3d.equals(b.getToolTipText())).doClick());
		Action3 view = Application.getInstance().getView(0).getView();
		for (int i = 0; i < 400 && view.getSceneCanvas().getView().getFrameNumber() < 1; i++)
			Thread.sleep(50);
		return view;
	}

	/** The 3D view's window button: the annotation window it opens. */
	static AnnotationDialog annotate() throws Exception {
		press(Application.getInstance().getView(0), "view.settings");
		return OpenedProject.window(AnnotationDialog.class, w -> true);
	}

	/** Presses (later, on the event thread) the title button of the 3D view {@code view} whose text is {@code key}'s. */
	static void press(ViewPanel view, String key) {
		DockActionSource actions = view.getDockable().getLocalActionOffers();
		for (int i = 0; i < actions.getDockActionCount(); i++)
			if (actions.getDockAction(i) instanceof SimpleButtonAction button
					&& Strings2.translate(key).equals(button.getText()))
				EventQueue.invokeLater(() -> button.trigger(view.getDockable()));
	}
}
