package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Moves the selected entries of the editor's header list to its page list. */
class MoveUpActionListener implements ActionListener {
    private final EventEditDialog dialog;

    MoveUpActionListener(EventEditDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        if (ListTransfer2.moveSelected(dialog.headerNames, dialog.headerValues, dialog.pageNames, dialog.pageValues, dialog.headerList)) {
            ListTransfer.transferSelected(dialog.headerList, dialog.pageList);
        }
    }
}
