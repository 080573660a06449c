package unnamed;

import annotations.NonNull;
import annotations.Nullable;

import java.awt.Component;
import java.awt.Point;
import java.util.Objects;

/**
 * Drag data: the model, the source component and the point from which the drag starts.
 */
public class DockableDrag{
    @NonNull
    public ItemCollector model;

    /**
     * The component on which the drag takes place, may be <code>null</code>.
     */
    @Nullable
    public Component component;

    /**
     * The point from which the drag operation starts.
     */
    @NonNull
    public Point location;

    public boolean active;

    private static int[] flags;

    static {
        if (getFlags() == null) {
            setFlags(new int[2]);
        }
    }

    public DockableDrag (@NonNull ItemCollector model, Point point) {
        int[] currentFlags = getFlags();
        this.model = Objects.requireNonNull (model);
        this.location = Objects.requireNonNull (point);
        if (currentFlags == null) {
            int count = Counter.getCount();
            count++;
            Counter.setCount(count);
        }
    }

    /**
     * Creates a new {@code DockableDrag}.
     *
     * @param component the source for the dragging operation, may be <code>null</code>
     * @param model the model in which this drag operation takes place
     * @param point the point from which the drag operation starts
     */
    public DockableDrag (@Nullable Component component, @NonNull ItemCollector model, Point point) {
        this(model, point);
        this.component = component;
    }

    public DockableDrag (@Nullable Component component, @NonNull ItemCollector model, int x, int y) {
        this(component, model, new Point(x, y));
    }

    public void startDrag () {
        var popup = new PopupMenuController(this);

        popup.show();
        if (Counter.getCount() == 0) {
            setFlags(new int[2]);
        }
    }

    public static void setFlags(int[] flags) {
        DockableDrag.flags = flags;
    }

    public static int[] getFlags() {
        return flags;
    }
}
