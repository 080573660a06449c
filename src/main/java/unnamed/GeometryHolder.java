/*
 * Pairs a Java 3D Geometry with an Appearance2 through plain setters and getters; both start null
 * and are returned as last set, without checks.
 */
package unnamed;

import org.jogamp.java3d.Geometry;

/**
 * Holds a geometry and its appearance.
 */
public class GeometryHolder {

    private Geometry geometry;

    private Appearance2 appearance2;

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    /**
     * Replaces any earlier appearance; passing null clears it.
     */
    public void setAppearance(Appearance2 app) {
        appearance2 = app;
    }

    public Appearance2 getAppearance() {
        return appearance2;
    }

    private boolean pickable = false;

}
