package calypso.Network.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The browse button of the upgrade window: picks the package file.
 */
public class HostActionListener implements ActionListener {
    private final UpgradeDialog target;

    public HostActionListener(UpgradeDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        target.onBrowse(e);
    }
}
