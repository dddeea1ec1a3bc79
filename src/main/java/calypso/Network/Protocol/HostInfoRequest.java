package calypso.Network.Protocol;

/**
 * Asks a host for its own description.
 */
public class HostInfoRequest extends ByteEncoder {
    static final byte KIND = (byte) 0x30;

    public HostInfoRequest(long id) {
        super(KIND, 0, id);
    }
}
