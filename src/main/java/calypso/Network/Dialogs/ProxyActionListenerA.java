/*
 * Routes an action event to the RecordDialog's onApply handler, passing the original event through
 * unchanged for the dialog to use.
 */
package calypso.Network.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProxyActionListenerA implements ActionListener {
    RecordDialog adaptee;

    ProxyActionListenerA(RecordDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        this.adaptee.onApply(e);
    }
}
