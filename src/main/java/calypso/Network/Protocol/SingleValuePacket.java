/*
 * Carries one 64-bit value after a ByteEncoder header. encode appends longToBytes(value) after
 * getHeaderBytes(), while the byte-array constructor reads the value back from bytes 18 to 25
 * along with a status byte and a flag byte.
 */
package calypso.Network.Protocol;

public class SingleValuePacket extends ByteEncoder {

    static final int START = 0;
    static final int HEADER_LENGTH = 18;
    static final int FLAG_OFFSET = 26;
    static final byte KIND_A = (byte) 0x10;
    static final byte KIND_B = (byte) 0x11;
    static final int VALUE_OFFSET = 18;
    public int status = -1;
    public long value;
    public int flag = 0;

    public SingleValuePacket(long l, long timestamp) {
        super(KIND_A, HEADER_LENGTH, timestamp);
        value = l;
    }

    public SingleValuePacket(byte[] bytes) {
        super(bytes);
        if (bytes.length > START) {
            // status is byte 0 sign-extended, so it stays -1 only for an empty array or when that
            // byte is 0xFF.
            status = bytes[START];
        }
        if (bytes.length > FLAG_OFFSET) {
            flag = bytes[FLAG_OFFSET];
        }
        byte[] val = new byte[8];
        // Arrays under 26 bytes leave value at 0. The flag at offset 26 is the byte right after
        // the value, and any non-zero flag makes isActive true.
        if (bytes.length >= VALUE_OFFSET + val.length) {
            System.arraycopy(bytes, VALUE_OFFSET, val, 0, val.length);
            value = bytesToLong(val);
        }
    }

    public long getValue() {
        return value;
    }

    public boolean isActive() {
        if (flag == 0) {
            return false;
        }
        return true;
    }

    public byte[] encode() {
        byte[] longToBytes = longToBytes(value);
        byte[] packet = new byte[getHeaderBytes().length + longToBytes.length];
        System.arraycopy(getHeaderBytes(), 0, packet, 0, getHeaderBytes().length);
        System.arraycopy(longToBytes, 0, packet, getHeaderBytes().length, longToBytes.length);
        return packet;
    }
}
