package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class VisibilityChangeListener implements ChangeListener { final SettingsDialog panel;

    VisibilityChangeListener(SettingsDialog frame) { this.panel = frame; }

    /** Refreshes the tab icons on a state change while the dialog is visible.
     * @param e change event data
     */
    @Override
    public void stateChanged(ChangeEvent e) {
        if (panel.isVisible()) {
            panel.refreshTabIcons();
        }
    }
}
