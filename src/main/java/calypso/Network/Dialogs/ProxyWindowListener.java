/*
 * Window listener for a RecordDialog: a close request goes to the dialog's static closeDialog, and
 * on first opening the browse button gets keyboard focus.
 */
package calypso.Network.Dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ProxyWindowListener extends WindowAdapter {
    private final RecordDialog owner;

    ProxyWindowListener(RecordDialog owner) {
        this.owner = owner;
    }

    public void windowClosing(WindowEvent e) {
        RecordDialog.closeDialog(this.owner);
    }

    public void windowOpened(WindowEvent e) {
        this.owner.browseButton.requestFocus();
    }
}
