package unnamed;

import java.util.List;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * One category of a {@link ResultDialog}: a titled block of HTML that lists the number of findings and, per source,
 * the lines they are on.
 */
public class SectionLabel extends JLabel {

	private static final long serialVersionUID = 1L;

	public SectionLabel(Category category) {
		setBorder(BorderFactory.createTitledBorder(category.name()));
		setAlignmentX(LEFT_ALIGNMENT);
	}

	/** Shows the HTML fragments (built with the format methods). */
	public void setContent(String html) {
		setText("<html>" + html + "</html>");
	}

	public static String formatCount(int count) {
		return "<b>" + count + (count == 1 ? " finding" : " findings") + "</b><br>";
	}

	public static String formatSource(String source) {
		return "<i>" + source + "</i>: ";
	}

	public static String formatLines(List<Integer> lines) {
		return "lines " + lines.stream().map(String::valueOf).collect(Collectors.joining(", ")) + "<br>";
	}
}
