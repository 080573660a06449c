package unnamed;

import java.util.List;

import javax.swing.JComponent;

/**
 * One part of a property panel (a row, or a group of rows): its Swing component, and the same content as text lines.
 */
public interface PanelItem {

	/** The component that shows the part. */
	JComponent createComponent();

	/** Adds the part's text lines, indented by {@code indent} levels. */
	void appendLines(List<String> lines, int indent);
}
