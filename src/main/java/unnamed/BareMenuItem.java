package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * Plain menu item for a {@link ConditionalMenuItem}: shows the condition's label and, when chosen,
 * notifies the change listener with the toggled value.
 */
final class BareMenuItem extends JMenuItem implements ActionListener {

	final ConditionalMenuItem condition;

	BareMenuItem(ConditionalMenuItem conditionItem) {
		super(conditionItem.getLabel(), conditionItem.getIcon());
		this.condition = conditionItem;
		this.setEnabled(conditionItem.isEnabled());
		this.addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		boolean newCond = !condition.isConditionMet();
		if (condition.changeListener != null) {
			condition.changeListener.accept(newCond);
		}
		this.setText(condition.getLabel());
	}
}
