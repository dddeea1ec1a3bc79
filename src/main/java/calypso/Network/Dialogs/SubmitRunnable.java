package calypso.Network.Dialogs;

import javax.swing.SwingUtilities;

// asks the host at the typed address for its table, then hands the answer (null: no answer) to the dialog
class SubmitRunnable implements Runnable {
    private final AccountDialog2 owner;
    private final String user;
    private final String alias;

    SubmitRunnable(AccountDialog2 owner, String user, String alias) {
        this.owner = owner;
        this.user = user;
        this.alias = alias;
    }

    public void run() {
        byte[] reply = AccountDialog2.fetchFrom(owner, user);
        SwingUtilities.invokeLater(() -> owner.handleUpload(reply, user, alias));
    }
}
