package calypso.Utilities;

/**
 * Something run once a piece of work has completed.
 */
public interface Callback {
    void execute();
}
