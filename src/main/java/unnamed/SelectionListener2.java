package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionListener2 implements ListSelectionListener { final SelectionPanel selectionPanel;

    SelectionListener2(SelectionPanel selectionPanel) { this.selectionPanel = selectionPanel; }

    /** Notifies the panel of a selection change.
     * @param lse selection event data
     */
    @Override
    public void valueChanged(ListSelectionEvent lse) { selectionPanel.onSelectionChanged(); }
}
