/*
 * Forwards action events to the AccountDialog it was built with by calling that dialog's activate
 * method, ignoring the event itself.
 */
package calypso.Network.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AccountActionListener implements ActionListener {
    private final AccountDialog owner;

    AccountActionListener(AccountDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        this.owner.activate();
    }
}
