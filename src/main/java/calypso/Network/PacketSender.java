package calypso.Network;

/** Marks changes that are handed on as packets to the host rather than to an account's peer. */
public class PacketSender {
}
