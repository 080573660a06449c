package unnamed;

/**
 * How a {@link ConditionalMenuItem} is drawn: plain item, item with a check icon, or check box item.
 */
public enum Priority {
	NONE,
	ICON,
	DEFAULT
}
