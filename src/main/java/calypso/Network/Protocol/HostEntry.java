package calypso.Network.Protocol;

/**
 * Asks a host whether it is up: any reply means it is.
 */
public class HostEntry extends ByteEncoder {
    static final byte KIND = (byte) 0x39;

    public HostEntry() {
        super(KIND, 0, 0);
    }
}
