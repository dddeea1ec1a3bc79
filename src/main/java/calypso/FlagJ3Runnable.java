package calypso;

/**
 * Shows on the event thread that flag J changed.
 */
class FlagJ3Runnable implements Runnable {
    public void run() {
        Settings.getEventSink().setLevel(5);
    }
}
