package calypso.Network;

/**
 * The owner a process window is opened for; the window keeps it.
 */
public class MessageBuffer {
}
