package unnamed;

/**
 * The rows of the main window's "History" table (MainWindow2).
 */
public class OverviewSource extends TableSource {

	public OverviewSource(AppController controller) {
		super(controller, "History");
	}
}
