package calypso.Network.SoftwareUpgrades;

import java.util.TimerTask;

/**
 * Ends an upgrade task's wait for the host's installation once the time allowed is over.
 */
public class DownloadTimeoutTask extends TimerTask {
    private final UpgradeTask task;

    public DownloadTimeoutTask(UpgradeTask task) {
        this.task = task;
    }

    public void run() {
        UpgradeTask.setRunning(task, false);
    }
}
