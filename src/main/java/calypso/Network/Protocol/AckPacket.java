/*
 * Builds and checks a one-byte acknowledgement packet on top of ByteEncoder's header. Outgoing
 * packets come from the timestamp constructor and encode, which appends SUBTYPE_CODE after
 * getHeaderBytes(). Incoming ones come from the byte-array constructor, which keeps three facts
 * that isInvalid then tests.
 */
package calypso.Network.Protocol;

public class AckPacket extends ByteEncoder {
    static final byte TYPE_CODE = (byte) 0x45;
    static final byte SUBTYPE_CODE = (byte) 0x44;
    public static final int HEADER_LENGTH = 18;
    public static final int MAX_LENGTH = 3000;
    static final byte KIND_CODE = (byte) 0x45;
    static final byte FLAG_CODE = (byte) 0x45;
    public static final int DEFAULT_LENGTH = 18;
    static final int EXPECTED_LENGTH = 21;
    static final int TYPE_OFFSET = 3;
    static final int FLAG_OFFSET = 20;
    public byte flagByte = 0;
    public int typeByte = 0;
    public int length = 0;

    public AckPacket(long timestamp) {
        super(KIND_CODE, HEADER_LENGTH, timestamp);
    }

    public AckPacket(byte[] bytes) {
        super(bytes);
        // Short arrays leave typeByte or flagByte at 0, which never equals 0x45, so they fail
        // isInvalid.
        if (bytes.length > TYPE_OFFSET) {
            typeByte = bytes[TYPE_OFFSET];
        }
        if (bytes.length > FLAG_OFFSET) {
            flagByte = bytes[FLAG_OFFSET];
        }
        length = bytes.length;
    }

    public boolean isInvalid() {
        // Only a 21-byte array with 0x45 at both offset 3 and offset 20 returns false.
        if (typeByte != TYPE_CODE || flagByte != FLAG_CODE || length != EXPECTED_LENGTH) {
            return true;
        }
        return false;
    }

    public byte[] encode() {
        byte[] suffix = new byte[]{SUBTYPE_CODE};
        byte[] packet = new byte[getHeaderBytes().length + suffix.length];
        System.arraycopy(getHeaderBytes(), 0, packet, 0, getHeaderBytes().length);
        System.arraycopy(suffix, 0, packet, getHeaderBytes().length, suffix.length);
        return packet;
    }
}
