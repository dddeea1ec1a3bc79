package calypso.Network.Protocol;

/**
 * Asks the host for room for a number of updates (kind 0) or members (kind 1); the reply gives
 * the room left for each kind and the number asked for.
 */
public class ReserveRequest extends ByteEncoder {
    static final byte KIND = (byte) 0x26;
    private int kind;
    private int count;
    private int[] free = new int[2];

    public ReserveRequest(long id, int kind, int count) {
        super(KIND, 0, id);
        this.kind = kind;
        this.count = count;
    }

    public ReserveRequest(byte[] reply, int kind) {
        super(reply);
        this.kind = kind;
        if (!hasError()) {
            free[0] = readInt();
            free[1] = readInt();
            count = readInt();
        }
    }

    protected void writeBody() {
        putByte(kind);
        putInt(count);
    }

    public boolean isLimitReached() {
        return free[kind == 1 ? 1 : 0] < count;
    }
}
