package calypso.Network.Dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the upgrade window closes it as its close button does.
 */
public class MainDialog extends WindowAdapter {
    private final UpgradeDialog target;

    public MainDialog(UpgradeDialog target) {
        this.target = target;
    }

    public void windowClosing(WindowEvent e) {
        UpgradeDialog.runAction(target);
    }
}
