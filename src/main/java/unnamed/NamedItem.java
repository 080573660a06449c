/*
 * Holds a fixed key and label, mutable state, palette and color-map fields, and one class-wide
 * integer flag accessed through static methods.
 */
package unnamed;

public class NamedItem {

    public final String key;
    public final String label;
    public String state = "";
    public Document2 palette;
    public ColorMap colorMap;
    private static int flag;

    static {
        // At class load flag is still 0, so probe returns 47, setFlag(65) is skipped and flag
        // stays 0.
        if (probe() == 0) setFlag(65);
    }

    public NamedItem(final String key, final String label) {
        this.key = key;
        this.label = label;
    }

    public static void setFlag(final int value) {
        flag = value;
    }

    public static int getFlag() {
        return flag;
    }

    public static int probe() {
        return (getFlag() == 0) ? 47 : 0;
    }

}
