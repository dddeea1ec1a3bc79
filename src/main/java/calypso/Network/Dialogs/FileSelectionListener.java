package calypso.Network.Dialogs;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The file list of the upgrade window: a new selection sets the modes that fit it.
 */
public class FileSelectionListener implements ListSelectionListener {
    private final UpgradeDialog target;

    public FileSelectionListener(UpgradeDialog target) {
        this.target = target;
    }

    public void valueChanged(ListSelectionEvent e) {
        UpgradeDialog.refreshRadios(target);
    }
}
