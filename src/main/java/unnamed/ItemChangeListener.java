package unnamed;

/**
 * A view that the session keeps up to date with the changes of the items it shows
 * ({@link Session#addItemChangeListener(ItemChangeListener)}).
 */
public interface ItemChangeListener {
}
