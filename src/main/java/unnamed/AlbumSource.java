package unnamed;

/**
 * The rows of the main window's "Albums" table (MainWindow2).
 */
public class AlbumSource extends TableSource {

	public AlbumSource(AppController controller) {
		super(controller, "Albums");
	}
}
