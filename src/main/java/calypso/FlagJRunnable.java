package calypso;

/**
 * Shows on the event thread that flag J changed.
 */
class FlagJRunnable implements Runnable {
    public void run() {
        Settings.getEventSink().setLevel(5);
    }
}
