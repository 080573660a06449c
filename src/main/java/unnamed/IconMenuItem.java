package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.UIManager;

/**
 * Menu item for a {@link ConditionalMenuItem} that shows a check mark icon while the condition is met
 * (the entry's own icon otherwise) and, when chosen, notifies the change listener with the toggled value.
 */
final class IconMenuItem extends JMenuItem implements ActionListener {

	final ConditionalMenuItem condition;

	IconMenuItem(ConditionalMenuItem conditionItem) {
		super();
		this.condition = conditionItem;
		this.setEnabled(conditionItem.isEnabled());
		this.addActionListener(this);
		refresh();
	}

	private void refresh() {
		this.setText(condition.getLabel());
		Icon icon = condition.getIcon();
		if (condition.isConditionMet()) {
			icon = UIManager.getIcon("CheckBoxMenuItem.checkIcon");
		}
		this.setIcon(icon);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		boolean newCond = !condition.isConditionMet();
		if (condition.changeListener != null) {
			condition.changeListener.accept(newCond);
		}
		refresh();
	}
}
