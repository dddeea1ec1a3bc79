package calypso;

/**
 * Shows on the event thread that flag L changed.
 */
class FlagLRunnable implements Runnable {
    public void run() {
        Settings.getEventSink().setLevel(4);
    }
}
