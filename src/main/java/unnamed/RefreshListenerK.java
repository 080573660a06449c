package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RefreshListenerK implements ChangeListener { final SettingsDialog2 owner;

    RefreshListenerK(SettingsDialog2 owner) { this.owner = owner; }

    /**
     * Pushes the UI values to the model.
     *
     * @param mouseEvent change event data
     */
    @Override
    public void stateChanged(ChangeEvent mouseEvent) { owner.pushUiToModel(); }
}
