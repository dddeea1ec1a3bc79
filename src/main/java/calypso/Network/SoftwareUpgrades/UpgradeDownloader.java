package calypso.Network.SoftwareUpgrades;

/**
 * What the per-host tasks of an upgrade report their state to: a task id, a state code and a
 * text (SoftwareUpgrade is one).
 */
public interface UpgradeDownloader {
    boolean debug = false;

    void reportStatus(long id, int status, String text);
}
