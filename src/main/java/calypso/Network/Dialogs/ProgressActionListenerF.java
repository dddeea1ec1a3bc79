/*
 * Routes an action event to the ProgressDialog's onCancel method, dropping the event object, which
 * that method doesn't take.
 */
package calypso.Network.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProgressActionListenerF implements ActionListener {
    private final ProgressDialog owner;

    ProgressActionListenerF(ProgressDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        this.owner.onCancel();
    }
}
