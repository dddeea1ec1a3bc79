package calypso.Network.Protocol;

/**
 * Opens a profile's session on its host.
 */
public class LoginRequest extends ByteEncoder {
    static final byte KIND = (byte) 0x20;

    public LoginRequest(long id) {
        super(KIND, 0, id);
    }

    public LoginRequest(byte[] reply) {
        super(reply);
    }
}
