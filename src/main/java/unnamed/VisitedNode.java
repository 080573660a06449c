package unnamed;

/**
 * A node of the configuration that is matched against an element ({@code Config.match}).
 */
public interface VisitedNode extends NodeVisitor {
}
