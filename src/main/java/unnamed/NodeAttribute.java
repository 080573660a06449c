package unnamed;

/**
 * The properties every tree node has: its name (label) and its type.
 */
public enum NodeAttribute implements AttributeKey {
	NAME,
	TYPE
}
