package unnamed;

import javax.swing.JComponent;

/**
 * Shows one kind of element: as a Swing component for the property panel, or as text.
 */
public interface Renderer {

	/** The component that shows the element of {@code c}. */
	JComponent createComponent(Context2 c);

	/** The same content as plain text. */
	String toText(Context2 c);

	/** The parts of the panel: the root group, the wrapper groups, the default row. */
	PanelItem[] createChildren(Context2 c);

	/** The main group of the panel. */
	Filters createRoot(Context2 c);

	/** The groups added from the configuration. */
	java.util.List<PanelItem> createWrapper(Context2 c);

	/** The row at the bottom of the panel. */
	PanelItem createDefaultItem(Context2 c);
}
