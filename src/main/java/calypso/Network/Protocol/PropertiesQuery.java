package calypso.Network.Protocol;

import java.util.Vector;

/**
 * Asks the host for the properties of one entry.
 */
public class PropertiesQuery extends ByteEncoder {
    static final byte KIND = (byte) 0x25;
    private String name;
    private Vector values = new Vector();

    public PropertiesQuery(long id, String name) {
        super(KIND, 0, id);
        this.name = name;
    }

    public PropertiesQuery(byte[] reply) {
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
