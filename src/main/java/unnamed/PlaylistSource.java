package unnamed;

/**
 * The rows of the main window's "Playlists" table (MainWindow2).
 */
public class PlaylistSource extends TableSource {

	public PlaylistSource(AppController controller) {
		super(controller, "Playlists");
	}
}
