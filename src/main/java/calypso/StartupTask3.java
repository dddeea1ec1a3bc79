package calypso;

/**
 * Shows on the event thread the state of flag G.
 */
class StartupTask3 implements Runnable {
    public void run() {
        Settings.getEventSink().setActive(Settings.getFlagG());
    }
}
