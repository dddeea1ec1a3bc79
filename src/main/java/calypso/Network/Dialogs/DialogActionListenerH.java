/*
 * Routes an action event to the ConnectionDialog's onHelp handler, passing the original event
 * along unchanged for the dialog to use.
 */
package calypso.Network.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionListenerH implements ActionListener {
    ConnectionDialog adaptee;

    DialogActionListenerH(ConnectionDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.onHelp(e);
    }
}
