package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Applies the JavaFX scaling slider (1..100) as a fraction of 100. */
class SliderFloatListener implements ChangeListener {

	final SettingsDialog2 owner;

	SliderFloatListener(SettingsDialog2 owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		owner.applyPrimaryScale(owner.offsetXSlider.getValue() / 100.0, true);
	}
}
