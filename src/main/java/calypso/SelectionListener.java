/*
 * Keeps the picker dialog's OK button enabled only while its item list has a selection.
 */
package calypso;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionListener implements ListSelectionListener {

    private final PickerDialog owner;

    SelectionListener(PickerDialog dialog) {
        this.owner = dialog;
    }

    public void valueChanged(ListSelectionEvent event) {
        // Events fired while a selection is still changing are skipped, so only the settled
        // selection decides the button state.
        if(!event.getValueIsAdjusting()) {
            this.owner.okButton.setEnabled(this.owner.itemList.getSelectedIndex() > -1);
        }

    }
}
