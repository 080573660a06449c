package unnamed;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * The Windows menu of the main window: one entry per tool window of the program, each opening it against the
 * session's frame.
 */
public class WindowsMenu extends JMenu {

	private static final long serialVersionUID = 1L;

	public WindowsMenu() {
		super("Windows");
		JMenuItem results = add(new JMenuItem("Results"));
		results.addActionListener(e -> openResults());
		JMenuItem tagElements = add(new JMenuItem("TagElements import"));
		tagElements.addActionListener(e -> MainFrame4.show(Session.current()));
		JMenuItem nodes = add(new JMenuItem("Project nodes"));
		nodes.addActionListener(e -> openProjectNodes());
		JMenuItem importImage = add(new JMenuItem("Import image"));
		importImage.addActionListener(e -> openImageImport());
	}

	/** Opens the panorama import (ImageImportDialog) for the open project's map, at the world origin. */
	ImageImportDialog openImageImport() {
		Callback project = AppContext.getInstance().getCallback();
		return new ImageImportDialog(DialogRegistry.getInstance().getFrame(), MatrixUtils.identity(), ImageType.PANO,
				project == null ? "map" : project.getName());
	}

	/** Opens the project-node picker (PathSelectionDialog) over the session's frame: the node chosen, null if none. */
	ProjectNode2 openProjectNodes() {
		DialogRegistry registry = DialogRegistry.getInstance();
		return new PathSelectionDialog(registry.getFrame(), registry, Settings.getInstance(), new Resources(), null)
				.initialize().showDialog();
	}

	/** Opens the results window (MainFrame), made once per session. */
	void openResults() {
		MainFrame frame = MainFrame.getInstance();
		if (frame == null || frame.getModel() != Session.current()) {
			frame = new MainFrame(Session.current(), new ConfigStore2(), "", new ConfigStore2());
		}
		frame.showWindow(true);
	}
}
