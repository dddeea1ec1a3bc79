/*
 * Routes an action event to the NetworkConfigDialog's onOk handler, passing the original event
 * through unchanged for the dialog to use.
 */
package calypso.Network.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsActionListenerA implements ActionListener {
    private final NetworkConfigDialog owner;

    SettingsActionListenerA(NetworkConfigDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        this.owner.onOk(e);
    }
}
