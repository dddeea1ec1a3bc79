/*
 * On an action event, asks the RecordDialog to confirm; only when that returns true does it reload
 * the dialog's data with a false flag and revalidate the table.
 */
package calypso.Network.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProxyToggleListener implements ActionListener {
    private final RecordDialog owner;

    ProxyToggleListener(RecordDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        if (RecordDialog.confirmFrom(this.owner)) {
            RecordDialog.loadFrom(this.owner, false);
            // Revalidating makes the table lay itself out again after the reload, so the rows
            // shown match the reloaded data.
            this.owner.table.revalidate();
        }
    }
}
