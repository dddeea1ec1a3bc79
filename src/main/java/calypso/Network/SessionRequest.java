package calypso.Network;

import calypso.Network.Protocol.ByteEncoder;
import calypso.Network.Protocol.SessionResult;
import calypso.Network.Sockets.SocketClient;

/**
 * Asks a host for the sessions it holds for a profile.
 */
public class SessionRequest extends ByteEncoder {
    static final byte KIND = (byte) 0x39;
    private final String host;

    public SessionRequest(long id, String host) {
        super(KIND, 0, id);
        this.host = host;
    }

    /** The host's SessionResult, or null when it cannot be reached. */
    public Object execute() {
        try {
            byte[] reply = new SocketClient().send(0, toBytes(), 60000, host, 9734);
            return reply == null ? null : new SessionResult(reply);
        } catch (NetworkException e) {
            return null;
        }
    }
}
