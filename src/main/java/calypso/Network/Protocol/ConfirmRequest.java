package calypso.Network.Protocol;

import java.util.Vector;

/**
 * Asks the host to confirm that it holds the named entries after an upload.
 */
public class ConfirmRequest extends ByteEncoder {
    static final byte KIND = (byte) 0x2F;
    private Vector pending = new Vector();

    public ConfirmRequest(long id, Vector pending) {
        super(KIND, 0, id);
        this.pending = pending;
    }

    public ConfirmRequest(byte[] reply) {
        super(reply);
    }

    protected void writeBody() {
        putList(pending);
    }
}
