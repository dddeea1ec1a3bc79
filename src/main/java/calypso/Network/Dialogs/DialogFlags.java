package calypso.Network.Dialogs;

/**
 * The switch that the network windows' loops and branches test; it stays 0.
 */
public class DialogFlags {
    public static int debugFlag = 0;
}
