package calypso.Network;

import java.util.Vector;

/**
 * The side a network task runs for: it gives the hosts to work on, tells whether the user
 * cancelled, shows the task's log and takes its result (0 done, 1 cancelled, 2 failed).
 */
public interface ClientContext {
    /** One row per host of the items: [[[id, host, type]], ...]. */
    Vector getUpdateList(Vector items);

    boolean isCancelled();

    void reportResult(Vector logLines, int result);

    void reportFailure();

    void showLog(Vector logLines);

    void refresh();
}
