package unnamed;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JList;

/**
 * A row of a property panel that shows a list of outputs: the columns of an item's list assembly.
 */
public class ListPropertyAction extends ValueRow {

	private final List<Output> outputs;

	public ListPropertyAction(Messages label, PropertyKind kind, Context2 context, List<Output> outputs,
			BoxLayoutFactory layout) {
		super(label, kind, context, layout);
		this.outputs = outputs;
	}

	public List<Output> getOutputs() {
		return outputs;
	}

	@Override
	public String getText() {
		StringBuilder text = new StringBuilder();
		for (Output output : outputs) {
			if (text.length() > 0) {
				text.append(", ");
			}
			text.append(output.getLabel());
		}
		return text.toString();
	}

	@Override
	protected JComponent createEditor() {
		return new JList<>(outputs.stream().map(Output::getLabel).toArray(String[]::new));
	}
}
