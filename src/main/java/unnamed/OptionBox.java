package unnamed;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * A labelled integer choice: a spinner between two limits, or a combo box whose value is the selected index.
 */
public class OptionBox extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JSpinner spinner;
	private final JComboBox<String> combo;
	private final List<ActionListener> listeners = new ArrayList<>();

	/** A spinner from min to max, starting at value. */
	public OptionBox(String label, int min, int max, int value) {
		super(new BorderLayout(4, 0));
		spinner = new JSpinner(new SpinnerNumberModel(Math.max(min, Math.min(max, value)), min, max, 1));
		combo = null;
		spinner.addChangeListener(e -> fireValueChanged());
		build(label, spinner);
	}

	/** A combo box of the items, the index-th selected. */
	public OptionBox(String label, String[] items, int index) {
		super(new BorderLayout(4, 0));
		spinner = null;
		combo = new JComboBox<>(items);
		if (index >= 0 && index < items.length) {
			combo.setSelectedIndex(index);
		}
		combo.addActionListener(e -> fireValueChanged());
		build(label, combo);
	}

	private void build(String label, JComponent control) {
		add(new JLabel(label), BorderLayout.WEST);
		add(control, BorderLayout.CENTER);
	}

	private void fireValueChanged() {
		ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, String.valueOf(getValue()));
		for (ActionListener listener : new ArrayList<>(listeners)) {
			listener.actionPerformed(event);
		}
	}

	/** @return the spinner's value or the selected index */
	public Integer getValue() {
		return spinner != null ? (Integer) spinner.getValue() : combo.getSelectedIndex();
	}

	public void setValue(int value) {
		if (spinner != null) {
			spinner.setValue(value);
		} else {
			combo.setSelectedIndex(value);
		}
	}

	public int getCurrentValue() {
		return getValue();
	}

	public void setCurrentValue(int value) {
		setValue(value);
	}

	/** Sets the spinner's maximum, lowering its value to it if needed. */
	public void setUpperLimit(int max) {
		if (spinner == null) {
			return;
		}
		SpinnerNumberModel model = (SpinnerNumberModel) spinner.getModel();
		model.setMaximum(max);
		if ((Integer) model.getValue() > max) {
			model.setValue(max);
		}
	}

	/** The listener hears each change of the value. */
	public void addValueListener(ActionListener listener) {
		listeners.add(listener);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		(spinner != null ? spinner : combo).setEnabled(enabled);
	}
}
