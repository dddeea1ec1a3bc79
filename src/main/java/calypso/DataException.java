package calypso;

/**
 * Raised when a record cannot be read, checked or stored.
 */
public class DataException extends Exception {
    public DataException(String message) {
        super(message);
    }
}
