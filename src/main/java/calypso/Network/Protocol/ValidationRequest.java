package calypso.Network.Protocol;

/**
 * Asks whether a task's transfer arrived whole.
 */
public class ValidationRequest extends ByteEncoder {
    static final byte KIND = (byte) 0x34;

    public ValidationRequest(long id) {
        super(KIND, 0, id);
    }

    public ValidationRequest(byte[] reply) {
        super(reply);
    }

    public boolean isValid() {
        return isAccepted();
    }
}
