package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Moves the selected entries of the editor's list list to its field list. */
class UpdateAction implements ActionListener {
    private final EventEditDialog dialog;

    UpdateAction(EventEditDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        if (ListTransfer2.moveSelected(dialog.listNames, dialog.listValues, dialog.fieldNames, dialog.fieldValues, dialog.listEntries)) {
            ListTransfer.transferSelected(dialog.listEntries, dialog.fieldList);
        }
    }
}
