package calypso;

/**
 * Raised when a record or window cannot be set up from its data.
 */
public class SetupException extends DataException {
    public SetupException(Object message) {
        super(String.valueOf(message));
    }
}
