/*
 * Window listener bound to an AccountDialog; its windowClosing override has an empty body, so
 * close requests run no code here.
 */
package calypso.Network.Dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AccountWindowListener extends WindowAdapter {
    private final AccountDialog owner;

    AccountWindowListener(AccountDialog owner) {
        this.owner = owner;
    }

    public void windowClosing(WindowEvent e) {
    }
}
