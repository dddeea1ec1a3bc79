/*
 * Routes an action event to the NetworkConfigDialog's onAddressSelected handler, passing the
 * original event through unchanged for the dialog to use.
 */
package calypso.Network.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsActionListenerB implements ActionListener {
    private final NetworkConfigDialog owner;

    SettingsActionListenerB(NetworkConfigDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        this.owner.onAddressSelected(e);
    }
}
