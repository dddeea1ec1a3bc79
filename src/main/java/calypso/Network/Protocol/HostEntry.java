package calypso.Network.Protocol;

/**
 * Asks a host whether it answers: any reply means it is there.
 */
public class HostEntry extends ByteEncoder {
    static final byte KIND = (byte) 0x32;

    public HostEntry() {
        super(KIND, 0, 0L);
    }
}
