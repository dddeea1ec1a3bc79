package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Moves the selected entries of the editor's field list to its option list. */
class ValidateActionListener implements ActionListener {
    private final EventEditDialog dialog;

    ValidateActionListener(EventEditDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        if (ListTransfer2.moveSelected(dialog.fieldNames, dialog.fieldValues, dialog.optionNames, dialog.optionValues, dialog.fieldList)) {
            ListTransfer.transferSelected(dialog.fieldList, dialog.optionList);
        }
    }
}
