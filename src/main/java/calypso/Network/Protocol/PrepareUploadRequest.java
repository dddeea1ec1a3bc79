package calypso.Network.Protocol;

/**
 * Asks the host to drop a profile's entries before they are all sent again.
 */
public class PrepareUploadRequest extends ByteEncoder {
    static final byte KIND = (byte) 0x2D;

    public int status = 0;

    public PrepareUploadRequest(long id) {
        super(KIND, 0, id);
    }

    public PrepareUploadRequest(byte[] reply) {
        super(reply);
        if (!hasError()) {
            status = readByte();
        }
    }
}
