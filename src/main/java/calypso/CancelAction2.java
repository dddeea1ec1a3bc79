package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Closes the delete dialog. */
class CancelAction2 implements ActionListener {
    private final DeleteDialog dialog;

    CancelAction2(DeleteDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.setVisible(false);
    }
}
