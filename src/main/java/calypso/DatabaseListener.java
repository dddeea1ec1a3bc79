package calypso;

import calypso.tools.database.StateListener;

class DatabaseListener implements StateListener {
    private final MainFrame owner;

    DatabaseListener(MainFrame owner) {
        this.owner = owner;
    }

    public void stateChanged(boolean active, String text) {
        MainFrame.updateStatus(owner, active, text);
    }
}
