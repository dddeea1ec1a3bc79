package calypso.Network;

import java.util.Vector;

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
