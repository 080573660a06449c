/*
 * Wraps Java 3D's Canvas3D, passing on the graphics configuration and optional offscreen mode, and
 * keeps one static int flag, shared by every instance, that defaultCode reads.
 */
package unnamed;

import java.awt.GraphicsConfiguration;

import org.jogamp.java3d.Canvas3D;

public class ConfiguredCanvas extends Canvas3D {
    private static int flag;

    public ConfiguredCanvas(GraphicsConfiguration config) {
        super(config);
    }

    public ConfiguredCanvas(GraphicsConfiguration config, boolean offscreen) {
        super(config, offscreen);
    }

    public static void setFlag(int f) {
        flag = f;
    }

    public static int getFlag() {
        return flag;
    }

    public static int defaultCode() {
        int k = getFlag();
        // A flag of 0 gives 41, and any nonzero flag, such as 18, gives 0.
        return (k == 0) ? 41 : 0;
    }

    static {
        if (getFlag() != 0) {
            setFlag(18);
        }
    }
}
