/*
 * Describes one finding by category, source and line, with a suppression flag.
 */
package unnamed;

import java.util.EventListener;
import java.util.Map;

/** An individual finding. */
public interface Finding {
    Category getCategory();

    /**
     * Suppressed findings are left out of result dialog counts.
     */
    boolean isSuppressed();

    String getSource();

    int getLine();

    Map<String, EventListener> getProperties();
}
