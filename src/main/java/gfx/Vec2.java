package gfx;

import org.jogamp.vecmath.Vector3f;

/**
 * A float triple passed to a shader uniform and used as a point (org.jogamp.vecmath.Vector3f).
 */
public class Vec2 extends Vector3f {

}
