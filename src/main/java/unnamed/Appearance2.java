package unnamed;

import org.jogamp.java3d.Appearance;

/**
 * Java3D appearance of a scene geometry (held with the geometry by GeometryHolder).
 */
public class Appearance2 extends Appearance {
}
