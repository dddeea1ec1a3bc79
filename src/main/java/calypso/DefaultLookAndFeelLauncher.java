package calypso;

/**
 * The data source that a window started on its own opens for itself: a connection of its own
 * to the program's database.
 */
public class DefaultLookAndFeelLauncher extends Database {
    public DefaultLookAndFeelLauncher() throws CalypsoException {
        super();
    }
}
