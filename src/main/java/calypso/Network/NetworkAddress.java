package calypso.Network;

import java.net.InetAddress;

/**
 * One network address of this machine: the interface it belongs to and its four octets.
 */
public class NetworkAddress {
    private final String label;
    private final int[] octets = new int[4];

    public NetworkAddress(String label, InetAddress address) {
        this.label = label;
        byte[] raw = address.getAddress();
        for (int i = 0; i < 4; i++) {
            octets[i] = raw[i] & 0xff;
        }
    }

    public Object getLabel() {
        return label;
    }

    public int[] getOctets() {
        return octets;
    }
}
