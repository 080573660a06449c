package unnamed;

/**
 * The rows of the main window's "Artists" table (MainWindow2).
 */
public class ArtistSource extends TableSource {

	public ArtistSource(AppController controller) {
		super(controller, "Artists");
	}
}
