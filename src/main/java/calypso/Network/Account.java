package calypso.Network;

import java.util.Vector;

import calypso.CalypsoException;
import calypso.RemoteService;

/**
 * The network account the program works through: the state of the run it is asked to make.
 */
public class Account {
    private volatile boolean cancelled;
    private volatile boolean finished;
    private volatile boolean running;
    private String lastError = "";

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public String getLastError() {
        return lastError;
    }

    /** Where the ownership checks read the accounts and records (none: every check refuses). */
    private RemoteService store;

    public Account() {
    }

    public Account(RemoteService store) {
        this.store = store;
    }

    private boolean exists(String sql, Object[] params) throws CalypsoException {
        if (store == null) {
            return false;
        }
        Vector cols = new Vector(1);
        cols.add("N");
        Vector rows = store.queryRowsWithParams(sql, params, cols);
        return rows.size() > 0 && Integer.parseInt(String.valueOf(((Vector) rows.get(0)).get(0))) > 0;
    }

    private static Long idOf(String id) {
        try {
            return Long.valueOf(id.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** May record id pass to the new owner: the owner must be a stored account. */
    public boolean authenticate(String id, String owner) throws CalypsoException {
        if (idOf(id) == null || owner == null || owner.length() == 0) {
            return false;
        }
        return exists("SELECT COUNT(*) N FROM rec_account WHERE name = ?", new Object[] {owner});
    }

    /** May user id change to profile code: the user and the profile must be stored. */
    public boolean allowsChange(String id, String code) {
        Long key = idOf(id);
        try {
            return key != null && exists("SELECT COUNT(*) N FROM rec_account WHERE id = ?", new Object[] {key})
                    && exists("SELECT COUNT(*) N FROM rec_profile WHERE name = ?", new Object[] {code});
        } catch (CalypsoException e) {
            return false;
        }
    }

    /** Does account id belong to the owner under which name is recorded. */
    public boolean confirmOwner(String id, String name, String owner) {
        Long key = idOf(id);
        try {
            return key != null && name != null && name.length() > 0
                    && exists("SELECT COUNT(*) N FROM rec_account WHERE id = ? AND (name = ? OR owner = ?)",
                            new Object[] {key, owner, owner});
        } catch (CalypsoException e) {
            return false;
        }
    }

    /** The account that owns the entry with this key, or "" when none does. */
    public String lookup(String value) {
        if (store == null) {
            return "";
        }
        Vector cols = new Vector(1);
        cols.add("ID");
        try {
            Vector rows = store.queryRowsWithParams("SELECT a.id ID FROM rec_entry e JOIN rec_account a"
                    + " ON a.name = e.owner WHERE e.entry_key = ? ORDER BY a.id", new Object[] {value}, cols);
            return rows.size() > 0 ? String.valueOf(((Vector) rows.get(0)).get(0)) : "";
        } catch (CalypsoException e) {
            return "";
        }
    }
}
