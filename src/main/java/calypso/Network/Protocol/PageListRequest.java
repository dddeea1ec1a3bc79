package calypso.Network.Protocol;

import java.util.Vector;

/**
 * Asks the host for the members of one entry, each [name, Integer kind].
 */
public class PageListRequest extends ByteEncoder {
    static final byte KIND = (byte) 0x23;
    private String name;
    private Vector members = new Vector();

    public PageListRequest(long id, String name) {
        super(KIND, 0, id);
        this.name = name;
    }

    public PageListRequest(byte[] reply) {
        super(reply);
        if (!hasError()) {
            members = readMembers();
        }
    }

    protected void writeBody() {
        putString(name);
    }

    public Vector getMembers() {
        return members;
    }
}
