package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Moves the selected entries of the editor's option list to its list list. */
class MoveButtonListener implements ActionListener {
    private final EventEditDialog dialog;

    MoveButtonListener(EventEditDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        if (ListTransfer2.moveSelected(dialog.optionNames, dialog.optionValues, dialog.listNames, dialog.listValues, dialog.optionList)) {
            ListTransfer.transferSelected(dialog.optionList, dialog.listEntries);
        }
    }
}
