package calypso.Network.SoftwareUpgrades;

import java.util.TimerTask;

/**
 * Ends an upgrade task's wait for its host once the time allowed is over.
 */
public class ConnectTimeoutTask extends TimerTask {
    private final UpgradeTask task;

    public ConnectTimeoutTask(UpgradeTask task) {
        this.task = task;
    }

    public void run() {
        UpgradeTask.setWaiting(task, false);
        UpgradeTask.getPollTimer(task).cancel();
    }
}
