package calypso;

import java.util.Vector;

/**
 * A local record a synchronisation sends to its host: a group or an item, with its members,
 * each [name, Integer kind].
 */
public interface SyncRecord {
    String getName();

    int getType();

    Object getValue();

    Vector getMembers();
}
