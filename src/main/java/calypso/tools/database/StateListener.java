package calypso.tools.database;

/**
 * Told when the database tool's state changes.
 */
public interface StateListener {
    default void onStatus(boolean active, String text) {
        stateChanged(active, text);
    }

    default void stateChanged(boolean active, String text) {
    }
}
