package calypso.Network.Protocol;

/**
 * Asks the host to create a group entry; the host refuses a name it already holds.
 */
public class GroupCreateRequest extends ByteEncoder {
    static final byte KIND = (byte) 0x2B;
    private String name;
    private Object description;
    private Object kind;

    public GroupCreateRequest(long id, String name, Object description, Object kind) {
        super(KIND, 0, id);
        this.name = name;
        this.description = description;
        this.kind = kind;
    }

    public GroupCreateRequest(byte[] reply) {
        super(reply);
    }

    protected void writeBody() {
        putString(name);
        putString(description);
        putInt(Integer.parseInt(String.valueOf(kind)));
    }
}
