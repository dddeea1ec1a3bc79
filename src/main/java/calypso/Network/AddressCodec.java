package calypso.Network;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Vector;

/**
 * Reads the IPv4 addresses of this machine's network interfaces.
 */
public class AddressCodec {
    public static NetworkAddress[] listAddresses() throws SocketException {
        Vector found = new Vector();
        for (NetworkInterface nic : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(nic.getInetAddresses())) {
                if (address instanceof Inet4Address) {
                    found.add(new NetworkAddress(nic.getDisplayName(), address));
                }
            }
        }
        return (NetworkAddress[]) found.toArray(new NetworkAddress[0]);
    }
}
