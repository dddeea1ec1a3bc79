package calypso.tools.multimedia;

import calypso.ServerConnection;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * The media tab of an account that has media: its button opens the media options dialog,
 * which stores what it changes by itself.
 */
public class MediaToolPanel extends JPanel {
    private final JDialog dialog;
    private final int accountId;
    private final ServerConnection server;
    final JButton openButton = new JButton();
    private boolean opened;

    public MediaToolPanel(JDialog dialog, int accountId, ServerConnection server) {
        this.dialog = dialog;
        this.accountId = accountId;
        this.server = server;
        openButton.addActionListener(new OwnerPlayListener(this));
        add(openButton);
    }

    static void performAction(MediaToolPanel p) {
        new ProgressDialog(p.dialog, p.server).setVisible(true);
        p.opened = true;
    }

    public boolean hasChanges() {
        return opened;
    }

    /** The media dialog has stored its changes itself: nothing is left to save. */
    public boolean saveChanges() {
        return true;
    }
}
