package gfx;

import java.awt.Color;
import org.jogamp.vecmath.Color3f;

/**
 * A colour or float triple passed to Java 3D materials and shader uniforms (org.jogamp.vecmath.Color3f).
 */
public class Vec3 extends Color3f {

	public Vec3() {
		super();
	}

	public Vec3(float x, float y, float z) {
		super(x, y, z);
	}

	/** Takes the red, green and blue components of an AWT colour, each scaled to 0..1. */
	public Vec3(Color color) {
		super(color.getRGBColorComponents(null));
	}
}
