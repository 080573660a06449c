package unnamed;

import java.util.Observable;
import java.util.Observer;

class ViewObserver implements Observer {
    final SettingsDialog view;

    ViewObserver(SettingsDialog settingsDialog) { this.view = settingsDialog; }

    /** Mark the view model dirty when the Observable model is updated. */
    @Override
    public void update(Observable o, Object arg) { view.markDirty(); }
}
