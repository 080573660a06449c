package unnamed;

/**
 * The rows of the main window's "Events" table (MainWindow2).
 */
public class EventSource extends TableSource {

	public EventSource(AppController controller) {
		super(controller, "Events");
	}
}
