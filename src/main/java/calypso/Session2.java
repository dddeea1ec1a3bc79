/*
 * Lifecycle that also declares connect and close, each able to throw CalypsoException.
 */
package calypso;

public interface Session2 extends Lifecycle {

    void connect() throws CalypsoException;

    void close() throws CalypsoException;
}
