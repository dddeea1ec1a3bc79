package calypso;

/**
 * A connection of its own to the program's database, for a task that runs beside the window.
 */
public class LocalDatabase extends Database {
    public LocalDatabase() throws CalypsoException {
        super();
    }
}
