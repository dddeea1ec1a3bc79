package calypso.Network.Protocol;

import calypso.Database;

/**
 * Reads a host's description from its reply.
 */
public class ResponseParser {
    public static Object parse(Database database, byte[] reply) {
        if (reply == null || reply.length < 51) {
            return null;
        }
        return new PacketParser(reply);
    }
}
