package unnamed;

/** The title and tooltip of a tab. */
public interface TabDescriptor {
	String getTitle();

	String getTooltip();
}
