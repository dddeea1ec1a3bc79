package calypso.Network.Protocol;

/**
 * A ping carrying a map event id, which the host sends back.
 */
public class Packet extends ByteEncoder {
    static final byte KIND = (byte) 0x36;
    private long mapEventId;

    public Packet(long mapEventId) {
        super(KIND, 0, mapEventId);
        this.mapEventId = mapEventId;
    }

    public Packet(byte[] reply) {
        super(reply);
        if (!hasError()) {
            mapEventId = readLong();
        }
    }

    protected void writeBody() {
        putLong(mapEventId);
    }

    public boolean isError() {
        return hasError();
    }

    public long getMapEventId() {
        return mapEventId;
    }
}
