package unnamed;

/**
 * The renderer that a scene element or a tile loader hands its geometry to (it is passed along, not called, by
 * the classes that take it).
 */
public interface RenderContext {
}
