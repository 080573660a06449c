package unnamed;

/** The options a view adds an item's 3D nodes with (the views pass none yet). */
public class RenderOptions {
}
