package unnamed;

import java.awt.event.MouseEvent;

import javax.swing.JCheckBoxMenuItem;

/**
 * BoundCheckBoxMenuItem provides a JCheckboxMenuItem which is linked
 * to a boolean stored inside of a ConditionalMenuItem provided at 
 * creation of the BoundCheckBoxMenuItem. The boolean controls whether
 * the menu item is selected, and the text can be changed through the
 * condition instance. A given BoundCheckBoxMenuItem starts out selected or
 * de-selected, depending on the boolean inside of the ConditionalMenuItem.
 *  When the BoundCheckBoxMenuItem is clicked, the condition's change
 *  listener is notified with the toggled value.
 */
final class BoundCheckBoxMenuItem extends JCheckBoxMenuItem
{
	final ConditionalMenuItem condition;
	
	BoundCheckBoxMenuItem(ConditionalMenuItem conditionItem)
	{
		super();
		this.condition = conditionItem;
		refresh();
	}
	
	/**
	 * Change the text and the selected state to match the condition
	 */
	private void refresh()
	{
		// Change the checkbox text
		this.setText(condition.getLabel());
		
		// And the checkbox state
		this.setSelected(condition.isConditionMet());
	}
	
	/**
	 * Listen for mouse events to notify the change listener and refresh
	 * the menu item text and checkbox state.
	 */
	@Override
	protected void processMouseEvent(MouseEvent anEvent)
	{
		String reallyOdd[] = PopupMenuController.getStrings();
		if ((anEvent.getID() == MouseEvent.MOUSE_PRESSED)
			&& (anEvent.getClickCount() == 1)
			&& (anEvent.getButton() == MouseEvent.BUTTON1))
		{
			boolean newCond = !condition.isConditionMet();
			
			// Make sure there is a changeListener
			if (condition.changeListener != null) {
				condition.changeListener.accept(newCond);
			}
			
			// And update ourselves
			refresh();
			
			// Without strings the handled press is not passed on
			if (reallyOdd == null) {
				return;
			}
		}
		
		// The release event is never passed on
		if (anEvent.getID() != MouseEvent.MOUSE_RELEASED) {
			super.processMouseEvent(anEvent);
		}
	}
}
