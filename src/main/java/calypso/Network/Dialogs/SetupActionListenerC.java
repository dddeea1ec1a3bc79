/*
 * Routes an action event to the AccountDialog2 onSubmit handler, passing the original event
 * through unchanged for the dialog to use.
 */
package calypso.Network.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetupActionListenerC implements ActionListener {
    private final AccountDialog2 owner;

    SetupActionListenerC(AccountDialog2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        this.owner.onSubmit(e);
    }
}
