/*
 * Encodes and decodes a list of 64-bit values, each taking eight bytes after a 20-byte header. The
 * Vector constructor prepares a packet to send, and encode expects every element to be a decimal
 * String. The plain byte constructor only records three marker bytes and the length for isInvalid
 * and isFlagSet. The two-argument constructor reads entries from byte 20 for getValues and
 * isSizeMismatch.
 */
package calypso.Network.Protocol;

import java.util.Vector;

public class ValueListPacket extends ByteEncoder {

    static final byte KIND_CODE = (byte) 0x6D;
    private long lastValue = 0;
    public static final int HEADER_LENGTH = 20;
    private Vector values = new Vector(0);
    /**
     * count is set only by the Vector constructor, so a packet built from bytes encodes with no
     * entries.
     */
    private int count = 0;
    static final int ENTRY_SIZE = 8;
    public static final int MAX_ENTRIES = 10000;
    static final byte TYPE_A = (byte) 0x61;
    static final byte FLAG_B = (byte) 0x0F;
    public static final int EXPECTED_SIZE = 22;
    public byte typeByte = 0;
    public int kindByte = 0;
    public int length = 0;
    public int flagByte = 0;
    static final int TYPE_OFFSET = 3;
    static final int VALUES_OFFSET = 20;
    static final int FLAG_OFFSET = 21;
    static final int DATA_OFFSET = 20;
    private boolean isLong = false;

    public ValueListPacket(long timestamp, Vector vals) {
        // The length passed to ByteEncoder grows by 8 per value; for example, 3 values give 44.
        super(KIND_CODE, HEADER_LENGTH + vals.size() * ENTRY_SIZE, timestamp);
        values = vals;
        count = values.size();
    }

    public ValueListPacket(byte[] bytes) {
        super(bytes);
        if (bytes.length > VALUES_OFFSET) {
            typeByte = bytes[VALUES_OFFSET];
        }
        if (bytes.length > TYPE_OFFSET) {
            kindByte = bytes[TYPE_OFFSET];
        }
        if (bytes.length > FLAG_OFFSET) {
            flagByte = bytes[FLAG_OFFSET];
        }
        length = bytes.length;
    }

    public ValueListPacket(byte[] bytes, boolean isLong) {
        super(bytes);
        int flow = ByteEncoder.flowState;
        if (bytes.length > TYPE_OFFSET) {
            kindByte = bytes[TYPE_OFFSET];
        }
        length = bytes.length;
        int start = DATA_OFFSET;
        this.isLong = isLong;
        byte[] buffer = new byte[ENTRY_SIZE];
        // Trailing bytes that do not fill a whole entry are skipped. Each entry becomes a
        // one-element Vector holding its decimal string.
        while (start + ENTRY_SIZE <= length) {
            System.arraycopy(bytes, start, buffer, 0, ENTRY_SIZE);
            Vector v = new Vector(1);
            v.add("" + bytesToLong(buffer));
            values.add(v);
            start += ENTRY_SIZE;
            if (flow != 0)
                break;
        }
    }

    public byte[] encode() {
        int flow = ByteEncoder.flowState;
        byte[] list = new byte[ENTRY_SIZE * count];
        byte[] entry = new byte[ENTRY_SIZE];

        for (int i = 0; i < count; ++i) {
            // A non-String element throws ClassCastException, and a non-numeric string throws
            // NumberFormatException.
            entry = longToBytes(Long.parseLong((String) values.get(i)));
            System.arraycopy(entry, 0, list, ENTRY_SIZE * i, entry.length);
            if (flow != 0)
                break;
        }

        byte[] result = new byte[getHeaderBytes().length + list.length];
        System.arraycopy(getHeaderBytes(), 0, result, 0, getHeaderBytes().length);
        System.arraycopy(list, 0, result, getHeaderBytes().length, list.length);
        // First two bytes carry the payload length after the three-byte prefix
        int mByteA = (result.length - 3) / 256;
        int mByteB = (result.length - 3) % 256;
        result[0] = (byte) mByteA;
        result[1] = (byte) mByteB;
        result[2] = (byte) 0xFF;
        return result;
    }

    public boolean isFlagSet() {
        if (flagByte == 1) {
            return true;
        }
        return false;
    }

    public boolean isInvalid() {
        if (kindByte != TYPE_A || typeByte != FLAG_B || length != EXPECTED_SIZE) {
            return true;
        }
        return false;
    }

    public boolean isSizeMismatch() {
        // The length must equal 20 plus 8 per held value. After the two-argument constructor, this
        // fails whenever leftover bytes were skipped.
        if (kindByte != KIND_CODE || length != HEADER_LENGTH + values.size() * ENTRY_SIZE) {
            return true;
        }
        return false;
    }

    public Vector getValues() {
        return values;
    }
}
