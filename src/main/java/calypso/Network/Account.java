package calypso.Network;

import java.util.Vector;

import calypso.CalypsoException;
import calypso.RemoteService;
import javax.swing.SwingUtilities;

/**
 * The network account the program works through: the state of the run it is asked to make,
 * the runs of a process over the account's sources, and the queries over what they processed.
 */
public class Account {
    private volatile boolean cancelled;
    private volatile boolean finished;
    private volatile boolean running;
    private String lastError = "";
    private final Vector records = new Vector();
    private Thread worker;

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /** true asks the current run to stop. */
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

    /** Readies the account for a new run. */
    public void beginRun() {
        running = false;
        cancelled = false;
        finished = false;
    }

    /** Lets go of the finished run. */
    public void cleanup() {
        worker = null;
    }

    /** Runs the process over every source given. */
    public void runAll(ProgressListener listener, Vector sources, boolean selectedOnly) {
        start(listener, pick(sources, true));
    }

    /** Runs the process over the chosen source (the first given), or over all when asked or none is chosen. */
    public void runSelected(ProgressListener listener, Vector sources, boolean selectedOnly) {
        start(listener, pick(sources, selectedOnly));
    }

    /** Runs the process over those of the sources that no run of this account has processed yet. */
    public void runFiltered(ProgressListener listener, Vector sources, boolean selectedOnly) {
        Vector left = pick(sources, selectedOnly);
        left.removeAll(records);
        start(listener, left);
    }

    /** Lists the names of the sources the account's runs have processed. */
    public void startQuery(ProgressListener listener) {
        query(listener, false);
    }

    /** Waits for the current run to end, then lists as startQuery does. */
    public void startWaitingQuery(ProgressListener listener) {
        query(listener, true);
    }

    // the sources are account rows (the name is field 2); the header entry names no source
    private static Vector pick(Vector sources, boolean every) {
        Vector picked = new Vector();
        for (Object source : sources) {
            if (((Vector) source).size() > 2) {
                picked.add(source);
            }
        }
        if (!every && !sources.isEmpty() && ((Vector) sources.get(0)).size() > 2) {
            picked.setSize(1);
        }
        return picked;
    }

    private synchronized void start(ProgressListener listener, Vector picked) {
        worker = new Thread(() -> process(listener, picked));
        worker.start();
    }

    private void process(ProgressListener listener, Vector picked) {
        Vector results = new Vector();
        try {
            for (Object item : picked) {
                if (running) {
                    break;
                }
                Vector source = (Vector) item;
                post(listener, "#" + source.get(2));
                post(listener, "$" + source);
                results.add(source);
                if (!records.contains(source)) {
                    records.add(source);
                }
                SwingUtilities.invokeLater(listener::advanceProgress);
            }
            SwingUtilities.invokeLater(listener::completeProgress);
            Vector done = new Vector();
            done.add(results);
            SwingUtilities.invokeLater(() -> listener.onItems(done));
            int code = results.size() < picked.size() ? 1 : 0;
            SwingUtilities.invokeLater(() -> listener.onResult(results, code));
        } catch (RuntimeException e) {
            lastError = String.valueOf(e);
            SwingUtilities.invokeLater(listener::showFailure);
        }
        finished = true;
    }

    private void query(ProgressListener listener, boolean waiting) {
        Thread run = worker;
        new Thread(() -> {
            try {
                if (waiting && run != null) {
                    run.join();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            Vector found = new Vector();
            for (Object record : new Vector(records)) {
                if (cancelled) {
                    break;
                }
                String name = String.valueOf(((Vector) record).get(2));
                found.add(name);
                post(listener, name);
            }
            int code = cancelled ? 1 : 0;
            SwingUtilities.invokeLater(() -> listener.onResult(found, code));
        }).start();
    }

    private static void post(ProgressListener listener, String message) {
        Vector items = new Vector(1);
        items.add(message);
        SwingUtilities.invokeLater(() -> listener.onItems(items));
    }
}
