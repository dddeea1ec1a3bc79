package calypso.Network.Protocol;

import java.util.Vector;

/**
 * Asks the host for a profile's entries; the reply lists each as [name, Integer type, value].
 */
public class EntryListRequest extends ByteEncoder {
    static final byte KIND = (byte) 0x22;
    /** The reply's length is read from its header. */
    public static int COMMAND = 0;

    private Vector entries = new Vector();

    public EntryListRequest(long id) {
        super(KIND, 0, id);
    }

    public EntryListRequest(byte[] reply) {
        super(reply);
        if (!hasError()) {
            int count = readInt();
            for (int i = 0; i < count && !hasError(); i++) {
                Vector entry = new Vector(3);
                entry.add(readString());
                entry.add(Integer.valueOf(readInt()));
                entry.add(readString());
                entries.add(entry);
            }
        }
    }

    public Vector getEntries() {
        return entries;
    }
}
