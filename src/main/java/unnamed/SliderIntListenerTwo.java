package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SliderIntListenerTwo implements ChangeListener { final SettingsDialog2 owner;

    SliderIntListenerTwo(SettingsDialog2 owner) { this.owner = owner; }

    /** Applies the maximum distance slider value. */
    @Override
    public void stateChanged(ChangeEvent e) { owner.applyScaleFromModel(owner.maxDistanceSlider.getValue(), true);
    }
}
