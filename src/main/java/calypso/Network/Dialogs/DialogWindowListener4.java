/*
 * Window listener for a ConnectionDialog that defers its work to the Swing event queue instead of
 * running it inside the window event. Closing always schedules a ForwardRunnable. Opening
 * schedules an OpenedTask only when the dialog reports auto-start.
 */
package calypso.Network.Dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

class DialogWindowListener4 extends WindowAdapter {
    private final ConnectionDialog gui;

    DialogWindowListener4(ConnectionDialog gui) {
        this.gui = gui;
    }

    public void windowClosing(WindowEvent e) {
        SwingUtilities.invokeLater(new ForwardRunnable(this));
    }

    public void windowOpened(WindowEvent e) {
        // The check happens at open time, so a dialog without auto-start opens with no extra task
        // queued.
        if (ConnectionDialog.isAutoStart(this.gui)) {
            SwingUtilities.invokeLater(new OpenedTask(this));
        }
    }

    /**
     * Static accessor that lets package code holding only this listener reach the private dialog
     * reference.
     */
    static ConnectionDialog getOwner(DialogWindowListener4 listener) {
        return listener.gui;
    }
}
