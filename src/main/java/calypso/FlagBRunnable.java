package calypso;

/**
 * Shows on the event thread that flag B changed.
 */
class FlagBRunnable implements Runnable {
    public void run() {
        Settings.getEventSink().setLevel(1);
    }
}
