package calypso.Network.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener implements ActionListener {
    private final AccountDialog2 owner;

    CancelButtonListener(AccountDialog2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onCancel(e);
    }
}
