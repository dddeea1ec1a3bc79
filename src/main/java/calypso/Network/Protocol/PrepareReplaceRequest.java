package calypso.Network.Protocol;

/**
 * Asks the host to make ready for the replacement of a profile's entries.
 */
public class PrepareReplaceRequest extends ByteEncoder {
    static final byte KIND = (byte) 0x2E;

    public int status = 0;

    public PrepareReplaceRequest(long id) {
        super(KIND, 0, id);
    }

    public PrepareReplaceRequest(byte[] reply) {
        super(reply);
        if (!hasError()) {
            status = readByte();
        }
    }
}
