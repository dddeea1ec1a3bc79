/*
 * Checked exception for this package, with or without a message.
 */
package calypso;

public class CalypsoException extends Exception {

    public CalypsoException() {
    }

    public CalypsoException(String message) {
        super(message);
    }
}
