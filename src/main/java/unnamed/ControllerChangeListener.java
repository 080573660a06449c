package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ControllerChangeListener implements ChangeListener { final PatchSettingsDialog controller;

    ControllerChangeListener(PatchSettingsDialog controller) { this.controller = controller; }

    /**
     * Notifies the dialog of a state change.
     *
     * @param cellRendererComp change event data
     */
    @Override
    public void stateChanged(ChangeEvent cellRendererComp) { controller.refreshWarning(); }
}
