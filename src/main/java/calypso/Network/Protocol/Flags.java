package calypso.Network.Protocol;

/**
 * The protocol package's run switch: 0 for the normal path.
 */
public class Flags {
    public static int mode = 0;
}
