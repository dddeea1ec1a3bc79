package calypso.Network.Dialogs;

// an auto-started connection window accepts its values once it is open
class OpenedTask implements Runnable {
    private final DialogWindowListener4 listener;

    OpenedTask(DialogWindowListener4 listener) {
        this.listener = listener;
    }

    public void run() {
        DialogWindowListener4.getOwner(listener).handleAction(null);
    }
}
