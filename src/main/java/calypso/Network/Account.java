package calypso.Network;

/**
 * The network account the program works through: the state of the run it is asked to make.
 */
public class Account {
    private volatile boolean cancelled;
    private volatile boolean finished;
    private volatile boolean running;
    private String lastError = "";

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public String getLastError() {
        return lastError;
    }
}
