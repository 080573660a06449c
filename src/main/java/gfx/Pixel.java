package gfx;

import org.jogamp.vecmath.Point2i;

/**
 * A pixel position with int coordinates (org.jogamp.vecmath.Point2i).
 */
public class Pixel extends Point2i {

}
