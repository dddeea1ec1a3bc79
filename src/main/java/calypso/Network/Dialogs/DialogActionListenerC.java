/*
 * Routes an action event to the ConnectionDialog's onOk handler, passing the original event along
 * so the dialog sees its source.
 */
package calypso.Network.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionListenerC implements ActionListener {
    private final ConnectionDialog owner;

    DialogActionListenerC(ConnectionDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        this.owner.onOk(e);
    }
}
