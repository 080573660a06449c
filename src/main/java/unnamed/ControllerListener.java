package unnamed;

/**
 * A data source that the service locator keeps track of ({@link ServiceLocator#addListener(Object)}).
 */
public interface ControllerListener {
}
