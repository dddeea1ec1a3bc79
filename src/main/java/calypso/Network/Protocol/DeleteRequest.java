package calypso.Network.Protocol;

/**
 * Asks the host to delete a profile's entry.
 */
public class DeleteRequest extends ByteEncoder {
    static final byte KIND = (byte) 0x2C;
    private String name;

    public DeleteRequest(long id, String name) {
        super(KIND, 0, id);
        this.name = name;
    }

    public DeleteRequest(byte[] reply) {
        super(reply);
    }

    protected void writeBody() {
        putString(name);
    }

    public boolean getResult() {
        return !hasError() && isAccepted();
    }
}
