package calypso;

/**
 * Shows on the event thread the state of flag G, logging its text while the sink is ready.
 */
class ToggleStateRunnable implements Runnable {
    public void run() {
        if (Settings.getEventSink().isReady()) {
            Settings.logMessage(Settings.getStatusText());
        }
        Settings.getEventSink().setActive(Settings.getFlagG());
    }
}
