package calypso.Network;

import java.net.SocketException;

import calypso.Configuration.Preferences;

/**
 * This machine's network identity: the address it is known by, the interface that carries it
 * and its six-character code, kept as the first host entry of the preferences.
 */
public class MachineId {
    public MachineId(String code, String label, String[] octets) {
        new Preferences().setEntry(0, String.join(".", octets), code, label);
    }

    public static boolean isConfigured() {
        return getCode().length() > 0;
    }

    public static NetworkAddress[] fetchAddresses() throws SocketException {
        return AddressCodec.listAddresses();
    }

    public static String getCode() {
        return String.valueOf(((java.util.Vector) new Preferences().getEntries().get(0)).get(2));
    }
}
