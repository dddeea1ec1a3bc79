package calypso.Network.Protocol;

import java.util.Vector;

/**
 * What a host tells about itself.
 */
public interface HostInfo {
    boolean isEmpty();

    long getId();

    String getName();

    int getType();

    int getFlags();

    Vector getAddresses();

    Vector getServices();

    Vector getGroups();

    Vector getAliases();

    Object getTimestamp();
}
