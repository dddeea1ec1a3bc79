/*
 * Routes an action event to the AccountDialog2 onHelp handler, passing the original event through
 * unchanged for the dialog to use.
 */
package calypso.Network.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetupActionListenerB implements ActionListener {
    private final AccountDialog2 owner;

    SetupActionListenerB(AccountDialog2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        this.owner.onHelp(e);
    }
}
