package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * A group of a property panel: a caption (may be none) over its parts, laid out in {@code columns} columns (0: one
 * column) or by a layout; {@link #withState} makes it collapsible (the caption's check box shows and hides the parts).
 */
public class Filters implements PanelItem {

	private final Messages caption;
	private final int columns;
	private final BoxLayoutFactory layout;
	private final List<PanelItem> items;
	private AtomicBoolean expanded;

	public Filters(Messages caption, PanelItem[] items) {
		this(caption, 0, null, items);
	}

	public Filters(Messages caption, List<PanelItem> items) {
		this(caption, 0, null, items.toArray(new PanelItem[0]));
	}

	public Filters(Messages caption, int columns, PanelItem[] items) {
		this(caption, columns, null, items);
	}

	public Filters(Messages caption, int columns, BoxLayoutFactory layout, PanelItem... items) {
		this.caption = caption;
		this.columns = columns;
		this.layout = layout;
		this.items = new ArrayList<>(Arrays.asList(items));
	}

	/** Makes the group collapsible: its parts are shown while {@code state} is true. */
	public Filters withState(AtomicBoolean state) {
		this.expanded = state;
		return this;
	}

	private String captionText() {
		String text = caption == null ? "" : caption.toString();
		return text;
	}

	@Override
	public JComponent createComponent() {
		JPanel body = new JPanel(layout != null ? layout.build()
				: new MigLayout("insets 0, fillx", columns > 1 ? "[]".repeat(columns) : "[grow,fill]", ""));
		body.setOpaque(false);
		int n = 0;
		for (PanelItem item : items) {
			if (item == null)
				continue;
			n++;
			String constraints = layout != null && layout.getConstraints() != null ? layout.getConstraints() : "";
			if (columns <= 1 || n % columns == 0)
				constraints = constraints.isEmpty() ? "wrap" : constraints + ", wrap";
			body.add(item.createComponent(), constraints);
		}
		String text = captionText();
		if (text.isEmpty() && expanded == null)
			return body;
		JPanel panel = new JPanel(new MigLayout("insets 0, fillx", "[grow,fill]", ""));
		panel.setOpaque(false);
		if (expanded != null) {
			javax.swing.JCheckBox toggle = new javax.swing.JCheckBox(text, expanded.get());
			body.setVisible(expanded.get());
			toggle.addActionListener(e -> {
				expanded.set(toggle.isSelected());
				body.setVisible(toggle.isSelected());
				panel.revalidate();
			});
			panel.add(toggle, "wrap");
		} else {
			panel.setBorder(BorderFactory.createTitledBorder(text));
		}
		panel.add(body, "growx");
		return panel;
	}

	@Override
	public void appendLines(List<String> lines, int indent) {
		String text = captionText();
		int inner = indent;
		if (!text.isEmpty()) {
			lines.add("\t".repeat(indent) + text);
			inner++;
		}
		for (PanelItem item : items) {
			if (item != null)
				item.appendLines(lines, inner);
		}
	}
}
