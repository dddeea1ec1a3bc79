package calypso.Network.Dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// closing the query window does what its cancel button does
class DialogCloseListener extends WindowAdapter {
    private final ProgressDialog owner;

    DialogCloseListener(ProgressDialog owner) {
        this.owner = owner;
    }

    public void windowClosing(WindowEvent e) {
        owner.onCancel();
    }
}
