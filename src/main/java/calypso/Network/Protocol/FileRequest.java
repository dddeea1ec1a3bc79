package calypso.Network.Protocol;

/**
 * The file transfers of an upgrade: a part of a file sent to the host (kind 0x3A), a request
 * to install what the host holds (0x3B), a part of a file fetched from the host (0x3C), and a
 * request to install one fetched part (0x3D). A reply to a fetch gives the number of parts of
 * the file and the bytes of the part asked for.
 */
public class FileRequest extends ByteEncoder {
    public static final byte SEND = (byte) 0x3A;
    public static final byte INSTALL = (byte) 0x3B;
    public static final byte FETCH = (byte) 0x3C;
    public static final byte INSTALL_PART = (byte) 0x3D;
    public static final int PART_SIZE = 32768;

    private String name = "";
    private long value;
    private int index;
    private int parts;
    private byte[] bytes = new byte[0];
    private int size;

    /** A part to send: the file's name, the part's index, the number of parts and its bytes. */
    public FileRequest(long id, String name, int index, int parts, byte[] bytes, int size) {
        super(SEND, 0, id);
        this.name = name;
        this.index = index;
        this.parts = parts;
        this.bytes = bytes;
        this.size = size;
    }

    /** An install (of the package or of a part, value its id; index 1 for a second pass) or a fetch. */
    public FileRequest(byte kind, long id, long value, String name, int index) {
        super(kind, 0, id);
        this.value = value;
        this.name = name;
        this.index = index;
    }

    public FileRequest(byte[] reply) {
        super(reply);
        if (!hasError()) {
            parts = readInt();
            bytes = readBytes();
        }
    }

    protected void writeBody() {
        putString(name);
        putLong(value);
        putInt(index);
        putInt(parts);
        putBytes(bytes, size);
    }

    public int getParts() {
        return parts;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
