package unnamed;

import javax.swing.JMenu;

/**
 * The Project menu of the main window: the item list of the open point cloud ({@link ItemListDialog}) and the compile
 * and publish dialog of the active project model ({@link PublishDialog}).
 */
public class ProjectMenu extends JMenu {

	private static final long serialVersionUID = 1L;

	public ProjectMenu() {
		super(Strings2.localize("menu.project"));
		add(new WidthAction(new Messages("menu.project.items"), this::openItems).createComponent());
		add(new WidthAction(new Messages("menu.project.publish"), this::openPublish).createComponent());
	}

	/** Opens the item list of the open point cloud (modal); OK copies the rows into it. Nothing while none is open. */
	void openItems() {
		Project project = Project.current();
		if (project != null)
			new ItemListDialog(project, Session.current().getFrame()).setVisible(true);
	}

	/** Opens the compile and publish dialog of the active project model (modal); nothing while there is none. */
	void openPublish() {
		ProjectModel model = AppController.getInstance().getActiveModel();
		if (model != null)
			new PublishDialog(Session.current().getFrame(), model).showModal();
	}
}
