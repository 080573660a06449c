package unnamed;

/**
 * An object of the program's data that a {@link ConfigRecord} names as its source: its id and type.
 */
public interface DataObject extends ItemCollector {

	String getId();

	String getType();
}
