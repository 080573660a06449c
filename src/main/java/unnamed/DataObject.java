package unnamed;

/**
 * An object of the program's data that a {@link ConfigRecord} names as its source: its id and type.
 */
public interface DataObject {

	String getId();

	String getType();
}
