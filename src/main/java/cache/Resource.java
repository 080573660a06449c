package cache;

/**
 * A text resource held by a cache registry: its location, its content (for embedded resources) and the
 * registry that holds it.
 */
public interface Resource {

	ResourceLocation getLocation();

	String getContent();

	Object getRegistry();
}
