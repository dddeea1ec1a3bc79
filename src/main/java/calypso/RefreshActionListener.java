/*
 * On each action, asks ListTransfer2.moveSelected to move the selection using the dialog's option
 * and field name/value data and optionList. Only when that call returns true are the selected
 * items transferred from optionList to fieldList.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener {
    private final EventEditDialog dialog;

    RefreshActionListener(EventEditDialog eventeditdialog) {
        this.dialog = eventeditdialog;
    }

    public void actionPerformed(ActionEvent actionevent) {
        boolean flag = ListTransfer2.moveSelected(this.dialog.optionNames, this.dialog.optionValues, this.dialog.fieldNames, this.dialog.fieldValues, this.dialog.optionList);
        if (flag) {
            ListTransfer.transferSelected(this.dialog.optionList, this.dialog.fieldList);
        }
    }
}
