package calypso.Network.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The stop button of a window that follows a run: cancels the upgrade run; in the query window
 * (whose start text is the process window's) it starts the loading.
 */
public class StopActionListener implements ActionListener {
    private final Object target;

    public StopActionListener(Object target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        if (target instanceof ProgressDialog) {
            ((ProgressDialog) target).startLoading();
        } else if (target instanceof UpgradeDialog) {
            ((UpgradeDialog) target).cancelRun();
        }
    }
}
