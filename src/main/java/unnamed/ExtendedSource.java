package unnamed;

/**
 * The rows of the main window's "Extended" table (MainWindow2).
 */
public class ExtendedSource extends TableSource {

	public ExtendedSource(AppController controller) {
		super(controller, "Extended");
	}
}
