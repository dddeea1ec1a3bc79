package calypso.Network;

import calypso.Network.Protocol.TablePacket;
import calypso.Network.Sockets.SocketClient;

/**
 * Fetches a host's account table for the account dialog: the host's answer, or null when it
 * does not answer.
 */
public class StatusFetcher {
    public byte[] fetch(String host) {
        try {
            return new SocketClient().sendRequest(20, new TablePacket(0).toBytes(), 10000, host, 9734);
        } catch (NetworkException e) {
            return null;
        }
    }
}
