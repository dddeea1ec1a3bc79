package calypso.Network.Protocol;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * The frame of the host protocol. A message starts with a 20-byte header: bytes 0-1 the length
 * of what follows byte 2 (big-endian), byte 2 0xFF, byte 3 the message kind, bytes 4-11 the id
 * of the profile or node it is about; its body follows from byte 20. Numbers are big-endian,
 * a text is a 2-byte length and its UTF-8 bytes, a list a 4-byte count and its texts.
 * A reply repeats the kind, carries its status at byte 20 (0 when the host did what was asked)
 * and its accepted flag at byte 21 (1 = accepted); its data follows from byte 22.
 */
public class ByteEncoder {
    public static int flowState = 0;
    public static final int HEADER_SIZE = 20;
    public static final int REPLY_DATA = 22;

    private byte kind;
    private int length;
    private long id;
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();
    protected byte[] received = new byte[0];
    private int position = REPLY_DATA;
    private boolean truncated;

    public ByteEncoder() {
    }

    public ByteEncoder(byte kind, int length, long id) {
        this.kind = kind;
        this.length = length;
        this.id = id;
    }

    public ByteEncoder(byte[] bytes) {
        received = bytes == null ? new byte[0] : bytes;
        if (received.length > 3) {
            kind = received[3];
        }
        if (received.length >= 12) {
            byte[] value = new byte[8];
            System.arraycopy(received, 4, value, 0, 8);
            id = bytesToLong(value);
        }
    }

    public byte[] getHeaderBytes() {
        byte[] header = new byte[HEADER_SIZE];
        header[0] = (byte) (length >> 8);
        header[1] = (byte) length;
        header[2] = (byte) 0xFF;
        header[3] = kind;
        System.arraycopy(longToBytes(id), 0, header, 4, 8);
        return header;
    }

    /** The whole request: header and body, its length field set. */
    public byte[] toBytes() {
        body.reset();
        writeBody();
        byte[] content = body.toByteArray();
        length = HEADER_SIZE + content.length - 3;
        byte[] packet = new byte[HEADER_SIZE + content.length];
        System.arraycopy(getHeaderBytes(), 0, packet, 0, HEADER_SIZE);
        System.arraycopy(content, 0, packet, HEADER_SIZE, content.length);
        return packet;
    }

    /** Writes the request's body; a request with a body overrides it. */
    protected void writeBody() {
    }

    public long getId() {
        return id;
    }

    public int bytesToInt(byte[] bytes) {
        int value = 0;
        for (int i = 0; i < 4 && i < bytes.length; i++) {
            value = (value << 8) | (bytes[i] & 0xff);
        }
        return value;
    }

    public long bytesToLong(byte[] bytes) {
        long value = 0;
        for (int i = 0; i < 8 && i < bytes.length; i++) {
            value = (value << 8) | (bytes[i] & 0xff);
        }
        return value;
    }

    public byte[] longToBytes(long value) {
        byte[] bytes = new byte[8];
        for (int i = 7; i >= 0; i--) {
            bytes[i] = (byte) value;
            value >>>= 8;
        }
        return bytes;
    }

    public byte[] encode(long value) {
        return longToBytes(value);
    }

    public byte[] encode(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    // ----- the reply -----

    public boolean hasError() {
        return truncated || received.length < REPLY_DATA || received[20] != 0;
    }

    public boolean isAccepted() {
        return received.length >= REPLY_DATA && received[21] == 1;
    }

    // ----- writing a body -----

    protected void putByte(int value) {
        body.write(value);
    }

    protected void putInt(int value) {
        body.write(value >>> 24);
        body.write(value >>> 16);
        body.write(value >>> 8);
        body.write(value);
    }

    protected void putLong(long value) {
        body.writeBytes(longToBytes(value));
    }

    protected void putString(Object text) {
        byte[] bytes = encode(text == null ? "" : text.toString());
        int size = Math.min(bytes.length, 0xffff);
        body.write(size >>> 8);
        body.write(size);
        body.write(bytes, 0, size);
    }

    protected void putBytes(byte[] bytes, int size) {
        putInt(size);
        body.write(bytes, 0, size);
    }

    protected void putList(Vector values) {
        putInt(values == null ? 0 : values.size());
        for (int i = 0; values != null && i < values.size(); i++) {
            putString(values.get(i));
        }
    }

    // ----- reading the reply's data -----

    private byte[] take(int size) {
        byte[] bytes = new byte[size];
        if (position + size > received.length) {
            truncated = true;
            return bytes;
        }
        System.arraycopy(received, position, bytes, 0, size);
        position += size;
        return bytes;
    }

    protected int readByte() {
        return take(1)[0];
    }

    protected int readInt() {
        return bytesToInt(take(4));
    }

    protected long readLong() {
        return bytesToLong(take(8));
    }

    protected String readString() {
        byte[] size = take(2);
        return new String(take(((size[0] & 0xff) << 8) | (size[1] & 0xff)), StandardCharsets.UTF_8);
    }

    protected byte[] readBytes() {
        return take(Math.max(0, Math.min(readInt(), received.length)));
    }

    protected Vector readList() {
        int count = readInt();
        Vector values = new Vector(Math.max(0, Math.min(count, 1024)));
        for (int i = 0; i < count && !truncated; i++) {
            values.add(readString());
        }
        return values;
    }

    /** Members are [name, Integer kind] pairs. */
    protected void putMembers(Vector members) {
        putInt(members == null ? 0 : members.size());
        for (int i = 0; members != null && i < members.size(); i++) {
            Vector member = (Vector) members.get(i);
            putString(member.get(0));
            putInt(Integer.parseInt(member.get(1).toString()));
        }
    }

    protected Vector readMembers() {
        int count = readInt();
        Vector members = new Vector();
        for (int i = 0; i < count && !truncated; i++) {
            Vector member = new Vector(2);
            member.add(readString());
            member.add(Integer.valueOf(readInt()));
            members.add(member);
        }
        return members;
    }
}
