package calypso.Network;

import java.util.Vector;

/**
 * The side a synchronisation task reports to and waits on: its gates, its status reports,
 * the entries the host sent, and the local items it sends.
 */
public interface Peer {
    boolean canConnect();

    boolean canProceed();

    boolean canReceive();

    boolean canFinish();

    void taskFinished(String profileId);

    void notifyStatus(int code, String profileName, String text);

    boolean storeEntries(String profileId, Vector entries);

    Vector getPendingItems();

    Vector getLocalItems();
}
