package unnamed;

/**
 * A node that a tool collects (the tools keep their picked items as nodes; ModuleDescriptor names the node
 * classes a tool button accepts).
 */
public abstract class Node4 {
}
