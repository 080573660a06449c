package unnamed;

/**
 * Start of {@link ItemListDialog#main}: opens the item list of an empty project (no point cloud) in a Swing session
 * of its own and prints the items when the dialog is accepted.
 */
public class StartupTask implements Runnable {

	@Override
	public void run() {
		new DialogRegistry(); // the Swing session the dialog registers with (its OK and Cancel unregister it)
		Project project = new Project() {
			@Override
			public Settings3 getSettings() {
				return null;
			}

			@Override
			public BlockStore getStorage(boolean copy) {
				return null;
			}

			@Override
			public int getLayerSize() {
				return 0;
			}

			@Override
			public void release() {
			}
		};
		ItemListDialog dialog = new ItemListDialog(project, null);
		dialog.setVisible(true);
		if (dialog.isAccepted())
			for (Item item : project.getItems())
				System.out.println(item.getId() + "\t" + item.getName() + "\t" + item.getX() + "\t" + item.getY() + "\t"
						+ item.getZ() + "\t" + item.getComment());
	}
}
