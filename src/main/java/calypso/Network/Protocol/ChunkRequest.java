package calypso.Network.Protocol;

/**
 * Polls the transfer of a task's parts: the part in work and the progress in percent.
 */
public class ChunkRequest extends ByteEncoder {
    static final byte KIND = (byte) 0x33;

    private int partId;
    private int progress;

    public ChunkRequest(long id) {
        super(KIND, 0, id);
    }

    public ChunkRequest(byte[] reply) {
        super(reply);
        if (!hasError()) {
            partId = readInt();
            progress = readInt();
        }
    }

    public int getPartId() {
        return partId;
    }

    public int getProgress() {
        return progress;
    }
}
