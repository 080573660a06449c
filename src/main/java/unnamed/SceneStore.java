package unnamed;

/**
 * Holder of a guard array left by the obfuscator (read by ItemRepository in its loops). It stays null, so the
 * loops test {@code hasNext()} before each element; writes are ignored.
 */
public final class SceneStore {

	public static final SceneStore instance = new SceneStore();

	private SceneStore() {
	}

	public Counter2[] getCounters() {
		return null;
	}

	public void setCounters(Counter2[] counters) {
	}

	public static SceneStore getInstance() {
		return instance;
	}

	/** The licence of the program as the views report it: who it is registered to. */
	public Licence getLicense() {
		return new Licence();
	}

	/** The licence of the program. */
	public static final class Licence {

		/** The holder of the licence: the user of the program. */
		public java.security.Principal getHolder() {
			return () -> System.getProperty("user.name");
		}
	}

	/** The folders (sequences) of the scene: the controller's. */
	public java.util.ArrayList<Folder> getFolders() {
		return AppController.getInstance().getFolders();
	}

	public void addFolder(Folder folder) {
		AppController.getInstance().registerFolder(folder);
	}

	/** Redraws the views of a folder that changed. */
	public void refreshFolder(Folder folder) {
		folder.refreshView();
	}

}
