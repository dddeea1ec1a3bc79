/*
 * Asks the user to confirm deleting the dialog's selected list entry, and on yes runs a DeleteTask
 * for the dialog on a new thread.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class DeleteConfirmListener implements ActionListener {

    private final DeleteDialog owner;

    DeleteConfirmListener(DeleteDialog dialog) {
        this.owner = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        if(this.owner.list.getSelectedIndex() < 0) {
            return;
        }

        // Option type 0 is YES_NO_OPTION and message type 3 is QUESTION_MESSAGE, so only a result
        // of 0 (YES_OPTION) starts the task.
        int choice = JOptionPane.showConfirmDialog(this.owner.panel, Messages.get(84), Messages.get(83), 0, 3);
        if(choice == 0) {
            (new Thread(new DeleteTask(this.owner))).start();
        }

    }
}
