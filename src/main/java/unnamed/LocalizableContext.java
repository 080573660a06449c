package unnamed;

/**
 * An element that can be located in the views (its property panel labels the localize button for it).
 */
public interface LocalizableContext {
}
