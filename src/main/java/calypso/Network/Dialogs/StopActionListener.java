package calypso.Network.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// the query window's start button (its text is the process window's start text)
class StopActionListener implements ActionListener {
    private final QueryDialogBase owner;

    StopActionListener(QueryDialogBase owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        if (owner instanceof ProgressDialog) {
            ((ProgressDialog) owner).startLoading();
        }
    }
}
