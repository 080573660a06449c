package unnamed;

/**
 * An item of the scene handed to the point finders and layouts as a candidate
 * ({@code List<Item>} in {@link AbstractLayout#arrange} and {@link AbstractLayout#createShape}).
 */
public class Item {
}
