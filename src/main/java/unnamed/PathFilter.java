package unnamed;

import java.nio.file.Path;
import java.util.EventListener;

/**
 * Adjusts a path the user typed into a path panel ({@link PathChooserPanel#addPathFilter}): returns the path to
 * use instead (the same path to keep it).
 */
public interface PathFilter extends EventListener {

	Path filter(Path path);
}
