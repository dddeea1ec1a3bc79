package calypso.Network;

import java.util.Vector;

/**
 * The side a per-device transfer runs for: beside a task's context it gives the devices of a
 * file list, takes the log as it grows and the end of the transfer (0 done, 1 cancelled, 2 failed).
 */
public interface UpgradeContext extends ClientContext {
    /** One row per device: [[[deviceId, host, ...]], part ids]. */
    Vector getDevices(Vector fileList);

    void updateLog(Vector logLines);

    void finish(Vector logLines, int result);

    void reportError();
}
