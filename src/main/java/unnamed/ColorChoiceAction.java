package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * The action of a {@link ColorButton}: its description is the button's tooltip and the title of the colour
 * chooser; once the user has chosen, it reports the button's colour.
 */
public class ColorChoiceAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	private final Component owner;
	private final ColorButton button;

	public ColorChoiceAction(Component owner, Icon icon, String description, ColorButton button) {
		super(null, icon);
		putValue(SHORT_DESCRIPTION, description);
		this.owner = owner;
		this.button = button;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Log.logger.info(owner.getName() + ": " + getValue(SHORT_DESCRIPTION) + " " + button.getColor());
	}
}
