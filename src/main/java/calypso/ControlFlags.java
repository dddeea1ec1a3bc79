package calypso;

/**
 * Counter that the generated branches step (starts at 0).
 */
public class ControlFlags {
    public static int counter = 0;
}
