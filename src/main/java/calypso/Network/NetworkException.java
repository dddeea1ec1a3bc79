package calypso.Network;

/**
 * Raised when a request cannot reach its host or its reply cannot be read.
 */
public class NetworkException extends Exception {
    public NetworkException(String message) {
        super(message);
    }
}
