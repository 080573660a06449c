package unnamed;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A labelled text field laid out by the model's layout factory.
 */
public class FieldEditor extends JPanel {

	private static final long serialVersionUID = 1L;

	private final FieldModel model;
	private final JTextField field = new JTextField(10);

	public FieldEditor(FieldModel model) {
		super(model.getLayout().build());
		this.model = model;
		add(new JLabel(String.valueOf(model.getLabel())));
		add(field);
	}

	public FieldModel getModel() {
		return model;
	}

	public JTextField getField() {
		return field;
	}
}
