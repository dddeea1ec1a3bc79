package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Saves the edited item and closes the editor when the save is accepted. */
class ConfirmCloseListener3 implements ActionListener {
    private final EventEditDialog dialog;

    ConfirmCloseListener3(EventEditDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        if (EventEditDialog.trySave(dialog)) {
            dialog.setVisible(false);
        }
    }
}
