package unnamed;

/**
 * What a tool panel's input is for (the object whose direction is set); the tool listener draws its feedback on it.
 */
public interface ToolTarget {
}
