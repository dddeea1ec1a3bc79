package calypso;

import java.util.Vector;

import calypso.Network.Account;

/**
 * Requests on stored accounts and entries: create an account with its lists, list and load
 * accounts, delete an entry for an account, and carry pending changes until they are
 * finished (committed) or dropped.
 */
public class DeleteRequest extends DebugFlags {
    public boolean aborted = false;
    /** The tables the request's data lives in. */
    public final Tables store = new Tables();
    private Account account;
    private String userName = "", password = "", title = "", error = "";
    private final Vector[] lists = new Vector[9];
    private static final String[] KINDS = {"groupIds", "groupNames", "contactNames", "selectedIds",
        "selectedNames", "mutedNames", "selectedGroups", "selectedBlocks", "request", "selection", "option"};
    private Vector entries = new Vector(), pending = new Vector();
    private boolean succeeded, autoStart = true;

    public DeleteRequest(RemoteService conn) throws DataException {
        super(conn);
    }

    public DeleteRequest(RemoteService conn, Account account) throws DataException {
        super(conn);
        this.account = account;
    }

    /** The account with this id, to load. */
    public DeleteRequest(RemoteService conn, int id) throws DataException {
        super(conn, "" + id);
    }

    /** Deletes the entry with this id at once, if the account may. */
    public DeleteRequest(ServerConnection conn, int id, Account account) throws DataException {
        super(conn, "" + id);
        this.account = account;
        Vector found = rows("SELECT label FROM rec_message WHERE id = ?", "label", id);
        if (account == null || found.size() == 0) {
            error = first(found).length() == 0 ? "" + id : first(found);
        } else {
            succeeded = run("DELETE FROM rec_message WHERE id = ?", id);
        }
    }

    public boolean succeeded() throws DataException {
        return succeeded;
    }

    public String getErrorMessage() throws DataException {
        return error;
    }

    /** Rows [label, id] of the deletable entries. */
    public Vector listEntries() throws DataException {
        return rows("SELECT label, id FROM rec_message ORDER BY label", "label,id");
    }

    /** Deletes the entries with this label; the number deleted. */
    public int delete(String label) {
        try {
            int n = rows("SELECT id FROM rec_message WHERE label = ?", "id", label).size();
            return n > 0 && run("DELETE FROM rec_message WHERE label = ?", label) ? n : 0;
        } catch (DataException e) {
            return 0;
        }
    }

    /** Rows [name, id] of the stored accounts. */
    public Vector listUsers() throws DataException {
        return rows("SELECT name, id FROM rec_account ORDER BY name", "name,id");
    }

    /** Reads the account: its name as the title, its list items as the entries. */
    public void load() {
        try {
            title = first(rows("SELECT name FROM rec_account WHERE id = ?", "name", id));
            entries = rows("SELECT item, kind FROM rec_account_list WHERE account_id = ? ORDER BY kind, item",
                    "item,kind", id);
        } catch (DataException e) {
            title = "";
        }
    }

    public String getTitle() {
        return title;
    }

    public Vector getEntries() {
        return entries;
    }

    public void setUserName(String name) {
        userName = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setGroupIds(Vector v) {
        lists[0] = v;
    }

    public void setGroupNames(Vector v) {
        lists[1] = v;
    }

    public void setContactNames(Vector v) {
        lists[2] = v;
    }

    public void setSelectedIds(Vector v) {
        lists[3] = v;
    }

    public void setSelectedNames(Vector v) {
        lists[4] = v;
    }

    public void setMutedNames(Vector v) {
        lists[5] = v;
    }

    public void setSelectedGroups(Vector v) {
        lists[6] = v;
    }

    public void setSelectedBlocks(Vector v) {
        lists[7] = v;
    }

    /** Stores the new account and its lists; false (and aborted) when the name is taken. */
    public boolean save() {
        try {
            if (rows("SELECT id FROM rec_account WHERE name = ?", "id", userName).size() > 0) {
                aborted = true;
                return false;
            }
            run("INSERT INTO rec_account (name, password) VALUES (?, ?)", userName, password);
            id = Long.parseLong(first(rows("SELECT id FROM rec_account WHERE name = ?", "id", userName)));
            globalName = userName;
            for (int k = 0; k < lists.length; k++) {
                storeList(k, lists[k]);
            }
            return true;
        } catch (DataException | NumberFormatException e) {
            aborted = true;
            return false;
        }
    }

    private void storeList(int kind, Vector items) throws DataException {
        for (int i = 0; items != null && i < items.size(); i++) {
            run("INSERT INTO rec_account_list (account_id, kind, item) VALUES (?, ?, ?)", id, KINDS[kind],
                    String.valueOf(items.get(i)));
        }
    }

    /** Stores the loaded account's groups (its keys and the keys left available) again. */
    public boolean update(Vector groupIds, Vector groupNames) {
        try {
            run("DELETE FROM rec_account_list WHERE account_id = ? AND kind IN (?, ?)", id, KINDS[0], KINDS[1]);
            storeList(0, groupIds);
            storeList(1, groupNames);
            return true;
        } catch (DataException e) {
            return false;
        }
    }

    public int getId() {
        return (int) id;
    }

    /** The stored account is there to be used. */
    public boolean applyAccess() {
        try {
            return id > 0 && rows("SELECT id FROM rec_account WHERE id = ?", "id", id).size() == 1;
        } catch (DataException e) {
            return false;
        }
    }

    /** The account's selected ids, which become its requests. */
    public Vector getRequests() {
        return lists[3] == null ? new Vector() : lists[3];
    }

    /** Stores the pending requests with the account. */
    public boolean applyRequests(int mode, Vector requests) {
        try {
            storeList(8, requests);
            return true;
        } catch (DataException e) {
            return false;
        }
    }

    /** Stores the settings' selection (table rows) and options with the account. */
    public boolean applySettings(Vector requests, Object selection, Object options) {
        try {
            storeList(9, selection instanceof Vector ? (Vector) selection : null);
            storeList(10, options instanceof Vector ? (Vector) options : null);
            return true;
        } catch (DataException e) {
            return false;
        }
    }

    /** Collects changes to hand on; all of them when told. */
    public void process(Vector changes, boolean all, Object sender) throws DataException {
        pending.addAll(changes);
        if (all && account != null && autoStart) {
            pending.add(account);
        }
    }

    public void disableAutoStart() throws DataException {
        autoStart = false;
    }

    public void reset() {
        pending.clear();
    }

    public int pendingSize(boolean all) {
        return all ? pending.size() : pending.size() - (pending.contains(account) ? 1 : 0);
    }

    /** Ends the changes: commits them or rolls them back. */
    public void finish(boolean commit) throws DataException {
        try {
            if (commit) {
                connection.commit();
            } else {
                connection.rollback();
            }
            pending.clear();
        } catch (CalypsoException e) {
            throw new DataException(Messages.get(56));
        }
    }

    public void complete(boolean commit) throws DataException {
        finish(commit);
    }

    /** The tables of the store. */
    public class Tables {
        public boolean hasAll(Vector names) {
            for (int i = 0; i < names.size(); i++) {
                if (connection == null || !connection.canUse(String.valueOf(names.get(i)))) {
                    return false;
                }
            }
            return true;
        }
    }
}
