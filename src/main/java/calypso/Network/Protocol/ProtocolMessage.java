package calypso.Network.Protocol;

import java.util.Vector;

/**
 * Asks a file server whether the files under the given keys changed since it was last asked.
 */
public class ProtocolMessage extends ByteEncoder {
    static final byte KIND = (byte) 0x37;
    private Vector keys = new Vector();
    private boolean changes;

    public ProtocolMessage(long id, Vector keys) {
        super(KIND, 0, id);
        this.keys = keys;
    }

    public ProtocolMessage(byte[] reply, boolean zeroKey) {
        super(reply);
        if (!hasError()) {
            changes = readByte() != 0;
        }
    }

    protected void writeBody() {
        putList(keys);
    }

    public byte[] encodeId(long id) {
        return longToBytes(id);
    }

    public boolean hasChanges() {
        return changes;
    }
}
