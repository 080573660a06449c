package unnamed;

/**
 * The rows of the main window's "Entries" table (MainWindow2).
 */
public class EntrySource extends TableSource {

	public EntrySource(AppController controller) {
		super(controller, "Entries");
	}
}
