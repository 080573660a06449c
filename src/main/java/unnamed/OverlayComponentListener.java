package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JRadioButtonMenuItem;

/**
 * Follows the debug overlay panel of the view settings dialog: when it is shown its rows are read again from
 * the view (the remembered viewport choice is dropped); when it is hidden the chosen viewport is remembered and
 * the views are redrawn.
 */
class OverlayComponentListener extends ComponentAdapter {

	final SettingsDialog2 owner;
	private final Runnable refreshView;
	private final Runnable update;
	private final JRadioButtonMenuItem firstButton;
	private final JRadioButtonMenuItem secondButton;
	private final CachedFlag flag;

	OverlayComponentListener(SettingsDialog2 owner, Runnable refreshView, Runnable update,
			JRadioButtonMenuItem firstButton, JRadioButtonMenuItem secondButton, CachedFlag flag) {
		this.owner = owner;
		this.refreshView = refreshView;
		this.update = update;
		this.firstButton = firstButton;
		this.secondButton = secondButton;
		this.flag = flag;
	}

	@Override
	public void componentShown(ComponentEvent e) {
		flag.cached = null;
		update.run();
	}

	@Override
	public void componentHidden(ComponentEvent e) {
		flag.cached = firstButton.isSelected() && !secondButton.isSelected();
		refreshView.run();
	}
}
