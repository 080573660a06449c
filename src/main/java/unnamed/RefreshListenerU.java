package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RefreshListenerU implements ChangeListener { final SettingsDialog2 owner;

    RefreshListenerU(SettingsDialog2 owner) { this.owner = owner; }

    /** Pushes the UI values to the model. */
    @Override
    public void stateChanged(ChangeEvent e) {
        owner.pushUiToModel();
    }
}
