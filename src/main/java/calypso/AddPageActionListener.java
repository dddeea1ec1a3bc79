package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Moves all the entries of the editor's header list to its page list. */
class AddPageActionListener implements ActionListener {
    private final EventEditDialog dialog;

    AddPageActionListener(EventEditDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        if (ListTransfer2.moveAll(dialog.headerNames, dialog.headerValues, dialog.pageNames, dialog.pageValues, dialog.headerList)) {
            ListTransfer.transferAll(dialog.headerList, dialog.pageList);
        }
    }
}
