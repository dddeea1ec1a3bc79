package calypso.Network.Protocol;

import java.util.Vector;

/**
 * The sessions a host reports for a profile: rows [Integer id, name, Integer state, host, Long time].
 */
public class SessionResult extends ByteEncoder {
    private Vector entries = new Vector();

    public SessionResult(byte[] reply) {
        super(reply);
        if (!hasError()) {
            int count = readInt();
            for (int i = 0; i < count && !hasError(); i++) {
                Vector row = new Vector(5);
                row.add(Integer.valueOf(readInt()));
                row.add(readString());
                row.add(Integer.valueOf(readInt()));
                row.add(readString());
                row.add(Long.valueOf(readLong()));
                entries.add(row);
            }
        }
    }

    public Vector getEntries() {
        return entries;
    }
}
