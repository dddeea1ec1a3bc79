package calypso;

/**
 * Lifecycle definition of a data source.
 */
public interface Lifecycle {

	/**
	 * Establishes a connection to the backend.
	 *
	 * @throws CalypsoException if connecting fails
	 */
	public abstract void connect() throws CalypsoException;
	
	/**
	 * Closes the connection to the backend.
	 *
	 * @throws CalypsoException if closing fails
	 */
	public abstract void close() throws CalypsoException;
}
