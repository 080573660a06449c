package unnamed;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JOptionPane;

/**
 * Opens a path (the folder of a file) in the desktop's file manager when the component is clicked.
 * Where the desktop cannot open it, the path is shown in a message over the given component.
 */
public class PathDropListener extends MouseAdapter {

	private final Path path;
	private final Component parent;

	public PathDropListener(Path path, Component parent) {
		this.path = path;
		this.parent = parent;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		Path folder = Files.isDirectory(path) || path.getParent() == null ? path : path.getParent();
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
				Desktop.getDesktop().open(folder.toFile());
				return;
			}
		} catch (IOException | IllegalArgumentException ex) {
			Log.logger.warn(ex.getMessage());
		}
		JOptionPane.showMessageDialog(parent, folder.toAbsolutePath().toString());
	}
}
