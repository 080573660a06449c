package unnamed;

/**
 * A node the configuration passes to its visitors ({@code Config.visit}).
 */
public interface NodeVisitor {
}
