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
	 * Reverts unapplied changes.
	 *
	 * @throws CalypsoException if the rollback fails
	 */
	public abstract void rollback() throws CalypsoException;
}
