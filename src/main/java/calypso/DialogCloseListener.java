/*
 * Stores 0 in the dialog's result before hiding the dialog, so any code that reads result once the
 * dialog is hidden sees 0.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogCloseListener implements ActionListener {
    private final SelectionDialog dialog;

    DialogCloseListener(SelectionDialog listdialog) {
        this.dialog = listdialog;
    }

    public void actionPerformed(ActionEvent actionevent) {
        this.dialog.result = 0;
        this.dialog.setVisible(false);
    }
}
