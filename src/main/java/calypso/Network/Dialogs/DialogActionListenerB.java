/*
 * Routes an action event, such as a button press, to the ConnectionDialog's onCancel handler,
 * passing the original event through unchanged.
 */
package calypso.Network.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionListenerB implements ActionListener {
    ConnectionDialog adaptee;

    DialogActionListenerB(ConnectionDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        this.adaptee.onCancel(e);
    }
}
