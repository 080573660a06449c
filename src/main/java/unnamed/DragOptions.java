package unnamed;

/** The options of a drag of an object's vertex or face (the drag code reads none yet). */
public class DragOptions {
}
