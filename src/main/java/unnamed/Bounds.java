package unnamed;

/**
 * The bounds a layout creates a shape within (a parameter of {@link AbstractLayout#createShape}; no layout in the
 * tree implements it yet).
 */
public class Bounds {
}
