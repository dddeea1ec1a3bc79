package calypso.Network;

import java.util.Vector;

import calypso.CalypsoException;
import calypso.Network.Dialogs.UpgradeDialog;
import calypso.Network.SoftwareUpgrades.SoftwareUpgrade;
import calypso.Network.SoftwareUpgrades.SoftwareUpgradeTask2;
import calypso.Network.SoftwareUpgrades.UpgradeListener;
import java.io.File;
import calypso.RemoteService;
import javax.swing.SwingUtilities;

/**
 * The network account the program works through: the state of the run it is asked to make,
 * the runs of a process over the account's sources, and the queries over what they processed.
 */
public class Account implements UpgradeContext {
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

    // ----- transfers to hosts: the upgrade window's runs -----

    private ProgressListener transferListener;
    private File transferFile;
    private Vector transferRows = new Vector();
    private final Vector transferred = new Vector();

    /**
     * Starts the transfer of the package to the chosen entries' hosts (rows [host, key]) on a
     * thread: platform codes 8-17 but 13 move the package's parts per device, the special codes
     * 5, 6, 7 and 14 put the file on the hosts, the others upgrade the hosts' software.
     */
    public boolean startTransfer(UpgradeDialog dialog, Vector rows, File file, int code, boolean backup) {
        if (file == null || !file.isFile() || rows.isEmpty()) {
            lastError = String.valueOf(file);
            return false;
        }
        NetworkTask.cancelled = false;
        transferListener = dialog;
        transferFile = file;
        transferRows = rows;
        worker = new Thread(() -> {
            if (code >= 8 && code <= 17 && code != 13 && code != 14) {
                new UpgradeListener(this, rows, file, code, backup).download();
            } else if (code == 5 || code == 6 || code == 7 || code == 14) {
                new SoftwareUpgradeTask2(this, rows, file, 1, backup).execute();
            } else {
                new SoftwareUpgrade(this, rows, file, code, backup, dialog).run();
            }
        });
        worker.start();
        return true;
    }

    /** The hosts this account has transferred to that hold one of the entries: [[[key, host, host]], keys]. */
    public Vector findFileSets(Vector entries) {
        Vector sets = new Vector();
        for (Object done : new Vector(transferred)) {
            for (Object entry : entries) {
                if (((Vector) entry).size() > 1 && String.valueOf(((Vector) entry).get(1)).equals(done)) {
                    sets.add(hostRow((Vector) entry, entries));
                }
            }
        }
        return sets;
    }

    /** One row a chosen entry: [[[key, host, host]], the package's URL]. */
    public Vector getUpdateList(Vector items) {
        Vector rows = new Vector();
        for (Object item : items) {
            Vector urls = new Vector();
            urls.add(transferFile.toURI().toString());
            rows.add(hostRow((Vector) item, urls));
        }
        return rows;
    }

    /** One row a chosen entry: [[[key, host, host]], the keys of the chosen entries as the part ids]. */
    public Vector getDevices(Vector fileList) {
        Vector parts = new Vector();
        for (Object item : fileList) {
            parts.add(String.valueOf(((Vector) item).get(1)));
        }
        Vector rows = new Vector();
        for (Object item : fileList) {
            rows.add(hostRow((Vector) item, parts));
        }
        return rows;
    }

    private Vector hostRow(Vector entry, Vector data) {
        Vector host = new Vector();
        host.add(String.valueOf(entry.get(1)));
        host.add(String.valueOf(entry.get(0)));
        host.add(String.valueOf(entry.get(0)));
        Vector wrapped = new Vector();
        wrapped.add(host);
        Vector row = new Vector();
        row.add(wrapped);
        row.add(data);
        return row;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void showLog(Vector logLines) {
        if (!logLines.isEmpty()) {
            post(transferListener, String.valueOf(logLines.lastElement()));
        }
    }

    public void updateLog(Vector logLines) {
        showLog(logLines);
    }

    public void refresh() {
        SwingUtilities.invokeLater(transferListener::advanceProgress);
    }

    public void reportResult(Vector logLines, int result) {
        if (result == 0) {
            for (Object row : transferRows) {
                transferred.add(String.valueOf(((Vector) row).get(1)));
            }
        }
        Vector lines = new Vector(logLines);
        SwingUtilities.invokeLater(() -> transferListener.onResult(lines, result));
    }

    public void finish(Vector logLines, int result) {
        reportResult(logLines, result);
    }

    public void reportFailure() {
        SwingUtilities.invokeLater(transferListener::showFailure);
    }

    public void reportError() {
        reportFailure();
    }
}
