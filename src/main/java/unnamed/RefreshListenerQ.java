package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RefreshListenerQ implements ChangeListener { final SettingsDialog2 owner;

    RefreshListenerQ(SettingsDialog2 owner) { this.owner = owner; }

    /** Pushes the UI values to the model. */
    @Override
    public void stateChanged(ChangeEvent e) {
        owner.pushUiToModel();
    }
}
