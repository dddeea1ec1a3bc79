/*
 * Contract for a data service that reports, deletes, saves and updates named entries. It also runs
 * SQL queries and statements with optional parameters and controls commit, rollback and
 * auto-commit, plus connect and close.
 */
package calypso;

import java.util.Vector;

public interface RemoteService {

    boolean hasEntry(String name) throws CalypsoException;

    void commit() throws CalypsoException;

    void rollback() throws CalypsoException;

    void setAutoCommit(boolean autoCommit) throws CalypsoException;

    /**
     * The caller passes a result Vector, and the method also returns one.
     */
    Vector query(String sql, Vector result) throws CalypsoException;

    Vector queryRowsWithParams(String sql, Object[] params, Vector result) throws CalypsoException;

    boolean deleteEntry(String name) throws CalypsoException;

    boolean saveAll(Vector entries) throws CalypsoException;

    boolean execute(String sql, Object[] params) throws CalypsoException;

    boolean updateRows(Vector keys, Vector rows) throws CalypsoException;

    void connect() throws CalypsoException;

    void close() throws CalypsoException;

    /**
     * canUse is the only method here that does not declare CalypsoException.
     */
    boolean canUse(String name);
}
