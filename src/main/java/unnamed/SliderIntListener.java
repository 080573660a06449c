package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SliderIntListener implements ChangeListener { final SettingsDialog2 owner;

    SliderIntListener(SettingsDialog2 owner) { this.owner = owner; }

    /** Applies the minimum distance slider value. */
    @Override
    public void stateChanged(ChangeEvent e) { owner.applyTertiaryScale(owner.minDistanceSlider.getValue(), true);
    }
}
