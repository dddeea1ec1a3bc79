package calypso.tools.connection;

import calypso.Utilities.Callback;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Vector;

/**
 * Runs one connection attempt per item at once and waits until every item has replied or the
 * time is up. Each reply goes to the results handler and is counted here; then the job reports
 * its completion.
 */
class ProgressCounter {
    StringBuffer buffer = new StringBuffer();
    int count;
    Vector items;
    private Thread worker;

    ProgressCounter(Vector items) {
        this.items = items;
    }

    static Thread getWorker(ProgressCounter counter) {
        return counter.worker;
    }

    /** Starts the job on its own thread. */
    void start(PairHandler results, int port, int timeout, Callback done) {
        PairHandler counter = new ProgressCounterListener(this);
        worker = new Thread(() -> {
            for (int i = 0; i < items.size(); i++) {
                Object item = items.get(i);
                new Thread(() -> {
                    Boolean reached;
                    try (Socket socket = new Socket()) {
                        socket.connect(new InetSocketAddress(item.toString(), port), timeout);
                        reached = Boolean.TRUE;
                    } catch (Exception e) {
                        reached = Boolean.FALSE;
                    }
                    results.handlePrimary(item, reached);
                    synchronized (this) {
                        counter.handleSecondary(item, reached);
                    }
                }).start();
            }
            try {
                Thread.sleep(timeout + 1000L);
            } catch (InterruptedException allReplied) {
                // every item has replied
            }
            done.execute();
        });
        worker.start();
    }

    /** Stops waiting for replies. */
    void stop() {
        if (worker != null) {
            worker.interrupt();
        }
    }
}
