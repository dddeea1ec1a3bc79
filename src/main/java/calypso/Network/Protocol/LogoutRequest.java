package calypso.Network.Protocol;

/**
 * Closes a profile's session on its host.
 */
public class LogoutRequest extends ByteEncoder {
    static final byte KIND = (byte) 0x21;

    public LogoutRequest(long id) {
        super(KIND, 0, id);
    }

    public LogoutRequest(byte[] reply) {
        super(reply);
    }
}
