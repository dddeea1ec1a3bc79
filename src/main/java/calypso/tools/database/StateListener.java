package calypso.tools.database;

/**
 * Told when the database tool's state changes: whether the database answered, and a text.
 */
public interface StateListener {
    void stateChanged(boolean active, String text);
}
