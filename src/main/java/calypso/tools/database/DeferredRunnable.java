/*
 * Runnable queued by DeferredActionListener; when run, it fetches that listener's panel and passes
 * it to DatabasePanel.runDeferred.
 */
package calypso.tools.database;

class DeferredRunnable implements Runnable {
    private final DeferredActionListener owner;

    DeferredRunnable(DeferredActionListener owner) {
        this.owner = owner;
    }

    public void run() {
        DatabasePanel.runDeferred(DeferredActionListener.getPanel(owner));
    }
}
