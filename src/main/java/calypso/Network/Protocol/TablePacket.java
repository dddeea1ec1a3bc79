/*
 * Extends HeaderBlock with a table: after the 16-byte header come a first value at bytes 16 to 19,
 * a row count at bytes 20 to 23, then rows of eight big-endian ints each. The int constructor
 * makes an empty header to send. toBytes writes only that 16-byte header through encode.
 */
package calypso.Network.Protocol;

import java.util.Vector;

public class TablePacket extends HeaderBlock {

    private static final byte[] EMPTY_BYTES = new byte[4];
    private static int defaultSize = 4 * WORD_COUNT;
    static final byte KIND_A = (byte) 0x59;
    static final byte KIND_B = (byte) 0x6;
    static final int TOTAL_LENGTH = 22;

    private int firstValue = -1;
    private int count = -1;
    private int length = 0;
    /**
     * These offsets come to 16, 20 and 24, with 32 bytes per row.
     */
    private int headerEnd = getHeaderSize();
    private int offsetB = headerEnd + INT_BYTES;
    private int dataOffset = offsetB + INT_BYTES;
    private int columns = 8;
    private int rowSize = columns * INT_BYTES;

    private Vector rows = new Vector(0);

    public TablePacket(int secondWord) {
        super(EMPTY_BYTES, secondWord, defaultSize);
    }

    public TablePacket(byte[] bytes) {
        super(bytes);
        int flow = ByteEncoder.flowState;
        length = bytes.length;
        byte[] word = new byte[INT_BYTES];

        // The strict > means a 20-byte array leaves firstValue at -1 even though bytes 16 to 19
        // exist.
        if (length > headerEnd + INT_BYTES) {
            System.arraycopy(bytes, headerEnd, word, 0, word.length);
            firstValue = HeaderBlock.fromBytes(word);
        }

        if (length >= offsetB + INT_BYTES) {
            System.arraycopy(bytes, offsetB, word, 0, word.length);
            count = HeaderBlock.fromBytes(word);

            // Rows are only read when the packet length matches the announced row count
            if (count > 0 && length == dataOffset + (long) rowSize * count) {
                int off = dataOffset;
                int col;
                Vector row;

                for (int r = 0; r < count; ++r) {
                    row = new Vector(columns);
                    for (col = 0; col < columns; ++col) {
                        System.arraycopy(bytes, off, word, 0, word.length);
                        off += word.length;
                        row.add(new Integer(HeaderBlock.fromBytes(word)));
                        if (flow != 0)
                            break;
                    }
                    rows.add(row);
                    if (flow != 0)
                        break;
                }
            }
        }
    }

    public Vector getRows() {
        return rows;
    }

    public int getFirstValue() {
        return firstValue;
    }

    public boolean isInvalid() {
        // A first value read as -1 fails just like a missing one. The fourth header word must also
        // start with 0x80 and end with 0.
        if (firstValue != -1 && count == rows.size() && count != -1 && getFourthWord()[0] == MARKER
                && getFourthWord()[3] == EMPTY_BYTES[3]) {
            return false;
        }
        return true;
    }

    public boolean isValid() {
        return !isInvalid();
    }

    /** The packet's type, which the second header word carries. */
    public Object getType() {
        return Integer.valueOf(getSecondValue());
    }

    public static int toTypeCode(Object type) {
        // Surrounding spaces are trimmed first, and non-numeric input throws
        // NumberFormatException.
        return Integer.parseInt(String.valueOf(type).trim());
    }

    public byte[] toBytes() {
        return encode();
    }
}
