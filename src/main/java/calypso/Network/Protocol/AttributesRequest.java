package calypso.Network.Protocol;

import java.util.Vector;

/**
 * Sends the attributes of one record; the first value names the record.
 */
public class AttributesRequest extends ByteEncoder {
    static final byte KIND = (byte) 0x29;
    private Vector values = new Vector();

    public AttributesRequest(long id, Vector values) {
        super(KIND, 0, id);
        this.values = values;
    }

    public AttributesRequest(byte[] reply) {
        super(reply);
    }

    protected void writeBody() {
        putList(values);
    }
}
