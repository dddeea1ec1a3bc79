package calypso.Network.Protocol;

import java.util.Vector;

/**
 * Sends the properties of one named record.
 */
public class PropertiesRequest extends ByteEncoder {
    static final byte KIND = (byte) 0x2A;
    private String name;
    private Vector values = new Vector();

    public PropertiesRequest(long id, String name, Vector values) {
        super(KIND, 0, id);
        this.name = name;
        this.values = values;
    }

    public PropertiesRequest(byte[] reply) {
        super(reply);
    }

    protected void writeBody() {
        putString(name);
        putList(values);
    }
}
