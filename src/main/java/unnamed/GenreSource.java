package unnamed;

/**
 * The rows of the main window's "Genres" table (MainWindow2).
 */
public class GenreSource extends TableSource {

	public GenreSource(AppController controller) {
		super(controller, "Genres");
	}
}
