/*
 * Routes an action event to the NetworkConfigDialog's onCancel handler, passing the original event
 * through unchanged for the dialog to use.
 */
package calypso.Network.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsActionListenerC implements ActionListener {
    private final NetworkConfigDialog owner;

    SettingsActionListenerC(NetworkConfigDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        this.owner.onCancel(e);
    }
}
