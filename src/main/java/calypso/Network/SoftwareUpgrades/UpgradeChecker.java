package calypso.Network.SoftwareUpgrades;

import java.io.File;

/**
 * Tells whether a chosen file can serve as the upgrade package of a platform: it must be a
 * readable, non-empty file.
 */
public class UpgradeChecker {
    public boolean isValidFor(File file, int code) {
        return file != null && file.isFile() && file.canRead() && file.length() > 0;
    }
}
