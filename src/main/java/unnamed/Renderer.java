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
}
