package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SliderPercentListener implements ChangeListener {

    final SettingsDialog2 owner;

    SliderPercentListener(SettingsDialog2 owner) { this.owner = owner; }

    /** Applies the opacity slider value as a fraction of 100. */
    @Override
    public void stateChanged(ChangeEvent e) {
        double percent = (1.0 * owner.opacitySlider.getValue()) / 100.0;
        owner.applySecondaryScale(percent, true);
    }
}
