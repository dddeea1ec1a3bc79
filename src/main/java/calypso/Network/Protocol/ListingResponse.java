package calypso.Network.Protocol;

import java.util.Vector;

/**
 * The host's listing of a task's parts that did not arrive: rows of [fileId, status byte].
 */
public class ListingResponse extends ByteEncoder {
    private Vector entries = new Vector();

    public ListingResponse(byte[] reply) {
        super(reply);
        if (!hasError()) {
            Vector values = readList();
            for (int i = 0; i + 1 < values.size(); i += 2) {
                Vector row = new Vector();
                row.add(values.get(i));
                row.add(values.get(i + 1));
                entries.add(row);
            }
        }
    }

    public Vector getEntries() {
        return entries;
    }

    /** No part failed. */
    public boolean isComplete() {
        return entries.isEmpty();
    }

    public static String describeStatus(byte status) {
        return String.valueOf(status);
    }
}
