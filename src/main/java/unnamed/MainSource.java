package unnamed;

/**
 * The rows of the main window's "Main" table (MainWindow2).
 */
public class MainSource extends TableSource {

	public MainSource(AppController controller) {
		super(controller, "Main");
	}
}
