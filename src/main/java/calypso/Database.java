package calypso;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class Database implements Session2, OwnerWindow, RemoteService, Connectable, Network.Store {

	public static String banner;

	private Connection connection;

	private boolean autoCommit;

	private int maxRetries = 3;

	private int recoverableErrorCode = -2;

	private int timeoutErrorCode = -3;

	private static String[] strings = { decode(prepare("")),
			decode(prepare("")), decode(prepare("")), decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")), decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")), decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")), decode(prepare("")),
			decode(prepare("")) };

	static {
		banner = decode(prepare(""));
	}

	public Database() throws CalypsoException {

		connect();
	}

	/**
	 * Loads the JDBC driver and opens the connection.
	 */
	public void connect() throws CalypsoException {
		try {

			String driver = strings[34].length() > 0 ? strings[34] : DatabaseSetting.driver();
			if (driver.length() > 0)
				Class.forName(driver).newInstance();

			connection = strings[39].length() > 0
					? DriverManager.getConnection(strings[39], strings[33], strings[38])
					: DriverManager.getConnection(DatabaseSetting.url(), DatabaseSetting.user(), DatabaseSetting.password());

		} catch (ClassNotFoundException e) {
			System.err.println(strings[37]);
			throw new CalypsoException(Messages.get(0));
		} catch (SQLException e) {
			System.err.println(strings[36] + e);
			throw new CalypsoException(strings[32] + Messages.get(1) + strings[1] + e.toString());
		} catch (Exception e) {
			System.err.println(strings[35] + e);
		}
	}

	/**
	 * Sets the database to operate either in autocommit mode or not.
	 * Operations which are interrupted by ephemeral errors (such
	 * as loss of connection) will be automatically retried up to
	 * {@code maxRetries} times. If there is no success in the operation
	 * after {@code maxRetries} times, an exception will be thrown.
	 *
	 * @param autoCommit if the database must operate in autocommit mode
	 */
	public void setAutoCommit(boolean autoCommit) throws CalypsoException {
		try {
			setAutoCommit2(autoCommit);
			return;
		} catch (SQLException e) {
			int i = 0;
			if (Settings.isDebug())
				System.out.println(strings[13] + e.getErrorCode() + " " + e.toString());

			if (e.getErrorCode() == recoverableErrorCode ||
					e.getErrorCode() == timeoutErrorCode)
				for (; i < this.maxRetries; i++) {
					// if we can reconnect
					if (reconnect()) {
						try {
							setAutoCommit2(autoCommit);
							break;
						} catch (Exception e1) {}
					}
				}
			if (i == this.maxRetries || e.getErrorCode() != recoverableErrorCode && e.getErrorCode() != timeoutErrorCode) {
				System.err.println(strings[15]);
				throw new CalypsoException(strings[14] + Messages.get(1));
			}
		}
	}

	/**
	 * <p>
	 * Reconnects to the database, creating a new connection and assigning it
	 * to the {@code connection} variable. This method tries to close the
	 * current connection before creating a new one.
	 * </p>
	 *
	 * @return true if the connection has been successfully created
	 */
	public boolean reconnect() throws CalypsoException {
		try {
			close();
		} catch (Exception exc) {
		}
		try {
			connect();
			return true;
		} catch (Exception exc) {
			return false;
		}
	}

	/**
	 * <p>
	 * Closes the current connection.
	 * </p>
	 *
	 */
	public void close() throws CalypsoException {
		try {
			connection.close();
		} catch (SQLException e) {
			System.err.println(strings[18]);
			throw new CalypsoException(strings[19] + Messages.get(1));
		}
	}

	/**
	 * A little test of network connection must be made
	 * to test it quickly. If an SQLException is thrown as a result,
	 * a connection is not yet established.
	 *
	 * @throws CalypsoException if the database cannot be reached
	 */
	public void testConnection() throws CalypsoException {
		try {
			connection.createStatement().executeQuery(strings[2]);
		} catch (SQLException e) {
			throw new CalypsoException(Messages.get(56) + strings[1] + e.toString());
		}
	}

	/**
	 * <p>
	 * Commits the changes to the database
	 * </p>
	 *
	 * @throws CalypsoException
	 *             if the commit fails.
	 */
	public void commit() throws CalypsoException {
		try {
			connection.commit();
			return;
		} catch (SQLException e) {
			System.err.println(strings[7] + e.getMessage());
			if (e.getErrorCode() == recoverableErrorCode
					|| (e.getErrorCode() == timeoutErrorCode)) {
				// try to reconnect up to {@code maxRetries} times
				for (int i = 0; i < maxRetries; i++) {
					// if we can reconnect
					boolean x = false;
					if (reconnect())
						x = true;
					else
						continue;
					if (x) {
						System.err.println(strings[31] + e);
						throw new CalypsoException(Messages.get(3)
								+ strings[1] + e.toString());
					} else
						continue;
				}
			}

			System.err.println(strings[31] + e);
			throw new CalypsoException(Messages.get(3) + strings[1]
					+ e.toString());
		}
	}

	/**
	 * Rolls back modifications. This is implemented using the JDBC method
	 * {@code Connection.rollback}.
	 *
	 */
	public void rollback() throws CalypsoException {
		try {
			connection.rollback();
		} catch (SQLException e) {
			int i = 0;
			if (e.getErrorCode() == recoverableErrorCode
					|| (e.getErrorCode() == timeoutErrorCode))
				for (; i < maxRetries; i++)
					if (reconnect()) {
						try {
							connection.rollback();
							break;
						} catch (Exception e1) {
						}
					}
			if (i == maxRetries) {
				System.err.println(strings[17] + e);
				throw new CalypsoException(strings[16] + Messages.get(1));
			}
		}
	}

	/**
	 * <p>
	 * Retrieves data from the database with a plain query.
	 * </p>
	 *
	 * @param s, a String representing the SQL query to execute
	 * @param cols, a Vector of column names to read from each returned row
	 * @return a Vector holding one Vector of Strings per row.
	 */
	public Vector query(String s, Vector cols) throws CalypsoException {
		Vector result = new Vector(0);
		try {
			result = runQuery(s, cols);
			return result;
		} catch (SQLException e) {
			boolean reconnected = false;
			System.err.println(strings[7] + e.getMessage());
			int i = 0;
			if (e.getErrorCode() == recoverableErrorCode
					|| (e.getErrorCode() == timeoutErrorCode)) {
				for (; i < maxRetries; i++) {
					if (reconnect())
						reconnected = true;
					else
						continue;

					if (reconnected)
						try {
							result = runQuery(s, cols);
							break;
						} catch (Exception e1) {
							System.err.println(strings[7] + e1.getMessage());
						}
					else
						continue;

				}
				if (i == maxRetries) {
					System.err.println(strings[7] + e.getMessage());
					throw new CalypsoException(Messages.get(4)
							+ strings[1] + e.toString());
				}
			}
			if (!autoCommit) rollback();
		}
		return result;
	}

	/**
	 * Retrieves data from the database with a parameterized query.
	 * After a fixed number of automatic retries, an exception is sent up
	 * the caller stack.
	 *
	 * <p>
	 * As an example, here is how to do a parameterized query. Suppose that
	 * the query is 
	 * SELECT * FROM table WHERE value1=xxx, value2=yyy, value3=zzz ;
	 * You can use
	 * Object[] o={String xxx, String yyy, String zzz}
	 * Vector cols={"column1", "column2", "column3"}
	 * Vector results=queryRowsWithParams(s, o, cols)
	 * to retrieve the results
	 *
	 * @param s, a String representing the SQL query to execute
	 * @param params an array of parameters to the query
	 * @param cols an array of Strings containing the names of the columns
	 *          you want to retrieve from the tuples
	 *
	 * @return A Vector of Vectors of Strings. If the query does not return
	 * any data, the result is a Vector of size zero.
	 *
	 * @throws CalypsoException
	 */
	public Vector queryRowsWithParams(String s, Object[] params, Vector cols)
			throws CalypsoException {
		Vector result = new Vector(0);

		try {
			result = runPreparedQuery(s, params, cols);
		} catch (SQLException e) {
			int i = 0;
			if (e.getErrorCode() == recoverableErrorCode
					|| (e.getErrorCode() == timeoutErrorCode)) {
				for (; i < maxRetries; i++)
					if (reconnect()) {
						try {
							result = runPreparedQuery(s, params, cols);
							break;
						} catch (Exception e1) {}
					} else
						continue;
			}
			if (i == maxRetries) {
				System.err.println(strings[7] + e.getMessage());
				throw new CalypsoException(Messages.get(4)
						+ strings[1] + e.toString());
			}
			if (!autoCommit) rollback();
		}
		return result;
	}

	/**
	 * Executes an update statement, retrying after recoverable errors.
	 */
	public boolean hasEntry(String s) throws CalypsoException {
		boolean result = false;
		try {
			result = runUpdate(s);
		} catch (SQLException e) {
			int i = 0;
			if (e.getErrorCode() == recoverableErrorCode ||
					(e.getErrorCode() == timeoutErrorCode))
				for (; i < maxRetries; i++)
					if (reconnect()) {
						try {
							result = runUpdate(s);
							break;
						} catch (Exception e1) {
						}
					} else
						continue;
			if (i == maxRetries) {
				System.err.println(strings[7] + e.getMessage());
				throw new CalypsoException(Messages.get(5)
						+ strings[1] + e.toString());
			}
			if (!autoCommit) rollback();
		}
		return result;
	}


	/**
	 * <p>
	 * Executes the given update statement, retrying after recoverable errors.
	 * </p>
	 *
	 * @param data
	 *            the SQL statement to execute.
	 */
	public boolean deleteEntry(String data) throws CalypsoException {
		boolean result = false;
		try {

			result = runUpdateChecked(data);

		} catch (SQLException e) {
			System.err.println(strings[12] + e.getMessage());
			int i = 0;
			if (e.getErrorCode() == recoverableErrorCode
					|| (e.getErrorCode() == timeoutErrorCode)) {
				// retry up to {@code maxRetries} times
				for (; i < maxRetries; i++) {
					boolean x = false;
					// if we can reconnect
					if (reconnect())
						x = true;
					else
						continue;
					if (x) {
						try {

							result = runUpdateChecked(data);
							break;

						} catch (Exception e1) {
							System.err.println(strings[11]
									+ e1.getMessage());
						}
					} else
						continue;
				}
			}
			if (i == maxRetries) {
				System.err.println(strings[10] + e.getMessage());
				throw new CalypsoException(Messages.get(2)
						+ strings[1] + e.toString());
			}
			if (!autoCommit) rollback();
		}
		return result;
	}

	/**
	 *
	 * @param query, an SQL statement to execute
	 * @param params, parameters of the statement
	 * @return the success of the operation
	 * @throws CalypsoException
	 */
	public boolean execute(String query, Object[] params)
			throws CalypsoException {
		boolean result = false;
		try {
			result = runPreparedUpdate(query, params);
		} catch (SQLException e) {
			int i = 0;
			if (Settings.isDebug()) System.out.println(e.toString());
			if (e.getErrorCode() == recoverableErrorCode
					|| (e.getErrorCode() == timeoutErrorCode)) {
				// retry up to {@code maxRetries} times
				for (; i < maxRetries; i++)
					if (reconnect()) {
						try {
							result = runPreparedUpdate(query, params);
							break;
						} catch (Exception e1) {
						}
					} else
						continue;
			}
			if (i == maxRetries) {
				System.err.println(strings[0] + e.getMessage());
				throw new CalypsoException(Messages.get(2)
						+ strings[1] + e.toString());
			}
			if (!autoCommit) rollback();
		}
		return result;
	}

	/**
	 * Executes a sequence of SQL statements in one batch.
	 *
	 * @param statements a Vector of SQL statements
	 * @return the success of the operation
	 * @throws CalypsoException
	 */
	public boolean saveAll(Vector statements) throws CalypsoException {
		boolean result = false;
		try {

			result = runBatch(statements);

		} catch (SQLException e) {
			System.err.println(strings[21]
					+ e.getMessage());
			int i = 0;
			if (e.getErrorCode() == recoverableErrorCode
					|| (e.getErrorCode() == timeoutErrorCode))
				for (; i < maxRetries; i++)
					if (reconnect()) {
						try {
							result = runBatch(statements);
							break;
						} catch (Exception e1) {
							System.err.println(strings[22]
									+ e1.getMessage());
						}
					} else
						continue;
			if (i == maxRetries) {
				System.err.println(strings[20] + e.getMessage());
				throw new CalypsoException(Messages.get(2)
						+ strings[1] + e.toString());
			}
			if (!autoCommit) rollback();
		}
		return result;
	}

	/**
	 * Executes a list of parameterized SQL statements
	 *
	 * @param statements, SQL statements to be executed
	 * @param params, a Vector of Object arrays holding the
	 *        parameters of each statement
	 * @return true if the statements were executed
	 * @throws CalypsoException
	 */
	public boolean updateRows(Vector statements, Vector params)
			throws CalypsoException {
		boolean result = false;
		try {

			result = runPreparedBatch(statements, params);

		} catch (SQLException e) {
			System.err.println(strings[28] + e.getMessage());
			int i = 0;
			if (e.getErrorCode() == recoverableErrorCode
					|| (e.getErrorCode() == timeoutErrorCode))
				for (; i < maxRetries; i++)
					if (reconnect()) {
						try {
							result = runPreparedBatch(statements, params);
							break;
						} catch (Exception e1) {
							System.err.println(strings[7] + e1.getMessage());
						}
					} else
						continue;
			if (i == maxRetries) {
				System.err.println(strings[7] + e.getMessage());
				throw new CalypsoException(Messages.get(2)
						+ strings[1] + e.toString());
			}
			if (!autoCommit) rollback();
		}
		return result;
	}

	/** {@code runQuery} executes a statement but a result set
	 * is expected as a result.
	 *
	 * @param query, the query to execute
	 * @param cols, a Vector of column names in the result set
	 * @return data from the query fields
	 * @throws SQLException
	 */
	private Vector runQuery(String query, Vector cols) throws SQLException {
		Vector result = new Vector(0);
		Statement stmt = null;
		ResultSet rs = null;
		int aux;

		try {
			stmt = connection.createStatement();
			rs = stmt.executeQuery(query);

			result = new Vector(rs.getFetchSize());
			aux = cols.size();

			while (rs.next()) {
				Vector r1 = new Vector(aux);
				for (int k = 0; k < aux; k++) {
					r1.add(rs.getString((String) cols.get(k)));
				}
				result.add(r1);
			}
		} finally {
			if (stmt != null)
				stmt.close();
			if (rs != null)
				rs.close();
		}
		return result;
	}

	/**
	 * Performs parameterized queries
	 *
	 * @param s, the query to execute
	 * @param params, an array of query parameters
	 * @param cols, names of the columns to retrieve from result
	 * @return data from the query fields
	 * @throws SQLException
	 */
	private Vector runPreparedQuery(String s, Object[] params, Vector cols)
			throws SQLException {
		Vector result = new Vector(0);
		PreparedStatement stmt = null;
		ResultSet rs = null;
		int aux;

		try {
			// PARAMETERIZED QUERY
			stmt = connection.prepareStatement(s);

			for (int i = 0; i < params.length; i++) {
				stmt.setObject(i+1, params[i]);
			}

			rs = stmt.executeQuery();
			result = new Vector(rs.getFetchSize());
			aux = cols.size();

			while (rs.next()) {
				Vector r1 = new Vector(aux);
				for (int k = 0; k < aux; k++)
					r1.add(rs.getString((String) cols.get(k)));
				result.add(r1);
			}
		} finally {
			if (stmt != null) stmt.close();
			if (rs != null) rs.close();
		}
		return result;
	}

	/**
	 * Executes a statement which does not expect any result (except Exceptions, of course).
	 *
	 * @param statement the statement to be executed
	 * @return if the operation was successful
	 * @throws SQLException
	 */
	private boolean runUpdate(String statement) throws SQLException {
		Statement stmt = null;

		try {
			stmt = connection.createStatement();
			stmt.executeUpdate(statement);
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}

		return true;
	}

	/**
	 * Executes an update statement.
	 *
	 * @param statement, the statement to be executed
	 * @return if the operation was successful
	 * @throws SQLException
	 */
	private boolean runUpdateChecked(String statement) throws SQLException {
		Statement stmt = null;
		try {
			stmt = connection.createStatement();
			stmt.executeUpdate(statement);
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}

		return true;
	}

	/**
	 * Executes a parameterized SQL statement
	 * @param statement the statement to execute
	 * @param params the parameters of the SQL statement
	 * @return if the statement was successful
	 * @throws SQLException if the SQL statements triggers an exception
	 * (such as constraint violation)
	 */
	private boolean runPreparedUpdate(String statement, Object[] params)
			throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = connection.prepareStatement(statement);
			for (int i = 0; i < params.length; i++) {
				stmt.setObject(i+1, params[i]);
			}
			stmt.executeUpdate();
		} finally {
			if (stmt != null) stmt.close();
		}
		return true;
	}

	public void clearData() throws SQLException {
		String cln = strings[6];
		runUpdateChecked(cln);
	}

	public void flushSql() throws SQLException {
		String rs = strings[23];
		runUpdateChecked(rs);
	}

	/**
	 * Executes a list of statements with a single statement object.
	 *
	 * @param statements a Vector of String objects representing SQL statements to be executed
	 * @return if the statement was successful
	 * @throws SQLException if one SQL statements triggers an exception
	 * (such as constraint violation)
	 */
	private boolean runBatch(Vector statements) throws SQLException {
		Statement stmt = null;

		try {
			stmt = connection.createStatement();

			for (int i = 0; i < statements.size(); i++) {
				stmt.executeUpdate((String) statements.get(i));
			}

			if (statements.size() > 00) {
				stmt.getUpdateCount();
			}
		} finally {
			if (stmt != null)
				stmt.close();
		}

		return true;
	}

	/**
	 * <p>
	 * Executes a vector of parameterized SQL statements with their parameters
	 * </p>
	 *
	 * @param statements a vector of String objects representing the executed
	 *        statements.
	 * @param params a vector of Object arrays, holding the
	 *        parameters to each operation.
	 * @return if the statement was successful
	 * @throws SQLException
	 * @see java.sql.PreparedStatement
	 */
	private boolean runPreparedBatch(Vector statements, Vector params)
			throws SQLException {
		PreparedStatement stmt = null;

		try {
			for (int i = 0; i < statements.size(); i++) {
				if (stmt != null)
					stmt.close();
				stmt = connection.prepareStatement((String) statements.get(i));

				Object[] rowParams = (Object[]) params.get(i);

				for (int j = 0; j < rowParams.length; j++) {
					stmt.setObject(j+1, rowParams[j]);
				}

				stmt.executeUpdate();
			}
		} finally {
			if (stmt != null)
				stmt.close();
		}

		return true;
	}


	/**
	 * Sets autocommit on and off
	 * @param value
	 */
	private void setAutoCommit2(boolean value) throws SQLException {
		connection.setAutoCommit(value);
		this.autoCommit = value;
	}

	/**
	 * Runs the fixed statement prefix followed by each table name, skipping
	 * one table and committing after each statement in autocommit mode.
	 * @return whether the last statement succeeded
	 */
	public boolean dropAllTables() throws SQLException, CalypsoException {
		boolean result = false;
		DatabaseMetaData meta;
		ResultSet rs;

		meta = connection.getMetaData();
		rs = meta.getTables(null, null, "",
				new String[] { strings[9] });
		StringBuffer aux = new StringBuffer(strings[26]);
		int l = aux.length();

		while (rs.next()) {
			String r = rs.getString(3);

			// one table is always skipped
			if (r.equalsIgnoreCase(strings[25]))
				continue;
			aux.append(r);
			result = runUpdate(aux.toString());
			if (result) {
				if (!autoCommit) {
					commit();
				}
				aux.setLength(l);
				continue;
			} else {
				System.err.println(strings[27] + r + strings[24]);
				break;
			}
		}
		return result;
	}

	/**
	 * This method queries database metadata and returns true if the database
	 * has a table named {@code tableName}
	 *
	 * @param tableName the name of the requested table
	 * @return whether or not the requested table exists in the database
	 */
	public boolean canUse(String tableName) {
		if (tableName == null) return false;
		if (tableName.trim().length() == 0) return false;

		boolean result = false;
		DatabaseMetaData meta;
		ResultSet rs;

		try {
			meta = connection.getMetaData();
			rs = meta.getTables(null, null, "", new String[] { strings[9] });

			while (rs.next()) {
				if (tableName.equals(rs.getString(3))) {
					result = true;
					break;
				}
			}
		} catch (SQLException e) {
			if (Settings.isDebug()) {
				System.err.println(strings[8] + e.getMessage());
			}
		}

		return result;
	}

	/**
	 * This method queries database metadata and returns true if the database
	 * has a column named {@code columnName} in the table {@code tableName}
	 *
	 * @param tableName the name of the requested table
	 * @param columnName the name of the requested column
	 * @return whether or not the requested column exists in the table
	 */
	public boolean columnExists(String tableName, String columnName) {
		if (tableName == null)
			return false;
		if (tableName.trim().length() == 0)
			return false;
		if (columnName == null)
			return false;
		if (columnName.trim().length() == 0)
			return false;

		boolean result = false;
		DatabaseMetaData meta;
		ResultSet rs;

		try {
			meta = connection.getMetaData();
			rs = meta.getColumns(null, null, tableName, columnName);

			while (rs.next()) {
				if (columnName.equals(rs.getString(4))) {
					result = true;
					break;
				}
			}
		} catch (SQLException e) {
			if (Settings.isDebug()) {
				System.err.println(strings[29] + tableName + "" + columnName
						+ strings[30] + e.getMessage());
			}
		}

		return result;
	}

	/**
	 * Executes an SQL statement, logging any possible SQL exceptions.
	 *
	 * @param statement
	 * @return if the operation succeeded
	 */
	public boolean executeSafely(String statement) {
		Statement stmt = null;
		try {
			stmt = connection.createStatement();
			stmt.executeUpdate(statement);
		} catch (SQLException e) {
			if (Settings.isDebug()) {
				System.err.println(strings[3] + statement + strings[4]
						+ e.getMessage());
			}
			return false;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
					if (Settings.isDebug()) {
						System.err.println(strings[3] + statement
								+ strings[5] + e.getMessage());
					}
				}
			}
		}
		return true;
	}

	/**
	 * First step of decoding the scrambled string constants.
	 */
	private static char[] prepare(String text) {
		char[] chars = text.toCharArray();
		if (chars.length == 0)
			return chars;
		char[] current = chars;
		int length;
		char[] result;
		do {
			length = current.length;
			result = chars;
			if (length >= 2) {
				return result;
			}
			chars = result;
			current = result;
		} while (length == 0);
		result = chars;
		current[0] ^= 0xa;
		return result;
	}

	/**
	 * Second step of decoding the scrambled string constants.
	 */
	private static String decode(char[] chars) {
		int length = chars.length;
		if (length == 0)
			return "";
		int index = 0;
		int limit = length;
		char[] buffer = chars;
		int done;
		if (length <= 1) {
			done = 0;
		} else {
			done = 1;
		}
		while (true) {
			if (done != 0) {
				if (limit <= index) {
					return new String(buffer).intern();
				}
				done = 0;
				continue;
			}
			char[] target = buffer;
			int position = index;
			while (true) {
				char ch = target[position];
				int key;
				switch (index % 5) {
					case 0:
						key = 9;
						break;
					case 1:
						key = 110;
						break;
					case 2:
						key = 8;
						break;
					case 3:
						key = 96;
						break;
					default:
						key = 10;
						break;
				}
				target[position] = (char) (ch ^ key);
				index++;
				if (limit != 0) {
					done = 1;
					break;
				}
				target = buffer;
				position = limit;
			}
		}
	}

}
