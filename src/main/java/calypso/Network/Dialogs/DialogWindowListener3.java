package calypso.Network.Dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogWindowListener3 extends WindowAdapter {
    private final TableDialog owner;

    DialogWindowListener3(TableDialog owner) {
        this.owner = owner;
    }

    public void windowOpened(WindowEvent e) {
        TableDialog.runUtilityOf(owner);
        TableDialog.checkMismatchOf(owner);
    }

    public void windowClosing(WindowEvent e) {
        owner.markDismissed();
        TableDialog.hideDialogOf(owner);
    }
}
