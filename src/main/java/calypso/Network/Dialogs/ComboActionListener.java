package calypso.Network.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The platform choice of the upgrade window.
 */
public class ComboActionListener implements ActionListener {
    private final UpgradeDialog target;

    public ComboActionListener(UpgradeDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        target.onSelectVersion(e);
    }
}
