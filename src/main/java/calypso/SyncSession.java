/*
 * Loads the stored lists of one numbered record through the inherited session, writes them back as
 * a new or updated record in a manual transaction, and checks the result against a remote host
 * before committing. hasEntries, or the setters, must fill name, token and the Vector fields
 * first, because advanceEmpty and advanceWithEntries send name and token in their first statement
 * and then loop over directories, newFiles, files, folders and items. Both advance methods then
 * rebuild a name list, run a DeleteRequest, refuse a pending size above 65536 and call
 * checkRemote; advanceWithEntries also requires verifyFiles. Any false or thrown outcome in either
 * advance method rolls the transaction back.
 */
package calypso;

import calypso.Configuration.Preferences;
import calypso.Network.PacketSender;
import calypso.Network.Protocol.RecordRequest;
import calypso.Network.Sockets.SocketClient;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

public class SyncSession extends AbstractLogReader {
	private int recordId;
	private Vector directories;
	private Vector extraFiles;
	private Vector files;
	private Vector newFiles;
	private Vector removed;
	private Vector items;
	private Vector links;
	/**
	 * Built once at class load by passing each literal through toChars and then decode. Every
	 * query, column name and log prefix in the class is read from this table by position, so an
	 * entry must not be moved unless each index that uses it is updated.
	 */
	private static String[] ss = {
		decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")) };
	/**
	 * Loaded during class initialization. If the bundle cannot be found, getBundle throws
	 * MissingResourceException and the class fails to initialize. localize reads its messages from
	 * here.
	 */
	static ResourceBundle bundle =
		ResourceBundle.getBundle(decode(toChars("")));
	private Logger logger = Logger.getLogger(getClass().getName());
	/**
	 * Set only when a pending DeleteRequest exceeds 65536 in either advance method. It is never
	 * cleared between calls, so getErrorMessage may report a message from an earlier run.
	 */
	String errorMessage = "";

	/**
	 * initialize only assigns fields, but any exception it raises is logged and rethrown as a
	 * DataException carrying message 45, so callers deal with one exception type.
	 */
	public SyncSession(RemoteService rs, int id) throws DataException {
		super(rs, id);
		try {
			initialize(id);
		} catch (Exception e) {
			log(Messages.getMessage(45) + ss[14] + e.getMessage(), false);
			throw new DataException(Messages.getMessage(45));
		}
	}

	/**
	 * Works like the other constructor with record id 0, which advanceEmpty later replaces with
	 * the value from queryCount.
	 */
	public SyncSession(RemoteService rs) throws DataException {
		super(rs);

		try {
			initialize(0);
		} catch (Exception e) {
			log(Messages.getMessage(45) + ss[14] + e.getMessage(), false);
			throw new DataException(Messages.getMessage(45));
		}
	}

	/**
	 * Filled from the first settings row by hasEntries and sent, with token, in the insert of
	 * advanceEmpty and the update of advanceWithEntries. Log messages read it through getName2 and
	 * show null as an empty string.
	 */
	private String name;
	private String token;

	public String getToken() {
		return token;
	}

	public String getName2() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setToken(String tok) {
		this.token = tok;
	}

	public Vector getItems() {
		return items;
	}

	public void setItems(Vector itms) {
		this.items = itms;
	}
	private Vector folders;
	public Vector getFolders() {
		return folders;
	}

	public void setFolders(Vector folds) {
		this.folders = folds;
	}
	public Vector getLinks() {
		return links;
	}

	public void setLinks(Vector lnks) {
		this.links = lnks;
	}
	public Vector getFiles() {
		return files;
	}

	public void setFiles(Vector fls) {
		this.files = fls;
	}
	public Vector getNewFiles() {
		return newFiles;
	}

	public void setNewFiles(Vector nfs) {
		this.newFiles = nfs;
	}
	public Vector getRemoved() {
		return removed;
	}

	public void setRemoved(Vector rvd) {
		this.removed = rvd;
	}
	public Vector getDirectories() {
		return directories;
	}

	public void setDirectories(Vector dirs) {
		this.directories = dirs;
	}

	public Vector getExtras() {
		return extraFiles;
	}

	public void setExtras(Vector extras) {
		this.extraFiles = extras;
	}

	/**
	 * Zero after the one-argument constructor until advanceEmpty assigns the count it reads back
	 * after its insert.
	 */
	public int getRecordId() {
		return recordId;
	}

	/**
	 * Checks the current record without writing its lists. It reads the record's name list,
	 * touches three entries in one short transaction, then runs a DeleteRequest and checkRemote.
	 * It returns true whenever nothing throws: a failed checkRemote only clears enabled, and a
	 * failed verifyFiles only prints ss[28] when Settings.isFlagO() is set.
	 */
	public boolean isAvailable() throws DataException {
		enabled = true;
		String query = "";
		Vector names = new Vector(0);
		Vector list;
		try {
			Vector col = new Vector(1);
			col.add(ss[18]);
			query = ss[49];
			// The one-column result becomes text through Vector.toString, each match of ss[43]
			// becomes a space, and the ends are trimmed. The value can then be placed between
			// ss[49] and ss[54] to form the second query.
			query += session.query(ss[57] + recordId, col).toString().replaceAll(ss[43], " ").trim();
			query += "";
			names.add(ss[2]);
			names.add(ss[0]);
			query = ss[54] + query + "";
			list = session.query(query, names);
			// The three hasEntry calls run with auto-commit off and are committed together. On a
			// CalypsoException, auto-commit is switched back on before the DataException is
			// thrown, so the shared session is not left in manual mode.
			session.setAutoCommit(false);
			query = ss[29] + recordId;
			session.hasEntry(query);
			query = ss[33] + recordId;
			session.hasEntry(query);
			query = ss[58] + recordId;
			session.hasEntry(query);
			session.commit();
			session.setAutoCommit(true);
		} catch (CalypsoException e) {
			try {
				session.setAutoCommit(true);
			} catch (Exception ignored) {
			}
			log(Messages.getMessage(69) + ss[1] + e.getMessage(), false);
			throw new DataException(Messages.getMessage(69) + e.toString());
		}
		try {
			// This block catches only DataException; any other exception from DeleteRequest,
			// checkRemote or verifyFiles propagates unchanged.
			new DeleteRequest(session).process(new Vector(0), true, new PacketSender());
			if (!checkRemote(list)) {
				enabled = false;
			}
			boolean b = this.verifyFiles(list);
			if (!b) {
				if (Settings.isFlagO()) {
					System.out.println(ss[28]);
				}
			}
			new DeleteRequest(session).complete(true);
			return true;
		} catch (DataException e) {
			enabled = false;
			log(ss[59] + (getName2() == null ? "" : getName2()) + ss[1] + e.getMessage(),
				false);
			throw new DataException(Messages.getMessage(70) + ss[37] + e.toString());
		}
	}

	/**
	 * Reloads every list for recordId, overwriting the current fields, with one query per fetch.
	 * items gets the rows of fetchLinks, folders those of fetchFolderItems, links those of
	 * fetchNewFiles, newFiles those of fetchFolders and files those of fetchFiles.
	 */
	public boolean hasEntries() throws DataException {
		try {
			Vector mainVector = new Vector(0);
			// The first settings row holds name in column 0 and token in column 1. With no
			// settings row, get(0) throws ArrayIndexOutOfBoundsException, the one case that
			// returns false; a DataException from any fetch still propagates.
			mainVector = (Vector) fetchSettings().get(0);
			name = (String) mainVector.get(0);
			token = (String) mainVector.get(1);
			extraFiles = fetchNames();
			directories = fetchDirectories();
			items = fetchLinks();
			folders = fetchFolderItems();
			links = fetchNewFiles();
			removed = fetchRemoved();
			newFiles = fetchFolders();
			files = fetchFiles();
			return true;
		} catch (ArrayIndexOutOfBoundsException e) {
			log(ss[80] + e.getMessage(), false);
			return false;
		}
	}

	/**
	 * Creates a new record from the current fields in one transaction. It commits only when the
	 * size limit, checkRemote and the DeleteRequest completion all pass; any false return or
	 * exception leaves okc false, and the finally block rolls back.
	 */
	protected boolean advanceEmpty() throws DataException {
		boolean flagy = DebugFlags.ON;
		enabled = true;
		boolean okc = false;
		try {
			session.setAutoCommit(false);
			String query = ss[72];
			session.execute(query, new Object[] { name, token, null });
			// A count of zero before any inserts triggers resetRemote, which deletes the ss[21]
			// entry and only logs its failures.
			if (queryCount() == 0) {
				resetRemote();
			}
			// resolveNames turns each list into plain strings, one per result row, so the
			// concatenation below inserts that value.
			newFiles = resolveNames(newFiles);
			files = resolveNames(files);
			// The new record's id is the count read after the insert, inside the same transaction,
			// and every insert below embeds it.
			recordId = queryCount();
			Vector insertQueries = new Vector(0);
			// The cast requires directories to hold Strings; any other element raises
			// ClassCastException, which the general catch turns into a DataException. When
			// DebugFlags.ON is set, this loop and each one after it stop after the first element.
			for (int i = 0; i < directories.size(); i++) {
				insertQueries.add(ss[42] + (String) directories.get(i) + "" + recordId + "");
				if (flagy)
					break;
			}
			//Create a generic vector including all items to save at once.
			for (int i = 0; i < newFiles.size(); i++) {
				// The digit after recordId marks the list: 1 for newFiles and folders, 2 for files
				// and items. These match the 1 or 2 that fetchFolders, fetchFolderItems,
				// fetchFiles and fetchLinks pass when reading the lists back. recordId and the
				// digit are joined with nothing between them, so for recordId 7 a file entry gets
				// "72" right after ss[48].
				insertQueries.add(
					ss[47] + newFiles.get(i) + ss[48] + recordId + ""
						+ 1 + ss[55]
						+ "");
				if (flagy)
					break;
			}
			for (int i = 0; i < files.size(); i++) {
				insertQueries.add(
					ss[47] + files.get(i) + ss[48] + recordId + ""
						+ 2 + ss[55]
						+ "");
				if (flagy)
					break;
			}
			for (int i = 0; i < folders.size(); i++) {
				insertQueries.add(
					ss[47] + folders.get(i) + ss[48] + recordId + ""
						+ 1 + ss[55]
						+ "");
				if (flagy)
					break;
			}
			for (int i = 0; i < items.size(); i++) {
				insertQueries.add(
					ss[47] + items.get(i) + ss[48] + recordId + ""
						+ 2 + ss[55]
						+ "");
				if (flagy)
					break;
			}
			// All statements go in one saveAll call inside the open transaction.
			session.saveAll(insertQueries);
			Vector col = new Vector(0);
			col = new Vector(1);
			col.add(ss[18]);
			String pnl = ss[49];
			pnl += session
				.query(ss[57] + recordId, col)
				.toString()
				.replaceAll(ss[43], " ")
				.trim();
			pnl += "";
			col = new Vector(2);
			col.add(ss[2]);
			col.add(ss[0]);
			pnl = ss[54] + pnl + "";
			// Uses the same two-step name lookup as isAvailable. The first query yields the
			// record's ss[18] values, and the second, with columns ss[2] and ss[0], yields the
			// rows passed to checkRemote.
			Vector list = session.query(pnl, col);
			DeleteRequest dr = new DeleteRequest(session);
			dr.reset();
			dr.process(new Vector(0), true, new PacketSender());
			// A pending size above 65536 ends the run with false. errorMessage takes the bundle
			// text for ss[31], or ss[52] when that key is missing, and the finally block rolls the
			// insert back.
			if (dr.pendingSize(true) > 65536) {
				errorMessage = localize(ss[31], ss[52]);
				log(
					ss[71]
						+ (getName2() == null ? "" : getName2() + "")
						+ ss[1]
						+ errorMessage,
					false);
				return false;
			}
			if (!checkRemote(list)) {
				return false;
			}
			// complete runs only after both checks pass, and okc is set after it so the finally
			// block commits. With DebugFlags.ON, a rollback call follows the commit.
			dr.complete(true);
			okc = true;
			return true;
		} catch (CalypsoException ce) {
			try {
				session.setAutoCommit(true);
			} catch (Exception e) {
			}
			log(
				ss[71]
					+ (getName2() == null ? "" : getName2() + "")
					+ ss[1]
					+ ce.getMessage(),
				false);
			throw new DataException(Messages.getText(148) + ss[37] + ce.toString());
		} catch (Exception e) {
			// Any other exception also clears enabled, which the CalypsoException path does not
			// do.
			enabled = false;
			log(
				ss[71]
					+ (getName2() == null ? "" : getName2() + "")
					+ ss[1]
					+ e.getMessage(),
				false);
			throw new DataException(Messages.getMessage(70) + ss[37] + e.toString());
		} finally {
			try {
				if (okc) {
					session.commit();
					if (flagy) {
						session.rollback();
					}
				} else {
					session.rollback();
				}
				session.setAutoCommit(true);
			} catch (Exception ignored) {
				log(ss[70] + ignored.getMessage(), false);
			}
		}
	}

	/**
	 * Although declared to throw CalypsoException, it catches every exception and only logs it, so
	 * advanceEmpty carries on.
	 */
	private void resetRemote() throws CalypsoException {
		try {
			String qry = ss[21];
			session.deleteEntry(qry);
		} catch (Exception e) {
			log(ss[20] + (getName2() == null ? "" : getName2() + "") + ss[1] + e.getMessage(), false);
		}
	}
	/**
	 * Returns rows with columns ss[24] and ss[18]; containsRecord parses the second column as a
	 * record id.
	 */
	public Vector listEntries() throws DataException {
		try {
			Vector col = new Vector();
			String qry = ss[68];
			col.add(ss[24]);
			col.add(ss[18]);
			return session.query(qry, col);
		} catch (CalypsoException ce) {
			log(ss[69] + ce.getMessage(), false);
			throw new DataException(Messages.getMessage(71));
		}
	}

	/**
	 * Rewrites an existing record. The labeled block prepare reads the current name list into
	 * existingFiles, updates the record and inserts the lists. The second part merges the old
	 * names into a fresh list and runs the same size, remote and verifyFiles checks, committing
	 * only when all pass. Each stage's timestamp goes to standard error.
	 */
	protected boolean advanceWithEntries() throws DataException {
		boolean flagy = DebugFlags.ON;
		enabled = true;
		Vector l = new Vector(0);
		System.err.println(ss[51] + calypso.Utilities.Utils.timestamp());
		boolean okc = false;
		Vector existingFiles;
		// The only normal exit from prepare is the break after saveAll, which is why existingFiles
		// is definitely assigned for the second part. Every other route rolls back and throws.
		prepare: {
			try {
				session.setAutoCommit(false);
				Vector pv = new Vector(1);
				pv.add(ss[18]);
				pv = session.query(ss[57] + recordId, pv);
				String pl = ss[49] + pv.toString().replaceAll(ss[43], " ").trim() + "";
				pv.clear();
				pv.add(ss[11]);
				// This second query reads column ss[11] alone. Its text again goes through
				// toString, ss[43] replacement and trim before ss[54] wraps it.
				pl = session.query(pl, pv).toString().replaceAll(ss[43], " ").trim();
				l.add(ss[2]);
				l.add(ss[0]);
				String query = ss[54] + pl + "";
				existingFiles = session.query(query, l);
				query = ss[34];
				// The update takes token, name and recordId in that order. A false result from
				// execute skips the inserts and falls through to the rollback and DataException
				// below.
				boolean qx =
					session.execute(query, new Object[] { token, name, new Integer(recordId) });
				if (qx) {
					query = ss[29] + recordId;
					session.hasEntry(query);
					query = ss[33] + recordId;
					session.hasEntry(query);
					newFiles = resolveNames(newFiles);
					files = resolveNames(files);
					System.err.println(ss[46] + calypso.Utilities.Utils.timestamp());
					Vector insertQueries = new Vector(0);
					for (int i = 0; i < directories.size(); i++) {
						insertQueries.add(ss[42] + (String) directories.get(i) + "" + recordId + "");
						if (flagy)
							break;
					}
					//Create a generic vector including all items to save at once.
					for (int i = 0; i < newFiles.size(); i++) {
						insertQueries.add(
							ss[47] + newFiles.get(i) + ss[48] + recordId + ""
								+ 1 + ss[55]
								+ "");
						if (flagy)
							break;
					}
					for (int i = 0; i < files.size(); i++) {
						insertQueries.add(
							ss[47] + files.get(i) + ss[48] + recordId + ""
								+ 2 + ss[55]
								+ "");
						if (flagy)
							break;
					}
					for (int i = 0; i < folders.size(); i++) {
						insertQueries.add(
							ss[47] + folders.get(i) + ss[48] + recordId + ""
								+ 1 + ss[55]
								+ "");
						if (flagy)
							break;
					}
					for (int i = 0; i < items.size(); i++) {
						insertQueries.add(
							ss[47] + items.get(i) + ss[48] + recordId + ""
								+ 2 + ss[55]
								+ "");
						if (flagy)
							break;
					}
					session.saveAll(insertQueries);
					// In debug mode the failure path below is taken as well.
					if (!flagy) {
						break prepare;
					}
				}
				// Rolls back and restores auto-commit before throwing, so the update and any
				// inserts are undone.
				session.rollback();
				session.setAutoCommit(true);
				log(ss[56] + (getName2() == null ? "" : getName2() + "") + "", false);
				throw new DataException(Messages.getMessage(72));
			} catch (CalypsoException ce) {
				try {
					session.rollback();
					session.setAutoCommit(true);
				} catch (Exception ignored) {
				}
				log(
					ss[56]
						+ (getName2() == null ? "" : getName2() + "")
						+ ss[1]
						+ ce.getMessage(),
					false);
				throw new DataException(Messages.getMessage(63) + ce.toString());
			}
		}
		try {
			Vector l2 = new Vector(0);
			Vector qq = new Vector(1);
			qq.add(ss[18]);
			Vector pv = session.query(ss[57] + recordId, qq);
			// This rebuild uses ss[50] as the prefix instead of ss[49], so l can hold different
			// rows from existingFiles.
			String pl = ss[50] + pv.toString().replaceAll(ss[43], " ").trim() + "";
			Vector col = new Vector(2);
			col.add(ss[2]);
			col.add(ss[0]);
			pl = ss[54] + pl + "";
			l = session.query(pl, col);
			Vector pls = new Vector(l.size()); // the listed names, each matched whole
			for (int j = 0; j < l.size(); j++)
				pls.add(((Vector) l.get(j)).get(0).toString().trim());
			System.err.println(ss[45] + calypso.Utilities.Utils.timestamp());
			// Appends each existingFiles row whose trimmed first column is not already in pls. If
			// l lists a and b and existingFiles holds b and c, only the row for c is added, so l
			// ends as the union keyed on the first column.
			for (int i = 0; i < existingFiles.size(); i++) {
				Vector vv = (Vector) existingFiles.get(i);
				// This local String hides the static ss table for the rest of the loop body only.
				String ss = vv.get(0).toString();
				ss = ss.trim();
				if (pls.indexOf(ss) == -1) {
					l.add(vv);
				}
				if (flagy)
					break;
			}
			DeleteRequest dr = new DeleteRequest(session);
			dr.reset();
			System.err.println(ss[53] + calypso.Utilities.Utils.timestamp());
			dr.process(new Vector(0), true, new PacketSender());
			System.err.println(ss[38] + calypso.Utilities.Utils.timestamp());
			// Same limit as advanceEmpty; a false return here also leads to a rollback in the
			// finally block.
			if (dr.pendingSize(true) > 65536) {
				errorMessage = localize(ss[31], ss[52]);
				log(
					ss[56]
						+ (getName2() == null ? "" : getName2() + "")
						+ ss[1]
						+ errorMessage,
					false);
				return false;
			}
			System.err.println(ss[44] + calypso.Utilities.Utils.timestamp());
			if (!checkRemote(l)) {
				return false;
			}
			System.err.println(ss[30] + calypso.Utilities.Utils.timestamp());
			System.err.println(ss[40] + calypso.Utilities.Utils.timestamp());
			// Unlike in isAvailable, a failed verifyFiles ends the run with false and a rollback.
			boolean b = verifyFiles(l);
			if (!b) {
				if (Settings.isFlagO()) {
					System.out.println(ss[28]);
				}
				return false;
			}
			System.err.println(ss[32] + calypso.Utilities.Utils.timestamp());
			System.err.println(ss[41] + calypso.Utilities.Utils.timestamp());
			dr.complete(true);
			System.err.println(ss[39] + calypso.Utilities.Utils.timestamp());
			okc = true;
			System.err.println(ss[35] + calypso.Utilities.Utils.timestamp());
			return true;
		} catch (Exception e) {
			enabled = false;
			log(
				ss[56]
					+ (getName2() == null ? "" : getName2() + "")
					+ ss[1]
					+ e.getMessage(),
				false);
			throw new DataException(Messages.getMessage(70) + ss[37] + e.toString());
		} finally {
			try {
				if (okc) {
					session.commit();
					if (flagy)
						session.rollback();
				} else {
					session.rollback();
				}
				session.setAutoCommit(true);
			} catch (Exception e) {
				log(ss[36] + e.getMessage(), false);
			}
		}
	}

	/** The record is among the stored lists. */
	public boolean isComplete() throws DataException {
		return containsRecord();
	}

	/**
	 * Scans listEntries for a row whose second column, parsed as an int, equals recordId. A
	 * non-numeric value throws NumberFormatException, which is not caught. With DebugFlags.ON,
	 * only the first row is compared.
	 */
	public boolean containsRecord() throws DataException {
		boolean flagy=DebugFlags.ON;
		Vector l = new Vector(0);
		l = listEntries();
		int indString;
		Vector inner = new Vector();
		for (int i = 0; i < l.size(); i++) {
			inner = (Vector) l.get(i);
			indString = Integer.parseInt((String) inner.get(1));
			if (recordId == indString)
				return true;
			if(flagy)break;
		}
		return false;
	}

	/**
	 * Returns the settings rows for recordId with columns ss[24] and ss[83]; hasEntries reads name
	 * and token from the first row.
	 */
	public Vector fetchSettings() throws DataException {
		try {
			Vector col = new Vector();
			String qry = ss[82] + recordId;
			col.add(ss[24]);
			col.add(ss[83]);
			Vector rvect = session.query(qry, col);
			return rvect;
		} catch (CalypsoException ce) {
			log(ss[84] + recordId + ss[1] + ce.getMessage(), false);
			throw new DataException(Messages.getMessage(74));
		}
	}

	/**
	 * Reads the rows for recordId with list digit 1 and columns ss[0] and ss[2]; hasEntries stores
	 * them in newFiles.
	 */
	private Vector fetchFolders() throws DataException {
		try {
			Vector col = new Vector(0);
			String qry =
				ss[3]
					+ recordId
					+ ss[8]
					+ 1
					+ ss[6]
					+ ss[5];
			col.add(ss[0]);
			col.add(ss[2]);
			Vector results = session.query(qry, col);
			return results;
		} catch (CalypsoException ce) {
			log(
				ss[81]
					+ (getName2() == null ? "" : getName2() + "")
					+ ss[1]
					+ ce.getMessage(),
				false);
			throw new DataException(Messages.getMessage(28));
		}
	}

	/**
	 * Works like fetchFolders but with digit 2 and the extra ss[7] suffix; the rows become files.
	 */
	private Vector fetchFiles() throws DataException {
		try {
			Vector col = new Vector(0);
			String qry =
				ss[3]
					+ recordId
					+ ss[8]
					+ 2
					+ ss[6]
					+ ss[5]
					+ ss[7];
			col.add(ss[0]);
			col.add(ss[2]);
			Vector rvect = session.query(qry, col);
			return rvect;
		} catch (CalypsoException ce) {
			log(
				ss[4]
					+ (getName2() == null ? "" : getName2() + "")
					+ ss[1]
					+ ce.getMessage(),
				false);
			throw new DataException(Messages.getMessage(28));
		}
	}
	/**
	 * Runs two queries. The first collects column ss[11] for recordId through ss[13], and
	 * joinNames flattens those values into one string. The second query puts that string after
	 * ss[66] and before ss[65], ss[67] and ss[63]. fetchNewFiles shares the first step.
	 */
	private Vector fetchRemoved() throws DataException {
		try {
			String qry = "";
			qry = ss[13] + recordId;
			Vector col = new Vector(0);
			col.add(ss[11]);
			qry = joinNames(session.query(qry, col)).toString();
			qry = ss[66] + qry + ss[65] + ss[67] + ss[63];
			col.removeAllElements();
			col.add(ss[0]);
			col.add(ss[2]);
			Vector results = session.query(qry, col);
			return results;
		} catch (CalypsoException ce) {
			log(
				ss[64]
					+ (getName2() == null ? "" : getName2() + "")
					+ ss[1]
					+ ce.getMessage(),
				false);
			throw new DataException(Messages.getMessage(29));
		}
	}
	/**
	 * Reads digit-2 rows with columns ss[0] and ss[11] through ss[61] and ss[60]; the result
	 * becomes items.
	 */
	private Vector fetchLinks() throws DataException {
		try {
			String qry =
				ss[61]
					+ recordId
					+ ss[8]
					+ 2
					+ ss[6]
					+ ss[60]
					+ ss[7];
			Vector col = new Vector(0);
			col.add(ss[0]);
			col.add(ss[11]);
			return session.query(qry, col);
		} catch (CalypsoException ce) {
			log(
				ss[73]
					+ (getName2() == null ? "" : getName2() + "")
					+ ss[1]
					+ ce.getMessage(),
				false);
			throw new DataException(Messages.getMessage(30));
		}
	}
	/**
	 * Same query as fetchLinks but with digit 1; the result becomes folders.
	 */
	private Vector fetchFolderItems() throws DataException {
		try {
			String qry =
				ss[61]
					+ recordId
					+ ss[8]
					+ 1
					+ ss[6]
					+ ss[60]
					+ ss[7];
			Vector col = new Vector(0);
			col.add(ss[0]);
			col.add(ss[11]);
			return session.query(qry, col);
		} catch (CalypsoException ce) {
			log(
				ss[62]
					+ (getName2() == null ? "" : getName2() + "")
					+ ss[1]
					+ ce.getMessage(),
				false);
			throw new DataException(Messages.getMessage(31));
		}
	}
	/**
	 * Shares the first query and joinNames step of fetchRemoved, but wraps the joined names in
	 * ss[12] and ss[10] and asks for columns ss[0] and ss[11]. hasEntries stores the rows in
	 * links.
	 */
	private Vector fetchNewFiles() throws DataException {
		try {
			String qry = "";
			qry = ss[13] + recordId;
			Vector col = new Vector(0);
			col.add(ss[11]);
			qry = joinNames(session.query(qry, col)).toString();
			qry = ss[12] + qry + ss[10];
			col.removeAllElements();
			col.add(ss[0]);
			col.add(ss[11]);
			Vector results = session.query(qry, col);
			return results;
		} catch (CalypsoException ce) {
			log(
				ss[9]
					+ (getName2() == null ? "" : getName2() + "")
					+ ss[1]
					+ ce.getMessage(),
				false);
			throw new DataException(Messages.getMessage(34));
		}
	}

	/**
	 * Returns rows with columns ss[24] and ss[2] for recordId; hasEntries stores them in
	 * directories.
	 */
	private Vector fetchDirectories() throws DataException {
		try {
			Vector col = new Vector();
			String qry = ss[25] + recordId + ss[22];
			col.add(ss[24]);
			col.add(ss[2]);
			Vector rvect = session.query(qry, col);
			return rvect;
		} catch (CalypsoException ce) {
			log(
				ss[23]
					+ (getName2() == null ? "" : getName2() + "")
					+ ss[1]
					+ ce.getMessage(),
				false);
			throw new DataException(Messages.getMessage(24));
		}
	}

	/**
	 * Same two-step pattern, starting from column ss[88] of the ss[89] query. The rows become
	 * extraFiles, which getExtras returns.
	 */
	private Vector fetchNames() throws DataException {
		try {
			Vector col = new Vector();
			String qry = ss[89] + recordId;
			col.add(ss[88]);
			qry = joinNames(session.query(qry, col)).toString();
			qry = ss[86] + qry + ss[85];
			col.removeAllElements();
			col.add(ss[24]);
			col.add(ss[2]);
			Vector results = session.query(qry, col);
			return results;
		} catch (CalypsoException ce) {
			log(
				ss[87]
					+ (getName2() == null ? "" : getName2() + "")
					+ ss[1]
					+ ce.getMessage(),
				false);
			throw new DataException(Messages.getMessage(23));
		}
	}

	/**
	 * Reads the first column of the first row as an int, building its query from the recordId
	 * field. An empty result throws ArrayIndexOutOfBoundsException and a non-numeric value throws
	 * NumberFormatException; neither is caught here.
	 */
	private int countRecords(int id) throws DataException {
		try {
			String qry = ss[26] + recordId;
			Vector col = new Vector(0);
			col.add(ss[11]);
			Vector rvect = session.query(qry, col);
			rvect = (Vector) rvect.get(0);
			return Integer.parseInt((String) rvect.get(0));
		} catch (CalypsoException ce) {
			log(
				ss[27]
					+ (getName2() == null ? "" : getName2() + "")
					+ ss[1]
					+ ce.getMessage(),
				false);
			throw new DataException(Messages.getMessage(22));
		}
	}
	/**
	 * Parses the first column of the first row of the ss[17] query as an int. advanceEmpty uses
	 * the value both to decide on resetRemote and as the new record id. An empty or non-numeric
	 * result throws an unchecked exception that passes through.
	 */
	private int queryCount() throws DataException {
		try {
			String qry = ss[17];
			Vector col = new Vector(0);
			col.add(ss[18]);
			Vector rvect = session.query(qry, col);
			rvect = (Vector) rvect.get(0);
			return Integer.parseInt((String) rvect.get(0));
		} catch (CalypsoException ce) {
			log(
				ss[19]
					+ (getName2() == null ? "" : getName2() + "")
					+ ss[1]
					+ ce.getMessage(),
				false);
			throw new DataException(Messages.getMessage(21));
		}
	}

	/**
	 * Concatenates the first column of each row, then removes the buffer's last character. An
	 * empty input appends ss[74] and returns at once, unless DebugFlags.ON is set, in which case
	 * it goes on to the trimming step. Rows must be Vectors whose first element is a String.
	 */
	private StringBuffer joinNames(Vector v) {
		StringBuffer sb = new StringBuffer("");
		Vector inner = new Vector(0);
		if (v.size() < 1) {
			sb.append(ss[74]);
			if (!DebugFlags.ON)
				return sb;
		}
		for (int i = 0; i < v.size(); i++) {
			inner = (Vector) v.elementAt(i);
			sb.append("" + (String) inner.get(0) + "");
			if (DebugFlags.ON)
				break;
		}
		// Drop the trailing separator.
		int l = sb.length();
		// If the buffer is empty here, replace gets a start of -1 and throws
		// StringIndexOutOfBoundsException.
		sb.replace(l - 1, l, "");
		return sb;
	}

	/** Looks up the names for the given entries with a single query.
	 */
	private Vector resolveNames(Vector pl) throws DataException {
		// pl.toString gives the bracketed list form, and the brackets become parentheses, so a
		// Vector holding 3 and 5 yields "(3, 5)" after ss[15]. An empty pl returns an empty Vector
		// without querying.
		try {
			Vector results = new Vector(0);
			if (pl.size() > 0) {
				Vector col = new Vector();
				String query = pl.toString();
				query = query.replace('[', '(').replace(']', ')');
				query = ss[15] + query;
				col.add(ss[11]);
				Vector rst = session.query(query, col);
				int i = 0;
				while (i < rst.size()) {
					Vector tmpv = (Vector) rst.get(i);
					results.add((String) tmpv.get(0));
					if (DebugFlags.ON)
						break;
					i++;
				}
			}
			return results;
		} catch (CalypsoException ce) {
			log(
				ss[16]
					+ (getName2() == null ? "" : getName2() + "")
					+ ss[1]
					+ ce.getMessage(),
				false);
			throw new DataException(Messages.getMessage(20));
		}
	}

	/**
	 * Gives every list a fresh empty Vector and sets name and token to empty strings, so the
	 * getters and advance loops never meet null before hasEntries runs.
	 */
	private void initialize(int id) throws DataException {
		name = "";
		token = "";
		directories = new Vector(0);
		extraFiles = new Vector(0);
		files = new Vector(0);
		newFiles = new Vector(0);
		removed = new Vector(0);
		items = new Vector(0);
		folders = new Vector(0);
		links = new Vector(0);
		recordId = id;
	}

	/**
	 * Sends one RecordRequest per row of l to the host in the second Preferences entry and stops
	 * at the first failure. With fewer than two preference entries it returns true without
	 * contacting anyone; an empty l also returns true.
	 */
	private boolean checkRemote(Vector l) {
		boolean flagy=DebugFlags.ON;
		long ending = 0;
		String kname = "";
		Vector tmpVect = new Preferences().getEntries();
		if (tmpVect.size() < 2)
			return true;
		Vector hostEntry = (Vector) tmpVect.get(1);
		// The entry must be a Vector of exactly four elements: element 0 is parsed as a long
		// server id and element 1 is the host. Anything else is logged together with the whole
		// entry list and returns false. A non-numeric id throws NumberFormatException out of this
		// method.
		if (hostEntry != null && hostEntry.size() == 4) {
			long serverId = Long.parseLong(hostEntry.get(0).toString());
			String host = hostEntry.get(1).toString().trim();
			for (int i = 0; i < l.size(); i++) {
				try {
					// Each row gives the page key in column 0 and the owner name in column 1; both
					// go into the PageInfo that the request wraps.
					Vector v = (Vector) l.get(i);
					kname = v.get(0).toString();
					String sname = v.get(1).toString().trim();
					PageInfo pi = new PageInfo(session, kname);
					pi.setOwner(sname);
					RecordRequest rr = new RecordRequest(serverId, pi);
					byte[] b = null;
					// The request goes to port 9734 with the fixed arguments shown. A null reply,
					// or a reply that RecordRequest reports as an error, logs a severe message and
					// returns false.
					b = new SocketClient().send(48, rr.toBytes(), 1024000, host, 9734);
					if (b == null) {
						log(
							ss[95]
								+ sname
								+ ss[101]
								+ (getName2() == null ? "" : getName2() + "")
								+ ss[93]
								+ host,
							true);
						return false;
					}
					if (new RecordRequest(b).isError()) {
						log(
							ss[98]
								+ sname
								+ ss[101]
								+ (getName2() == null ? "" : getName2() + "")
								+ ss[99]
								+ host
								+ ss[97],
							true);
						return false;
					}
				} catch (Exception e) {
					// Any exception for a row is logged at fine level and also returns false.
					log(
						ss[96]
							+ host
							+ ss[100]
							+ (getName2() == null ? "" : getName2() + "")
							+ ss[1]
							+ e.getMessage(),
						false);
					return false;
				}
				if(flagy)break;
			}
			return true;
		}
		log(ss[92] + (getName2() == null ? "" : getName2() + "") + ss[94] + tmpVect, false);
		return false;
	}

	/**
	 * Runs one hasEntry check per row, with the row's first column placed twice in the query. It
	 * returns false at the first missing entry or on any exception, which is printed to standard
	 * error; an empty list returns true.
	 */
	private boolean verifyFiles(Vector names) {
		try {
			boolean c = true;
			String s = "";
			for (int i = 0; i < names.size(); i++) {
				s = ((Vector) names.get(i)).get(0).toString();
				s = ss[75] + s + ss[77] + ss[76] + s + ss[78];
				c = session.hasEntry(s);
				if (!c) {
					break;
				}
				if(DebugFlags.ON)break;
			}
			return c;
		} catch (Exception e) {
			System.err.println(ss[79] + e.getMessage());
			return false;
		}
	}

	/**
	 * Returns the bundle text for key m, or d when the lookup throws, and logs that case as
	 * severe. The logger records entry and exit on both paths.
	 */
	private String localize(String m, String d) {
		logger.entering(getClass().getName(), ss[91], new Object[] { m, d });
		String rv;
		try {
			rv = bundle.getString(m);
		} catch (Exception e) {
			log(ss[90] + e.getMessage(), true);
			rv = d;
			logger.exiting(getClass().getName(), ss[91], rv);
			return rv;
		}
		logger.exiting(getClass().getName(), ss[91], rv);
		return rv;
	}
	/**
	 * Severe messages go to logger.info and, when DebugFlags.ON is set, also to logger.fine. Other
	 * messages go to logger.fine only, so they appear only when that level is enabled.
	 */
	private void log(String message, boolean severe) {
		if (severe) {
			logger.info(message);
			if(!DebugFlags.ON)return;
		}
		logger.fine(message);
	}
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * An empty array is returned as is. A one-character input has its only char XORed with 0x79;
	 * longer input is returned unchanged, and decode then applies its own key.
	 */
	private static char[] toChars(String s) {
		char[] cs = s.toCharArray();
		if (cs.length == 0) return cs;
		if (cs.length < 2) {
			cs[0] ^= 0x79;
		}
		return cs;
	}

	// Decodes an entry of the string table with a repeating five-value XOR key.
	private static String decode(char[] cs) {
		// Changes the array in place. The position modulo 5 picks the key, so index 7 uses key 12
		// and index 9 uses 121.
		for (int i = 0; i < cs.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 114;
					break;
				case 1:
					key = 62;
					break;
				case 2:
					key = 12;
					break;
				case 3:
					key = 22;
					break;
				default:
					key = 121;
					break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		// intern returns the pooled String with this content, so equal table entries share one
		// instance.
		return new String(cs).intern();
	}
}
