package calypso;

/**
 * Shows on the event thread that flag K changed.
 */
class StartupTask2 implements Runnable {
    public void run() {
        Settings.getEventSink().setLevel(6);
    }
}
