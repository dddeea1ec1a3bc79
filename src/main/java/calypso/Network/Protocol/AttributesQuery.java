package calypso.Network.Protocol;

import java.util.Vector;

/**
 * Asks the host for the attributes of one entry.
 */
public class AttributesQuery extends ByteEncoder {
    static final byte KIND = (byte) 0x24;
    private String name;
    private Vector values = new Vector();

    public AttributesQuery(long id, String name) {
        super(KIND, 0, id);
        this.name = name;
    }

    public AttributesQuery(byte[] reply) {
        super(reply);
        if (!hasError()) {
            values = readList();
        }
    }

    protected void writeBody() {
        putString(name);
    }

    public Vector getValues() {
        return values;
    }
}
