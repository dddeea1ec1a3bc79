package calypso.Network.Protocol;

import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * A host's description as it comes back: the host's name at bytes 20-49, then from byte 51
 * typed records, each a type byte, a length byte and that many bytes of text
 * (2 addresses, 3 services, 5 groups, 6 aliases, 11 the bit fields, one per byte).
 */
public abstract class ChallengeRequest implements HostInfo {
    byte[] data;
    Vector items = new Vector();
    Vector segments = new Vector();
    Vector records = new Vector();
    Vector blocks = new Vector();
    String title = "";
    String name = "";
    long id;
    int count;
    int flags;
    int[] bitFields = new int[0];

    public ChallengeRequest(byte[] data) {
        this.data = data;
    }

    long toUnsigned(byte value) {
        return value & 0xffL;
    }

    String decodeName(byte[] bytes, long id) {
        return new String(bytes, StandardCharsets.UTF_8).trim();
    }

    private int readRecord(int pos, Vector into) {
        int size = pos + 1 < data.length ? (int) toUnsigned(data[pos + 1]) : 0;
        size = Math.min(size, data.length - pos - 2);
        if (size > 0) {
            into.add(new String(data, pos + 2, size, StandardCharsets.UTF_8));
        }
        count++;
        return 2 + Math.max(size, 0);
    }

    int parseType2Record(int pos) {
        return readRecord(pos, items);
    }

    int parseType3Record(int pos) {
        return readRecord(pos, segments);
    }

    int parseType5Record(int pos) {
        return readRecord(pos, records);
    }

    int parseType6Record(int pos) {
        return readRecord(pos, blocks);
    }

    int parseType11Record(int pos) {
        Vector bits = new Vector();
        int size = readRecord(pos, bits);
        bitFields = new int[size - 2];
        for (int i = 0; i < bitFields.length; i++) {
            bitFields[i] = data[pos + 2 + i] & 0xff;
        }
        flags = bitFields.length > 0 ? bitFields[0] : 0;
        return size;
    }

    public boolean isEmpty() {
        return name.length() == 0 && count == 0;
    }

    public int getType() {
        return data.length > 50 ? data[50] : 0;
    }

    public Vector getAddresses() {
        return items;
    }

    public Vector getServices() {
        return segments;
    }

    public Vector getGroups() {
        return records;
    }

    public Vector getAliases() {
        return blocks;
    }

    public Object getTimestamp() {
        return Long.valueOf(System.currentTimeMillis());
    }
}
